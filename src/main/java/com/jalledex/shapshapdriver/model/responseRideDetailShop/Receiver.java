package com.jalledex.shapshapdriver.model.responseRideDetailShop;

/**
 * Receiver of a shop order detail. The app reads none of its fields, so none are mapped.
 */
public class Receiver {
}
