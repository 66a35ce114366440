/*
 * Builds the JSON request bodies, as strings, that a driver client sends to its backend, and holds
 * the base URLs, integer request codes and fixed identifiers that go with those calls. Each static
 * builder passes alternating key and value arguments to JSONUtil.getJSONObject, adds some values
 * read from a new SharedPref at call time, and returns the object's text, or an empty string when
 * no object came back. Passwords are trimmed and hashed with MD5Util before they enter a body.
 * Nested arrays or objects are attached with put after the flat fields, and a JSONException there
 * is printed and swallowed, so the rest of the body is still returned.
 */
package com.server;

import android.util.Log;

import com.jalledex.shapshapdriver.utils.JSONUtil;
import com.jalledex.shapshapdriver.utils.MD5Util;
import com.jalledex.shapshapdriver.utils.SharedPref;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use the class name and need no instance.
 */
public class HTTPRequest {

    public static final String IMAGE_URL = "https://courier.example/app-v3/service-dev-v2/index.php/img/";


    /**
     * Integer request codes, one constant per backend call; they are plain ints passed around by
     * callers, and the numbering is not strictly sequential.
     */
    public static final int REQ_CODE_LOGOUT = 7;
    public static final int REQ_CODE_ONLINE = 8;
    public static final int REQ_CODE_OFFLINE = 9;

    public static final int REQ_CODE_GOOGLEPATH = 10;
    public static final int REQ_CODE_TRIP_ACCEPT = 11;

    public static final int REQ_CODE_TRIP_CANCEL = 12;
    public static final int REQ_CODE_DRIVER_JOURNEY = 13;
    public static final int REQ_CODE_CANCEL_JOURNEY = 14;
    public static final int REQ_CODE_ARRIVED_TO_SOURCE = 15;
    public static final int REQ_CODE_START_RIDE = 16;
    public static final int REQ_CODE_GOOGLEPATH_START_RIDE = 17;
    public static final int REQ_CODE_VERIFY_PIN = 18;
    public static final int REQ_CODE_GENERATE_BILL = 19;
    public static final int REQ_CODE_COLLECT_PAYMENT = 20;
    public static final int REQ_CODE_REACHED_TO_DELIVERY_POINT = 21;
    public static final int REQ_CODE_GET_ALL_COLLECTION_POINT = 22;
    public static final int REQ_CODE_GOOGLEPATH_COLLECTION_POINT = 23;
    public static final int REQ_CODE_REACH_TO_COLLECTION_POINT = 24;
    public static final int REQ_CODE_GET_USER = 25;
    public static final int REQ_CODE_GET_UPDATE_PROFILE = 26;
    public static final int REQ_CODE_RATTING_TO_CUSTOMER = 27;
    public static final int REQ_CODE_TRANSACTION = 28;
    public static final int REQ_CODE_WALLET_TRANSACTIONS = 28;
    public static final int REQ_CODE_GET_JOURNEY = 29;
    public static final int REQ_CODE_PAY_TO_ADMIN = 30;
    public static final int REQ_VERIFY_PAYMENT_OTP = 31;
    public static final int REQ_CODE_INQUIRY = 32;
    public static final int REQ_CODE_REPORT = 33;
    public static final int REQ_CODE_INQUIRY_LIST = 34;
    public static final int REQ_CODE_ABOUT_US = 35;
    public static final int REQ_CODE_VEHICLE_RATE_LIST = 36;
    public static final int REQ_CODE_CHANGE_PASS = 38;
    public static final int REQ_CODE_SEND_TRANSACTION_DETAILS = 38;
    public static final int REQ_CODE_CHECK_VERSION_NAME = 39;
    public static final int REQ_CODE_UPLOAD_DRIVER_LATLNG = 40;

    public static final int REQ_CODE_GENERATE_FINAL_FARE = 42;

    public static final int REQ_CODE_SELECT_JOURNEY_FOR_PAYMENT = 43;

