package com.jalledex.shapshapdriver.model.responseTripId;

/**
 * One shop order id in the help desk trip list. The app reads none of its fields, so none are
 * mapped.
 */
public class ShopOrdersId {
}
