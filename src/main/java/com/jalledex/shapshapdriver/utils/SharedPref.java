/*
 * Keeps session, profile, trip, payment and drop-off values as key/value pairs in a private
 * SharedPreferences file, with one typed setter and getter per key. Each setter opens an editor,
 * writes one key and commits it synchronously, so the value is on disk when the call returns and
 * any later getter in the process reads it. Getters never fail on an absent key; each returns its
 * own fixed fallback ("", "0", "1", "1234", 0, 91, 102, 0.0f or false), so a caller cannot tell a
 * missing value from a stored value equal to that fallback. Three setters translate integer codes
 * before storing them: payment status, payment type and the invoice flag. The ToolBooth list is
 * stored as Gson JSON, and setClearPrefrence wipes the main file in a single commit.
 */
package com.jalledex.shapshapdriver.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.jalledex.shapshapdriver.JalledexApplication;
import com.jalledex.shapshapdriver.model.getToolbothList.ResponseToolboothList;
import com.jalledex.shapshapdriver.model.getToolbothList.ToolBooth;

import java.util.List;

/**
 * Stateless apart from two preference handles, so any number of instances can be created. The key
 * strings below are the persisted format, and several of them differ from the method names.
 * Renaming a key string makes earlier stored values unreachable, and each getter falls back to its
 * default. Each key is always written with one type, and it must be read with that same type; for
 * example, getInt on a key stored as a string throws ClassCastException.
 */
public class SharedPref {

    /**
     * Name of the main file that every setter and getter uses. Changing it leaves existing data
     * behind in the old file.
     */
    private static final String SHARED_PREFERENCE_NAME = "JalleDexTILSharedPreference";
    /**
     * Separate file name, so clearing the main file leaves any entries in this one untouched.
     */
    private static final String SHARED_PREFERENCE_NAME_TUTORIAL = "JalleDexTILSharedPreferenceTUORIAL";
    /**
     * Resolved from the application singleton when the instance is built. Field initializers run
     * before the constructor body, so the constructor can already use it. The application object
     * must exist before any SharedPref is created.
     */
    private final Context context = JalledexApplication.getInstance();
    private SharedPreferences sharedPreferences;
    private SharedPreferences sharedPreferencesTutorial;


    /**
     * Opens both files in MODE_PRIVATE. Android hands out one shared SharedPreferences object per
     * file name within a process, so separate SharedPref instances read and write the same
     * in-memory values.
     */
    public SharedPref() {
        this.sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        this.sharedPreferencesTutorial = context.getSharedPreferences(SHARED_PREFERENCE_NAME_TUTORIAL, Context.MODE_PRIVATE);
    }

