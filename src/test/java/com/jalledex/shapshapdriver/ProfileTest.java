/*
 * Leaderboard, refer and earn, settings (security PIN, training, quiz) and the
 * pages that only show their layout, each opened as the drawer opens it for a signed-in driver,
 * against the backend stand-in; then the rules they rest on (a wrong old PIN, a quiz answer over
 * the limit, the quiz push reaching an open screen).
 */
package com.jalledex.shapshapdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.jalledex.shapshapdriver.activity.HandbookActivity;
import com.jalledex.shapshapdriver.activity.LeaderBoardActivity;
import com.jalledex.shapshapdriver.activity.LeaderBoardDetailActivity;
import com.jalledex.shapshapdriver.activity.QuizActivity;
import com.jalledex.shapshapdriver.activity.ReferNEarnActivity;
import com.jalledex.shapshapdriver.fcm.MyFcmListenerService;
import com.jalledex.shapshapdriver.map.CancelTripActivity;
import com.jalledex.shapshapdriver.map.CollectAmountActivity;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.map.moreDetail.MoreDetailActivity;
import com.jalledex.shapshapdriver.map.moreDetail.MoreDetailThreeActivity;
import com.jalledex.shapshapdriver.map.moreDetail.MoreDetailTwoActivity;
import com.jalledex.shapshapdriver.navigationDrawer.AboutActivity;
import com.jalledex.shapshapdriver.navigationDrawer.SettingActivity;
import com.jalledex.shapshapdriver.quoteDetail.QuoteDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.State;

