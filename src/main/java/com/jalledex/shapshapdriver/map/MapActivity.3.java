/*
 * Handles every tap on the driver's map screen and dispatches it by comparing the clicked view
 * with the activity's widgets. The info icon opens a dialog with four actions: collect payment
 * (replaced by a notice when the stored payment and invoice flags show it is settled), generate a
 * bill, verify a PIN, and move the destination to a collection point. The two navigation buttons
 * read the trip coordinates from SharedPref, show a progress dialog for one second, then open a
 * maps link whose waypoints depend on the stored trip state. The same state chooses which contact
 * is called. Accept and reject buttons from several order layouts all end in the shared setAccept
 * and setCancel sequences.
 */
package com.jalledex.shapshapdriver.map;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.base.BaseActivity;
import com.jalledex.shapshapdriver.database.RealmController;
import com.jalledex.shapshapdriver.interfaces.VehicleSelectListener;
import com.jalledex.shapshapdriver.utils.DialogUtils;
import com.jalledex.shapshapdriver.utils.MapUtils;
import com.jalledex.shapshapdriver.utils.ShapTextView;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.utils.Util;
import com.jalledex.shapshapdriver.utils.WhiteProgressDialog;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;

/**
 * Map screen. Handles click events: the info dialog and its payment, PIN and
 * collection choices, navigation launches to external maps, calling the
 * customer, and accepting or rejecting a trip.
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback,
        VehicleSelectListener,
        View.OnClickListener,
        SlideToUnlock.OnUnlockListener,
        GoogleMap.OnMarkerClickListener {

    /**
     * Context used for every dialog, progress dialog and phone call started here, so it must be
     * assigned before the first click arrives.
     */
    private Context mContext;
    private ImageView ivCurrentLocBtn;
    /**
     * Set from the tag of the button pressed inside the PIN dialog, so it stays null until that
     * button has been pressed at least once.
     */
    private Dialog verifyPinDialog;
    private ImageView currentLoc;
    /**
     * Records which info-dialog action led to generateBill: true for the collect-payment action,
     * false for the plain bill action. It is always set just before the call.
     */
    boolean isFromCollectPayment;
    /**
     * Input field returned by verifyPinDialog. It is kept as a field because the verify listener
     * reads its text later, after the dialog has been built.
     */
    private EditText mEditText;
    /**
     * Static, so one timer is shared by every instance of this activity. The reject and cancel
     * paths call its onFinish directly when it is non-null.
     */
    private static CountDownTimer mCountDownTimer;
    /**
     * Chooses the accept call: parcelTransferTripAccept when true, tripAccept otherwise.
     */
    private boolean isParcelTransfer;
    private LinearLayout llCustomerCalling;

    /**
     * Source of all trip state read here: payment flags, the current, pickup and drop coordinates,
     * the trip state code and the contact numbers. It must be initialised before any click.
     */
    SharedPref sharedPref;
    /**
     * Kept as a field so the inner listeners can dismiss the dialog that created them.
     */
    private Dialog dialogInfo;

    /**
     * Both views start the same delayed navigation flow. They differ only in the log tag they
     * write.
     */
    private TextView tvRedirectToGoogleMap, btnRedirectGoogleMap;
    private ShapTextView pick_up_location,drop_location;
    /**
     * Replaced on every navigation tap. The delayed runnable dismisses whichever instance the
     * field holds when it runs.
     */
    WhiteProgressDialog whiteProgressDialog;
    /**
     * Stored so the confirm listener of the collection-point dialog can close that dialog before
     * loading the points.
     */
    Dialog dialogCollection;

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The iv_info test below is a separate if, so that
        // view is still compared against the rest of the chain afterwards.
        super.onClick(v);
        if (v.getId() == R.id.iv_info) {

            // The four listeners are passed in this order: collect payment, bill, verify PIN,
            // collection point.
            dialogInfo = DialogUtils.infoDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Show a notice when payment is already done, otherwise generate the bill for collecting payment.

                    if (sharedPref.getPaymentStaus().equalsIgnoreCase("Paid") && sharedPref.getPaymentFor().equalsIgnoreCase("1")) {
                        // Status is compared case-insensitively. For example, status "PAID" with
                        // paymentFor "1" shows the notice, and no bill is generated.
                        DialogUtils.showOkDialogWithDismiss(mContext, getResources().getString(R.string.payment_has_been_done));
                    } else if (sharedPref.isInvoice() && sharedPref.isInvoiceDone()) {
                        // When an invoice exists and is already done, the notice is shown whatever
                        // the payment status is.
                        DialogUtils.showOkDialogWithDismiss(mContext, getResources().getString(R.string.payment_has_been_done));
                    } else if (sharedPref.getPaymentStaus().equalsIgnoreCase("paid")
                            && sharedPref.getPaymentFor().equalsIgnoreCase("2") && !sharedPref.isInvoice()) {
                        // Paid with paymentFor "2" counts as settled only when there is no
                        // invoice. With paymentFor "2" and an invoice that is not done, the tap
                        // falls through to billing.
                        DialogUtils.showOkDialogWithDismiss(mContext, getResources().getString(R.string.payment_has_been_done));
                    }
                    else {
                        // The flag is set before generateBill so that the call runs with the
                        // collect-payment value.
                        isFromCollectPayment = true;
                        generateBill(sharedPref.getRequestFor());
                    }

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This dialog is closed first, then billing runs with the flag cleared.
                    dialogInfo.dismiss();
                    isFromCollectPayment = false;
                    generateBill(sharedPref.getRequestFor());
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogInfo.dismiss();
                    // The info dialog is closed before the PIN dialog opens. The returned input
                    // field is stored for the verify listener.
                    mEditText = DialogUtils.verifyPinDialog(mContext, "Verify Pin", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // verifyPin gets the typed text before the dialog reference is read
                            // from the button tag. During that call, the field still holds
                            // whatever an earlier press stored.
                            verifyPin(mEditText.getText().toString());
                            verifyPinDialog = (Dialog) v.getTag();
                        }
                    });

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing changes until the driver confirms. Only the confirm listener calls
                    // getAllCollectionPoint.
                    dialogCollection=DialogUtils.showCollectionPointDialog(mContext, "This Will Change Your Destination To The Nearest " +
                            "JalleDex Collection Point. Are You Sure You Want To Change Destination?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogCollection.dismiss();
                            getAllCollectionPoint();
                        }
                    });
                }
            });
        }
        if (v == pick_up_location || v == drop_location) {

        } else if (v == currentLoc) {
            // Recentres the map on the last location stored in SharedPref, not on a fresh location
            // fix.
            loadLatLngMap(new LatLng(sharedPref.getLat(), sharedPref.getLon()));
        }else if(v==tvRedirectToGoogleMap){
            // The dialog is made non-cancelable, so it stays up until the delayed runnable
            // dismisses it one second later.
            whiteProgressDialog = new WhiteProgressDialog(mContext, 0);
            whiteProgressDialog.show();
            whiteProgressDialog.setCancelable(false);

            // All coordinates are read at tap time into locals that the runnable captures. Any
            // change to SharedPref during the one-second delay does not affect the link, though
            // the state code is read again when the runnable runs.
            double currLat = sharedPref.getLat();
            double currLng = sharedPref.getLon();
            double originLatitude = sharedPref.getPickupLat();
            double originLongitude = sharedPref.getPickupLon();
            double destinationLatitude = sharedPref.getDropLat();
            double destinationLongitude = sharedPref.getDropLon();
            double destinationLatitude2 = sharedPref.getDropLat2();
            double destinationLongitude2 = sharedPref.getDropLon2();
            double destinationLatitude3 = sharedPref.getDropLat3();
            double destinationLongitude3 = sharedPref.getDropLon3();
            double destinationLatitude4 = sharedPref.getDropLat4();
            double destinationLongitude4 = sharedPref.getDropLon4();

            // A Handler built without arguments uses the looper of the current thread, here the UI
            // thread handling the click. The runnable therefore runs on that thread after 1000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (whiteProgressDialog != null)
                        whiteProgressDialog.dismiss();
                    Log.e("tvstateForNavigate", sharedPref.getState() + "==");
                    // Mapping of state codes: 0 and 2 show the current position; 1 routes from the
                    // current position to the pickup; 3 routes from the pickup to the first drop;
                    // 11, 12 and 13 route from the pickup through 2, 3 and 4 drops. For any other
                    // code the progress dialog closes and nothing opens.
                    switch (sharedPref.getState()) {

                        case 0:
                            // Plain query link with no target class set, so any app that handles
                            // the link may open it. For example, with currLat 1.5 and currLng 2.5
                            // it becomes "...?q=1.5,2.5()&iwloc=A&hl=es".
                            String strUri = "http://maps.google.com/maps?q=" + currLat + "," + currLng + "()&iwloc=A&hl=es";
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                            startActivity(intent);
                            break;
                        case 1:
                            // Each waypoint after daddr is joined with "+to:". For example,
                            // current position (1.0, 2.0) and pickup (3.0, 4.0) give
                            // "daddr=1.0,2.0+to:3.0,4.0".
                            String currLatToPickUp = "http://maps.google.com/maps?daddr=" + currLat + "," + currLng + "+to:" + originLatitude
                                    + "," + originLongitude;
                            Intent intentCurrLatToPickUp = new Intent(Intent.ACTION_VIEW, Uri.parse(currLatToPickUp));
                            intentCurrLatToPickUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The explicit component sends the intent only to the maps app. If
                            // that app is not installed, resolveActivity returns null and the tap
                            // does nothing, which avoids an ActivityNotFoundException.
                            intentCurrLatToPickUp.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (intentCurrLatToPickUp.resolveActivity(getPackageManager()) != null) {
                                startActivity(intentCurrLatToPickUp);
                            }
                            break;
                        case 2:
                            String strUri5 = "http://maps.google.com/maps?q=" + currLat + "," + currLng + "()&iwloc=A&hl=es";
                            Intent intent5 = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri5));
                            startActivity(intent5);
                            break;
                        case 3:
                            //1 Stop
                            String uri = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude;
                            // Unlike state 1, this route starts at the pickup rather than the
                            // driver's current position.
                            Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            navigation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation);
                            }
                            break;
                        // Adds the second drop as a further "+to:" waypoint after the first drop.
                        case 11:
                            //2Stop
                            String uri2 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2;
                            Intent navigation2 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri2));
                            navigation2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation2.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation2.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation2);
                            }
                            break;
                        // Same as the two-stop route, with the third drop appended.
                        case 12:
                            //3Stop
                            String uri3 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2
                                    + "+to:" + destinationLatitude3 + "," + destinationLongitude3;
                            Intent navigation3 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri3));
                            navigation3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation3.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation3.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation3);
                            }
                            break;
                        // All four drop coordinates are appended, in order, after the pickup.
                        case 13:
                            //4Stop
                            String uri4 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2
                                    + "+to:" + destinationLatitude3 + "," + destinationLongitude3
                                    + "+to:" + destinationLatitude4 + "," + destinationLongitude4;
                            Intent navigation4 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri4));
                            navigation4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation4.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation4.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation4);
                            }
                            break;
                    }


                }
            }, 1000L);

        }else if (v == tvAccept) {
            // From here on, the steps match setAccept: Realm records are deleted, the sound and
            // timer are stopped, the trip is accepted, then notification dialog 0 is shown.
            Util.showLogE("mapclick", "called");

            // Both stored records are removed before the accept call.
            RealmController.getInstance().deleteRecord();
            RealmController.getInstance().deleteRecordReturn();
            MapUtils.cancelSound();
            stopTimer();

            // isParcelTransfer decides which accept request is sent.
            if (isParcelTransfer)
                parcelTransferTripAccept();
            else
                tripAccept();

            showNotificationDialog(0);

        } else if (v == tvReject) {
            // Same sequence as setCancel. The timer's finish handling runs now instead of when it
            // expires.
            MapUtils.cancelSound();
            stopTimer();
            sharedPref.resetSeconds();
            if (mCountDownTimer != null)
                mCountDownTimer.onFinish();
            showNotificationDialog(0);
            stopTimer();
            tripCancel();
        } else if (v == ivCurrentLocBtn) {
            // Same recentring as the currentLoc view, using the stored location.
            loadLatLngMap(new LatLng(sharedPref.getLat(), sharedPref.getLon()));
        }else if(v==btnRedirectGoogleMap){
            // Same flow as tvRedirectToGoogleMap: a one-second progress dialog, then a link chosen
            // by the state code.
            whiteProgressDialog = new WhiteProgressDialog(mContext, 0);
            whiteProgressDialog.show();
            whiteProgressDialog.setCancelable(false);

            // Captured at tap time, so the runnable uses these values even if SharedPref changes
            // during the delay.
            double currLat = sharedPref.getLat();
            double currLng = sharedPref.getLon();
            double originLatitude = sharedPref.getPickupLat();
            double originLongitude = sharedPref.getPickupLon();
            double destinationLatitude = sharedPref.getDropLat();
            double destinationLongitude = sharedPref.getDropLon();
            double destinationLatitude2 = sharedPref.getDropLat2();
            double destinationLongitude2 = sharedPref.getDropLon2();
            double destinationLatitude3 = sharedPref.getDropLat3();
            double destinationLongitude3 = sharedPref.getDropLon3();
            double destinationLatitude4 = sharedPref.getDropLat4();
            double destinationLongitude4 = sharedPref.getDropLon4();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (whiteProgressDialog != null)
                        whiteProgressDialog.dismiss();
                    Log.e("btnstateForNavigate", sharedPref.getState() + "==");

                    // Same state mapping as the other navigation button: 0 and 2 show the current
                    // position, 1 routes to the pickup, and 3, 11, 12 and 13 route from the pickup
                    // through one to four drops.
                    switch (sharedPref.getState()) {

                        case 0:
                            String strUri = "http://maps.google.com/maps?q=" + currLat + "," + currLng + "()&iwloc=A&hl=es";
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                            startActivity(intent);
                            break;

                        case 1:
                            // Route from the current position to the pickup, with the points
                            // joined by "+to:".
                            String currLatToPickUp = "http://maps.google.com/maps?daddr=" + currLat + "," + currLng + "+to:" + originLatitude
                                    + "," + originLongitude;
                            Intent intentCurrLatToPickUp = new Intent(Intent.ACTION_VIEW, Uri.parse(currLatToPickUp));
                            intentCurrLatToPickUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentCurrLatToPickUp.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (intentCurrLatToPickUp.resolveActivity(getPackageManager()) != null) {
                                startActivity(intentCurrLatToPickUp);
                            }
                            break;

                        case 2:
                            String strUri5 = "http://maps.google.com/maps?q=" + currLat + "," + currLng + "()&iwloc=A&hl=es";
                            Intent intent5 = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri5));
                            startActivity(intent5);
                            break;
                        case 3:
                            //1 Stop
                            String uri = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude;
                            Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            navigation.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            // Nothing happens if the maps app cannot resolve the intent.
                            if (navigation.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation);
                            }
                            break;
                        case 11:
                            //2Stop
                            String uri2 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2;
                            Intent navigation2 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri2));
                            navigation2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation2.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation2.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation2);
                            }
                            break;
                        case 12:
                            //3Stop
                            String uri3 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2
                                    + "+to:" + destinationLatitude3 + "," + destinationLongitude3;
                            Intent navigation3 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri3));
                            navigation3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation3.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation3.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation3);
                            }
                            break;
                        case 13:
                            //4Stop
                            String uri4 = "http://maps.google.com/maps?daddr=" + originLatitude + "," + originLongitude + "+to:" + destinationLatitude + "," + destinationLongitude
                                    + "+to:" + destinationLatitude2 + "," + destinationLongitude2
                                    + "+to:" + destinationLatitude3 + "," + destinationLongitude3
                                    + "+to:" + destinationLatitude4 + "," + destinationLongitude4;
                            // Four-drop route: the pickup is followed by drops 1 to 4, each joined
                            // with "+to:".
                            Intent navigation4 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri4));
                            navigation4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            navigation4.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (navigation4.resolveActivity(getPackageManager()) != null) {
                                startActivity(navigation4);
                            }
                            break;
                    }

                }
            }, 1000L);

        } else if (v == llCustomerCalling) {

            // The state code also picks the contact number for the call.
            Log.e("state", sharedPref.getState() + "===");

            // States below 3 call the sender. States 3, 11, 12 and 13 call the receiver of drops 1
            // to 4. Any other code of 3 or more, such as 4 or 10, places no call.
            if (sharedPref.getState() < 3) {
                Util.callToNumber(mContext, sharedPref.getSenderContact());
            } else {
                switch (sharedPref.getState()) {

                    case 3:
                        Util.callToNumber(mContext, sharedPref.getReceiverContact());
                        break;
                    case 11:
                        Util.callToNumber(mContext, sharedPref.getReceiverContact2());
                        break;
                    case 12:
                        Util.callToNumber(mContext, sharedPref.getReceiverContact3());
                        break;
                    case 13:
                        Util.callToNumber(mContext, sharedPref.getReceiverContact4());
                        break;
                }

            }
        } else if (v == btn_accpet_shop) {
            // The shop, food, delivery, pharmacy and multiple-delivery layouts each have an accept
            // and a cancel button, all routed to the two shared helpers.
            setAccept();
        } else if (v == btn_cancel_shop) {
            setCancel();
        } else if (v == btn_accpet_food) {
            setAccept();
        } else if (v == btn_cancel_food) {
            setCancel();
        } else if (v == btn_accpet_delivery) {
            setAccept();
        } else if (v == btn_cancel_delivery) {
            setCancel();
        } else if (v == btn_accpet_pharmacy) {
            setAccept();
        } else if (v == btn_cancel_pharmacy) {
            setCancel();
        } else if (v == btnAcceptDeliveryMultiple) {
            setAccept();
        } else if (v == btnCancelDeliveryMultiple) {
            setCancel();
        }
    }

    /**
     * Stops the alert sound and timer and resets the stored seconds. It then calls the timer's
     * onFinish directly when one exists, shows notification dialog 0 and finally sends the cancel
     * request through tripCancel.
     */
    private void setCancel() {
        MapUtils.cancelSound();
        stopTimer();
        sharedPref.resetSeconds();
        // Calling onFinish directly runs the timer's completion handling at once rather than at
        // expiry.
        if (mCountDownTimer != null)
            mCountDownTimer.onFinish();
        showNotificationDialog(0);
        stopTimer();
        // The cancel request is sent last, after the UI and timer have been reset.
        tripCancel();
    }

    /**
     * Clears both stored Realm records, stops the sound and timer, sends the parcel-transfer or
     * normal accept request depending on isParcelTransfer, then shows notification dialog 0.
     */
    private void setAccept() {

        Util.showLogE("mapclick", "called");

        // Both records are deleted before the accept request is sent.
        RealmController.getInstance().deleteRecord();
        RealmController.getInstance().deleteRecordReturn();
        MapUtils.cancelSound();
        stopTimer();

        if (isParcelTransfer)
            parcelTransferTripAccept();
        else
            tripAccept();

        // Dialog 0 is the same one shown by the cancel path.
        showNotificationDialog(0);
    }

}
