/*
 * Process-wide holder for pickup and drop coordinates, a user id and a mobile number, reached
 * through getInstance, which creates one instance on first call. setInstance can replace it; after
 * setting null, the next getInstance builds a fresh empty one.
 */
package com.jalledex.shapshapdriver.map.model;

import com.google.android.gms.maps.model.LatLng;

public class LocationDao {

    private static LocationDao instance;

    public LatLng getPickLatLng() {
        return PickLatLng;
    }

    public void setPickLatLng(LatLng pickLatLng) {
        PickLatLng = pickLatLng;
    }

    public LatLng getDropLatLng() {
        return DropLatLng;
    }

    public void setDropLatLng(LatLng dropLatLng) {
        DropLatLng = dropLatLng;
    }

    /**
     * Public and null until set, so readers must handle a missing point.
     */
    public LatLng PickLatLng = null;
    public LatLng DropLatLng = null;
    private String mobileNumber;

    String userId;

    public static LocationDao getInstance() {
        if (instance == null) {
            instance = new LocationDao();
        }

        return instance;
    }

    /**
     * @param instance the instance to set
     */
    public static void setInstance(LocationDao instance) {
        LocationDao.instance = instance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

}
