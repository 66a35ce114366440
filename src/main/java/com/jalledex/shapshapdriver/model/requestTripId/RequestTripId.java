package com.jalledex.shapshapdriver.model.requestTripId;

/**
 * Request body for the help desk trip list. The app sets none of its fields, so it is sent as an
 * empty object.
 */
public class RequestTripId {
}
