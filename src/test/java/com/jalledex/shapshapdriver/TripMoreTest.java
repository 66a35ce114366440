/*
 * The rest of a trip (bill and cash, card, up to four drops, toll images, collection
 * point, return to vendor) through the map screen that the app opens on a journey
 * from its current-task list, against the backend stand-in's journeys. Then the rules they rest on:
 * a cash amount that no longer matches the bill, a declined card, a wrong vendor pin.
 */
package com.jalledex.shapshapdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalledex.shapshapdriver.Host.message;
import static com.jalledex.shapshapdriver.Host.shownDialogWith;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flutterwave.raveandroid.RavePayActivity;
import com.craftman.cardform.Card;
import com.jalledex.shapshapdriver.activity.AddCardFormActivity;
import com.jalledex.shapshapdriver.activity.CurrentTaskActivity;
import com.jalledex.shapshapdriver.activity.TollImageUploadActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.jalledex.shapshapdriver.map.GetCurrentLatLong;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.utils.SharedPref;
import com.jalledex.shapshapdriver.widgets.SlideToUnlock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import backend.State;

/**
 * Each test drives the app's real activities under Robolectric, then checks the host's backend
 * State directly. Screens opened through host.show or host.launchTo are kept in host.screens, and
 * tearDown closes them all. Journeys are read and changed as objects in that state. A change made
 * here is what the app's next request finds.
 */
@RunWith(RobolectricTestRunner.class)
public class TripMoreTest {
    /**
     * A new Host per test, made in setUp. Every step goes through it: pump and advance for time,
     * drive for the device position, enterPin for pin dialogs, show for started intents, and
     * backend for the server side.
     */
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        // Granted before any screen opens, so the app's checks for these permissions pass instead
        // of prompting.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.signIn();
        SharedPref pref = new SharedPref();
        // Today's date in the dd-MM-yyyy pattern under the default locale. It is computed on each
        // run, never fixed.
        pref.setCurrentDate(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        pref.setDriverEmail("ade.driver@example.com");
        pref.setFirstName("Ade");
        pref.setLastName("Okafor");
    }

