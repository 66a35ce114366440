package com.jalledex.shapshapdriver.model.responseRideDetail;

/**
 * Receiver of a ride detail. The app reads none of its fields, so none are mapped.
 */
public class Receiver {
}
