/*
 * Fares, inquiries, tickets and FAQ, online/offline hours, order history and
 * trip history (by the map's drawer row, from the launcher), each opened as the drawer opens
 * it (signed in as driver 7) and followed by clicks to its sub-screens, against the backend
 * stand-in; then the rules they rest on: ticket paging stops at the last page, a sent message shows
 * once, a rejected date range is not sent.
 */
package com.jalledex.shapshapdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalledex.shapshapdriver.activity.DriverRideListActivity;
import com.jalledex.shapshapdriver.activity.OnlineOfflineDetailsActivity;
import com.jalledex.shapshapdriver.activity.OnlineOfflineHoursActivity;
import com.jalledex.shapshapdriver.activity.OrderHistoryActivity;
import com.jalledex.shapshapdriver.activity.OrderHistoryEatActivity;
import com.jalledex.shapshapdriver.activity.OrderHistoryShopActivity;
import com.jalledex.shapshapdriver.activity.TicketDetailsActivity;
import com.jalledex.shapshapdriver.activity.TicketListActivity;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.navigationDrawer.FareActivity;
import com.jalledex.shapshapdriver.navigationDrawer.InquiryActivity;
import com.jalledex.shapshapdriver.navigationDrawer.InquiryListActivity;
import com.jalledex.shapshapdriver.navigationDrawer.OrderTrackingActivity;
import com.jalledex.shapshapdriver.navigationDrawer.ReportActivity;
import com.jalledex.shapshapdriver.navigationDrawer.ReportListActivity;
import com.jalledex.shapshapdriver.navigationDrawer.orderTracking.OrderTrackingHistoryActivity;
import com.jalledex.shapshapdriver.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.State;

