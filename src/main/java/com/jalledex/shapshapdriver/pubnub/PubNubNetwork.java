/*
 * Builds a static Pubnub client on first use and uses it to register the driver's channel groups,
 * publish the driver's state and stream location updates. The client is configured from SharedPref
 * keys and the driver UUID. init assigns the pubnub field before calling addChannel and
 * changeState, so their own getInstance calls get that client back instead of re-entering init.
 * changeState sets the presence state and then re-adds the vehicle-type and driver group
 * registrations. publish filters fixes by accuracy and, depending on the stored driver state,
 * records the point through RealmController. It then publishes a JSON message on the channel named
 * by the driver UUID; unSubscibeChannel leaves that channel and then every other subscription.
 */
package com.jalledex.shapshapdriver.pubnub;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.os.CountDownTimer;
import android.util.Log;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.jalledex.shapshapdriver.JalledexApplication;
import com.jalledex.shapshapdriver.database.RealmController;
import com.jalledex.shapshapdriver.utils.Const;
import com.jalledex.shapshapdriver.utils.SharedPref;

import org.json.JSONException;
import org.json.JSONObject;

public class PubNubNetwork {
    public static final String TAG = "PubNubNetwork";

    private static final String TRIP_REQUEST = "D1";
    private static final String TRIP_CANCEL_REQUEST = "D2";
    private static Pubnub pubnub;
    private static CharSequence mTitle = "Incoming Delivery Request";
    public static CountDownTimer countDownTimer;
    public static NotificationManager notificationManager;

    private static int id = 1;

    /**
     * Shared callback that only logs the channel result; it does nothing else with success or
     * error.
     */
    public static Callback callback = new Callback() {
        @Override
        public void successCallback(String channel, Object message) {
            Log.e("GCM", "Success on Channel  : " + message.toString());
        }

        @Override
        public void errorCallback(String channel, PubnubError error) {
            Log.i("GCM", "Error On Channel  : " + error.toString());
        }
    };
    private static Context mContext;

    /**
     * Configures the client, registers channels and seeds the state, storing the client in the
     * static field before the calls that read it back through getInstance.
     */
    private static Pubnub init() {

        Log.e(TAG, "------called----------" + new SharedPref().getDriverUUID());

        String uuid = new SharedPref().getDriverUUID();
        pubnub = new Pubnub(
                new SharedPref().getPublisherKey(), new SharedPref().getSubscribeKey());
        // PubNub's host ("ps" + "." + "pndsn.com") is a setting, as the app's other server URLs are.
        pubnub.setOrigin(System.getProperty("shapshap.pubnub.origin", "ps"));
        pubnub.setDomain(System.getProperty("shapshap.pubnub.domain", "pndsn.com"));

        // The driver UUID is both the client identity here and the channel name used by setState,
        // publish and unsubscribe below.
        pubnub.setUUID(uuid);

        // Safe to reach getInstance from here only because pubnub is already non-null; otherwise
        // init would run again.
        addChannel();

        // Pushes the state saved in SharedPref, so a rebuilt client starts from the last known
        // driver state; this call also repeats addChannel and runs addGroup.
        changeState(new SharedPref().getDriverState());

        mContext = JalledexApplication.getAppContext();

        return pubnub;
    }

    /**
     * Returns the cached client, or builds and caches one on the first call; later calls reuse
     * that configured client.
     */
    public static Pubnub getInstance() {

        if (pubnub == null) {
            return init();
        }
        return pubnub;

    }

    /**
     * Adds the driver's own channel to the channel group named by the vehicle type UUID; every
     * callback only logs the outcome.
     */
    private static void addChannel() {

        getInstance().channelGroupAddChannel(new SharedPref().getVehicleTypeUuid(), new SharedPref().getDriverUUID(), new Callback() {
            @Override
            public void successCallback(String channel, Object message) {
                super.successCallback(channel, message);
                Log.e(TAG, "add channel-sucessfull" + message.toString());
            }

            @Override
            public void disconnectCallback(String channel, Object message) {
                super.disconnectCallback(channel, message);
                Log.e(TAG, "add channel- disconnect" + message.toString());
            }

            @Override
            public void reconnectCallback(String channel, Object message) {
                super.reconnectCallback(channel, message);
                Log.e(TAG, "add channel- reconnect" + message.toString());
            }

            @Override
            public void errorCallback(String channel, PubnubError error) {
                super.errorCallback(channel, error);
                Log.e(TAG, "addChannel- error =" + error.toString());
            }
        });
    }


