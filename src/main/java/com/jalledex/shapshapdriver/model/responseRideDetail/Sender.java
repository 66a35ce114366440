package com.jalledex.shapshapdriver.model.responseRideDetail;

/**
 * Sender of a ride detail. The app reads none of its fields, so none are mapped.
 */
public class Sender {
}