/**
 * Screens are opened either directly by intent through open or by clicks through follow. Network
 * replies come back on other threads, so every check that depends on them polls with waitFor. run
 * moves the main looper between polls.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /**
     * A new host is signed in before each test, so each screen loads data for the signed-in
     * driver.
     */
    private Host host;

    @Before
    public void signIn() {
        host = new Host();
        host.signIn();
    }

    // ---- one test a job ----

    @Test
    public void faresListEachVehicleTypeWithItsRates() {
        // Four vehicle types come back, and the third row is compared against fixed rate text.
        FareActivity fares = open(FareActivity.class);
        ListView list = fares.findViewById(R.id.lv_fare);
        // The adapter is set only after the fare reply arrives, so a non-null adapter means the
        // data is in.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        // Calling getView with a null convertView builds a fresh row. The assertions then read
        // what the adapter binds without needing the list laid out.
        View car = list.getAdapter().getView(2, null, list);
        assertEquals("₦ 1,500", text(car, R.id.tv_base_fare));
        assertEquals("150 /-", text(car, R.id.tv_rate_per));
    }

    @Test
    public void aPlacedInquiryAppearsInTheInquiryList() {
        InquiryListActivity list = open(InquiryListActivity.class);
        ListView rows = list.findViewById(R.id.lv_payment);
        waitFor(() -> rows.getAdapter() != null);
        // The list starts with the one inquiry already held in the backend state.
        assertEquals(1, rows.getAdapter().getCount());

        list.findViewById(R.id.tv_edit).performClick();
        InquiryActivity form = (InquiryActivity) follow(InquiryActivity.class);
        ((Spinner) form.findViewById(R.id.spinner_inquiry_type)).setSelection(2);
        // Spinner selection callbacks are posted, so the looper runs before the form reads the
        // type. Index 2 is expected to reach the backend as inquiryType 3.
        run(100);
        ((EditText) form.findViewById(R.id.et_subject)).setText("Toll on the Lekki bridge");
        ((EditText) form.findViewById(R.id.et_note)).setText("Is the toll paid back?");
        form.findViewById(R.id.tv_place_inquiry).performClick();
        // New inquiries are appended to the backend list, so the one just placed sits at index 1.
        waitFor(() -> host.backend.state.inquiries.size() == 2);
        State.Inquiry placed = host.backend.state.inquiries.get(1);
        assertEquals(3, placed.inquiryType);
        assertEquals("Is the toll paid back?", placed.note);

        // A new list screen fetches again. The placed inquiry comes first, with its type shown as
        // the label for that spinner entry.
        InquiryListActivity again = open(InquiryListActivity.class);
        ListView newRows = again.findViewById(R.id.lv_payment);
        waitFor(() -> newRows.getAdapter() != null);
        assertEquals(2, newRows.getAdapter().getCount());
        View first = newRows.getAdapter().getView(0, null, newRows);
        assertEquals("Toll on the Lekki bridge", text(first, R.id.tv_subject));
        assertEquals("Use of toll roads", text(first, R.id.tv_inquiry_type));
    }

    @Test
    public void ticketsAndFaqTabsListTheStandInsDataAndATicketOpensItsDetails() {
        TicketListActivity tickets = open(TicketListActivity.class);
        RecyclerView rows = tickets.findViewById(R.id.rv_shop);
        // At least the first page of ten tickets must be loaded. The extra run lets RecyclerView
        // lay out its holders, because findViewHolderForAdapterPosition returns null for positions
        // that are not laid out.
        waitFor(() -> rows.getAdapter().getItemCount() >= 10);
        run(200);
        RecyclerView.ViewHolder newest = rows.findViewHolderForAdapterPosition(0);
        // Position 0 holds ticket 1013, so the list runs highest number first.
        assertEquals("1013", text(newest.itemView, R.id.tv_ticket_no));
        assertEquals("Parcel damaged at pickup", text(newest.itemView, R.id.tv_issue_type));

        ((ViewPager) tickets.findViewById(R.id.vp_tickets)).setCurrentItem(1);
        // The FAQ list lives on the second pager page and gets its adapter only after that page is
        // shown and its reply arrives.
        ExpandableListView faq = tickets.findViewById(R.id.elv_faqList);
        waitFor(() -> faq.getExpandableListAdapter() != null);
        assertEquals(3, faq.getExpandableListAdapter().getGroupCount());
        // Expanding a group and running the looper makes the list render that group's children.
        faq.expandGroup(1);
        run(500);

        // The holder taken before the tab switch is clicked to open its ticket.
        newest.itemView.performClick();
        TicketDetailsActivity detail = (TicketDetailsActivity) follow(TicketDetailsActivity.class);
        RecyclerView discussion = detail.findViewById(R.id.rv_discussion);
        RecyclerView images = detail.findViewById(R.id.rv_ticket_images);
        // Both the two-entry discussion and the images adapter must be ready before the details
        // are read.
        waitFor(() -> discussion.getAdapter().getItemCount() == 2 && images.getAdapter() != null);
        assertEquals("Parcel damaged at pickup", text(detail, R.id.tv_subject));
        assertEquals("Please look into: parcel damaged at pickup.", text(detail, R.id.tv_ticket_message));
        assertEquals(1, images.getAdapter().getItemCount());
    }

    @Test
    public void onlineOfflineHoursListTheLoggedDaysAndADayOpensItsStretches() {
        OnlineOfflineHoursActivity hours = open(OnlineOfflineHoursActivity.class);
        RecyclerView days = hours.findViewById(R.id.rv_onlineOffline);
        waitFor(() -> days.getAdapter().getItemCount() == 3);
        run(100);
        // The newest day comes first, with durations formatted as hours and minutes followed by
        // hrs.
        View newest = days.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("11-03-2020", text(newest, R.id.tv_date));
        assertEquals("07:15 hrs", text(newest, R.id.tv_online_time));
        assertEquals("00:20 hrs", text(newest, R.id.tv_offline_time));

        newest.performClick();
        OnlineOfflineDetailsActivity day = (OnlineOfflineDetailsActivity) follow(OnlineOfflineDetailsActivity.class);
        RecyclerView stretches = day.findViewById(R.id.rv_onlineOffline_details);
        waitFor(() -> stretches.getAdapter().getItemCount() == 3);
        run(100);
        // The second stretch of the day is the 20-minute offline pause, which matches that day's
        // offline total of 00:20 hrs.
        View pause = stretches.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Offline", text(pause, R.id.tv_driver_status));
        assertEquals("11:00 AM - 11:20 AM", text(pause, R.id.tv_time_range));
        assertEquals("00:20 hrs", text(pause, R.id.tv_total_hours));
    }

    @Test
    public void orderHistoryTabsListEachKindOfRideOnceAndOpenItsDetails() {
        DriverRideListActivity rides = open(DriverRideListActivity.class);
        ViewPager pager = rides.findViewById(R.id.vp_rides);
        // The shop tab is page 0 and loads as soon as the screen opens.
        RecyclerView shop = rides.findViewById(R.id.rv_shop);
        waitFor(() -> shop.getAdapter().getItemCount() == 1);
        run(100);
        shop.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity shopOrder = follow(OrderHistoryShopActivity.class);
        RecyclerView products = shopOrder.findViewById(R.id.rv_order_items);
        waitFor(() -> products.getAdapter() != null);
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("₦ 700", text(shopOrder, R.id.tv_total_amount));

        // The eat tab shown a second time lists its rides again, not twice.
        RecyclerView eat = rides.findViewById(R.id.rv_eat);
        // After showing the eat tab, leaving it and showing it again, a second run of 1000 ms
        // gives any repeat load time to land. A doubled list would then count 4 instead of 2.
        pager.setCurrentItem(1);
        waitFor(() -> eat.getAdapter().getItemCount() == 2);
        pager.setCurrentItem(0);
        run(200);
        pager.setCurrentItem(1);
        run(1000);
        assertEquals(2, eat.getAdapter().getItemCount());

        // Filter by status: completed eat orders only.
        rides.findViewById(R.id.tv_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // The looper runs so the dialog's list lays out. getChildAt works on laid-out children
        // only, not on adapter positions.
        run(100);
        ((ListView) filter.findViewById(R.id.lv_filter_by)).getChildAt(2).performClick();
        ListView statuses = filter.findViewById(R.id.lv_filter_options);
        // The row view passed is null, and position 5 is expected to send status "6".
        statuses.performItemClick(null, 5, 5);
        filter.findViewById(R.id.tv_filter_apply).performClick();
        // The filter request body is matched as text, so the status must go out as the JSON string
        // "6".
        waitFor(() -> host.backend.lastCall("Driver/Journey/driverRidesNew").contains("\"status\":\"6\""));
        // After the filter, only one eat order is left in the tab.
        waitFor(() -> eat.getAdapter().getItemCount() == 1);
        run(100);
        eat.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity eatOrder = follow(OrderHistoryEatActivity.class);
        RecyclerView dishes = eatOrder.findViewById(R.id.rv_order_items);
        waitFor(() -> dishes.getAdapter() != null);
        run(100);
        // Each dish row reads as quantity, then X, then the dish name.
        assertEquals("2 X Jollof rice", text(dishes.findViewHolderForAdapterPosition(0).itemView, R.id.tv_prod_name));

        RecyclerView delivery = rides.findViewById(R.id.rv_delivery);
        pager.setCurrentItem(2);
        // The delivery tab is page 2. Its second row opens the delivery order, whose pickup
        // address is checked.
        waitFor(() -> delivery.getAdapter().getItemCount() == 2);
        run(100);
        delivery.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity deliveryOrder = follow(OrderHistoryActivity.class);
        RecyclerView parcels = deliveryOrder.findViewById(R.id.rv_order_items);
        waitFor(() -> parcels.getAdapter() != null);
        assertEquals(2, parcels.getAdapter().getItemCount());
        assertEquals("12 Adeola Odeku St, Victoria Island, Lagos", text(deliveryOrder, R.id.tv_pickup_address));
    }

    @Test
    public void aTripOpensFromTripHistoryWithItsImagesAndItsReportRowLeadsToTheReportFormThenTheReportList() {
        // The map is reached through the launcher, the same way a signed-in driver gets there.
        MapActivity map = openMap();
        map.drawerLayout.openDrawer(GravityCompat.START);
        // The looper runs 500 ms so the drawer finishes opening before its row is clicked.
        run(500);
        map.findViewById(R.id.tv_trip_history).performClick();
        OrderTrackingHistoryActivity trips = (OrderTrackingHistoryActivity) follow(OrderTrackingHistoryActivity.class);
        ListView list = trips.findViewById(R.id.lv_orderTrackingHistory);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        // A row built by getView is clicked directly. This only works when the adapter sets the
        // click listener on the row view itself.
        list.getAdapter().getView(4, null, list).performClick();
        // The intent is kept, not passed through follow, because the same trip is shown again
        // later.
        Intent tripIntent = host.nextStarted(1000);
        OrderTrackingActivity trip = (OrderTrackingActivity) host.show(tripIntent);
        // rlParent turns visible once the trip details have loaded.
        waitFor(() -> trip.findViewById(R.id.rlParent).getVisibility() == View.VISIBLE);
        assertEquals("#100501", text(trip, R.id.tv_orderReference));
        assertEquals("Completed", text(trip, R.id.tv_status));
        assertEquals("₦ 1,800", text(trip, R.id.tv_total_amount));
        // Both images, fetched from the stand-in, show in the list; a tap opens one in a viewer.
        RecyclerView images = trip.findViewById(R.id.image_recycler_view);
        assertEquals(2, images.getAdapter().getItemCount());
        waitFor(() -> loaded(images, 0) && loaded(images, 1));
        images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.capt_iv).performClick();
        Intent viewer = host.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The viewer gets the image base URL from the shapshap.image.url system property followed
        // by the image file name.
        assertEquals(System.getProperty("shapshap.image.url") + "journey501-receipt.png", viewer.getDataString());

        trip.findViewById(R.id.rl_report).performClick();
        ReportActivity report = (ReportActivity) follow(ReportActivity.class);
        assertEquals("#100501", text(report, R.id.tv_ref_number));
        Spinner type = report.findViewById(R.id.spinner_report_type);
        type.setSelection(1);
        run(100);
        ((EditText) report.findViewById(R.id.et_subject)).setText("Receiver asked for cash back");
        report.findViewById(R.id.tv_submit_report).performClick();
        waitFor(() -> host.backend.state.reports.size() == 1);
        // The reference number is stored without the leading # that the screen shows.
        assertEquals("100501", host.backend.state.reports.get(0).referenceNumber);

        // Showing the same intent again makes a new screen that fetches the trip anew. The trip
        // now reports one earlier report, and its report row leads to the list instead of the
        // form.
        OrderTrackingActivity reported = (OrderTrackingActivity) host.show(tripIntent);
        waitFor(() -> reported.findViewById(R.id.rlParent).getVisibility() == View.VISIBLE);
        assertEquals("Previous Report Count 1", text(reported, R.id.tv_is_complaint));
        reported.findViewById(R.id.rl_report).performClick();
        ReportListActivity reports = (ReportListActivity) follow(ReportListActivity.class);
        ListView rows = reports.findViewById(R.id.lv_payment);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Receiver asked for cash back", text(row, R.id.tv_subject));
        // The row's type label must be the text of the spinner entry picked on the form.
        assertEquals(type.getSelectedItem().toString(), text(row, R.id.tv_inquiry_type));
    }

    // ---- the rules ----

    @Test
    public void ticketPagingStopsAtTheLastPage() {
        TicketListActivity tickets = open(TicketListActivity.class);
        RecyclerView rows = tickets.findViewById(R.id.rv_shop);
        // The first page holds exactly ten tickets.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Scrolled down as a finger does; rows that come into view reuse the rows of the open
        // tickets at the top, and a closed ticket must not show their "Open".
        for (int step = 0; step < 50; step++) {
            // 50 steps of 60 px scroll 3000 px in all. Each step runs the looper so rows rebind
            // and the next page can load.
            rows.scrollBy(0, 60);
            run(40);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                // Ticket numbers above 1010 are the open ones. Every other row must show an empty
                // status, including rows recycled from an open ticket.
                boolean open = Integer.parseInt(text(row, R.id.tv_ticket_no)) > 1010;
                assertEquals(open ? "Open" : "", text(row, R.id.tv_ticket_status));
            }
        }
        run(500);
        // One more scroll at the bottom must not fetch again: 13 tickets in all from exactly 2
        // list requests.
        rows.scrollBy(0, 60);
        run(100);
        assertEquals(13, rows.getAdapter().getItemCount());
        assertEquals(2, host.backend.calls("Driver/Helpdesk/listTickets"));
        assertEquals("Loading data completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSentMessageShowsOnceAtTheEndOfTheDiscussion() {
        // The screen is opened straight from an intent with ticket_id 1013, without going through
        // the list.
        TicketDetailsActivity detail = (TicketDetailsActivity) host.show(
                new Intent(Host.app(), TicketDetailsActivity.class).putExtra("ticket_id", "1013"));
        RecyclerView discussion = detail.findViewById(R.id.rv_discussion);
        waitFor(() -> discussion.getAdapter().getItemCount() == 2);

        ((EditText) detail.findViewById(R.id.et_message)).setText("Photo sent by mail");
        detail.findViewById(R.id.tv_send).performClick();
        waitFor(() -> discussion.getAdapter().getItemCount() == 3);
        // After the first update, a further 1000 ms of looper time gives a refetch room to show.
        // The count must stay at 3, not grow to 4.
        run(1000);
        assertEquals(3, discussion.getAdapter().getItemCount());
        // The backend's ticket at index 12 now holds the sent message as its third discussion
        // entry.
        assertEquals(3, host.backend.state.tickets.get(12).discussion.size());
        assertEquals("", ((EditText) detail.findViewById(R.id.et_message)).getText().toString());
        // The looper runs after the scroll so the third holder exists before it is read.
        discussion.scrollToPosition(2);
        run(100);
        View last = discussion.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Photo sent by mail", text(last, R.id.tv_sender));
    }

    @Test
    public void aRejectedDateRangeIsShownAsAnErrorAndNotSentAgainOnResume() {
        OnlineOfflineHoursActivity hours = open(OnlineOfflineHoursActivity.class);
        RecyclerView days = hours.findViewById(R.id.rv_onlineOffline);
        waitFor(() -> days.getAdapter().getItemCount() == 3);

        // 9 to 10 March is a valid range, and the reply narrows the list to two days.
        pickDate(hours, R.id.rl_start_date, 9);
        pickDate(hours, R.id.rl_end_date, 10);
        hours.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> days.getAdapter().getItemCount() == 2);

        int sent = host.backend.calls("Driver/Profile/driverONlineOfflineStatusList");
        // An end date before the start date shows the end-date error and sends no request, so the
        // call count stays at sent.
        pickDate(hours, R.id.rl_start_date, 11);
        pickDate(hours, R.id.rl_end_date, 9);
        hours.findViewById(R.id.tv_submit).performClick();
        run(300);
        assertEquals(View.VISIBLE, hours.findViewById(R.id.tv_end_date_error).getVisibility());
        assertEquals(sent, host.backend.calls("Driver/Profile/driverONlineOfflineStatusList"));

        // Pausing and resuming the last shown screen sends exactly one new request. That request
        // must not carry the rejected start date, 11-03-2020, and the full three-day list must
        // come back.
        host.screens.get(host.screens.size() - 1).pause().resume();
        waitFor(() -> host.backend.calls("Driver/Profile/driverONlineOfflineStatusList") == sent + 1);
        run(300);
        assertFalse(host.backend.lastCall("Driver/Profile/driverONlineOfflineStatusList").contains("11-03-2020"));
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals(View.GONE, hours.findViewById(R.id.tv_no_response).getVisibility());
        assertEquals(3, days.getAdapter().getItemCount());
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Class<T> screen) {
        // The intent is built on the application context. The unchecked cast holds because the
        // shown activity has the requested class.
        return (T) host.show(new Intent(Host.app(), screen));
    }

    /** The map as the launcher opens it for the signed-in driver who saw the walkthrough today. */
    private MapActivity openMap() {
        // Granting phone-state and location permissions and storing today's date lets launchTo
        // reach the map without the walkthrough or a permission prompt.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        new SharedPref().setCurrentDate(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        return host.launchTo(MapActivity.class);
    }

    /** True once the row's image view shows the bitmap fetched for it (the stand-in's 8 x 8 PNG). */
    private static boolean loaded(RecyclerView list, int position) {
        // The holder is null until the row is laid out. The method then returns false, and waitFor
        // keeps polling.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        Drawable shown = row == null ? null : ((ImageView) row.itemView.findViewById(R.id.capt_iv)).getDrawable();
        // A bitmap 8 px wide is the image fetched for the row. Any other drawable, such as a
        // placeholder, does not count.
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 8;
    }

    /** The activity the app started next, which must be of the given class, shown. */
    private Activity follow(Class<? extends Activity> screen) {
        // The assertion names the class that actually started, so a wrong route fails here and not
        // on a later cast.
        Intent next = host.nextStarted(1000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return host.show(next);
    }

    /** Opens the date row's picker and sets a day of March 2020, as the driver does. */
    private void pickDate(Activity screen, int row, int day) {
        screen.findViewById(row).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 is March.
        picker.updateDate(2020, 2, day);
        // The positive button fires the screen's date-set listener, as a tap on OK would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(50);
    }

    private void waitFor(BooleanSupplier condition) {
        // The limit is 5000 ms of real time. Past it, the assertion fails with the message "timed
        // out".
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The looper is advanced between checks so replies posted back to the main thread get
            // handled.
            run(30);
        }
    }

    /**
     * Runs the main looper for about ms of real time, moving its clock on a frame at a time so
     * layouts, page scrolls and delayed posts happen, while network threads answer.
     */
    private void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // The paused main looper's clock moves on 16 ms per pass. The 10 ms sleep gives
            // network threads real time to answer. The do-while runs at least one frame, even for
            // 0 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Casts to TextView, so an id that names some other view throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