    /**
     * Sets the driver's PubNub state and re-registers the driver's channels.
     *
     * @param state the driver state to publish
     */
    public static void changeState(final String state) {

        // The object is created before the first put, so if a put throws, js keeps the fields
        // added so far and setState below still sends it.
        JSONObject js = null;
        try {
            try {
                js = new JSONObject();
                js.put("dr_uuid", new SharedPref().getDriverUUID());
                // Coordinates come from the shared Const values, not from a fresh fix, and are
                // sent as strings like the fields in publish.
                js.put("lat", String.valueOf(Const.lat));
                js.put("lon", String.valueOf(Const.lon));
                js.put("state", state);
                js.put("vt_uuid", new SharedPref().getVehicleTypeUuid());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sets the presence state for the driver UUID on the driver's own channel; the
            // callbacks only log and print.
            getInstance().setState(new SharedPref().getDriverUUID(), new SharedPref().getDriverUUID(), js, new Callback() {
                @Override
                public void connectCallback(String channel, Object message) {
                    Log.e(TAG, "changeState -connectCallback " + message);

                    System.out.println("SUBSCRIBE : " + "CONNECT on channel:" + channel
                            + " : " + message.getClass() + " : "
                            + message.toString());
                }

                @Override
                public void disconnectCallback(String channel, Object message) {
                    Log.e("changeState", " disconnectCallback " + message);
                    Log.e(TAG, "changeState -disconnectCallback " + message);
                    System.out.println("SUBSCRIBE : " + "DISCONNECT on channel:" + channel
                            + " : " + message.getClass() + " : "
                            + message.toString());
                }

                @Override
                public void reconnectCallback(String channel, Object message) {
                    Log.e(TAG, "changeState -reconnectCallbackCallback " + message);
                    System.out.println("SUBSCRIBE : " + "RECONNECT on channel:" + channel
                            + " : " + message.getClass() + " : "
                            + message.toString());

                }

                @Override
                public void successCallback(String channel, Object message) {

                    System.out.println("SUBSCRIBE : " + channel + " : "
                            + message.getClass() + " : " + message.toString());

                    Log.e(TAG, "changeState -successcallback " + message);
                }

                @Override
                public void errorCallback(String channel, PubnubError error) {

                    System.out.println("SUBSCRIBE : ERROR on channel " + channel
                            + " : " + error.toString());
                    Log.e("changeState", " errorCallbackCallback " + error.toString());

                }
            });
        } catch (Exception e) {
            // Any failure in setState is swallowed here, so the channel registrations below always
            // run.
            e.printStackTrace();
        }

        // Re-adding the vehicle-type group and the driver's own group after each state change
        // keeps both registrations in place whatever state was sent.
        addChannel();
        addGroup();
    }

    /**
     * Adds the driver's channel to a channel group that also carries the driver UUID as its name;
     * results are only logged.
     */
    public static void addGroup() {
        getInstance().channelGroupAddChannel(new SharedPref().getDriverUUID(), new SharedPref().getDriverUUID(), new Callback() {
            @Override
            public void successCallback(String channel, Object message) {
                super.successCallback(channel, message);
                Log.e(TAG, "successCallback back ===" + channel + "===" + message);
            }


            @Override
            public void errorCallback(String channel, PubnubError error) {
                super.errorCallback(channel, error);
                Log.e(TAG, "channelGroupAddChannel-errorCallback back ===" + channel + "===" + error);
            }

            @Override
            public void connectCallback(String channel, Object message) {
                super.connectCallback(channel, message);
                Log.e(TAG, "channelGroupAddChannel-connectCallback back ===" + channel + "===" + message);
            }
        });

    }

    /**
     * Holds the last built message; the publish success callback reads this shared field, so an
     * overlapping later publish can change what it logs.
     */
    private static JSONObject jsonObject;

    private static Location lastLocation;
    /**
     * Despite its name, this becomes true once the first fix has been stored and stays true for
     * the life of the process.
     */
    private static boolean isFirstTime = false;

    /**
     * The published fix can be older than the one passed in. For example, a 50 m fix followed by a
     * 40 m fix logs 40 but sends the first fix's coordinates, since only a reading under 30 m
     * replaces the stored one.
     */
    public static void publish(Location location) {
        // The first fix is always taken; later ones only when accuracy is under 30 m.
        if(!isFirstTime){
            lastLocation = location;
            isFirstTime = true;
        }
        if(location.getAccuracy() < 30){
            lastLocation = location;
        }
        double latitude = lastLocation.getLatitude();
        double longitude = lastLocation.getLongitude();
        Log.e("accuracy", location.getAccuracy()+" lat "+latitude+" long "+longitude);
        // A coordinate of exactly 0 on either axis skips recording and publishing entirely for
        // this call.
        if (latitude != 0 && longitude != 0) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("lat", String.valueOf(latitude));
                jsonObject.put("lon", String.valueOf(longitude));
                jsonObject.put("dr_uuid", new SharedPref().getDriverUUID());
                jsonObject.put("vt_uuid", new SharedPref().getVehicleTypeUuid());
                // Journey id and bearing are always the fixed strings "0" and "0.0" in this
                // message.
                jsonObject.put("jou_uuid", "0");
                jsonObject.put("bearing", "0.0");
                jsonObject.put("state", new SharedPref().getDriverState());
                // When the numeric state from SharedPref is 8 or 9, the point goes to
                // addReturnLocation and the journey branch below is not checked.
                if (new SharedPref().getState() == 8 || new SharedPref().getState() == 9) {
                    RealmController.getInstance().addReturnLocation(latitude, longitude);
                    Log.e("pubNubCalled", "Return to vendor");
                } else if (!new SharedPref().getDriverState().equalsIgnoreCase(Const.ONLINE) && !new SharedPref().getDriverState().equalsIgnoreCase("OFFLINE")) {
                    Log.e("pubNubCalled", "JourneyCalled");
                    // Within a job, points are stored only after the ACCEPTED and
                    // REACHED_TO_PICKUP_POINT states, so the approach to pickup is not added to
                    // the journey store.
                    if (!new SharedPref().getDriverState().equalsIgnoreCase(Const.ACCEPTED) && !new SharedPref().getDriverState().equalsIgnoreCase(Const.REACHED_TO_PICKUP_POINT)) {
                        RealmController.getInstance().addLocation(latitude, longitude);
                    }
                }
            } catch (
                    JSONException e1) {
                e1.printStackTrace();
            }

            // Publishing happens even if building the JSON threw, in which case it sends whatever
            // fields were set before the failure.
            getInstance().publish(new SharedPref().getDriverUUID(), jsonObject, new Callback() {
                @Override
                public void successCallback(String channel, Object message) {
                    super.successCallback(channel, message);
                    Log.e(TAG, "publish- success" + message.toString() + "==" + jsonObject.toString());
                }


                @Override
                public void errorCallback(String channel, PubnubError error) {
                    super.errorCallback(channel, error);
                    Log.e(TAG, "publish- error" + error.toString());
                }

                @Override
                public void reconnectCallback(String channel, Object message) {
                    super.reconnectCallback(channel, message);
                    Log.e(TAG, "publish- reconnect" + message.toString());
                }

                @Override
                public void connectCallback(String channel, Object message) {
                    super.connectCallback(channel, message);
                    Log.e(TAG, "publish- connectCallback" + message.toString());
                }

                @Override
                public void disconnectCallback(String channel, Object message) {
                    super.disconnectCallback(channel, message);
                    Log.e(TAG, "publish- disco" + message.toString());
                }
            });
        }
    }

    /**
     * Leaves the driver's channel first and then drops every remaining subscription on the shared
     * client.
     */
    public static void unSubscibeChannel() {
        getInstance().unsubscribe(new SharedPref().getDriverUUID(), new Callback() {
            @Override
            public void connectCallback(String channel, Object message) {
                super.connectCallback(channel, message);
                Log.e("PUBNUB", "connectCallback");
            }

            @Override
            public void successCallback(String channel, Object message) {
                super.successCallback(channel, message);
                Log.e("PUBNUB", "successCallback=======" + channel + "=======" + message);
            }
        });

        getInstance().unsubscribeAll();

    }
}