    @After
    public void tearDown() {
        // Every dialog the run showed is dismissed first. Then every screen the host opened is
        // closed, so nothing from this test stays live.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        for (ActivityController<? extends Activity> screen : host.screens) {
            host.close(screen.get());
        }
    }

    // ---- bill and cash ----

    @Test
    public void theSenderPaysTheBillInCashAtThePickupAndTheJourneyReadsAsPaid() {
        // Journey 106 goes to driver 7 at step 2, the pickup, where the bill can be generated and
        // paid before the ride starts.
        assign("106", 2);
        MapActivity map = openJourney();
        map.findViewById(R.id.iv_info).performClick();
        // The info button opens a menu dialog. Its generate-bill entry asks the backend for the
        // bill, and pump(800) lets the answer arrive before the bill dialog is read.
        shownDialogWith(R.id.tv_generateBill).findViewById(R.id.tv_generateBill).performClick();
        host.pump(800);
        Dialog bill = shownDialogWith(R.id.tv_total);
        // The bill's total is the currency sign, a space and 616.
        assertEquals("\u20a6 616", ((TextView) bill.findViewById(R.id.tv_total)).getText().toString());
        // iv_delete closes the bill dialog so the info menu can be opened again.
        bill.findViewById(R.id.iv_delete).performClick();

        map.findViewById(R.id.iv_info).performClick();
        shownDialogWith(R.id.tv_collectPayment).findViewById(R.id.tv_collectPayment).performClick();
        host.pump(800);
        Dialog cash = shownDialogWith(R.id.et_amount);
        // The amount field comes filled with the bill total. It is submitted unchanged, so the
        // recorded payment must equal it.
        String amount = ((EditText) cash.findViewById(R.id.et_amount)).getText().toString();
        assertEquals("616", amount);
        cash.findViewById(R.id.tv_submit).performClick();
        host.pump(1500);
        // After the cash is taken the journey reads paymentStatus 2. The tests keep an unpaid
        // journey at 1.
        assertEquals(2, journey("106").paymentStatus);
        List<State.TripPayment> payments = host.backend.state.tripPayments;
        assertEquals(1, payments.size());
        assertEquals(Double.parseDouble(amount), payments.get(0).amount, 0.001);
        // A cash collection is recorded with paymentType "1". The card test below records "2".
        assertEquals("1", payments.get(0).paymentType);

        map.findViewById(R.id.iv_info).performClick();
        shownDialogWith(R.id.tv_collectPayment).findViewById(R.id.tv_collectPayment).performClick();
        host.pump(800);
        // A second collect attempt on a paid journey shows the payment_has_been_done message
        // instead of another cash dialog.
        assertEquals(map.getString(R.string.payment_has_been_done), message());
    }

    // ---- card: the gateway (played by this test) answers paid ----

    @Test
    public void aCardPaymentThroughRaveThatItsGatewayPaysIsRecordedAgainstItsTransaction() {
        assign("106", 2);
        MapActivity map = openJourney();
        // payByCard ends on the gateway-choice dialog. The Rave entry creates an online
        // transaction in the backend before the gateway screen starts, so transactions.get(0) is
        // this attempt's.
        Dialog card = payByCard(map);
        card.findViewById(R.id.tv_ravepay).performClick();
        host.pump(1000);
        State.OnlineTransaction txn = host.backend.state.transactions.get(0);
        // The transaction carries requestFor "7" and the bill's 616. Its txRef must be the one
        // handed to the gateway screen.
        assertEquals("7", txn.requestFor);
        assertEquals(616, txn.amount, 0.001);
        Intent rave = startedForResult(map, RavePayActivity.class).get(0);
        assertEquals(txn.txRef, rave.getStringExtra("txRef"));

        // The gateway's answer for a charge it settled.
        String paid = "{\"status\":\"success\",\"data\":{\"txRef\":\"" + txn.txRef
                + "\",\"chargeResponseCode\":\"00\",\"acctvalrespmsg\":\"Approved\"}}";
        // The test answers in the gateway's place. It sends RESULT_SUCCESS and a JSON response
        // whose chargeResponseCode is "00" and whose txRef names the transaction.
        shadowOf(map).receiveResult(rave, RavePayActivity.RESULT_SUCCESS, new Intent().putExtra("response", paid));
        host.pump(1500);
        assertEquals(2, journey("106").paymentStatus);
        // A settled charge marks the transaction paid. It records a trip payment of type "2" whose
        // reference is the same txRef, tying payment and transaction together.
        assertTrue(txn.paid);
        assertEquals("2", host.backend.state.tripPayments.get(0).paymentType);
        assertEquals(txn.txRef, host.backend.state.tripPayments.get(0).reference);
    }

    // ---- rule: a declined card leaves the journey unpaid ----

    @Test
    public void aCardTheGatewaysDeclineLeavesTheJourneyUnpaidAndShowsTheFailure() {
        assign("106", 2);
        MapActivity map = openJourney();
        // The Paystack entry opens the app's own card form rather than a gateway screen.
        payByCard(map).findViewById(R.id.tv_paystack).performClick();
        host.pump(1000);
        Intent form = startedForResult(map, AddCardFormActivity.class).get(0);
        // host.show runs the form as a real activity so its fields and button can be used.
        Activity cardForm = host.show(form);
        ((EditText) cardForm.findViewById(R.id.et_card_number)).setText("4084084084084081");
        ((EditText) cardForm.findViewById(R.id.et_exp_month)).setText("12");
        ((EditText) cardForm.findViewById(R.id.et_exp_year)).setText("2030");
        ((EditText) cardForm.findViewById(R.id.et_cvc)).setText("408");
        // The add button puts the entered card into the form's result as a serializable "card"
        // extra.
        cardForm.findViewById(R.id.btn_add_card).performClick();
        Card entered = (Card) shadowOf(cardForm).getResultIntent().getSerializableExtra("card");
        assertEquals("4084084084084081", entered.getNumber());
        // Reset here so the wait below counts only toasts that come from the charge.
        ShadowToast.reset();
        // The form's result is handed back to the map as the system would, and that starts the
        // charge.
        shadowOf(map).receiveResult(form, shadowOf(cardForm).getResultCode(), shadowOf(cardForm).getResultIntent());
        // Paystack's server can't be reached from here, so its charge fails and the app says so.
        for (long end = System.currentTimeMillis() + 15000; ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end; ) {
            // Pumps in 200 ms steps until the first toast, for at most 15 seconds of wall-clock
            // time. A single fixed pump could end before the failed charge reports back.
            host.pump(200);
        }
        // Exactly one toast, and the journey stays unpaid at 1.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, journey("106").paymentStatus);

        payByCard(map).findViewById(R.id.tv_ravepay).performClick();
        host.pump(1000);
        Intent rave = startedForResult(map, RavePayActivity.class).get(0);
        // The gateway screen is shown and finished with whatever result it set on its own. The app
        // then toasts a message beginning "ERROR ".
        Activity gateway = host.show(rave);
        shadowOf(map).receiveResult(rave, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        host.pump(500);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR "));
        assertEquals(1, journey("106").paymentStatus);
        // Neither attempt records a trip payment or posts collectPaymentNew. Each attempt left its
        // own transaction, which makes two, both unpaid.
        assertTrue(host.backend.state.tripPayments.isEmpty());
        assertEquals(2, host.backend.state.transactions.size());
        assertTrue(!host.backend.state.transactions.get(0).paid && !host.backend.state.transactions.get(1).paid);
        assertTrue(!host.backend.received("Driver/Journey/collectPaymentNew"));

        // A declined charge (code "RR") the app still posts, naming the transaction: the server refuses it.
        payByCard(map).findViewById(R.id.tv_ravepay).performClick();
        host.pump(1000);
        rave = startedForResult(map, RavePayActivity.class).get(0);
        // Same shape as the paid answer, but with chargeResponseCode "RR".
        String declined = "{\"status\":\"success\",\"data\":{\"txRef\":\"" + rave.getStringExtra("txRef")
                + "\",\"chargeResponseCode\":\"RR\",\"acctvalrespmsg\":\"Declined\"}}";
        shadowOf(map).receiveResult(rave, RavePayActivity.RESULT_SUCCESS, new Intent().putExtra("response", declined));
        // pumpUntil waits up to 5000 ms for the post to reach the backend. The extra pump lets the
        // server's refusal return before the checks.
        assertTrue(host.pumpUntil(() -> host.backend.received("Driver/Journey/collectPaymentNew"), 5000));
        host.pump(500);
        assertEquals(1, journey("106").paymentStatus);
        // The third transaction, made by this attempt, stays unpaid, and still no trip payment
        // exists.
        assertTrue(host.backend.state.tripPayments.isEmpty() && !host.backend.state.transactions.get(2).paid);
    }

    // ---- up to four drops ----

    @Test
    public void aParcelWithFourDropsRunsEachDropWithItsOwnSliderPinAndRoute() {
        // the dispatcher offers the four-drop parcel to driver 7 when they come online
        journey("101").offerTo = "";
        // With journey 101 no longer offered, 105 is the only offer for driver 7, so going online
        // brings exactly one push.
        journey("105").offerTo = "7";
        MapActivity map = openMap();
        slide(map, R.id.online_offline_slider);
        // deliverPushes returns how many pushes it handed to the app.
        assertEquals(1, host.deliverPushes());
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_new_delivery_notification).getVisibility());
        // The fourth drop's row is visible, so the multi-drop popup lays out all four drops.
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_delivery_detail_4).getVisibility());
        assertEquals("22 Adeola Odeku, VI", text(map, R.id.tv_drop_off_address_4));
        map.findViewById(R.id.btn_accept_delivery_multiple).performClick();
        host.pump(800);
        // Accepting puts the journey at step 1.
        assertEquals(1, journey("105").step);

        // The accepted trip is reopened from the current-task list. The returned map is the new
        // instance, and the old one is closed.
        map = openFromCurrentTasks(map);
        slide(map, R.id.slide_arrived);
        slide(map, R.id.slide_start_ride);
        // 2233 is journey 105's pickup pin; once it is accepted the ride is at step 3.
        host.enterPin("2233");
        assertEquals(3, journey("105").step);
        // Indexed by drop. Drop 0 shows end_ride1 under stored state 3, drop 1 shows end_ride2
        // under 11, and so on to end_ride4 under 13.
        String[] labels = {"end_ride1", "end_ride2", "end_ride3", "end_ride4"};
        int[] states = {3, 11, 12, 13};
        for (int drop = 0; drop < 4; drop++) {
            assertEquals(states[drop], new SharedPref().getState());
            // The label is looked up by resource name so the loop can index it. A misspelt name
            // gives id 0, which getString rejects.
            assertEquals(map.getString(map.getResources().getIdentifier(labels[drop], "string", map.getPackageName())),
                    ((SlideToUnlock) map.findViewById(R.id.slider_reaced_point)).label.getText().toString());
            // the route runs through every drop reached so far to the next one
            assertEquals(drop + 1, host.googleMap(map).getPolylines().size());
            // Each receiver in the backend holds its drop's coordinates, pin and pinVerified flag,
            // in drop order.
            State.Receiver to = journey("105").receivers.get(drop);
            // The position moves to 0.01 degrees of latitude short of the drop, then onto it.
            host.drive(to.lat + 0.01, to.lon);
            host.drive(to.lat, to.lon);
            slide(map, R.id.slider_reaced_point);
            host.enterPin(to.pin);
            // The pin is checked per receiver, so each drop must pass with its own pin.
            assertTrue(to.pinVerified);
        }
        // After the fourth drop the journey is at step 4, the stored state is back to 0, and the
        // rating dialog is up.
        assertEquals(4, journey("105").step);
        assertEquals(0, new SharedPref().getState());
        assertTrue(shownDialogWith(R.id.ratingBar).isShowing());
    }

    // ---- toll booths ----

    @Test
    @Config(shadows = LagosGeocoder.class)
    public void theTollsPassedAreChargedAndTheirReceiptsUploadedFromOneScreenThenTheCustomerIsRatedOnce() {
        // The host runs only the services listed in runServices. Adding GetCurrentLatLong lets the
        // location set below reach it.
        host.runServices.add(GetCurrentLatLong.class.getName());
        MapActivity map = rideStarted("101");
        // The point lies inside LagosGeocoder's box, so the geocoder answers Lagos. The app then
        // asks for that city's toll booths, as the log line shows.
        locate(6.6010, 3.3520);
        assertTrue(host.backend.log.stream().anyMatch(l -> l.startsWith("Driver/Journey/tollBoothList {\"city\":\"Lagos\"}")));
        // The three booths the backend returns are stored in SharedPref.
        assertEquals(3, new SharedPref().getToolBoothList().size());

        // Driving this path past the booths leaves two toll payments on the journey once the
        // drop-off pin is entered.
        host.drive(6.6010, 3.3520);
        host.drive(6.5979, 3.3551);
        host.drive(6.5955, 3.3567);
        host.drive(6.5936, 3.3580);
        slide(map, R.id.slider_reaced_point);
        // 8765 is journey 101's drop-off pin, and accepting it ends the journey at step 4.
        host.enterPin("8765");
        List<State.TollPayment> tolls = host.backend.state.extra("101").tolls;
        assertEquals(2, tolls.size());
        assertEquals(4, journey("101").step);

        List<Intent> uploads = startedForResult(map, TollImageUploadActivity.class);
        // One upload screen serves both tolls.
        assertEquals(1, uploads.size());
        Intent upload = uploads.get(0);
        Activity receipts = host.show(upload);
        ViewGroup rows = receipts.findViewById(R.id.ll_toll_list);
        assertEquals(2, rows.getChildCount());
        // In each row the third child is the pick button and the second is the thumbnail. Each
        // pick is answered with its own URI, whose content the resolver serves from receiptPng.
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) rows.getChildAt(i)).getChildAt(2).performClick();
            Intent pick = shadowOf(receipts).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // Rows get URIs ending 40 and 41, so each has its own image.
            Uri photo = Uri.parse("content://media/external/images/media/" + (40 + i));
            shadowOf(Host.app().getContentResolver()).registerInputStreamSupplier(photo, TripMoreTest::receiptPng);
            shadowOf(receipts).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
            ImageView thumbnail = (ImageView) ((ViewGroup) rows.getChildAt(i)).getChildAt(1);
            // The 4000 x 3000 photo is shown 1000 pixels wide, a quarter of its width, so the
            // screen scales it down before showing it.
            assertEquals(1000, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        }
        receipts.findViewById(R.id.btn_submit).performClick();
        // The upload screen's result goes back to the map, which sends the images. Each toll then
        // holds a positive byte count.
        shadowOf(map).receiveResult(upload, shadowOf(receipts).getResultCode(), shadowOf(receipts).getResultIntent());
        host.pump(1500);
        assertTrue(tolls.get(0).imageBytes > 0 && tolls.get(1).imageBytes > 0);

        // Counts the rating dialogs still showing. Exactly one must remain after the trip end and
        // the upload.
        int ratings = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ratings += d.isShowing() && d.findViewById(R.id.ratingBar) != null ? 1 : 0;
        }
        assertEquals(1, ratings);
        Dialog rating = shownDialogWith(R.id.ratingBar);
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5f);
        rating.findViewById(R.id.ok_btn).performClick();
        host.pump(800);
        // The rating is stored as the text "5.0".
        assertEquals("5.0", journey("101").rating);
    }

    // ---- collection point ----

    @Test
    @Config(shadows = LagosGeocoder.class)
    public void theParcelIsLeftAtTheCollectionPointTappedOnTheMapWithOneFareThatKeepsItsTolls() {
        host.runServices.add(GetCurrentLatLong.class.getName());
        MapActivity map = rideStarted("101");
        locate(6.6010, 3.3520);
        host.drive(6.6010, 3.3520);
        host.drive(6.5979, 3.3551);
        // The info menu is opened partway along the route, before the drop is reached.
        map.findViewById(R.id.iv_info).performClick();
        shownDialogWith(R.id.tv_collection_point).findViewById(R.id.tv_collection_point).performClick();
        // The first ok_btn dialog confirms the choice to use a collection point. The map then
        // shows two markers.
        shownDialogWith(R.id.ok_btn).findViewById(R.id.ok_btn).performClick();
        host.pump(800);
        GoogleMap googleMap = host.googleMap(map);
        assertEquals(2, googleMap.getMarkers().size());

        Marker ikeja = googleMap.getMarkers().get(0);
        assertEquals(6.6061, ikeja.getPosition().latitude, 1e-6);
        // The tap goes through the map's own marker-click listener, as a touch on the marker
        // would.
        googleMap.getOnMarkerClickListener().onMarkerClick(ikeja);
        Dialog confirm = shownDialogWith(R.id.title_tv);
        // The confirm dialog's title is the tapped point's address.
        assertEquals("4 Obafemi Awolowo Way, Ikeja", ((TextView) confirm.findViewById(R.id.title_tv)).getText().toString());
        confirm.findViewById(R.id.ok_btn).performClick();
        host.pump(1500);
        State.JourneyExtra extra = host.backend.state.extra("101");
        // The backend records collection point "31" and generates the final fare exactly once. It
        // keeps one toll and sets a collection fare above 500 + 100.
        assertEquals("31", extra.collectionPointId);
        assertEquals(1, host.backend.log.stream().filter(l -> l.startsWith("Driver/Journey/generateFinalFare ")).count());
        assertEquals(1, extra.tolls.size());
        assertTrue(extra.collectionFare > 500 + 100);
        assertEquals(map.getString(R.string.collection_point_label),
                ((SlideToUnlock) map.findViewById(R.id.slider_reaced_point)).label.getText().toString());

        // Driving to the marker's position and sliding leaves the parcel there. The journey ends
        // at step 4 with stored state 0.
        host.drive(6.6061, 3.3489);
        slide(map, R.id.slider_reaced_point);
        assertTrue(extra.droppedAtCollectionPoint);
        assertEquals(4, journey("101").step);
        assertEquals(0, new SharedPref().getState());
    }

    // ---- return to vendor, and its rule: the vendor takes the parcel back only with its pin ----

    @Test
    public void aRefusedParcelGoesBackToTheVendorWhoTakesItOnlyWithItsPin() {
        MapActivity map = rideStarted("101");
        // The refusal is set after the ride starts, so the backend turns the drop slide into a
        // return question.
        host.backend.state.extra("101").parcelRefused = true;
        host.drive(6.6018, 3.3515);
        host.drive(6.5936, 3.3580);
        slide(map, R.id.slider_reaced_point);
        // The return-reason dialog appears at the drop. Submitting it records the decision
        // "return" and sets stored state 8.
        Dialog ask = shownDialogWith(R.id.et_return_reason);
        ((EditText) ask.findViewById(R.id.et_return_reason)).setText("Receiver refused the parcel");
        ask.findViewById(R.id.ok_btn).performClick();
        host.pump(800);
        State.JourneyExtra extra = host.backend.state.extra("101");
        assertEquals("return", extra.returnDecision);
        assertEquals(8, new SharedPref().getState());

        // The next slide moves returnStage to 8 and stored state to 9. The slider then reads
        // "Reached To Vendor".
        slide(map, R.id.slider_reaced_point);
        assertEquals(8, extra.returnStage);
        assertEquals(9, new SharedPref().getState());
        assertEquals("Reached To Vendor", ((SlideToUnlock) map.findViewById(R.id.slider_reaced_point)).label.getText().toString());
        host.drive(6.5980, 3.3550);
        host.drive(6.6018, 3.3515);
        slide(map, R.id.slider_reaced_point);
        // Sliding back at the starting point computes a return fare above 500 and opens the vendor
        // pin dialog.
        assertTrue(extra.returnFare > 500);

        host.enterPin("1111");
        // A wrong pin gets the "Invalid vendor pin" toast and leaves the dialog open and the pin
        // unverified. 4321, the pickup pin of journey 101 in TripTest, passes.
        assertEquals("Invalid vendor pin", ShadowToast.getTextOfLatestToast());
        assertTrue(shownDialogWith(R.id.et_verify_pin).isShowing());
        assertTrue(!extra.vendorPinVerified);
        host.enterPin("4321");
        assertTrue(extra.vendorPinVerified);
        // The final slide sets returnStage 9, journey step 4 and stored state 0.
        slide(map, R.id.slider_reaced_point);
        assertEquals(9, extra.returnStage);
        assertEquals(4, journey("101").step);
        assertEquals(0, new SharedPref().getState());
    }

    // ---- rule: the cash must match the bill as it stands ----

    @Test
    public void cashThatNoLongerMatchesTheBillIsRefusedAndTheBillWithTheNewInvoiceIsCollected() {
        // paymentFrom "100" with paymentStatus 1 makes the bill due at the drop. The drop slide
        // therefore opens the cash dialog, filled with the final fare.
        journey("101").paymentFrom = "100";
        journey("101").paymentStatus = 1;
        MapActivity map = rideStarted("101");
        host.drive(6.6018, 3.3515);
        host.drive(6.5936, 3.3580);
        slide(map, R.id.slider_reaced_point);
        Dialog cash = shownDialogWith(R.id.et_amount);
        String fare = ((EditText) cash.findViewById(R.id.et_amount)).getText().toString();
        // finalFare appears in whole-number form, the way string concatenation writes an int.
        assertEquals("" + journey("101").finalFare, fare);
        // the vendor adds an invoice for the goods while the driver holds the bill
        host.backend.state.extra("101").invoiceAmount = 300;
        cash.findViewById(R.id.tv_submit).performClick();
        host.pump(1000);
        // With a fare of 616 the message would read "Amount paid 616 does not match the bill of
        // 916". Nothing is recorded and the journey stays unpaid.
        assertEquals("Amount paid " + fare + " does not match the bill of " + (Integer.parseInt(fare) + 300), message());
        assertTrue(host.backend.state.tripPayments.isEmpty());
        assertEquals(1, journey("101").paymentStatus);

        slide(map, R.id.slider_reaced_point);
        cash = shownDialogWith(R.id.et_amount);
        // Sliding again refills the dialog with the new bill, written as a double. A fare of 616
        // would show "916.0".
        assertEquals(String.valueOf(Integer.parseInt(fare) + 300.0), ((EditText) cash.findViewById(R.id.et_amount)).getText().toString());
        cash.findViewById(R.id.tv_submit).performClick();
        host.pump(1500);
        // This time the payment goes through: the journey is paid, the invoice is marked paid, and
        // the recorded amount is fare plus 300.
        assertEquals(2, journey("101").paymentStatus);
        assertTrue(host.backend.state.extra("101").invoicePaid);
        assertEquals(Integer.parseInt(fare) + 300, host.backend.state.tripPayments.get(0).amount, 0.001);
    }

    // ---- helpers ----

    private State.Journey journey(String id) {
        // Returns the journey object held in the backend state. Fields set on it are what the
        // app's next request sees.
        return host.backend.state.journey(id);
    }

    /** Puts a journey in the stand-in as taken by driver 7 and run up to the given step, the active one. */
    private void assign(String id, int step) {
        State.Journey j = journey(id);
        j.driverId = "7";
        // The status follows the step through a four-entry table, so step must be 0 to 3; step 2
        // gives "3". The pickup pin counts as checked only from step 3. active is always "101",
        // whichever journey is given.
        j.status = new String[]{"0", "2", "3", "4"}[step];
        j.step = step;
        j.pickupPinVerified = step >= 3;
        j.active = "101";
    }

    /** The app opened on the journey at its pickup (pin checked), then the ride started by its slider. */
    private MapActivity rideStarted(String id) {
        assign(id, 2);
        // The pickup pin is marked checked while still at step 2. The start slider therefore
        // starts the ride with no pin entered, and step 3 confirms it.
        journey(id).pickupPinVerified = true;
        MapActivity map = openJourney();
        slide(map, R.id.slide_start_ride);
        assertEquals(3, journey(id).step);
        return map;
    }

    /** Launches the app as its icon does; with the stored sign-in the splash opens the map. */
    private MapActivity openMap() {
        MapActivity map = host.launchTo(MapActivity.class);
        // Gives the splash time to hand over before the map is used.
        host.pump(500);
        return map;
    }

    /** The app opened on the driver's active journey: drawer → current tasks → its row. */
    private MapActivity openJourney() {
        return openFromCurrentTasks(openMap());
    }

    private MapActivity openFromCurrentTasks(MapActivity map) {
        // Drains the app's queue of started activities, so nextStarted below returns the
        // current-task screen and not an earlier start.
        while (shadowOf(Host.app()).getNextStartedActivity() != null) {
            // earlier starts (a dial) are not screens of this run
        }
        map.findViewById(R.id.tv_current_track).performClick();
        CurrentTaskActivity tasks = (CurrentTaskActivity) host.show(host.nextStarted(1000));
        RecyclerView list = tasks.findViewById(R.id.rv_current_task);
        // Measures and lays out the list at 480 x 8000 pixels so the RecyclerView binds its rows.
        // Without a layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        // Clicking the first row's request area starts the map on that journey.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_req).performClick();
        Intent open = host.nextStarted(1000);
        // Both the list and the old map are closed before the new map is shown. Callers must use
        // the returned map, not the one they passed in.
        host.close(tasks);
        host.close(map);
        MapActivity reopened = (MapActivity) host.show(open);
        host.pump(800);
        return reopened;
    }

    /** Info → collect payment → the bill's amount in the payment dialog → card → submit: the gateway choice. */
    private Dialog payByCard(MapActivity map) {
        map.findViewById(R.id.iv_info).performClick();
        shownDialogWith(R.id.tv_collectPayment).findViewById(R.id.tv_collectPayment).performClick();
        host.pump(800);
        Dialog pay = shownDialogWith(R.id.et_amount);
        // Choosing card and submitting replaces the amount step with the gateway-choice dialog,
        // which holds both the Rave and Paystack entries.
        pay.findViewById(R.id.rb_card).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        return shownDialogWith(R.id.tv_ravepay);
    }

    /** The screens of this type that the caller started for a result since the last look. */
    private static List<Intent> startedForResult(Activity caller, Class<? extends Activity> type) {
        // The application-level queue is drained first. Then the caller's for-result queue is read
        // to its end. Intents of other types are consumed and dropped too, so a later call sees
        // only starts made after this one.
        while (shadowOf(Host.app()).getNextStartedActivity() != null) {
            // the same starts, as the app's list sees them
        }
        List<Intent> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
            // Matched by component class name. An intent with no component never matches.
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) {
                started.add(next.intent);
            }
        }
        return started;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A location fix as the device's location provider reports it (the map's own location service takes it). */
    private void locate(double lat, double lon) {
        LocationManager locations = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        // Accuracy 5 and the current time make the update look fresh. The pump lets the location
        // service act on it.
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        host.pump(800);
    }

    /** A receipt photo as the gallery hands it: a camera-sized PNG, 4000 x 3000. */
    private static InputStream receiptPng() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            // A blank 4000 x 3000 RGB image is encoded as PNG in memory with the JVM's ImageIO.
            // Each call builds a new stream, so every read by the resolver starts at the first
            // byte.
            ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new ByteArrayInputStream(png.toByteArray());
    }

    /** The host's geocoder, which knows where Lagos is (Robolectric's own knows no place). */
    @Implements(Geocoder.class)
    public static class LagosGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            List<Address> found = new ArrayList<>();
            if (lat > 6.3 && lat < 6.8 && lon > 3.0 && lon < 3.7) {
                Address lagos = new Address(Locale.getDefault());
                lagos.setLocality("Lagos");
                lagos.setLatitude(lat);
                lagos.setLongitude(lon);
                found.add(lagos);
            }
            return found;
        }
    }

    /** Drags a slider's thumb to the end and lets go, as the driver does. */
    private void slide(MapActivity map, int sliderId) {
        // The id names the slider widget. findSeekBar looks inside it for the SeekBar that takes
        // the drag.
        SeekBar bar = findSeekBar(map.findViewById(sliderId));
        bar.setProgress(bar.getMax());
        // Setting progress is not a release. onStopTrackingTouch is called on the bar's listener
        // directly to end the drag, then the pump lets the app's request finish.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        host.pump(1000);
    }

    /**
     * Depth-first, in child order: returns the view itself if it is a SeekBar, otherwise the first
     * one found below it. If there is none it returns null, and slide then fails on the null.
     */
    private static SeekBar findSeekBar(View v) {
        if (v instanceof SeekBar) {
            return (SeekBar) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SeekBar found = findSeekBar(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
