/*
 * PNGs of the drawer's profile screens under target/screens/, each opened as the drawer
 * opens it for a signed-in driver against the backend stand-in. Not part of the test run:
 * mvn -B test -Dtest=ProfileScreens
 */
package com.jalledex.shapshapdriver;

import android.app.Activity;
import android.content.Intent;

import com.jalledex.shapshapdriver.activity.HandbookActivity;
import com.jalledex.shapshapdriver.activity.LeaderBoardActivity;
import com.jalledex.shapshapdriver.activity.LeaderBoardDetailActivity;
import com.jalledex.shapshapdriver.activity.QuizActivity;
import com.jalledex.shapshapdriver.activity.ReferNEarnActivity;
import com.jalledex.shapshapdriver.map.CancelTripActivity;
import com.jalledex.shapshapdriver.map.CollectAmountActivity;
import com.jalledex.shapshapdriver.map.moreDetail.MoreDetailActivity;
import com.jalledex.shapshapdriver.map.moreDetail.MoreDetailThreeActivity;
import com.jalledex.shapshapdriver.map.moreDetail.MoreDetailTwoActivity;
import com.jalledex.shapshapdriver.navigationDrawer.AboutActivity;
import com.jalledex.shapshapdriver.navigationDrawer.SettingActivity;
import com.jalledex.shapshapdriver.quoteDetail.QuoteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric, so every screen below is created inside the JVM and the whole class runs
 * as a single test method.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreens {

    @Test
    public void screens() {
        Host host = new Host();
        // Signs in once before the loop, so every screen in the table opens for the same signed-in
        // driver.
        host.signIn();
        // Each row is a pair: the screenshot's name first, then the intent that opens it.
        // AboutActivity appears twice, and its "value" extra alone decides the page: 3 gives the
        // "ABOUT US" title and 4 gives "LEGAL", as ProfileTest checks. The leaderboard detail page
        // takes the driver's first and last name as extras.
        Object[][] pages = {
                {"leaderboard", new Intent(Host.app(), LeaderBoardActivity.class)},
                {"leaderboard-detail", new Intent(Host.app(), LeaderBoardDetailActivity.class)
                        .putExtra("FirstName", "Ade").putExtra("lastName", "Okafor")},
                {"refer-n-earn", new Intent(Host.app(), ReferNEarnActivity.class)},
                {"settings", new Intent(Host.app(), SettingActivity.class)},
                {"quiz", new Intent(Host.app(), QuizActivity.class)},
                {"about", new Intent(Host.app(), AboutActivity.class).putExtra("value", 3)},
                {"legal", new Intent(Host.app(), AboutActivity.class).putExtra("value", 4)},
                {"handbook", new Intent(Host.app(), HandbookActivity.class)},
                {"forgot-password", new Intent(Host.app(), ForgotPasswordActivity.class)},
                {"collect-amount", new Intent(Host.app(), CollectAmountActivity.class)},
                {"quote-detail", new Intent(Host.app(), QuoteDetailActivity.class)},
                {"more-detail", new Intent(Host.app(), MoreDetailActivity.class)},
                {"more-detail-two", new Intent(Host.app(), MoreDetailTwoActivity.class)},
                {"more-detail-three", new Intent(Host.app(), MoreDetailThreeActivity.class)},
                {"cancel-trip", new Intent(Host.app(), CancelTripActivity.class)},
        };
        for (Object[] page : pages) {
            // The casts depend on the row layout above, with the name at index 0 and the intent at
            // index 1. A row in any other shape fails here with a ClassCastException.
            Activity screen = host.show((Intent) page[1]);
            // Uses the same pump(800) as ProfileTest.opened, but advances 600 instead of 100
            // before the shot is taken.
            host.pump(800);
            host.advance(600);
            // Each PNG is named after its row, so two rows with the same name would write to the
            // same file.
            Host.screenshot(screen, (String) page[0]);
        }
    }
}
