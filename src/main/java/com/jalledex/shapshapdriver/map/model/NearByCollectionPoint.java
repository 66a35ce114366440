package com.jalledex.shapshapdriver.map.model;

/**
 * A nearby collection point offered in the popup after a failed transfer: name, address and contact
 * number.
 */
public class NearByCollectionPoint {
    private String name;
    private String address;
    private String contactNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }
}