/**
 * A new Host is signed in before each test, so no test depends on state left by another.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Its screens list collects every controller that a test opened, and closeScreens tears each
     * one down.
     */
    private Host host;

    @Before
    public void signedIn() {
        host = new Host();
        host.signIn();
    }

    /** Screens left resumed would stay registered on EventBus for later tests. */
    @After
    public void closeScreens() {
        // Each screen is taken through pause, stop and destroy in that order. A screen the app has
        // already finished throws instead, and that exception is swallowed so the rest still
        // close.
        for (ActivityController<? extends Activity> c : host.screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    private Activity open(Class<? extends Activity> type) {
        // Opens the screen with a plain intent and no extras. Use opened directly when a screen
        // needs extras, as AboutActivity does.
        return opened(new Intent(Host.app(), type));
    }

    private Activity opened(Intent intent) {
        // Shows the screen, pumps for 800 and advances 100 before returning it, so its views can
        // be queried at once.
        Activity a = host.show(intent);
        host.pump(800);
        host.advance(100);
        return a;
    }

    /** The row at this position, scrolled into view. */
    private View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. The scroll
        // and the short advance come first so that .itemView does not throw for rows below the
        // fold.
        rv.scrollToPosition(position);
        host.advance(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // absent under this parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private State.DriverProfile profile7() {
        // Scans every stored profile for driver "7", the signed-in driver whose PIN and quiz
        // fields the tests check. If none matches, it fails with an AssertionError rather than
        // returning null.
        for (State.DriverProfile p : host.backend.state.profiles) {
            if (p.driverId.equals("7")) {
                return p;
            }
        }
        throw new AssertionError("no profile");
    }

    @Test
    public void leaderboardRanksDriversByPointsOfTheirCompletedJourneysAndOpensTheDriversOwnPoints() {
        // Journey 104 is added for driver 7: 2 drops × 10 + 5 stars × 2 = 30 points. It appears at
        // position 0 of the detail list with a total of 30.
        State.CompletedJourney j = new State.CompletedJourney();
        j.journeyId = "104";
        j.driverId = "7";
        j.customerId = "c22";
        j.deliveries = 2;
        j.customerRating = 5;
        j.completedAt = "2026-11-12 17:00:00";
        host.backend.state.completedJourneys.add(j);

        Activity board = open(LeaderBoardActivity.class);
        RecyclerView rv = board.findViewById(R.id.rv_leaderboard);
        // Four rows are expected on the board. Ade's ride count of "4" matches the four journeys
        // in the detail list, including 104.
        assertEquals(4, rv.getAdapter().getItemCount());
        // 53 seeded points + 2 drops x 10 + 5 stars x 2 = 83, ahead of Chinedu's 68.
        assertEquals("#1", text(row(rv, 0), R.id.tv_pos));
        assertEquals("Ade Okafor", text(row(rv, 0), R.id.tv_driver_name));
        assertEquals("83", text(row(rv, 0), R.id.tv_tp));
        assertEquals("4", text(row(rv, 0), R.id.tv_rides));
        assertEquals("Chinedu Eze", text(row(rv, 1), R.id.tv_driver_name));
        assertEquals("68", text(row(rv, 1), R.id.tv_tp));

        // The info icon only opens a dialog. It is dismissed so that the row clicks that follow
        // are not made behind it.
        board.findViewById(R.id.iv_info).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Tapping another driver's row (Chinedu, position 1) starts nothing; only the signed-in
        // driver's own row opens the detail screen.
        row(rv, 1).performClick();
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        row(rv, 0).performClick();
        // The detail intent is captured and then opened by hand with opened. This is the same path
        // the leaderboard would start, without relying on the runner to launch it.
        Intent next = host.nextStarted(1000);
        assertEquals(LeaderBoardDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = opened(next);
        assertEquals("Ade Okafor", text(detail.getWindow().getDecorView(), R.id.tv_driver_name));
        RecyclerView journeys = detail.findViewById(R.id.rv_leaderboard_detail);
        assertEquals(4, journeys.getAdapter().getItemCount());
        assertEquals("#104", text(row(journeys, 0), R.id.jour_id));
        assertEquals("30", text(row(journeys, 0), R.id.tv_tp));
        // Journey 102: 3 drops (30) + 4 stars (8) - 5 for the unusual delivery time.
        View j102 = row(journeys, 2);
        assertEquals("#102", text(j102, R.id.jour_id));
        assertEquals("30", text(j102, R.id.tv_dl));
        assertEquals("8", text(j102, R.id.tv_rt));
        assertEquals("-5", text(j102, R.id.tv_ut));
        assertEquals("33", text(j102, R.id.tv_tp));
    }

    @Test
    public void referAndEarnShowsTheReferralCodeAndEachReferralsJourneysTowardsTheReward() {
        Activity refer = open(ReferNEarnActivity.class);
        String detail = text(refer.getWindow().getDecorView(), R.id.tv_referral_detail);
        // The detail text is passed as the failure message, so a mismatch shows the full string
        // rather than just false.
        assertTrue(detail, detail.contains("ADE7REF") && detail.contains("Rewards earned: 1"));

        RecyclerView rv = refer.findViewById(R.id.rv_my_reward);
        assertEquals(2, rv.getAdapter().getItemCount());
        View customer = row(rv, 0);
        assertEquals("Ngozi Adeyemi", text(customer, R.id.tv_name));
        assertEquals("(Customer)", text(customer, R.id.tv_user_type));
        // The count reads journeys done over the five needed. The customer at 5/5 accounts for the
        // one reward earned, while the driver at 0/5 still shows the remaining journeys and the
        // amount.
        assertEquals("5/5", text(customer, R.id.tv_count));
        assertEquals("20 Oct 2026", text(customer, R.id.tv_date));
        View driver = row(rv, 1);
        assertEquals("(Driver)", text(driver, R.id.tv_user_type));
        assertEquals("0/5", text(driver, R.id.tv_count));
        assertEquals("5 more journeys to earn NGN 1000", text(driver, R.id.tv_status));
    }

    /** Types the PIN into the latest PIN dialog and confirms it. */
    private void enterPin(String pin) {
        // The PIN step always works on the most recent dialog, so each call must come after the
        // dialog it fills has opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_verify_pin)).setText(pin);
        d.findViewById(R.id.tv_submit).performClick();
        // The pump lets the verify or change request finish, so the next dialog or message exists
        // before it is checked.
        host.pump(800);
    }

    @Test
    public void settingsShowTrainingAndChangeTheSecurityPinAfterTheOldOneIsVerified() {
        Activity settings = open(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_is_training).getVisibility());
        assertEquals("Training centre assigned", text(settings.getWindow().getDecorView(), R.id.tv_is_training));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_start_quiz).getVisibility());

        settings.findViewById(R.id.rl_change_security_pin).performClick();
        // The first entry is checked against the stored PIN "1234", and only a match brings up the
        // new-PIN dialog. The second entry becomes the stored PIN.
        enterPin("1234");
        assertEquals("Enter new PIN", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title_tv));
        enterPin("2468");
        assertEquals("Your security PIN has been changed",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_tv));
        assertEquals("2468", profile7().securityPin);
    }

    @Test
    public void aWrongOldPinIsRefusedAndNoNewPinIsAskedFor() {
        Activity settings = open(SettingActivity.class);
        settings.findViewById(R.id.rl_change_security_pin).performClick();
        enterPin("9999");
        assertEquals("The security PIN is incorrect",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_tv));
        // A wrong old PIN must stop before the change request. The backend never receiving that
        // path, with the stored PIN still 1234, proves it.
        assertFalse(host.backend.received("Driver/Profile/changeSecurityPin"));
        assertEquals("1234", profile7().securityPin);
    }

    /** The check box of the option with this text, in the question with this number (from 1). */
    private static CheckBox option(Activity quiz, int question, String answer) {
        ViewGroup questions = quiz.findViewById(R.id.ll_quiz);
        // Questions are numbered from 1, hence question − 1. Only rows attached to the options
        // RecyclerView are searched, so an option must be laid out to be found.
        RecyclerView options = questions.getChildAt(question - 1).findViewById(R.id.rv_answer);
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if (text(row, R.id.tv_answer).equals(answer)) {
                return row.findViewById(R.id.cb_selected);
            }
        }
        throw new AssertionError("no option " + answer);
    }

    @Test
    public void theQuizFromSettingsIsScoredAndRecordedAndTheDriverGoesBackToTheMap() {
        Activity settings = open(SettingActivity.class);
        settings.findViewById(R.id.ll_start_quiz).performClick();
        Intent next = host.nextStarted(1000);
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
        Activity quiz = opened(next);
        // Three questions are expected; option relies on this order when it indexes by question
        // number.
        assertEquals(3, ((ViewGroup) quiz.findViewById(R.id.ll_quiz)).getChildCount());

        option(quiz, 1, "The pickup PIN").performClick();
        option(quiz, 2, "Driver's licence").performClick();
        option(quiz, 2, "Vehicle papers").performClick();
        option(quiz, 3, "Leave the parcel at the door").performClick();
        quiz.findViewById(R.id.tv_submit).performClick();
        host.pump(800);

        Dialog done = ShadowDialog.getLatestDialog();
        // Two of three is 66.67 percent, shown as 66, so the fraction is cut off rather than
        // rounded. The score also counts as a pass.
        assertEquals("You scored 2 of 3 (66%). You passed the quiz.", text(done.getWindow().getDecorView(), R.id.message_tv));
        // Submitting stores exactly one quiz result and also updates driver 7's profile, setting
        // the marks to 2/3 and clearing quizDue.
        assertEquals(1, host.backend.state.quizResults.size());
        assertEquals("2/3", profile7().quizMarks);
        assertFalse(profile7().quizDue);
        done.findViewById(R.id.ok_btn).performClick();
        Intent map = host.nextStarted(1000);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // Only the bit is tested, so other flags on the map intent may be present too.
        assertTrue((map.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void anAnswerOverTheQuestionsLimitIsUncheckedAndTheCountStaysRight() {
        Activity quiz = open(QuizActivity.class);
        option(quiz, 1, "The pickup PIN").performClick();
        option(quiz, 3, "Call the customer from the app").performClick();
        option(quiz, 2, "Driver's licence").performClick();
        // Question 2 now has its two allowed answers, the limit the toast below names.
        option(quiz, 2, "Vehicle papers").performClick();

        // A third pick in the same question is unchecked again and raises a toast, so the checked
        // count stays at two.
        CheckBox third = option(quiz, 2, "Passport");
        third.performClick();
        assertFalse(third.isChecked());
        assertEquals("You can select max 2", ShadowToast.getTextOfLatestToast());

        // Freeing a place lets another answer in; two stay chosen, so the quiz is sent.
        option(quiz, 2, "Vehicle papers").performClick();
        // After Vehicle papers is cleared, Passport fits within the limit and stays checked.
        third.performClick();
        assertTrue(third.isChecked());
        quiz.findViewById(R.id.tv_submit).performClick();
        host.pump(800);
        assertTrue(host.backend.received("Driver/Quiz/quizAnswerOfDriver"));
        // With Licence and Passport in question 2, the stored result counts 2 correct.
        assertEquals(2, host.backend.state.quizResults.get(0).correct);
    }

    @Test
    public void theQuizPushReachesTheOpenScreenWhichOffersTheQuiz() {
        // The settings screen is left open so the push has a resumed screen to reach.
        open(SettingActivity.class);
        Map<String, String> data = new HashMap<>();
        // The payload is a JSON string under the key "data", and the service reads the type and
        // message from inside it.
        data.put("data", "{\"type\":\"T\",\"notification_type\":\"55\",\"message\":\"Training assigned\"}");
        // The service is built and created by Robolectric, and onMessageReceived is called
        // directly rather than through a real delivery.
        MyFcmListenerService push = Robolectric.buildService(MyFcmListenerService.class).create().get();
        push.onMessageReceived(new RemoteMessage.Builder("driver@push").setData(data).build());
        host.pump(200);

        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertEquals("Admin assigned your training centre, let's go and complete training",
                text(offer.getWindow().getDecorView(), R.id.message_tv));
        // Confirming the offer starts QuizActivity, the same screen the settings entry opens.
        offer.findViewById(R.id.ok_btn).performClick();
        assertEquals(QuizActivity.class.getName(), host.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void thePagesThatOnlyShowTheirLayoutOpenAndCancelTripReturnsTheChosenReason() {
        Activity about = opened(new Intent(Host.app(), AboutActivity.class).putExtra("value", 3));
        assertEquals("ABOUT US", text(about.getWindow().getDecorView(), R.id.tv_toolbar_title));
        Activity legal = opened(new Intent(Host.app(), AboutActivity.class).putExtra("value", 4));
        assertEquals("LEGAL", text(legal.getWindow().getDecorView(), R.id.tv_toolbar_title));
        assertEquals("HANDBOOK", text(open(HandbookActivity.class).getWindow().getDecorView(), R.id.tv_toolbar_title));
        open(ForgotPasswordActivity.class);
        open(CollectAmountActivity.class);
        open(QuoteDetailActivity.class);
        open(MoreDetailThreeActivity.class);

        Activity first = open(MoreDetailActivity.class);
        first.findViewById(R.id.next_btn).performClick();
        Intent next = host.nextStarted(1000);
        assertEquals(MoreDetailTwoActivity.class.getName(), next.getComponent().getClassName());
        Activity second = opened(next);
        // The second detail page's horizontal list is expected to hold 7 items.
        assertEquals(7, ((RecyclerView) second.findViewById(R.id.horizontal_recycler_view)).getAdapter().getItemCount());

        Activity cancel = open(CancelTripActivity.class);
        // Choosing "wrong address" returns result "2". The 2000 advance lets the screen finish
        // before its result is read.
        cancel.findViewById(R.id.wrong_address_tv).performClick();
        host.advance(2000);
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        assertEquals("2", shadowOf(cancel).getResultIntent().getStringExtra("result"));
    }
}
