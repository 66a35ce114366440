package com.jalledex.shapshapdriver.map.model;

/**
 * One saved address row: a location id shown as the first line and the first address line, which
 * the address filter also searches.
 */
public class AddressModel {
    private String locationId;
    private String addressLine1;

    public String getLocationId() {
        return locationId;
    }

    public String getAddressLine1() {
        return addressLine1;
    }
}
