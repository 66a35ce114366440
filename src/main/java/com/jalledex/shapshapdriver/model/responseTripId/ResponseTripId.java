package com.jalledex.shapshapdriver.model.responseTripId;

/**
 * Reply of the help desk trip list endpoint. The app reads none of its fields, so none are mapped.
 */
public class ResponseTripId {
}
