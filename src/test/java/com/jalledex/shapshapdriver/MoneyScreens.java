/*
 * PNGs of the money screens under target/screens/, for a signed-in driver against the
 * backend stand-in, each screen opened as the drawer or its parent screen opens it. Not a test (the
 * name keeps it out of the test run). Run with: mvn -B test -Dtest=MoneyScreens
 * (add -Drobolectric.graphicsMode=NATIVE on x86 for real pixels; README).
 */
package com.jalledex.shapshapdriver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Saves one screenshot for each money screen. A single test signs in through Host, opens each
 * screen with the intent and extras its parent screen uses, and for tabbed screens also clicks the
 * second tab and saves that too. Both shot and tab wait, then draw frames while the clock moves
 * on, so list layouts and pager scrolls settle before Host.screenshot writes the image under the
 * given name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MoneyScreens {
    private Host host;

    @Test
    public void screens() {
        // Host is made inside the test, as this class has no setUp.
        host = new Host();
        host.signIn();
        // The screen is kept so its second tab can be clicked and saved next.
        Activity transactions = shot("cash-in", new Intent(Host.app(), TransactionActivity.class));
        tab(transactions, R.id.pst_transaction, 1, "cash-out");
        shot("payment-trips", new Intent(Host.app(), PaymentCashOutActivity.class).putExtra(Const.TRASNACTION_ID, "3001"));

        Activity pl = shot("profit-loss", new Intent(Host.app(), PlAndExpensesListActivity.class));
        tab(pl, R.id.pst_pl, 1, "expenses");
        shot("day", new Intent(Host.app(), PlDateActivity.class).putExtra("date", "04-05-2024"));
        shot("edit-expense", new Intent(Host.app(), EditExpenseActivity.class).putExtra("expenseId", "503"));

        Activity pay = shot("pay-cash", new Intent(Host.app(), PayActivity.class));
        tab(pay, R.id.pst_pay, 1, "pay-penalties");
        shot("pay-to-admin", new Intent(Host.app(), PayToAdminActivity.class).putExtra("amount", 10500)
                .putExtra("journeyArray", "[]"));
        shot("otp", new Intent(Host.app(), OTPVerifyForPaymentActivity.class).putExtra("transaction_id", "3002"));

        shot("payment-history", new Intent(Host.app(), PaymentActivity.class));
        shot("select-journeys", new Intent(Host.app(), SelectJourneyForPaymentActivity.class).putExtra("amount", 10500));
    }

    private Activity shot(String name, Intent intent) {
        Activity screen = host.show(intent);
        // The pump lets the screen's data arrive; the frames that follow lay it out and finish any
        // animation.
        host.pump(800);
        frames(screen);
        Host.screenshot(screen, name);
        return screen;
    }

    private void tab(Activity screen, int stripId, int position, String name) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(stripId)).getChildAt(0)).getChildAt(position).performClick();
        host.pump(500);
        frames(screen);
        Host.screenshot(screen, name);
    }

    /** Draws frames while the clock moves on, so scrolls and list layouts settle. */
    private void frames(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // 40 frames of 20 ms cover 800 ms of scrolling and layout.
        for (int i = 0; i < 40; i++) {
            // Math.max(1, ...) is needed because createBitmap throws for a zero width or height,
            // which a view has before its first layout.
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888)));
            host.advance(20);
        }
    }
}
