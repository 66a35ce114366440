/*
 * Keeps one shared Realm database handle and uses it to store timestamped latitude/longitude
 * points in two separate tables: LocationModel rows and ReturnLocationModel rows. Callers get the
 * shared controller through with(...) or getInstance(), append points with
 * addLocation/addReturnLocation, read them back as plain LocationDistance lists with
 * viewRecord/viewRecordReturn, and empty a table with deleteRecord/deleteRecordReturn. Every write
 * is wrapped in its own begin/commit transaction on the Realm opened when the controller was
 * built.
 */
package com.jalledex.shapshapdriver.database;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.jalledex.shapshapdriver.JalledexApplication;
import com.jalledex.shapshapdriver.model.LocationDistance;
import com.jalledex.shapshapdriver.model.ReturnLocationModel;
import com.jalledex.shapshapdriver.utils.DateUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealmController {

    /**
     * Lazily created singleton shared by all three factory methods. Whichever one runs first
     * builds it, and later calls return that same object whatever argument they pass.
     */
    private static RealmController instance;
    /**
     * Opened once in the constructor and used for every read and write. A Realm instance belongs
     * to the thread that opened it, so the controller must be used from the thread that first
     * created it.
     */
    private final Realm realm;
    /**
     * Replaced with a new list on every view call, so a list returned earlier is not changed by a
     * later call.
     */
    ArrayList<LocationDistance> arrayList;

    int lat = 0;
    int lon = 0;


    /**
     * The context argument is not used. The handle comes from Realm's default configuration, which
     * must already be set up when the first factory call runs.
     */
    public RealmController(Context context) {
        realm = Realm.getDefaultInstance();

    }

    /**
     * Passes the application object rather than the activity, but only on the first call. After
     * that the argument is ignored.
     */
    public static RealmController with(Activity activity) {

        if (instance == null) {
            instance = new RealmController(activity.getApplication());
        }
        return instance;
    }

    public static RealmController with(Application application) {

        if (instance == null) {
            instance = new RealmController(application);
        }
        return instance;
    }

    /**
     * Falls back to the application context from JalledexApplication when neither with(...) method
     * has run yet.
     */
    public static RealmController getInstance() {

        if (instance == null) {
            instance = new RealmController(JalledexApplication.getAppContext());
        }
        return instance;
    }

    public Realm getRealm() {

        return realm;
    }

    public void addRecord() {

    }

    /**
     * The object is created and filled inside the transaction because managed Realm objects can
     * only be changed within one. The timestamp is the time of insertion, not the time of the fix.
     */
    public void addLocation(double lat, double lon) {

        realm.beginTransaction();
        LocationModel locationModel = realm.createObject(LocationModel.class);
        locationModel.setLat(lat);
        locationModel.setLon(lon);
        locationModel.setTimeStamp(DateUtil.getCurrentTimeStamp());
        realm.commitTransaction();
        Log.v("RealmController", lat + " " + lon);
    }

    public void addReturnLocation(double lat, double lon) {

        realm.beginTransaction();
        ReturnLocationModel locationModel = realm.createObject(ReturnLocationModel.class);
        locationModel.setLat(lat);
        locationModel.setLon(lon);
        locationModel.setTimeStamp(DateUtil.getCurrentTimeStamp());
        realm.commitTransaction();
        Log.e("RealmController return", lat + " " + lon);
    }

    public void updateRecord(String nme) {


    }


    /**
     * Returns the largest "roll_no" plus one, or 0 when max() gives null because the table is
     * empty. For example, a largest roll_no of 7 gives 8.
     */
    public int getNextKey() {

        int nextId = 0;

        try {

            Number currentIdNum = realm.where(LocationModel.class).max("roll_no");
            if (currentIdNum != null) {
                nextId = currentIdNum.intValue() + 1;
            }

        } catch (ArrayIndexOutOfBoundsException error) {

        }

        return nextId;
    }

    /**
     * Removes every LocationModel row in a single transaction. Return points are not touched.
     */
    public void deleteRecord() {

        realm.beginTransaction();
        realm.clear(LocationModel.class);
        realm.commitTransaction();
    }

    public void deleteRecordReturn() {

        realm.beginTransaction();
        realm.clear(ReturnLocationModel.class);
        realm.commitTransaction();
    }

    /**
     * Copies each row in findAll order into a detached LocationDistance holding lat, lon and
     * timestamp. The JSON array gets only lat and lon and is used just for the log line. An empty
     * table gives an empty list.
     */
    public ArrayList<LocationDistance> viewRecord() throws JSONException {
        arrayList = new ArrayList<LocationDistance>();
        JSONArray jsonArray = new JSONArray();

        RealmResults<LocationModel> realmResults = realm.where(LocationModel.class).findAll();

        for (LocationModel mode1lList : realmResults) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lat", mode1lList.getLat());
            jsonObject.put("lon", mode1lList.getLon());
            jsonArray.put(jsonObject);

            LocationDistance locationDistance = new LocationDistance();
            locationDistance.setLat(mode1lList.getLat());
            locationDistance.setLon(mode1lList.getLon());
            locationDistance.setTimeStamp(mode1lList.getTimeStamp());
            arrayList.add(locationDistance);


        }

        Log.e("result", jsonArray.toString());

        return arrayList;
    }

    /**
     * Same copy as viewRecord, but reads ReturnLocationModel rows, so the two tables are never
     * mixed in one list.
     */
    public ArrayList<LocationDistance> viewRecordReturn() throws JSONException {
        arrayList = new ArrayList<LocationDistance>();
        JSONArray jsonArray = new JSONArray();

        RealmResults<ReturnLocationModel> realmResults = realm.where(ReturnLocationModel.class).findAll();

        for (ReturnLocationModel mode1lList : realmResults) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lat", mode1lList.getLat());
            jsonObject.put("lon", mode1lList.getLon());
            jsonArray.put(jsonObject);

            LocationDistance locationDistance = new LocationDistance();
            locationDistance.setLat(mode1lList.getLat());
            locationDistance.setLon(mode1lList.getLon());
            locationDistance.setTimeStamp(mode1lList.getTimeStamp());
            arrayList.add(locationDistance);


        }

        Log.e("result", jsonArray.toString());

        return arrayList;
    }


}
