/*
 * Transactions, P&L and expenses, pay to admin, payment history: each screen is
 * opened as the drawer opens it, for a signed-in driver, and followed by clicks to its sub-screens;
 * then the rules they rest on (a date range, adding, deleting and editing an expense, the penalty total,
 * the OTP of a cash hand-over). The payment gateway stand-in declines, so payments end unpaid.
 */
package com.jalledex.shapshapdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flutterwave.raveandroid.RavePayActivity;
import com.jalledex.shapshapdriver.activity.EditExpenseActivity;
import com.jalledex.shapshapdriver.activity.PayActivity;
import com.jalledex.shapshapdriver.activity.PaymentCashOutActivity;
import com.jalledex.shapshapdriver.activity.PlAndExpensesListActivity;
import com.jalledex.shapshapdriver.activity.PlDateActivity;
import com.jalledex.shapshapdriver.navigationDrawer.OTPVerifyForPaymentActivity;
import com.jalledex.shapshapdriver.navigationDrawer.PayToAdminActivity;
import com.jalledex.shapshapdriver.navigationDrawer.PaymentActivity;
import com.jalledex.shapshapdriver.navigationDrawer.SelectJourneyForPaymentActivity;
import com.jalledex.shapshapdriver.utils.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.State;

/**
 * Robolectric tests of the driver's money screens, each starting from Host.signIn in setUp and
 * reading both the views and the backend's state: expenses, payments, penalties and trips owed. A
 * screen is opened with Host.show and pumped; a click that starts a screen is checked with
 * started, and that intent is then shown, so one test can walk a chain of screens. Pager pages,
 * list rows and swipes are reached through helpers that draw frames and move the clock until
 * layouts and animations settle. Gateway payments go through answerGateway, which hands the
 * gateway screen's result back to the payer and returns the newest payment the backend holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MoneyTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        host.signIn();
    }

    // ---- transactions ----

    @Test
    public void transactionsListCashInAndPaymentsOutAndAPaymentOpensItsTrips() {
        // The first pager page holds the cash-in list: six rows, newest first.
        Activity screen = open(TransactionActivity.class);
        RecyclerView cashIn = page(screen, R.id.vp_transaction, 0).findViewById(R.id.rv_delivery);
        assertEquals(6, cashIn.getAdapter().getItemCount());
        View newest = row(cashIn, 0);
        // The screen shows trip ids with a leading space.
        assertEquals(" 1006", text(newest, R.id.tv_trip_id));
        assertEquals("Eat", text(newest, R.id.tv_delivery_type));
        assertEquals("₦4,500", text(newest, R.id.tv_total));

        // The cash-out list is on the second tab; clicking it scrolls the pager there so its rows
        // can be laid out.
        clickTab(screen, R.id.pst_transaction, 1);
        RecyclerView cashOut = page(screen, R.id.vp_transaction, 1).findViewById(R.id.rv_delivery);
        assertEquals(2, cashOut.getAdapter().getItemCount());
        View payment = row(cashOut, 0);
        assertEquals("₦8,500", text(payment, R.id.tv_total_amount));
        assertEquals("Cash", text(payment, R.id.tv_payment_type));

        // Clicking the payment id starts PaymentCashOutActivity with the transaction id under
        // Const.TRASNACTION_ID, and that screen lists the payment's two trips.
        payment.findViewById(R.id.tv_payment_id).performClick();
        Intent next = started(PaymentCashOutActivity.class);
        assertEquals("3001", next.getStringExtra(Const.TRASNACTION_ID));
        RecyclerView trips = host.show(next).findViewById(R.id.rv_trips);
        host.pump(300);
        assertEquals(2, trips.getAdapter().getItemCount());
        assertEquals(" 1002", text(row(trips, 0), R.id.tv_trip_id));
        assertEquals(" 1001", text(row(trips, 1), R.id.tv_trip_id));
    }

    // ---- P&L and expenses ----

    @Test
    public void profitAndLossTotalsTheDaysAndADayOpensItsExpensesAndRevenue() {
        Activity screen = open(PlAndExpensesListActivity.class);
        View pl = page(screen, R.id.vp_pl, 0);
        assertEquals("₦ 8,800", text(pl, R.id.tv_total_expenses_amt));
        assertEquals("₦ 11,500", text(pl, R.id.tv_total_revenue_amt));
        // The difference is revenue minus expenses: 11,500 - 8,800 = 2,700.
        assertEquals("₦ 2,700", text(pl, R.id.tv_difference_amt));
        RecyclerView days = pl.findViewById(R.id.rv_delivery);
        assertEquals(5, days.getAdapter().getItemCount());
        View may4 = row(days, 1);
        assertEquals("04-05-2024", text(may4, R.id.pl_date));
        assertEquals("₦ 4,500", text(may4, R.id.pl_amt));
        assertEquals("₦ 4,300", text(may4, R.id.pl_type));

        // Clicking a day's date opens PlDateActivity with that date string as the "date" extra.
        may4.findViewById(R.id.pl_date).performClick();
        Intent next = started(PlDateActivity.class);
        assertEquals("04-05-2024", next.getStringExtra("date"));
        Activity day = host.show(next);
        host.pump(300);
        // The day screen's first page lists that day's expenses and its second page the revenue,
        // one row for each trip, numbered with #.
        RecyclerView expenses = page(day, R.id.vp_pl_date, 0).findViewById(R.id.rv_delivery);
        assertEquals(1, expenses.getAdapter().getItemCount());
        assertEquals("Vehicle repair", text(row(expenses, 0), R.id.tv_expense_type));
        assertEquals("₦ 4,500", text(row(expenses, 0), R.id.tv_expense_amt));
        View revenuePage = page(day, R.id.vp_pl_date, 1);
        assertEquals("Revenue", text(revenuePage, R.id.tv_revenue));
        RecyclerView revenue = revenuePage.findViewById(R.id.rv_delivery);
        assertEquals(2, revenue.getAdapter().getItemCount());
        assertEquals("#1005", text(row(revenue, 0), R.id.tv_expense_type));
        assertEquals("₦ 2,500", text(row(revenue, 0), R.id.tv_expense_amt));
    }

    @Test
    public void aDateRangeThatStartsAfterItEndsIsRefusedAndAValidOneFiltersBothTabs() {
        Activity screen = open(PlAndExpensesListActivity.class);
        // Both call counts are recorded first, so the refused range can be shown to have sent no
        // request at all.
        int plCalls = host.backend.calls("Driver/Expenses/profitLossCalculator");
        int expenseCalls = host.backend.calls("Driver/Expenses/expensesList");
        // Months are passed counting from 1; pickDate turns them into the picker's 0-based month.
        pickDate(screen, R.id.tv_start_date, 2024, 5, 4);
        pickDate(screen, R.id.tv_end_date, 2024, 5, 2);
        screen.findViewById(R.id.tv_apply).performClick();
        host.pump(300);
        // A start after the end is refused with a toast, and neither list is requested again.
        assertEquals("End Date should be greater than Start Date", ShadowToast.getTextOfLatestToast());
        assertEquals(plCalls, host.backend.calls("Driver/Expenses/profitLossCalculator"));
        assertEquals(expenseCalls, host.backend.calls("Driver/Expenses/expensesList"));

        pickDate(screen, R.id.tv_start_date, 2024, 5, 2);
        pickDate(screen, R.id.tv_end_date, 2024, 5, 4);
        screen.findViewById(R.id.tv_apply).performClick();
        host.pump(500);
        View pl = page(screen, R.id.vp_pl, 0);
        // With a valid range both tabs are filtered: three rows each and the same expense total of
        // 8,000.
        assertEquals(3, ((RecyclerView) pl.findViewById(R.id.rv_delivery)).getAdapter().getItemCount());
        assertEquals("₦ 8,000", text(pl, R.id.tv_total_expenses_amt));
        assertEquals("₦ 9,000", text(pl, R.id.tv_total_revenue_amt));
        View expenses = page(screen, R.id.vp_pl, 1);
        assertEquals(3, ((RecyclerView) expenses.findViewById(R.id.rv_delivery)).getAdapter().getItemCount());
        assertEquals("₦ 8,000", text(expenses, R.id.tv_total_expenses_amt));
        // The expense request carries the start date in the dd-MM-yyyy pattern.
        assertTrue(host.backend.lastCall("Driver/Expenses/expensesList").contains("\"start_date\":\"02-05-2024\""));
    }

    @Test
    public void anExpenseListThatArrivesAfterTheScreenWasLeftIsDropped() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        // The original route is kept so it can answer the delayed call and be restored afterwards.
        Backend.Route list = host.backend.routeAt("Driver/Expenses/expensesList");
        // The new route holds the backend's answer until the screen has been closed, so the list
        // arrives only after the screen is destroyed.
        host.backend.route("Driver/Expenses/expensesList", call -> {
            // The wait is capped at 5 s, so a countDown that never comes cannot hold the backend
            // forever.
            left.await(5, TimeUnit.SECONDS);
            return list.handle(call);
        });
        Activity screen = open(PlAndExpensesListActivity.class);
        assertTrue(host.backend.received("Driver/Expenses/expensesList"));
        host.close(screen);
        left.countDown();
        host.pump(800);
        // The original route is restored so later calls in this test get their answer at once.
        host.backend.route("Driver/Expenses/expensesList", list);
        // The late answer must reach a destroyed screen without failing the test.
        assertTrue(screen.isDestroyed());
    }

    @Test
    public void swipingAnExpenseAndTappingDeleteDeletesItOnTheServer() {
        Activity screen = open(PlAndExpensesListActivity.class);
        clickTab(screen, R.id.pst_pl, 1);
        RecyclerView list = page(screen, R.id.vp_pl, 1).findViewById(R.id.rv_delivery);
        // Four expenses to begin with; row 1 holds expense 503.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Vehicle repair", text(row(list, 1), R.id.pl_type));

        swipeOpen(screen, list, 1);
        // 0.95 of the width hits the delete button at the right end of the opened row; the edit
        // test taps at 0.4.
        tapUnderlay(screen, list, 1, 0.95f);
        host.pump(500);
        assertEquals("Expense deleted successfully", ShadowToast.getTextOfLatestToast());
        // Expense 503 is gone on the server, which now holds three, and the adapter drops to three
        // rows as well.
        assertNull(expense("503"));
        assertEquals(3, host.backend.state.expenses.size());
        assertEquals(3, list.getAdapter().getItemCount());
        // After the removal animation the next expense moves up into row 1.
        host.advance(500);
        assertEquals("Fuel", text(row(list, 1), R.id.pl_type));
    }

    @Test
    public void swipingAnExpenseAndTappingEditOpensItAndUpdateChangesItOnTheServer() {
        Activity screen = open(PlAndExpensesListActivity.class);
        clickTab(screen, R.id.pst_pl, 1);
        RecyclerView list = page(screen, R.id.vp_pl, 1).findViewById(R.id.rv_delivery);
        swipeOpen(screen, list, 1);
        tapUnderlay(screen, list, 1, 0.4f);
        Intent next = started(EditExpenseActivity.class);
        assertEquals("503", next.getStringExtra("expenseId"));

        Activity edit = host.show(next);
        host.pump(500);
        // The spinner is left as it opens, so the type id saved below stays "2", the type shown at
        // position 1.
        assertEquals(1, ((Spinner) edit.findViewById(R.id.sp_expense_type)).getSelectedItemPosition());
        assertEquals("4500", text(edit, R.id.et_amount));
        assertEquals("04-05-2024", text(edit, R.id.tv_date));
        ((EditText) edit.findViewById(R.id.et_amount)).setText("5200");
        ((EditText) edit.findViewById(R.id.et_remark)).setText("Brake pads and oil");
        edit.findViewById(R.id.tv_update).performClick();
        host.pump(500);
        assertEquals("Expense updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        State.Expense changed = expense("503");
        assertEquals(5200, changed.amount);
        assertEquals("2", changed.typeId);
        assertEquals("Brake pads and oil", changed.remark);
    }

    @Test
    public void theExpensesTabAddsAnExpenseRefusingAnEmptyAmountAndTheListTotalAndPlShowIt() {
        Activity screen = open(PlAndExpensesListActivity.class);
        clickTab(screen, R.id.pst_pl, 1);
        View tab = page(screen, R.id.vp_pl, 1);
        tab.findViewById(R.id.tv_add_expense).performClick();
        Intent next = started(EditExpenseActivity.class);
        // No expenseId extra means the screen adds a new expense instead of editing one.
        assertNull(next.getStringExtra("expenseId"));
        Activity add = host.show(next);
        host.pump(300);
        // The date field starts at today; kept to compare with the new row and the new day.
        String today = text(add, R.id.tv_date);
        add.findViewById(R.id.tv_update).performClick();
        host.pump(300);
        assertEquals("Enter amount", ShadowToast.getTextOfLatestToast());
        // The empty amount is refused before any addExpenses call is made.
        assertEquals(0, host.backend.calls("Driver/Expenses/addExpenses"));

        ((Spinner) add.findViewById(R.id.sp_expense_type)).setSelection(2);
        ((EditText) add.findViewById(R.id.et_amount)).setText("700");
        ((EditText) add.findViewById(R.id.et_remark)).setText("Car wash");
        // With spinner position 2, "Toll", amount 700 and a remark set, the add goes through.
        add.findViewById(R.id.tv_update).performClick();
        host.pump(500);
        assertEquals("Expense added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The add screen's result is handed back to the list screen as the system would, which
        // makes the list load again.
        shadowOf(screen).receiveResult(next, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        host.pump(500);
        RecyclerView list = tab.findViewById(R.id.rv_delivery);
        // Five rows, newest first, so the new expense is row 0.
        assertEquals(5, list.getAdapter().getItemCount());
        View added = row(list, 0);
        assertEquals(today, text(added, R.id.pl_date));
        assertEquals("₦ 700", text(added, R.id.pl_amt));
        assertEquals("Toll", text(added, R.id.pl_type));
        assertEquals("Car wash", text(added, R.id.pl_profit_loss));
        // The total grows by the new amount: 8,800 + 700 = 9,500.
        assertEquals("₦ 9,500", text(tab, R.id.tv_total_expenses_amt));

        // A fresh P&L screen shows the same total, with today's day at the top holding 700.
        View pl = page(open(PlAndExpensesListActivity.class), R.id.vp_pl, 0);
        assertEquals("₦ 9,500", text(pl, R.id.tv_total_expenses_amt));
        View day = row((RecyclerView) pl.findViewById(R.id.rv_delivery), 0);
        assertEquals(today, text(day, R.id.pl_date));
        assertEquals("₦ 700", text(day, R.id.pl_amt));
    }

    // ---- pay to admin ----

    @Test
    public void payToAdminShowsTheCashOwedAndTheGatewayLeavesItUnpaid() {
        Activity screen = open(PayActivity.class);
        // The header total of 10,500 is the cash owed, listed as three trip rows.
        assertEquals("₦ 10,500", text(screen, R.id.tv_total_amount));
        RecyclerView owed = page(screen, R.id.vp_pay, 0).findViewById(R.id.rv_transtion);
        assertEquals(3, owed.getAdapter().getItemCount());
        assertEquals("Trip Id: 1006", text(row(owed, 0), R.id.tv_description));
        assertEquals("₦ 3,500", text(row(owed, 0), R.id.tv_balance));

        screen.findViewById(R.id.tv_pay).performClick();
        Intent next = started(PayToAdminActivity.class);
        // The whole amount is sent with an empty journey array.
        assertEquals(10500, next.getIntExtra("amount", -1));
        assertEquals("[]", next.getStringExtra("journeyArray"));
        State.Payment attempt = payWithRave(host.show(next));
        assertEquals("1", attempt.requestFor);
        assertEquals(10500, attempt.amount);
        assertEquals("initiated", attempt.status);
        // The declined payment leaves the amount owed at 10,500.
        assertEquals(10500, owed());
    }

    @Test
    public void thePenaltyTabTotalsTheUnpaidPenaltiesAndPaysThemThroughTheGateway() {
        Activity screen = open(PayActivity.class);
        clickTab(screen, R.id.pst_pay, 1);
        // On the penalty tab the header total becomes the unpaid penalties, 1,500, over two rows.
        assertEquals("₦ 1,500", text(screen, R.id.tv_total_amount));
        RecyclerView penalties = page(screen, R.id.vp_pay, 1).findViewById(R.id.rv_transtion);
        assertEquals(2, penalties.getAdapter().getItemCount());

        screen.findViewById(R.id.tv_pay).performClick();
        host.pump(500);
        // Both unpaid penalties' journey ids are sent in one request.
        assertTrue(host.backend.lastCall("Utility/Payment/createOnlineTransaction").contains("\"journey_ids\":[1002,1004]"));
        State.Payment attempt = answerGateway(screen);
        assertEquals("9", attempt.requestFor);
        assertEquals(1500, attempt.amount);
        assertEquals("initiated", attempt.status);
        for (State.Penalty p : host.backend.state.penalties) {
            // Only the penalty for journey 998 has status "1"; the declined payment marks none of
            // the others.
            assertEquals(p.journeyId.equals("998") ? "1" : "0", p.status);
        }
    }

    @Test
    public void aCashHandOverIsPaidOnlyWithItsOtp() {
        Activity otp = host.show(new Intent(Host.app(), OTPVerifyForPaymentActivity.class).putExtra("transaction_id", "3002"));
        ((EditText) otp.findViewById(R.id.userOTP)).setText("1111");
        // A wrong OTP is shown as "Invalid OTP" in a dialog, and the payment stays at otp_sent.
        otp.findViewById(R.id.verify_btn).performClick();
        host.pump(500);
        assertEquals("Invalid OTP", dialogMessage());
        assertEquals("otp_sent", host.backend.state.payment("3002").status);

        ((EditText) otp.findViewById(R.id.userOTP)).setText("4321");
        otp.findViewById(R.id.verify_btn).performClick();
        host.pump(500);
        assertEquals("Payment verified", dialogMessage());
        assertEquals("paid", host.backend.state.payment("3002").status);
        // The right OTP marks transaction 3002 paid, and the amount owed falls from 10,500 to
        // 7,000, which is 3,500 less.
        assertEquals(7000, owed());
    }

    // ---- payment history ----

    @Test
    public void paymentHistoryListsCollectionsAndPaymentsAndPaysTheTickedJourneys() {
        Activity screen = open(PaymentActivity.class);
        assertEquals("Payment Due To JalleDex ₦ 10,500.00", text(screen, R.id.tv_pay_to_admin));
        ListView collected = page(screen, R.id.vp_courses, 0).findViewById(R.id.lv_payment_collected);
        // Seven collected rows on page 0 and two payments on page 1.
        assertEquals(7, collected.getAdapter().getCount());
        ListView paid = page(screen, R.id.vp_courses, 1).findViewById(R.id.lv_payment_collected);
        assertEquals(2, paid.getAdapter().getCount());
        // A ListView's children are its visible rows, so child 0 is the first row.
        assertEquals("Cash paid at Ikeja hub", text(paid.getChildAt(0), R.id.tv_payment_type));

        screen.findViewById(R.id.tv_pay).performClick();
        Intent next = started(SelectJourneyForPaymentActivity.class);
        assertEquals(10500, next.getIntExtra("amount", -1));
        Activity select = host.show(next);
        host.pump(300);
        ListView journeys = select.findViewById(R.id.lv_journey);
        assertEquals(3, journeys.getAdapter().getCount());
        // Paying with nothing ticked is refused with a toast and starts no screen.
        select.findViewById(R.id.tv_pay).performClick();
        assertEquals("Please select a journey", ShadowToast.getTextOfLatestToast());
        assertNull(host.nextStarted(300));
        // Ticking the second journey selects 1,000, and only that journey's id, 1005, goes into
        // the array sent on.
        journeys.getChildAt(1).findViewById(R.id.iv_check).performClick();
        assertEquals("Selected ₦ 1,000", text(select, R.id.tv_selected_amount));

        select.findViewById(R.id.tv_pay).performClick();
        Intent pay = started(PayToAdminActivity.class);
        assertEquals(1000, pay.getIntExtra("amount", -1));
        assertEquals("[1005]", pay.getStringExtra("journeyArray"));
        State.Payment attempt = payWithRave(host.show(pay));
        assertEquals(1000, attempt.amount);
        assertEquals("initiated", attempt.status);
    }

    // ---- helpers ----

    private Activity open(Class<? extends Activity> screen) {
        Activity a = host.show(new Intent(Host.app(), screen));
        // The pump lets the screen's first requests come back before the caller reads it.
        host.pump(500);
        return a;
    }

    private Intent started(Class<? extends Activity> screen) {
        // Fails the test unless a screen of this class was started within 1000 ms.
        Intent next = host.nextStarted(1000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The view of the pager's page at this position (pages are added in order). */
    private static View page(Activity screen, int pagerId, int position) {
        return ((ViewPager) screen.findViewById(pagerId)).getChildAt(position);
    }

    private View row(RecyclerView list, int position) {
        // The clock moves 50 ms once and the row is read without retrying, so it must be bound by
        // then or this throws a NullPointerException.
        host.advance(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * One overload reads from a page or a row, the other from the whole screen.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a tab title and lets the pager scroll there, drawing frames as the screen does. */
    private void clickTab(Activity screen, int stripId, int position) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(stripId)).getChildAt(0)).getChildAt(position).performClick();
        // Drawing frames while the clock moves lets the pager's scroll run to the chosen page
        // before the pump.
        for (int i = 0; i < 40; i++) {
            draw(screen.getWindow().getDecorView());
            host.advance(20);
        }
        host.pump(300);
    }

    private static void draw(View view) {
        // Math.max(1, ...) is needed because createBitmap throws for a zero width or height, as
        // for a view not yet laid out.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888)));
    }

    private void pickDate(Activity screen, int fieldId, int year, int month, int day) {
        screen.findViewById(fieldId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is set as 4.
        picker.updateDate(year, month - 1, day);
        // The positive button confirms the picker and writes the date into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.pump(50);
    }

    /** Drags the row leftwards across the list as a finger does, then lets the swipe settle open. */
    private void swipeOpen(Activity screen, RecyclerView list, int position) {
        View item = row(list, position);
        int[] at = new int[2];
        item.getLocationInWindow(at);
        // The touch starts 10 px inside the row's right edge, at half its height.
        float x = at[0] + item.getWidth() - 10, y = at[1] + item.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        touch(window, down, down, MotionEvent.ACTION_DOWN, x, y);
        // The first step passes the list's touch slop but not the pager's, as a finger's first move does.
        ViewConfiguration vc = ViewConfiguration.get(screen);
        // After the first step the path moves on to the row's full width.
        float[] path = {(vc.getScaledTouchSlop() + vc.getScaledPagingTouchSlop()) / 2f, 60, 120, 200, 280, 360, 420, item.getWidth()};
        for (int i = 0; i < path.length; i++) {
            // Each move comes 16 ms after the one before, about one frame.
            touch(window, down, down + 16 * (i + 1), MotionEvent.ACTION_MOVE, x - path[i], y);
        }
        draw(list);
        // The finger lifts a full row width to the left of where it started.
        touch(window, down, down + 16 * (path.length + 1), MotionEvent.ACTION_UP, x - item.getWidth(), y);
        host.advance(600);
    }

    /** Taps the open row at this fraction of its width, where its underlay buttons show. */
    private void tapUnderlay(Activity screen, RecyclerView list, int position, float across) {
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // x is a fraction of the list's width; y is the row's middle, measured from the list's
        // top.
        float x = at[0] + list.getWidth() * across, y = at[1] + item.getTop() + item.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        touch(window, down, down, MotionEvent.ACTION_DOWN, x, y);
        // The up comes 50 ms after the down at the same point, so it counts as a tap and not a
        // drag.
        touch(window, down, down + 50, MotionEvent.ACTION_UP, x, y);
        host.advance(400);
    }

    private static void touch(View window, long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        window.dispatchTouchEvent(e);
        // Recycling hands the event back to MotionEvent's pool once it has been sent.
        e.recycle();
    }

    /** Chooses Rave in the payment-mode dialog; the gateway declines. Returns the attempt the server holds. */
    private State.Payment payWithRave(Activity payToAdmin) {
        Dialog mode = ShadowDialog.getLatestDialog();
        // The Paystack option is hidden, so Rave is the only one tapped.
        assertEquals(View.GONE, mode.findViewById(R.id.tv_paystack).getVisibility());
        mode.findViewById(R.id.tv_ravepay).performClick();
        host.pump(500);
        return answerGateway(payToAdmin);
    }

    /** Runs the gateway screen the payer started and hands its answer back, as the system does. */
    private State.Payment answerGateway(Activity payer) {
        Intent checkout = started(RavePayActivity.class);
        Activity gateway = host.show(checkout);
        // receiveResult hands the gateway's result code and intent to the payer's
        // onActivityResult.
        shadowOf(payer).receiveResult(checkout, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        host.pump(300);
        // The decline is shown in a toast that starts with "ERROR " and contains "declined".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR "));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("declined"));
        // The newest payment on the backend is the one just tried; its txRef must match the one
        // the checkout was started with.
        State.Payment attempt = host.backend.state.payments.get(host.backend.state.payments.size() - 1);
        assertEquals(checkout.getStringExtra("txRef"), attempt.txRef);
        return attempt;
    }

    private String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_tv)).getText().toString();
    }

    private State.Expense expense(String id) {
        for (State.Expense e : host.backend.state.expenses) {
            if (e.expenseId.equals(id)) {
                return e;
            }
        }
        return null;
    }

    private int owed() {
        int owed = 0;
        for (State.MoneyTrip t : host.backend.state.moneyTrips) {
            // Sums owed() over every trip, so a test can compare the total before and after a
            // payment.
            owed += t.owed();
        }
        return owed;
    }
}