    public static final int REQ_CODE_PARCEL_TRANSFER = 44;
    public static final int REQ_CODE_VERIFY_TRANSFER_REQUEST = 45;
    public static final int REQ_CODE_ACCEPT_PARCEL_TRANSFER_REQUEST = 46;
    public static final int REQ_CODE_VERIFY_TRANSFER_PIN = 47;
    public static final int REQ_CODE_GENERATE_FINAL_FARE_COLLECTION_POINT = 48;


    /**
     * The NEW variants sit outside the main sequence, sharing the 66 to 75 range with the
     * multiple-delivery codes below.
     */
    public static final int REQ_CODE_START_RIDE_NEW = 74;
    public static final int REQ_CODE_REACHED_TO_DELIVERY_POINT_NEW = 69;

    /* ==================================  FOR MULTIPLE DELIVERY  ========================================================== */
    public static final int REQ_CODE_TRIP_ACCEPT_FOR_MULTIPLE_DELIVER = 66;
    public static final int REQ_CODE_ACCEPT_PARCEL_TRANSFER_REQUEST_FOR_MULTIPLE_DELIVER = 67;
    public static final int REQ_CODE_VERIFY_PIN_FOR_MULTIPLE_DELIVERY = 68;
    public static final int REQ_CODE_JOURNEY_DETAIL = 75;

    public static final int REQ_CODE_GENERATE_BILL_NEW = 70;
    public static final int REQ_CODE_COLLECT_PAYMENT_NEW = 71;

    public static final int REQ_CODE_GENERATE_FINAL_FARE_NEW = 72;
    public static final int REQ_CODE_PARCEL_TRANSFER_NEW = 73;

    public static final int REQ_CODE_ACCOUNT_TO_WALLET = 36;
    public static final int REQ_CODE_WALLET_TO_ACCOUNT = 35;
    public static final int REQ_CODE_RAVE_CHECK_OUT = 37;
    public static final int REQ_CODE_WALLET_TO_WALLET = 37;

    public static final int REQ_CODE_UPDATE_TRANS_DEATILS = 41;

    public static final int REQ_CODE_GET_WALLET_AMOUNT = 26;

    public static final boolean ADD_HEADER = true;
    public static final boolean REMOVE_HEADER = true;
    public static final String DAEFAULT_FILTER_ORDER = "season_scheduled_date";


    /**
     * System.getProperty returns the property value when it is set for the process and otherwise
     * falls back to the literal, so the service base can be pointed elsewhere without changing
     * code; the other addresses here are fixed.
     */
    public static final String SERVICE_URL = System.getProperty("shapshap.service.url", "https://courier.example/app-v3/service-dev-v2/index.php/");
    public static final String UPLOAD_URL = "https://courier.example/app-v3/service-dev-v2/index.php/";
    public static final String ADMIN_URL = System.getProperty("shapshap.admin.url", "https://courier.example/app-v3/service-dev-v2/index.php/Admin/");
    public static final String IMAGE_PROFILEURL = "https://courier.example/app-v3/service-dev-v2/index.php/upload/logo/";

    /**
     * Protected and not final, so code in this package or a subclass can reassign it at run time.
     */
    protected static String UPLOAD_SERVER_URI = "https://courier.example/app-v3/service-dev-v2/index.php/upload_image/do_upload";


    /**
     * Five URL type tags numbered 1 to 5.
     */
    public static final int URLTYPE_SERVICE = 1;
    public static final int URLTYPE_UPLOAD = 2;
    public static final int URLTYPE_IMAGE = 3;
    public static final int URLTYPE_EXTERNAL = 4;
    public static final int URLTYPE_EMR_SERVICE = 5;



    public static final String USER_TYPE_ID = "3";
    public static final String DEVICE_TYPE = "2";
    public static final int ADMIN_TYPE = 7;
    /**
     * Process-wide and mutable: every caller sees the last value set, and it stays null until the
     * setter or a direct assignment runs.
     */
    public static String LoginSessionKey;
    public static void setLoginSessionKey(String loginSessionKey) {
        LoginSessionKey = loginSessionKey;
    }

