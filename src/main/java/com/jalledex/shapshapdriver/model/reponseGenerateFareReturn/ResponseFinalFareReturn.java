package com.jalledex.shapshapdriver.model.reponseGenerateFareReturn;

/**
 * Reply of the final fare request for a returned order. The app reads none of its fields, so none
 * are mapped.
 */
public class ResponseFinalFareReturn {
}
