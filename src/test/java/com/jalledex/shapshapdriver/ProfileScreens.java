/*
 * PNGs of the drawer's profile screens (J40-J43) under target/screens/, each opened as the drawer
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

@RunWith(RobolectricTestRunner.class)
public class ProfileScreens {

    @Test
    public void screens() {
        Host host = new Host();
        host.signIn();
        Object[][] pages = {
                {"J40-leaderboard", new Intent(Host.app(), LeaderBoardActivity.class)},
                {"J40-leaderboard-detail", new Intent(Host.app(), LeaderBoardDetailActivity.class)
                        .putExtra("FirstName", "Ade").putExtra("lastName", "Okafor")},
                {"J41-refer-n-earn", new Intent(Host.app(), ReferNEarnActivity.class)},
                {"J42-settings", new Intent(Host.app(), SettingActivity.class)},
                {"J42-quiz", new Intent(Host.app(), QuizActivity.class)},
                {"J43-about", new Intent(Host.app(), AboutActivity.class).putExtra("value", 3)},
                {"J43-legal", new Intent(Host.app(), AboutActivity.class).putExtra("value", 4)},
                {"J43-handbook", new Intent(Host.app(), HandbookActivity.class)},
                {"J43-forgot-password", new Intent(Host.app(), ForgotPasswordActivity.class)},
                {"J43-collect-amount", new Intent(Host.app(), CollectAmountActivity.class)},
                {"J43-quote-detail", new Intent(Host.app(), QuoteDetailActivity.class)},
                {"J43-more-detail", new Intent(Host.app(), MoreDetailActivity.class)},
                {"J43-more-detail-two", new Intent(Host.app(), MoreDetailTwoActivity.class)},
                {"J43-more-detail-three", new Intent(Host.app(), MoreDetailThreeActivity.class)},
                {"J43-cancel-trip", new Intent(Host.app(), CancelTripActivity.class)},
        };
        for (Object[] page : pages) {
            Activity screen = host.show((Intent) page[1]);
            host.pump(800);
            host.advance(600);
            Host.screenshot(screen, (String) page[0]);
        }
    }
}