    /**
     * Request codes for the sign-up, login and OTP flow, numbered 0 to 6.
     */
    public static final int REGISTER_USER = 0;
    public static final int REQ_CODE_LOGIN = 1;
    public static final int REQ_VERIFY_CONTACT_NO = 2;
    public static final int REQ_VERIFY_OTP = 3;
    public static final int REQ_RESET_PASS = 4;
    public static final int REQ_RESEND_OTP = 5;
    public static final int REQ_CHANGE_NUMBER = 6;


    /**
     * Contact number and country code are sent as separate fields. The password is trimmed before
     * hashing, so "secret " and "secret" produce the same hash; a null password throws from trim
     * before any JSON is built.
     */
    public static String userRegistration(String name, String countryCode,String  contactNo, String email, String password) {

        JSONObject obj = JSONUtil.getJSONObject(
                "name", name,
                "email_id", email,
                "contact", contactNo,
                "country_code", countryCode,
                "password", MD5Util.md5(password.trim())

        );
        return obj == null ? "" : obj.toString();
    }

    /**
     * The device description is built first in its own object and later nested under
     * deviceDetails, beside the flat login fields. again_login is turned into text by string
     * concatenation, so true becomes "true" and false becomes "false". The device key is the GCM
     * token read from SharedPref when the body is built, and isProduction and platform_type are
     * fixed literals.
     */
    public static String userLogin(String username, String password,boolean again_login,String app_version,String brand,String device_name,String model_name,String os_version,String unique_id) {
        JSONObject obj1=new JSONObject();
        // A failed put here leaves the device object with only the fields added before the
        // failure.
        try {
            obj1.put("app_version",app_version);
            obj1.put("brand",brand);
            obj1.put("device_name",device_name);
            obj1.put("model_name",model_name);
            obj1.put("os_version",os_version);
            obj1.put("unique_id",unique_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The password is trimmed and hashed the same way as in registration, so the stored hash
        // and the login hash match for the same input.
        JSONObject obj = JSONUtil.getJSONObject(
                "contact",username,"device_key",new SharedPref().getGcmToken(),"isProduction","101","platform_type","1","againLogin",""+again_login, "password", MD5Util.md5(password.trim()));
        // Nesting happens after the flat fields exist; if it fails, the body is still sent without
        // deviceDetails.
        try {
            obj.put("deviceDetails",obj1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj == null ? "" : obj.toString();

    }

    public static String verifyContact(String contactNo) {
        JSONObject obj = JSONUtil.getJSONObject("contact",contactNo);
        return obj == null ? "" : obj.toString();

    }

    /**
     * OTP and user id go out as given, with no trimming or format check.
     */
    public static String verifyOtp(String otp,String user_id) {
        JSONObject obj = JSONUtil.getJSONObject("otp",otp,"user_id",user_id);
        return obj == null ? "" : obj.toString();

    }

    /**
     * Only the new password is hashed; the user id is sent unchanged.
     */
    public static String resetPass(String password,String user_id) {
        JSONObject obj = JSONUtil.getJSONObject("password",MD5Util.md5(password.trim()),"user_id",user_id);
        return obj == null ? "" : obj.toString();

    }

    /**
     * The value passed as user_id is sent under the key driver_id, the same shape used by the
     * profile, logout and online/offline bodies.
     */
    public static String resendOtp(String user_id) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id",user_id);
        return obj == null ? "" : obj.toString();

    }

    public static String getProfileDetails(String user_id) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id",user_id);
        return obj == null ? "" : obj.toString();

    }

    /**
     * Despite the name, no password is sent: only the contact number and user id.
     */
    public static String changePass(String contactNo, String user_id) {
        JSONObject obj = JSONUtil.getJSONObject("contact",contactNo,"user_id",user_id);
        return obj == null ? "" : obj.toString();

    }

    public static String userLogout(String user_id) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id",user_id);
        return obj == null ? "" : obj.toString();

    }

    /**
     * Body is the same whether the driver is going online or offline; only the driver id travels
     * in it.
     */
    public static String onlineOffline(String user_id) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id",user_id);
        return obj == null ? "" : obj.toString();

    }