    /**
     * Removes every key in the main file and commits the change. Afterwards each getter returns
     * its fallback; for example, getSecondsRemain gives 91, getWalletAmount gives "0" and
     * isDriverOnlineOffline gives false.
     */
    public void setClearPrefrence() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Stores the amount as text, unchanged. No parsing or validation happens here.
     */
    public void setWalletAmount(String walletAmount) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wallet_amount", walletAmount);
        editor.commit();
    }

    /**
     * Returns "0" when nothing has been stored, so a display shows zero and never an empty string.
     */
    public String getWalletAmount() {
        String walletAmount = sharedPreferences.getString("wallet_amount", "0");
        return walletAmount;
    }



    /**
     * Writes under the key "toast". The getter below, spelled getDemoTaost, reads the same key.
     */
    public void setDemoToast(String toast) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("toast", toast);
        editor.commit();
    }

    /**
     * Falls back to "0" when the key is absent.
     */
    public String getDemoTaost() {
        String toast = sharedPreferences.getString("toast", "0");
        return toast;
    }

    /**
     * Writes under the plain key "email", which is separate from the "driverEmail" key used by
     * setDriverEmail.
     */
    public void setCustomerEmail(String email) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("email", email);
        editor.commit();
    }

    /**
     * Stored as an int. Storing 0 reads back exactly like a value that was never set.
     */
    public void setLoginSessionKey(int key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("session_Key", key);
        editor.commit();
    }

    /**
     * Returns 0 when no key has been stored.
     */
    public int getLoginSessionKey() {
        int loginSessionKey = sharedPreferences.getInt("session_Key", 0);
        return loginSessionKey;
    }


    /**
     * Stored as a string, so any value is accepted as given, including an empty one.
     */
    public void setUserId(String UserId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user_id", UserId);
        editor.commit();
    }

    /**
     * Falls back to "0" rather than "", just as most of the id getters in this class do.
     */
    public String getUserId() {
        String userid = sharedPreferences.getString("user_id", "0");

        return userid;
    }

    /**
     * Uses a key separate from "user_id", so the two ids can hold different values at the same
     * time.
     */
    public void setCustomerUserId(String CustomerUserId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("customer_user_id", CustomerUserId);
        editor.commit();
    }

    /**
     * Returns "0" when the key is absent.
     */
    public String getCustomerUserId() {
        String customeruserid = sharedPreferences.getString("customer_user_id", "0");
        return customeruserid;
    }

    /**
     * Stored under the camel-case key "contactNumber".
     */
    public void setContactNumber(String contactNumber) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("contactNumber", contactNumber);
        editor.commit();
    }

    /**
     * Falls back to "", unlike the id getters, which fall back to "0".
     */
    public String getContactNumber() {
        String contactNumber = sharedPreferences.getString("contactNumber", "");
        return contactNumber;
    }

    /**
     * Stored under "locus_token"; the parameter spelling does not affect the key.
     */
    public void setLocusToken(String locasToken) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("locus_token", locasToken);
        editor.commit();
    }

    /**
     * Returns "" when no token has been stored.
     */
    public String getLocusToken() {
        return sharedPreferences.getString("locus_token", "");
    }

    /**
     * Boolean flag stored under "forgot_pass".
     */
    public void setForgotPass(boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("forgot_pass", value);
        editor.commit();
    }

    /**
     * Reads false until the flag is set to true.
     */
    public boolean isForgotPass() {
        return sharedPreferences.getBoolean("forgot_pass", false);
    }

    /**
     * Stored under "publisher_key".
     */
    public void setPublisherKey(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("publisher_key", key);
        editor.commit();
    }

    /**
     * Falls back to "0" when the key is absent.
     */
    public String getPublisherKey() {

        String publisherkey = sharedPreferences.getString("publisher_key", "0");
        return publisherkey;
    }

    /**
     * Stored under "vehicle_type_uuid", separate from the "vehicle_type_id" key written by
     * setVehicleTypeId.
     */
    public void setVehicleTypeUuid(String vehicle_type_uuid) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("vehicle_type_uuid", vehicle_type_uuid);
        editor.commit();
    }

    /**
     * Returns "0" when unset.
     */
    public String getVehicleTypeUuid() {
        String vehicle_type_uuid = sharedPreferences.getString("vehicle_type_uuid", "0");
        return vehicle_type_uuid;
    }


    /**
     * Stored under "driver_uuid"; the getter is spelled getDriverUUID.
     */
    public void setDriverUuid(String driver_uuid) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("driver_uuid", driver_uuid);
        editor.commit();
    }

    /**
     * Returns "0" when no uuid has been stored.
     */
    public String getDriverUUID() {
        String driver_uuid = sharedPreferences.getString("driver_uuid", "0");
        return driver_uuid;
    }

    /**
     * Stored under "transferId".
     */
    public void setTransferId(String transferId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("transferId", transferId);
        editor.commit();
    }

    /**
     * Falls back to "0".
     */
    public String getTransferId() {
        String transferId = sharedPreferences.getString("transferId", "0");
        return transferId;
    }

    /**
     * Stored under "driver_id", separate from "driver_uuid".
     */
    public void setDriverId(String driver_id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("driver_id", driver_id);
        editor.commit();
    }

    /**
     * Returns "0" when the key is absent.
     */
    public String getDriverId() {
        String driver_id = sharedPreferences.getString("driver_id", "0");
        return driver_id;
    }

    /**
     * Stored under "vehicle_id".
     */
    public void setVehicleId(String vehicle_id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("vehicle_id", vehicle_id);
        editor.commit();
    }

    /**
     * Falls back to "0".
     */
    public String getVehicleId() {
        String vehicle_id = sharedPreferences.getString("vehicle_id", "0");
        return vehicle_id;
    }

    /**
     * The method says subscribe, but the key is "subscription_key"; callers go through these two
     * methods, so the mismatch is hidden from them.
     */
    public void setSubscribeKey(String subscribe_key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("subscription_key", subscribe_key);
        editor.commit();
    }

    /**
     * Returns "0" when unset.
     */
    public String getSubscribeKey() {
        String subscriptionkey = sharedPreferences.getString("subscription_key", "0");
        return subscriptionkey;
    }

    /**
     * Stored under "vehicle_type_id".
     */
    public void setVehicleTypeId(String vehicle_type_id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("vehicle_type_id", vehicle_type_id);
        editor.commit();
    }

    /**
     * Falls back to "0".
     */
    public String getVehicleTypeId() {
        String vehicle_type_id = sharedPreferences.getString("vehicle_type_id", "0");
        return vehicle_type_id;
    }

    /**
     * Writes the string key "state". This key has nothing to do with the int key "setState" used
     * by setState and getState.
     */
    public void setDriverState(String state) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("state", state);
        editor.commit();
    }

    /**
     * Returns "" when no state string has been stored.
     */
    public String getDriverState() {
        String state = sharedPreferences.getString("state", "");
        return state;
    }

    /**
     * A single boolean: true and false are the only two values it can hold.
     */
    public void setDriverOnlineOffline(boolean onlineOffline) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("onlineOffline", onlineOffline);
        editor.commit();
    }

    /**
     * Reads false until the flag is set to true.
     */
    public boolean isDriverOnlineOffline() {
        return sharedPreferences.getBoolean("onlineOffline", false);
    }

    /**
     * Stored under "vehicle_type_image".
     */
    public void setVehicleTypeImage(String vehicle_type_image) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("vehicle_type_image", vehicle_type_image);
        editor.commit();
    }

    /**
     * Falls back to "0" rather than "", so an empty check on the result does not detect an unset
     * image.
     */
    public String getVehicleTypeImage() {
        String vehicle_type_image = sharedPreferences.getString("vehicle_type_image", "0");
        return vehicle_type_image;
    }

    /**
     * Stored under "gcm_token".
     */
    public void setGcmToken(String gcm_token) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("gcm_token", gcm_token);
        editor.commit();
    }

    /**
     * Returns "0" when no token has been stored.
     */
    public String getGcmToken() {
        String gcm_token = sharedPreferences.getString("gcm_token", "0");
        return gcm_token;
    }

    /**
     * Logs every call at error level under the tag "setSceconds", then stores the count as an int.
     */
    public void setSecondsRemain(int secondsTimer) {
        // The logged text is the number followed by "==", for example "45==".
        Log.e("setSceconds", secondsTimer + "==");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("secondsTimer", secondsTimer);
        editor.commit();
    }

    /**
     * Falls back to 91, the same value that resetSeconds writes, so a missing key and a reset read
     * identically.
     */
    public int getSecondsRemain() {
        int secondsTimer = sharedPreferences.getInt("secondsTimer", 91);
        return secondsTimer;
    }

    /**
     * Goes through setSecondsRemain, so a reset is logged and committed the same way as any other
     * value.
     */
    public void resetSeconds() {
        setSecondsRemain(91);

    }

    /**
     * Stored under "authValue", separate from "authKey".
     */
    public void setAuthValue(String authValue) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("authValue", authValue);
        editor.commit();
    }

    /**
     * Falls back to "1234" rather than "0" or "".
     */
    public String getAuthValue() {
        String authValue = sharedPreferences.getString("authValue", "1234");
        return authValue;
    }

    /**
     * Stored under "authKey".
     */
    public void setAuthKey(String authKey) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("authKey", authKey);
        editor.commit();
    }

    /**
     * Returns "0" when the key is absent.
     */
    public String getAuthKey() {
        String authKey = sharedPreferences.getString("authKey", "0");
        return authKey;
    }

    /**
     * Stored as a float, which keeps about seven significant digits. Near a value of 77, the gap
     * between two storable floats is about 0.0000076.
     */
    public void setCollectionPointLat(float startShopLatitude) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setCollectionPointLat", startShopLatitude);
        editor.commit();
    }

    /**
     * Autoboxes the primitive value, so the result is never null; it is 0.0f when the key is
     * unset.
     */
    public Float getCollectionPointLat() {
        float startShopLatitude = sharedPreferences.getFloat("setCollectionPointLat", 0.0f);
        return startShopLatitude;
    }

    /**
     * Stored as a float under "setCollectionPointLon".
     */
    public void setCollectionPointLon(float startShopLongitude) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setCollectionPointLon", startShopLongitude);
        editor.commit();
    }

    /**
     * Returns 0.0f, boxed, when the key is absent.
     */
    public Float getCollectionPointLon() {
        float startShopLogitude = sharedPreferences.getFloat("setCollectionPointLon", 0.0f);
        return startShopLogitude;
    }

    /**
     * Writes the key "setLat". This float is separate from the string key "latShop" written by
     * setDriverLat.
     */
    public void setLat(float lattitude) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setLat", lattitude);
        editor.commit();
    }

    /**
     * Falls back to 0.0f and never returns null.
     */
    public Float getLat() {
        float lattitude = sharedPreferences.getFloat("setLat", 0.0f);

        return lattitude;
    }

    /**
     * Writes the key "setLon" as a float.
     */
    public void setLon(float longitude) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setLon", longitude);
        editor.commit();
    }

    /**
     * Returns 0.0f, boxed, when unset.
     */
    public Float getLon() {
        float longitude = sharedPreferences.getFloat("setLon", 0.0f);
        return longitude;
    }

    /**
     * Stored under "vehicleTypeName".
     */
    public void setVehicleTypeName(String vehicle_type_name) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("vehicleTypeName", vehicle_type_name);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getVehicleTypeName() {
        String vehicleTypeName = sharedPreferences.getString("vehicleTypeName", "");
        return vehicleTypeName;
    }

    /**
     * Boolean flag stored under "acceptState".
     */
    public void setAcceptState(boolean acceptState) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("acceptState", acceptState);
        editor.commit();
    }

    /**
     * Reads false until the flag is set to true.
     */
    public boolean isAcceptState() {
        return sharedPreferences.getBoolean("acceptState", false);
    }

    /**
     * Writes the int key "setState". It is distinct from the string key "state" behind
     * setDriverState.
     */
    public void setState(int state) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("setState", state);
        editor.commit();
    }

    /**
     * Returns 0 when unset, so a stored 0 and a missing key read the same.
     */
    public int getState() {
        int state = sharedPreferences.getInt("setState", 0);
        return state;
    }

    /**
     * Stored under "payment_message".
     */
    public void setPaymentMessage(String payment_message) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("payment_message", payment_message);
        editor.commit();
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getPaymentMessage() {
        String payment_message = sharedPreferences.getString("payment_message", "");
        return payment_message;
    }

    /**
     * Stored under the key "setPickupAddress".
     */
    public void setPickupAddress(String setPickupAddress) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setPickupAddress", setPickupAddress);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getPickupAddress() {
        String setPickupAddress = sharedPreferences.getString("setPickupAddress", "");
        return setPickupAddress;
    }


    /**
     * Stored under "trip_id".
     */
    public void setTripId(String trip_id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("trip_id", trip_id);
        editor.commit();
    }

    /**
     * Falls back to "", unlike most id getters here, which fall back to "0".
     */
    public String getTripId() {
        String tripID = sharedPreferences.getString("trip_id", "");
        return tripID;
    }

    /**
     * Stored as an int under "driver_juice".
     */
    public void setTaskJuice(int juice) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("driver_juice", juice);
        editor.commit();
    }

    /**
     * Reads the int key "driver_juice" and returns 0 when it is absent. The local variable name
     * does not match the key.
     */
    public int getTaskJuice() {
        int tripID = sharedPreferences.getInt("driver_juice", 0);
        return tripID;
    }

    /**
     * First drop-off slot. Its key has no number suffix, while slots 2 to 4 add 2, 3 or 4. The
     * same pattern holds for the drop coordinates, pins and receivers.
     */
    public void setDropoffAddress(String setDropoffAddress) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setDropoffAddress", setDropoffAddress);
        editor.commit();
    }

    /**
     * The getter is spelled with a lowercase "d", and it reads the key "setDropoffAddress".
     */
    public String getdropoffAddress() {
        String setDropoffAddress = sharedPreferences.getString("setDropoffAddress", "");
        return setDropoffAddress;
    }


    /**
     * Second slot, stored under "setDropoffAddress2".
     */
    public void setDropoffAddress2(String dropoffAddress2) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setDropoffAddress2", dropoffAddress2);
        editor.commit();
    }

    /**
     * Returns "" when the second address was never stored.
     */
    public String getdropoffAddress2() {
        String dropOffAddress2 = sharedPreferences.getString("setDropoffAddress2", "");
        return dropOffAddress2;
    }


    /**
     * Third slot, stored under "setDropoffAddress3".
     */
    public void setDropoffAddress3(String dropoffAddress3) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setDropoffAddress3", dropoffAddress3);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getdropoffAddress3() {
        String dropOffMadress3 = sharedPreferences.getString("setDropoffAddress3", "");
        return dropOffMadress3;
    }

    /**
     * Fourth and last slot. The address, coordinate, pin and receiver groups each stop at four
     * slots.
     */
    public void setDropoffAddress4(String dropoffAddress4) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setDropoffAddress4", dropoffAddress4);
        editor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public String getdropoffAddress4() {
        String dropOffAddress4 = sharedPreferences.getString("setDropoffAddress4", "");
        return dropOffAddress4;
    }

    /**
     * Stored under "industry_type".
     */
    public void setIndustryType(String industry_type) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("industry_type", industry_type);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getIndustryType() {
        String industry_type = sharedPreferences.getString("industry_type", "");
        return industry_type;
    }

    /**
     * Stored as an int under "notification_type".
     */
    public void setNotificationType(int notification_type) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("notification_type", notification_type);
        editor.commit();
    }

    /**
     * Returns 0 when the key is absent.
     */
    public int getNotificationType() {
        int notificationType = sharedPreferences.getInt("notification_type", 0);
        return notificationType;
    }

    /**
     * Pickup latitude, stored as a float under "setPickupLat".
     */
    public void setPickupLat(float lat) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setPickupLat", lat);
        editor.commit();
    }

    /**
     * Returns 0.0f, boxed, when unset.
     */
    public Float getPickupLat() {
        float pickupLat = sharedPreferences.getFloat("setPickupLat", 0.0f);
        return pickupLat;
    }


    /**
     * Pickup longitude, stored under "setPickupLon".
     */
    public void setPickupLon(float lon) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setPickupLon", lon);
        editor.commit();
    }

    /**
     * Falls back to 0.0f.
     */
    public Float getPickupLon() {
        float pickupLon = sharedPreferences.getFloat("setPickupLon", 0.0f);
        return pickupLon;
    }


    /**
     * First drop-off latitude, stored under the key "setDropLat", which has no number suffix.
     */
    public void setDropLat(float lat) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setDropLat", lat);
        editor.commit();
    }

    /**
     * Returns 0.0f when unset. An unset point therefore reads as 0,0, not as missing.
     */
    public Float getDropLat() {
        float dropLat = sharedPreferences.getFloat("setDropLat", 0.0f);
        return dropLat;
    }

    /**
     * First drop-off longitude, stored under "setDropLon".
     */
    public void setDropLon(float lon) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setDropLon", lon);
        editor.commit();
    }

    /**
     * Falls back to 0.0f.
     */
    public Float getDropLon() {
        float droplon = sharedPreferences.getFloat("setDropLon", 0.0f);
        return droplon;
    }

    /**
     * Second drop-off coordinates start here. They use the suffix 2 and keep the same float type.
     */
    public void setDropLat2(float droplat2) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setDropLat2", droplat2);
        editor.commit();
    }

    /**
     * Returns 0.0f, boxed, when unset.
     */
    public Float getDropLat2() {
        float droplat2 = sharedPreferences.getFloat("setDropLat2", 0.0f);
        return droplat2;
    }

    /**
     * Stored under "setDropLon2".
     */
    public void setDropLon2(float droplon2) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setDropLon2", droplon2);
        editor.commit();
    }

    /**
     * Falls back to 0.0f.
     */
    public Float getDropLon2() {
        float droplon2 = sharedPreferences.getFloat("setDropLon2", 0.0f);
        return droplon2;
    }

    /**
     * Third drop-off latitude, stored under "setDropLat3".
     */
    public void setDropLat3(float droplat3) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setDropLat3", droplat3);
        editor.commit();
    }

    /**
     * Returns 0.0f when absent.
     */
    public Float getDropLat3() {
        float droplat3 = sharedPreferences.getFloat("setDropLat3", 0.0f);
        return droplat3;
    }

    /**
     * Stored under "setDropLon3".
     */
    public void setDropLon3(float droplon3) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setDropLon3", droplon3);
        editor.commit();
    }

    /**
     * Falls back to 0.0f.
     */
    public Float getDropLon3() {
        float droplon3 = sharedPreferences.getFloat("setDropLon3", 0.0f);
        return droplon3;
    }

    /**
     * Fourth drop-off latitude, stored under "setDropLat4".
     */
    public void setDropLat4(float droplat4) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setDropLat4", droplat4);
        editor.commit();
    }

    /**
     * Returns 0.0f when absent.
     */
    public Float getDropLat4() {
        float droplat4 = sharedPreferences.getFloat("setDropLat4", 0.0f);
        return droplat4;
    }

    /**
     * Stored under "setDropLon4".
     */
    public void setDropLon4(float droplon4) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("setDropLon4", droplon4);
        editor.commit();
    }

    /**
     * Falls back to 0.0f.
     */
    public Float getDropLon4() {
        float droplon4 = sharedPreferences.getFloat("setDropLon4", 0.0f);
        return droplon4;
    }


    /**
     * Stored under the key "setJourneyId", separate from "journey_status".
     */
    public void setJourneyId(String setJourneyId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setJourneyId", setJourneyId);
        editor.commit();
    }

    /**
     * Returns "" when no journey has been stored.
     */
    public String getJourneyId() {
        String journeyId = sharedPreferences.getString("setJourneyId", "");
        return journeyId;
    }

    /**
     * Stored under "type_of_delivery".
     */
    public void setTypeOfDelivery(String type) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("type_of_delivery", type);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getTypeOfDelivery() {
        String deliveryType = sharedPreferences.getString("type_of_delivery", "");
        return deliveryType;
    }

    /**
     * Stored under "setPickupPin".
     */
    public void setPickupPin(String pickupPin) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setPickupPin", pickupPin);
        editor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public String getPickupPin() {
        return sharedPreferences.getString("setPickupPin", "");
    }

    /**
     * The setter capitalises "DropOff", but the getter and the key use "Dropoff"; both refer to
     * the key "setDropoffPin".
     */
    public void setDropOffPin(String dropoffPin) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setDropoffPin", dropoffPin);
        editor.commit();
    }

    /**
     * Returns "" when no first drop-off pin has been stored.
     */
    public String getDropoffPin() {
        return sharedPreferences.getString("setDropoffPin", "");
    }

    /**
     * Second drop-off pin, stored under "setDropoffPin2".
     */
    public void setDropOffPin2(String dropoffPin2) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setDropoffPin2", dropoffPin2);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getDropoffPin2() {
        return sharedPreferences.getString("setDropoffPin2", "");
    }

    /**
     * Third drop-off pin, stored under "setDropoffPin3".
     */
    public void setDropOffPin3(String dropoffPin3) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setDropoffPin3", dropoffPin3);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getDropoffPin3() {
        return sharedPreferences.getString("setDropoffPin3", "");
    }

    /**
     * Fourth drop-off pin, stored under "setDropoffPin4".
     */
    public void setDropOffPin4(String dropoffPin4) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setDropoffPin4", dropoffPin4);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getDropoffPin4() {
        return sharedPreferences.getString("setDropoffPin4", "");
    }

    /**
     * Stored under "setCustomerName".
     */
    public void setCustomerName(String customerName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setCustomerName", customerName);
        editor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public String getCustomerName() {
        String customerName = sharedPreferences.getString("setCustomerName", "");
        return customerName;
    }

    /**
     * Stored under "setCustomerContact", separate from the "contactNumber" key.
     */
    public void setCustomerContact(String customerContact) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setCustomerContact", customerContact);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getCustomerContact() {
        String customerContact = sharedPreferences.getString("setCustomerContact", "");
        return customerContact;
    }

    /**
     * The rating is kept as text, so no numeric range is enforced here.
     */
    public void setCustomerRatting(String customerRatting) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setCustomerRatting", customerRatting);
        editor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public String getCustomerRatting() {
        String customerRatting = sharedPreferences.getString("setCustomerRatting", "");
        return customerRatting;
    }

    /**
     * Stored under "requestFor".
     */
    public void setRequestFor(String request_for) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("requestFor", request_for);
        editor.commit();
    }

    /**
     * Falls back to "1". The local variable name does not match the key it reads.
     */
    public String getRequestFor() {
        String paymentFor = sharedPreferences.getString("requestFor", "1");
        return paymentFor;
    }

    /**
     * Maps the code to a label before storing it: 1 becomes "Unpaid", while 2 and 3 both become
     * "Paid". Any other code, such as 0 or 4, stores "", which reads the same as an unset key.
     */
    public void setPaymentStatus(int paymentPaid) {
        String paymentStatus = "";
        switch (paymentPaid) {
            case 1:
                paymentStatus = "Unpaid";
                break;
            case 2:
                paymentStatus = "Paid";
                break;

            case 3:
                paymentStatus = "Paid";
                break;

        }
        // The key is spelled "paymentStaus", and the getter below reads that exact spelling.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("paymentStaus", paymentStatus);
        editor.commit();
    }

    /**
     * Returns "Unpaid", "Paid" or "". The empty string covers both an unmapped code and an unset
     * key.
     */
    public String getPaymentStaus() {
        String paymentStaus = sharedPreferences.getString("paymentStaus", "");
        return paymentStaus;
    }

    /**
     * The trip amount is a float under "TripAmount", while the invoice amount below is an int, so
     * the two can differ in precision.
     */
    public void setTripAmount(float amount) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("TripAmount", amount);
        editor.commit();
    }

    /**
     * Returns 0.0f when the key is absent.
     */
    public float getTripAmount() {
        float tripAmount = sharedPreferences.getFloat("TripAmount", 0.0f);
        return tripAmount;
    }

    /**
     * Stored as an int, so the caller must round or truncate any fractional value before passing
     * it in.
     */
    public void setInvoiceAmount(int invoiceAmount) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("invoiceAmount", invoiceAmount);
        editor.commit();
    }

    /**
     * Falls back to 0.
     */
    public int getInvoiceAmount() {
        int invoiceAmount = sharedPreferences.getInt("invoiceAmount", 0);
        return invoiceAmount;
    }

    /**
     * Stored under "transactionId".
     */
    public void setTransactionId(String transactionId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("transactionId", transactionId);
        editor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public String getTransactionId() {
        String transactionId = sharedPreferences.getString("transactionId", "");
        return transactionId;
    }

    /**
     * The setter is spelled setPymentFor, but the key is "paymentFor", which the getter reads.
     */
    public void setPymentFor(String paymentFor) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("paymentFor", paymentFor);
        editor.commit();
    }

    /**
     * Falls back to "1".
     */
    public String getPaymentFor() {
        String paymentFor = sharedPreferences.getString("paymentFor", "1");
        return paymentFor;
    }

    /**
     * Stored as an int under "paymentFrom".
     */
    public void setPaymentFrom(int paymentFrom) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("paymentFrom", paymentFrom);
        editor.commit();
    }

    /**
     * Returns 102 when the key is absent, so an unset value and a stored 102 look the same.
     */
    public int getPaymentFrom() {
        int paymentFrom = sharedPreferences.getInt("paymentFrom", 102);
        return paymentFrom;
    }


    /**
     * Stores a boolean derived from the code: only 100 maps to false, and any other value maps to
     * true. For example, 101, 0 and -1 all store true.
     */
    public void setIsInvoice(int isInvoice) {
        boolean invoice;
        if (isInvoice == 100) {
            invoice = false;
        } else {
            invoice = true;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isInvoice", invoice);
        editor.commit();

    }

    /**
     * Falls back to false. An unset key therefore reads the same as a stored code of 100.
     */
    public boolean isInvoice() {
        return sharedPreferences.getBoolean("isInvoice", false);
    }

    /**
     * Translates codes 0 to 4 into labels. Note that "wallet" is lowercase while the other labels
     * are capitalised, which matters if callers compare them case-sensitively.
     */
    public void setPaymentType(int paymentType) {
        String payment = null;
        switch (paymentType) {
            case 0:
                payment = "Any";
                break;
            case 1:
                payment = "Cash";
                break;
            case 2:
                payment = "Card";
                break;
            case 3:
                payment = "Pos";
                break;
            case 4:
                payment = "wallet";
                break;
        }

        // For a code outside 0 to 4, payment is still null, and putString with null removes the
        // key. For example, after setPaymentType(7), getPaymentType returns "".
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setPaymentType", payment);
        editor.commit();
    }

    /**
     * Returns "Any", "Cash", "Card", "Pos", "wallet" or "". The empty string covers both an unset
     * key and an unmapped code.
     */
    public String getPaymentType() {
        String paymentType = sharedPreferences.getString("setPaymentType", "");
        return paymentType;
    }

    /**
     * Kept as text under "collectAmount".
     */
    public void setCollectAmount(String collectAmount) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("collectAmount", collectAmount);
        editor.commit();
    }

    /**
     * Falls back to "0".
     */
    public String getCollectAmount() {
        String collectAmount = sharedPreferences.getString("collectAmount", "0");
        return collectAmount;
    }

    /**
     * Writes the key "isInvoiceDone". This key is separate from "isInvoice", which setIsInvoice
     * derives from a code.
     */
    public void setInvoicePaymentStatus(boolean invoicePaymentStatus) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isInvoiceDone", invoicePaymentStatus);
        editor.commit();
    }

    /**
     * Reads false until the flag is set to true.
     */
    public boolean isInvoiceDone() {
        return sharedPreferences.getBoolean("isInvoiceDone", false);
    }

    /**
     * The method is spelled setDesciption, while the key and the getter use "Description".
     */
    public void setDesciption(String desciption) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setDescription", desciption);
        editor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public String getDescription() {
        String description = sharedPreferences.getString("setDescription", "");
        return description;
    }

    /**
     * Stored under "setCollectionPointAddress". The coordinates for the same point live in the two
     * float keys above.
     */
    public void setCollectionPointAddress(String address) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setCollectionPointAddress", address);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getCollectionPointAddress() {
        String address = sharedPreferences.getString("setCollectionPointAddress", "");
        return address;
    }

    /**
     * Stored under the key "inCollectionPoint".
     */
    public void setIncollectionPoint(boolean isInCollectionPoint) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("inCollectionPoint", isInCollectionPoint);
        editor.commit();
    }

    /**
     * Reads false until the flag is set to true.
     */
    public boolean isInCollectionPoint() {
        return sharedPreferences.getBoolean("inCollectionPoint", false);
    }

    /**
     * Stored under "driverEmail", separate from the plain "email" key.
     */
    public void setDriverEmail(String driver_email_id) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("driverEmail", driver_email_id);
        editor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public String getDriverEmail() {
        String driveremailid = sharedPreferences.getString("driverEmail", "");
        return driveremailid;
    }

    /**
     * Stored under "setFirstName".
     */
    public void setFirstName(String first_name) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setFirstName", first_name);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getFirstName() {
        String first_name = sharedPreferences.getString("setFirstName", "");
        return first_name;
    }

    /**
     * Stored under "setLastName".
     */
    public void setLastName(String last_name) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setLastName", last_name);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getLastName() {
        String last_name = sharedPreferences.getString("setLastName", "");
        return last_name;
    }

    /**
     * First receiver slot. Its key has no number suffix, while slots 2 to 4 end in 2, 3 or 4.
     */
    public void setReceiverName(String receiver_name) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setReceiverName", receiver_name);
        editor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public String getReceiverName() {
        String receiverName = sharedPreferences.getString("setReceiverName", "");
        return receiverName;
    }

    /**
     * Second receiver name, stored under "setReceiverName2".
     */
    public void setReceiverName2(String receiver_name2) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setReceiverName2", receiver_name2);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getReceiverName2() {
        String receiverName2 = sharedPreferences.getString("setReceiverName2", "");
        return receiverName2;
    }

    /**
     * Third receiver name, stored under "setReceiverName3".
     */
    public void setReceiverName3(String receiver_name3) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setReceiverName3", receiver_name3);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getReceiverName3() {
        String receiverName3 = sharedPreferences.getString("setReceiverName3", "");
        return receiverName3;
    }


    /**
     * Fourth receiver name, stored under "setReceiverName4".
     */
    public void setReceiverName4(String receiver_name4) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setReceiverName4", receiver_name4);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getReceiverName4() {
        String receiverName4 = sharedPreferences.getString("setReceiverName4", "");
        return receiverName4;
    }


    /**
     * First receiver contact, stored under the unsuffixed key "setReceiverContact".
     */
    public void setReceiverContact(String receiver_contact) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setReceiverContact", receiver_contact);
        editor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public String getReceiverContact() {
        String receiverContact = sharedPreferences.getString("setReceiverContact", "");
        return receiverContact;
    }

    /**
     * Second receiver contact, stored under "setReceiverContact2".
     */
    public void setReceiverContact2(String receiver_contact2) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setReceiverContact2", receiver_contact2);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getReceiverContact2() {
        String receiverContact2 = sharedPreferences.getString("setReceiverContact2", "");
        return receiverContact2;
    }

    /**
     * Third receiver contact, stored under "setReceiverContact3".
     */
    public void setReceiverContact3(String receiver_contact3) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setReceiverContact3", receiver_contact3);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getReceiverContact3() {
        String receiverContact3 = sharedPreferences.getString("setReceiverContact3", "");
        return receiverContact3;
    }

    /**
     * Fourth receiver contact, stored under "setReceiverContact4".
     */
    public void setReceiverContact4(String receiver_contact4) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setReceiverContact4", receiver_contact4);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getReceiverContact4() {
        String receiverContact4 = sharedPreferences.getString("setReceiverContact4", "");
        return receiverContact4;
    }

    /**
     * Stored under "setSenderName".
     */
    public void setSenderName(String sender_name) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setSenderName", sender_name);
        editor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public String getSenderName() {
        String senderName = sharedPreferences.getString("setSenderName", "");
        return senderName;
    }

    /**
     * Stored under "setSenderContact".
     */
    public void setSenderContact(String sender_contact) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setSenderContact", sender_contact);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getSenderContact() {
        String senderContact = sharedPreferences.getString("setSenderContact", "");
        return senderContact;
    }


    /**
     * This boolean key "subscribe" is separate from the string key "subscription_key".
     */
    public void setSubscribe(boolean isSubscribe) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("subscribe", isSubscribe);
        editor.commit();
    }

    /**
     * Reads false until the flag is set to true.
     */
    public boolean isSubscribe() {
        return sharedPreferences.getBoolean("subscribe", false);
    }

    /**
     * Stored under "setProfile". The text is kept exactly as it is passed in.
     */
    public void setProfileImage(String profileImage) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setProfile", profileImage);
        editor.commit();
    }

    /**
     * Returns "" when unset, unlike getVehicleTypeImage, which returns "0".
     */
    public String getProfileImage() {
        String profileImage = sharedPreferences.getString("setProfile", "");
        return profileImage;
    }

    /**
     * Stored under "setFromCollectionPoint", separate from "inCollectionPoint".
     */
    public void setFromCollectionPoint(boolean fromCollectionPoint) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("setFromCollectionPoint", fromCollectionPoint);
        editor.commit();
    }

    /**
     * Reads false until the flag is set to true.
     */
    public boolean isFromCollectionPoint() {
        return sharedPreferences.getBoolean("setFromCollectionPoint", false);
    }

    /**
     * Stored under "setCollectionPointId".
     */
    public void setCollectionPointId(String CollectionPointId) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setCollectionPointId", CollectionPointId);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getCollectionPointId() {
        String collectionPointId = sharedPreferences.getString("setCollectionPointId", "");
        return collectionPointId;
    }

    /**
     * Stores the latitude as text under "latShop". It is independent of the float key "setLat" and
     * of the offline key "driverofflineLat".
     */
    public void setDriverLat(String latitude) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("latShop", latitude);
        editor.commit();
    }

    /**
     * Returns "0" when unset, so a caller that parses the result gets 0.0 rather than an
     * exception.
     */
    public String getDriverLat() {
        String latitude = sharedPreferences.getString("latShop", "0");
        return latitude;
    }

    /**
     * Despite the parameter name, this value goes to the longitude key "longShop".
     */
    public void setDriverLong(String latitude) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("longShop", latitude);
        editor.commit();
    }

    /**
     * Returns "0" when the key is absent.
     */
    public String getDriverlong() {
        String longitude = sharedPreferences.getString("longShop", "0");
        return longitude;
    }

    /**
     * Stored under "setTempStatus".
     */
    public void setTempStatus(String status) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setTempStatus", status);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getTempStatus() {
        return sharedPreferences.getString("setTempStatus", "");
    }

    /**
     * Kept apart from "setTempStatus", so each status can change without touching the other.
     */
    public void setTempStatusForDrop(String status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("setTempStatusForDrop", status);
        editor.commit();
    }

    /**
     * Returns "" when unset.
     */
    public String getTempStatusForDrop() {
        return sharedPreferences.getString("setTempStatusForDrop", "");

    }

    /**
     * Serialises the whole response into one JSON string. Each call replaces the previously stored
     * list as a whole.
     */
    public void setToolboothList(ResponseToolboothList toolbooth_list_response) {
        Gson gson = new Gson();
        // Passing null here produces the text "null", which reads back as a null result.
        String toolbooth_list_response_string = gson.toJson(toolbooth_list_response);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("ToolBooth", toolbooth_list_response_string);
        editor.commit();
    }

    /**
     * Returns null when nothing has been stored, when the stored value is the text "null", or
     * after setClearPrefrence. Callers must therefore check for null.
     */
    public List<ToolBooth> getToolBoothList() {

        // For an empty string, Gson.fromJson returns null instead of throwing, which is why the ""
        // fallback is handled by the null check below. Text that is not valid JSON would make Gson
        // throw.
        ResponseToolboothList result = new Gson().fromJson(sharedPreferences.getString("ToolBooth", ""), ResponseToolboothList.class);
        if (result != null) {
            return result.getToolBooth();
        }
        return null;
    }

    /**
     * Stored as an int under "isVerifiedDropPin1". This key name also differs from its method
     * name.
     */
    public void setIsVerifiedDropOffPin1(int isVerifiedDropoff1) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isVerifiedDropPin1", isVerifiedDropoff1);
        editor.commit();
    }

    /**
     * Returns 0 when the key is absent.
     */
    public int getIsVerifiedDropOffPin1() {
        return sharedPreferences.getInt("isVerifiedDropPin1", 0);
    }

    /**
     * Second slot, stored under "isVerifiedDropPin2".
     */
    public void setIsVerifiedDropOffPin2(int isVerifiedDropoff2) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isVerifiedDropPin2", isVerifiedDropoff2);
        editor.commit();
    }

    /**
     * Falls back to 0.
     */
    public int getIsVerifiedDropOffPin2() {
        return sharedPreferences.getInt("isVerifiedDropPin2", 0);
    }

    /**
     * Third slot, stored under "isVerifiedDropPin3".
     */
    public void setIsVerifiedDropOffPin3(int isVerifiedDropoff3) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isVerifiedDropPin3", isVerifiedDropoff3);
        editor.commit();
    }

    /**
     * Falls back to 0.
     */
    public int getIsVerifiedDropOffPin3() {
        return sharedPreferences.getInt("isVerifiedDropPin3", 0);
    }

    /**
     * Fourth slot, stored under "isVerifiedDropPin4".
     */
    public void setIsVerifiedDropOffPin4(int isVerifiedDropoff4) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isVerifiedDropPin4", isVerifiedDropoff4);
        editor.commit();
    }

    /**
     * Falls back to 0.
     */
    public int getIsVerifiedDropOffPin4() {
        return sharedPreferences.getInt("isVerifiedDropPin4", 0);
    }

    /**
     * Boolean flag for drop slot 1. Unlike the address and pin groups, the first slot here does
     * carry a number suffix in its key.
     */
    public void setIsDrop1(boolean isDropDone) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isDrop1", isDropDone);
        editor.commit();
    }

    /**
     * Reads false until the flag is set to true.
     */
    public boolean isDrop1() {
       return sharedPreferences.getBoolean("isDrop1", false);
    }

    /**
     * Stored under "isDrop2".
     */
    public void setIsDrop2(boolean isDropDone) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isDrop2", isDropDone);
        editor.commit();
    }

    /**
     * Falls back to false.
     */
    public boolean isDrop2() {
        return sharedPreferences.getBoolean("isDrop2", false);
    }

    /**
     * Stored under "isDrop3".
     */
    public void setIsDrop3(boolean isDropDone) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isDrop3", isDropDone);
        editor.commit();
    }

    /**
     * Falls back to false.
     */
    public boolean isDrop3() {
        return sharedPreferences.getBoolean("isDrop3", false);
    }

    /**
     * Stored under "isDrop4".
     */
    public void setIsDrop4(boolean isDropDone) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isDrop4", isDropDone);
        editor.commit();
    }

    /**
     * Falls back to false.
     */
    public boolean isDrop4() {
        return sharedPreferences.getBoolean("isDrop4", false);
    }

    /**
     * Stored as text, exactly as it is passed in. No date parsing happens here.
     */
    public void setCurrentDate(String currentDate) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("currentDate", currentDate);
        editor.commit();
    }

    /**
     * Returns "0" when unset, not "".
     */
    public String getCurrentDate() {
        return sharedPreferences.getString("currentDate", "0");
    }

    /**
     * Stored under "isOverlay". The getter uses the get prefix rather than is.
     */
    public void setIsOverlay(boolean isOverlay) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isOverlay", isOverlay);
        editor.commit();
    }

    /**
     * Reads false until the flag is set to true.
     */
    public boolean getIsOverlay() {
        return sharedPreferences.getBoolean("isOverlay", false);
    }

    /**
     * The key is spelled "isBackround", and the getter below reads that same spelling.
     */
    public void setIsBackGround(boolean isBackround) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isBackround", isBackround);
        editor.commit();
    }

    /**
     * Falls back to false.
     */
    public boolean getIsBackGround() {
        return sharedPreferences.getBoolean("isBackround", false);
    }

    /**
     * Stored as text under "timeBackground".
     */
    public void setTimeBackground(String timeBackground) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("timeBackground", timeBackground);
        editor.commit();
    }

    /**
     * Returns "0" when unset.
     */
    public String getTimeBackground() {
        return sharedPreferences.getString("timeBackground", "0");
    }


    /**
     * Stored under "journey_status".
     */
    public void setJourneyStatus(String journeyStatus) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("journey_status", journeyStatus);
        editor.commit();
    }

    /**
     * Falls back to "".
     */
    public String getJourneyStatus() {
        return sharedPreferences.getString("journey_status", "");
    }

    /**
     * Stored under "custom_location_popup".
     */
    public void setCustomLocationFetchPopupShow(boolean isShow) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("custom_location_popup", isShow);
        editor.commit();
    }

    /**
     * Reads false until the flag is set to true.
     */
    public boolean isCustomLocationFetchPopupShow() {
        return sharedPreferences.getBoolean("custom_location_popup", false);
    }

    /**
     * Offline latitude as text, kept apart from "latShop", so the two locations do not overwrite
     * each other.
     */
    public void setDriverLatForDriverOffline(String driver_lat) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("driverofflineLat", driver_lat);
        editor.commit();
    }

    /**
     * Returns "0" when unset.
     */
    public String getDriverLatForDriverOffline() {
        return sharedPreferences.getString("driverofflineLat", "0");
    }

    /**
     * Offline longitude as text, stored under "driverofflineLong".
     */
    public void setDriverLongForDriverOffline(String driver_long) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("driverofflineLong", driver_long);
        editor.commit();
    }

    /**
     * Falls back to "0".
     */
    public String getDriverlongForDriverOffline() {
        return sharedPreferences.getString("driverofflineLong", "0");
    }


}
