package com.jalledex.shapshapdriver.model.responseRideDetailShop;

/**
 * Sender of a shop order detail. The app reads none of its fields, so none are mapped.
 */
public class Sender {
}