    /**
     * Driver latitude and longitude come from two separate SharedPref reads at call time, so the
     * body carries the last stored position, not one passed in.
     */
    public static String acceptRequest(String journey_id,String driverId) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", journey_id,"driver_lat",new SharedPref().getDriverLat(),"driver_lon",new SharedPref().getDriverlong()
                ,"driver_id",driverId);
        return obj == null ? "" : obj.toString();

    }

    /**
     * The payload is written to the error log before it is returned.
     */
    public static String acceptParcelTransfer(String journey_id, String driver_id, String transfer_id) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", journey_id, "transfer_id", transfer_id,"driver_id",driver_id);
        Log.e("acceptParcelTransfer", "===  " + obj.toString());

        return obj == null ? "" : obj.toString();

    }

    /**
     * isTimeOut is turned into text by concatenation, so 1 is sent as "1" and 0 as "0".
     */
    public static String cancelRequest(String journey_id,String driverId,int isTimeOut) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", journey_id,"driver_id",driverId,"isTimeOut",isTimeOut+"");
        return obj == null ? "" : obj.toString();

    }

    /**
     * booking_id is sent under the key journey_id. travel_path is attached after the flat fields;
     * with the platform's org.json, putting a null array removes the key, so a null travelPath
     * leaves travel_path out.
     */
    public static String reachToCollectionPoint(String booking_id,String collection_point_id,String distance,JSONArray travelPath) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", booking_id,"collection_point_id",collection_point_id,"distance",distance);
        try {
            obj.put("travel_path",travelPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj == null ? "" : obj.toString();

    }

	/**
	 * Carries the point where the hand-over starts, as latitude, longitude and address text, plus
	 * the distance covered and the path travelled; booking_id goes out as journey_id.
	 */
	public static String parcelTransfer(String booking_id,String driver_id,String cancel_reason,String cancel_id,String cancel_point_lat
                                    ,String cancel_point_lon,String cancel_address,String distance,JSONArray travelPath) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", booking_id,"cancel_reason",cancel_reason,"driver_id",driver_id,
                "cancel_point_lat",cancel_point_lat,"cancel_point_lon",cancel_point_lon,"cancel_address",cancel_address,"distance",distance,"cancel_id",cancel_id);
        try {
            obj.put("travel_path",travelPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("param", obj.toString());
        return obj == null ? "" : obj.toString();

    }

    /**
     * booking_id is sent as journey_id, and a free-text reason travels with its reason id.
     */
    public static String cancelJourney(String booking_id,String driver_id,String cancel_reason,String cancellation_reason_id) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", booking_id,"cancel_reason",cancel_reason,"driver_id",driver_id,
                "cancellation_reason_id",cancellation_reason_id);
        Log.e("param", obj.toString());
        return obj == null ? "" : obj.toString();

    }

    public static String getDriverJourney(String driver_id) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id",driver_id);
        return obj == null ? "" : obj.toString();

    }

    /**
     * Integer arguments become text, so status 2, journeyState 1 and isDropOffArrived 0 are sent
     * as "2", "1" and "0". Position and transfer id are not parameters: they are read from
     * SharedPref when the body is built, so the stored transfer id must already be current.
     */
    public static String arrivedToSourceNew(String booking_id, int status, int journeyState, int isDropOffArrived) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", booking_id, "driver_lat", new SharedPref().getDriverLat(),
                "driver_lon", new SharedPref().getDriverlong(),
                "transfer_id", new SharedPref().getTransferId(), "status", status + "", "journey_state", journeyState + "",
                "isDropOffArrived", isDropOffArrived + "");
        Log.e("arrivedToSourceNew", "===  " + obj.toString());
        return obj == null ? "" : obj.toString();


    }

    /**
     * The pickup, drop-off and transfer PIN checks differ mainly in the key that carries the PIN:
     * pickup_pin, drop_off_pin or transfer_pin.
     */
    public static String verifyPinNumber(String journey_id,String pin) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", journey_id,"pickup_pin",pin);
        return obj == null ? "" : obj.toString();

    }

    public static String verifyDropOffPin(String journey_id,String pin) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", journey_id,"drop_off_pin",pin);
        return obj == null ? "" : obj.toString();

    }

    /**
     * Same as verifyDropOffPin plus the journey state, turned into text with String.valueOf, so 3
     * is sent as "3".
     */
    public static String verifyDropOffPinNew(String journey_id, String pin, int journeyState) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", journey_id, "drop_off_pin", pin, "journey_state", String.valueOf(journeyState));
        return obj == null ? "" : obj.toString();

    }

    public static String verifyTransferPin(String journey_id, String transfer_pin, String transfer_id) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", journey_id, "transfer_pin", transfer_pin,"transfer_id",transfer_id);
        Log.e("verifyTransferPin", "===  " + obj.toString());

        return obj == null ? "" : obj.toString();

    }

    /**
     * Sends the journey id and requestFor as given.
     */
    public static String generateBill(String journey_id,String requestFor,String journeyState) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", journey_id,"requestFor",requestFor);
        return obj == null ? "" : obj.toString();

    }

    /**
     * paymentFor is read from SharedPref rather than passed in, and platform_type and
     * payment_gateway are fixed literals. response is passed through as a plain string field, not
     * parsed into JSON.
     */
    public static String collectPayment(String journey_id,String driver_id,String amount_paid,String payment_type,String response) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", journey_id,"driver_id",driver_id,"amount_paid",amount_paid,"payment_type",payment_type
                ,"paymentFor",new SharedPref().getPaymentFor(),"platform_type","1","payment_gateway","1","response",response);
        Log.e("request paramertes",obj.toString());


        return obj == null ? "" : obj.toString();

    }

    /**
     * The driver id comes from SharedPref; amount and bank details are sent as the caller gives
     * them.
     */
    public static String walletToAccount(String amount,String bankName,String accountNumber) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id", new SharedPref().getDriverId(),"amount",amount,"bankName",bankName,
                "accountNumber",accountNumber);

        return obj == null ? "" : obj.toString();

    }


    /**
     * Called with no key and value pairs, so the body carries no fields; emptyParameter below
     * builds the same body.
     */
    public static String getAllParcelTypes() {
        JSONObject obj = JSONUtil.getJSONObject();
        return obj == null ? "" : obj.toString();

    }

    public static String emptyParameter() {
        JSONObject obj = JSONUtil.getJSONObject();
        return obj == null ? "" : obj.toString();

    }
    /**
     * imageName is sent under driver_image.
     */
    public static String updateProfile(String driver_id,String firstName,String middleName,String lastName,String emailID,String imageName) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id", driver_id,"first_name",firstName,"middle_name",middleName,"last_name",lastName,"email_id",emailID,"driver_image",imageName);
        Log.e("updateProfilerequest",obj.toString());
        return obj == null ? "" : obj.toString();

    }

    /**
     * Carries both the customer's and the driver's ids with the journey id, so the rating is tied
     * to one trip.
     */
    public static String ratingToCustomer(String user_id,String driver_id,String journey_id,String rating,String review) {
        JSONObject obj = JSONUtil.getJSONObject("user_id",user_id,"driver_id", driver_id,"rating",rating,"review",review,"journey_id",journey_id);
        Log.e("request",obj.toString());
        return obj == null ? "" : obj.toString();

    }

    /**
     * The value passed as driver_id is sent under the key journey_id.
     */
    public static String getJourney(String driver_id) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id", driver_id);
        return obj == null ? "" : obj.toString();

    }
    /**
     * Card fields go into their own object nested under card; the flat part holds the driver id,
     * the amount under amount_paid and the payment type. A failed put leaves that card field or
     * the whole card object out while the flat fields remain.
     */
    public static String payToAdmin(String driver_id,String amount,String payment_type,String cardNo,String cvv,String expiryYear,String month) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id", driver_id,"amount_paid",amount,"payment_type",payment_type);
        JSONObject obj2 = new JSONObject();
        try {
            obj2.put("cardno",cardNo);
            obj2.put("cvv",cvv);
            obj2.put("expiryyear",expiryYear);
            obj2.put("expirymonth",month);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            obj.put("card",obj2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj == null ? "" : obj.toString();

    }

    /**
     * jalledex_transaction_id is sent under the key transaction_id.
     */
    public static String verifyPaymentOtp(String otp,String driver_id,String jalledex_transaction_id) {
        JSONObject obj = JSONUtil.getJSONObject("otp", otp,"driver_id",driver_id,"transaction_id",jalledex_transaction_id);
        return obj == null ? "" : obj.toString();

    }

    /**
     * requestBy and inquiry_type are ints turned into text, so 1 and 4 become "1" and "4".
     */
    public static String inquiry(String driver_id,int requestBy,int inquiry_type,String subject,String note) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id",driver_id,"requestBy",requestBy+"","inquiry_type",inquiry_type+"","subject",subject,"note",note);
        Log.e("request",obj.toString());
        return obj == null ? "" : obj.toString();

    }
    /**
     * Same shape as inquiry plus the reference number, with complaint_type in place of
     * inquiry_type.
     */
    public static String report(String driver_id,int requestBy,String reference_number,int complaint_type,String subject,String note) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id",driver_id,"requestBy",requestBy+"","reference_number",reference_number,"complaint_type",complaint_type+"","subject",subject,"note",note);
        Log.e("request",obj.toString());
        return obj == null ? "" : obj.toString();

    }

    /**
     * requestBy is the fixed literal "2" rather than a parameter.
     */
    public static String getAll() {
        JSONObject obj = JSONUtil.getJSONObject("requestBy","2");
        Log.e("request_about",obj.toString());
        return obj == null ? "" : obj.toString();
    }
    /**
     * The int reference number becomes text by concatenation, so 1024 is sent as "1024".
     */
    public static String getReport(int reference_number) {
        JSONObject obj = JSONUtil.getJSONObject("reference_number",reference_number+"");
        Log.e("request",obj.toString());
        return obj == null ? "" : obj.toString();
    }

    /**
     * Both old and new passwords are trimmed and hashed, so the server can compare hashes only.
     */
    public static String changePasswordseting(String driver_id,String new_password,String old_password) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id",driver_id,"new_password",MD5Util.md5(new_password.trim()),"old_password",MD5Util.md5(old_password.trim()));
        return obj == null ? "" : obj.toString();
    }

    /**
     * Version text is sent under the key appversion.
     */
    public static String getVersionName(String app_version) {
        JSONObject obj = JSONUtil.getJSONObject("appversion",app_version);
        return obj == null ? "" : obj.toString();
    }
    /**
     * Here the path is a single string, unlike generateFinalFare, which attaches a JSON array.
     */
    public static String uploadDriverLatlng(String journey_id,String journeyPath) {
        JSONObject obj = JSONUtil.getJSONObject("journey_id",journey_id,"journeyPath",journeyPath);
        Log.e("request",obj.toString());
        return obj == null ? "" : obj.toString();
    }

    /**
     * The regex literal matches one backslash, and replaceAll removes every one, so the text
     * {\"id\":5} becomes {"id":5}; a null response throws before the body is built. The key
     * ravePayResopnse is spelled exactly as the server receives it, and the journey ids array is
     * nested afterwards.
     */
    public static String uploadTransDetails(String driver_id, String trans_id, String ravepayResponse, JSONArray journeyId) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id",driver_id,"transaction_id",trans_id,"ravePayResopnse",
                ravepayResponse.replaceAll("\\\\",""));

        try {
            obj.put("journey_ids",journeyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("requestRave", obj.toString());
        return obj == null ? "" : obj.toString();
    }

    /**
     * The toll booth id list is copied into a JSONArray in list order; a null list gives an empty
     * array, and ["7", "9"] gives ["7","9"], so tollbooth_Ids is always present while journey_path
     * depends on the put succeeding.
     */
    public static String generateFinalFare(String journeyId, String finalDistance, JSONArray journeyPath, List<String> tollboothIds) {
        JSONArray tollboothIdsArray = new JSONArray();

        if (tollboothIds != null) {
            for (int i = 0; i < tollboothIds.size(); i++) {
                tollboothIdsArray.put(tollboothIds.get(i));
            }
        }
        JSONObject obj = JSONUtil.getJSONObject("journey_id", journeyId, "finalDistance", finalDistance);
        try {
            obj.put("journey_path", journeyPath);
            obj.put("tollbooth_Ids", tollboothIdsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("generate fare param", obj.toString());
        return obj == null ? "" : obj.toString();

    }

    /**
     * user id and email are read from SharedPref; user_type is the fixed literal "4", while
     * request_for and platformType come from the caller.
     */
    public static String getTransactionDetails(String amount, String requestFor, String platformType) {

        JSONObject obj = JSONUtil.getJSONObject("user_id", new SharedPref().getDriverId(), "amount", amount,
                "user_type", "4", "request_for", requestFor, "platformType", platformType, "email", new SharedPref().getDriverEmail());
        return obj == null ? "" : obj.toString();

    }

    /**
     * Same body as getTransactionDetails with request_for fixed to "2".
     */
    public static String getTransactionDetailsAccountToWallet(String amount, String platformType) {

        JSONObject obj = JSONUtil.getJSONObject("user_id", new SharedPref().getDriverId(), "amount", amount,
                "user_type", "4", "request_for","2", "platformType", platformType, "email", new SharedPref().getDriverEmail());
        return obj == null ? "" : obj.toString();

    }

    /**
     * The offset is sent as text for paging; the driver id is read from SharedPref.
     */
    public static String getSelectJourneyData(String offset) {

        JSONObject obj = JSONUtil.getJSONObject("driver_id", new SharedPref().getDriverId(), "offset", offset);
        return obj == null ? "" : obj.toString();

    }

    /**
     * Cleans the response the same way as uploadTransDetails, removing every backslash, but
     * attaches no journey ids; the reversed null test gives the same result.
     */
    public static String uploadTransactionDetailsForJourney(String driver_id, String transaction_id, String ravepayResponse) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id",driver_id,"transaction_id",transaction_id,"ravePayResopnse",
                ravepayResponse.replaceAll("\\\\",""));
        return obj != null ? obj.toString() : "";
    }
    /**
     * Builds the transaction body with fixed literals: platformType "1", user_type "4" and
     * request_for "9"; user id and email come from SharedPref.
     */
    public static String getPenaltyOnlineTransaction(String amount, JSONArray array) {

        JSONObject obj = JSONUtil.getJSONObject("user_id", new SharedPref().getDriverId(), "amount", amount,
                "platformType", "1", "email", new SharedPref().getDriverEmail(), "user_type", "4", "request_for","9");
        return obj == null ? "" : obj.toString();

    }

    public static String verifyTransferRequest(String driver_id, String transfer_id) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id", driver_id, "transfer_id", transfer_id);
        Log.e("verifyTransferRequest", "===  " + obj.toString());
        return obj == null ? "" : obj.toString();

    }

    /**
     * Wraps the caller's message under response with the stored driver id, and logs it first.
     */
    public static String uploadTransactionResponse(String message) {

        JSONObject obj = JSONUtil.getJSONObject("driver_id", new SharedPref().getDriverId(), "response", message);
        Log.e("AcctoWalletReq", "===  " + obj.toString());

        return obj == null ? "" : obj.toString();
    }

    /**
     * The sender is the driver id stored in SharedPref; the recipient id and amount are sent as
     * given.
     */
    public static String walletToWallet(String amount, String recipientId) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id", new SharedPref().getDriverId(), "amount", amount, "recipient", recipientId);
        return obj == null ? "" : obj.toString();

    }

    /**
     * Both ids are passed in, unlike the builders that read the driver id from SharedPref.
     */
    public static String journeyDetailApi(String jouney_id, String driver_id) {
        JSONObject obj = JSONUtil.getJSONObject("driver_id", driver_id, "journey_id", jouney_id);
        return obj == null ? "" : obj.toString();

    }
}
