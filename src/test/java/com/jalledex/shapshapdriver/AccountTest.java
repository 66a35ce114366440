/*
 * Sign in, sign up with its OTP, change number, the forgot password screen, the push
 * token and the terms and privacy pages, from the screens the app opens, against the backend stand-in;
 * then the rules they rest on: a session held elsewhere, a wrong password or contact, a wrong OTP.
 * (The splash's session check is in StartTest.)
 */
package com.jalledex.shapshapdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.NinePatchDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jalledex.shapshapdriver.activity.PrivacyPolicyActivity;
import com.jalledex.shapshapdriver.activity.TermsConditionsActivity;
import com.jalledex.shapshapdriver.fcm.RegistrationIntentService;
import com.jalledex.shapshapdriver.map.MapActivity;
import com.jalledex.shapshapdriver.map.model.LocationDao;
import com.jalledex.shapshapdriver.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Written as the secure ANDROID_ID in setUp, so sign-in tests can check the driver record's
     * deviceId against it to see that the app sent this device's own id.
     */
    private static final String DEVICE = "a1b2c3d4e5f60718";
    private Host host;
    /**
     * The backend's driver with id "7"; tests set its fields directly to stage a server-side
     * situation, and read them afterwards to see what the server stored.
     */
    private State.Driver ade;

    /**
     * Runs before each test; a new Host resets the backend state and the app's event bus, so one
     * test's sign-ins, OTPs and drivers don't carry into the next.
     */
    @Before
    public void setUp() {
        host = new Host();
        ade = host.backend.state.driverById("7");
        // Granted before any screen opens, so code that checks READ_PHONE_STATE finds it held
        // rather than asking the user.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The device's own id, which a phone has and Login sends as deviceDetails.unique_id.
        Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** The splash, with today's date and the login session key stored, opens login. */
    private LoginActivity openLogin() {
        // Both values must be stored before launchTo, since the splash reads them as it starts;
        // the date comes from the clock at run time, so it always matches today. launchTo fails
        // the test if the splash opens anything but LoginActivity.
        new SharedPref().setCurrentDate(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
        new SharedPref().setLoginSessionKey(1);
        return host.launchTo(LoginActivity.class);
    }

    /** Types the number and password and taps sign in; the activity started after, or null. */
    private Intent signIn(LoginActivity login, String contact, String password) {
        ((EditText) login.findViewById(R.id.email_et)).setText(contact);
        ((EditText) login.findViewById(R.id.pass_tv)).setText(password);
        // The click sends the request; nextStarted keeps pumping the main looper for up to 2000 ms
        // while the network thread answers. A refused sign-in starts no activity, so the helper
        // returns null, which the failure tests assert.
        login.findViewById(R.id.login_below_tv).performClick();
        return host.nextStarted(2000);
    }

    /** Opens the sign-up form from login's sign-up link, fills it (Nigeria, +234) and sends it; the OTP screen it opens. */
    private OTPVerificationActivity signUpToOtp() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.driverLogin_tv).performClick();
        // The cast throws ClassCastException if the sign-up link opens any other screen, failing
        // the test there.
        SignUpActivity signUp = (SignUpActivity) host.show(host.nextStarted(1000));
        ((EditText) signUp.findViewById(R.id.fullName_tv)).setText("Bola Adeyemi");
        ((EditText) signUp.findViewById(R.id.contact_number)).setText("8099990000");
        ((EditText) signUp.findViewById(R.id.email_tv)).setText("bola@example.com");
        ((EditText) signUp.findViewById(R.id.pass_tv)).setText("ride4567");
        ((Spinner) signUp.findViewById(R.id.countycode_spinner)).setSelection(1);
        // Lets the spinner's selection reach its listener on the main looper before the form is
        // sent, so the +234 code is the one submitted.
        host.pump(100);
        signUp.findViewById(R.id.agree_sign_up).performClick();
        signUp.findViewById(R.id.signUp).performClick();
        // Sign-up is given 3000 ms, more than sign-in, before the OTP screen must have been
        // started.
        Intent next = host.nextStarted(3000);
        assertEquals(OTPVerificationActivity.class.getName(), next.getComponent().getClassName());
        return (OTPVerificationActivity) host.show(next);
    }

    /** True when the field's background, as drawn (the nine-patch inside its inset), carries the red mark Login puts on a refused field. */
    private static boolean showsRed(View v) {
        // The casts expect an inset wrapper around a nine-patch and throw if the field's
        // background has another shape. PorterDuffColorFilter.equals compares colour and mode, so
        // a filter of any other colour or mode, or no filter at all, gives false.
        Drawable shown = ((DrawableWrapper) v.getBackground()).getDrawable().getCurrent();
        return new PorterDuffColorFilter(v.getContext().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP)
                .equals(((NinePatchDrawable) shown).getPaint().getColorFilter());
    }

    private State.Driver newest() {
        // Relies on sign-up appending the new driver at the end of the drivers list.
        return host.backend.state.drivers.get(host.backend.state.drivers.size() - 1);
    }

    private Intent verify(OTPVerificationActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.userOTP)).setText(code);
        otp.findViewById(R.id.verify_btn).performClick();
        // Null when the code is refused and no screen opens within 2000 ms.
        return host.nextStarted(2000);
    }

    @Test
    public void signInStoresTheProfileAndKeysAndOpensTheMap() {
        LoginActivity login = openLogin();
        Intent next = signIn(login, "8031234567", "drive123");

        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        SharedPref pref = new SharedPref();
        assertEquals("7", pref.getDriverId());
        // Checked first so the equality below cannot pass with two empty keys.
        assertFalse(ade.authKey.isEmpty());
        assertEquals(ade.authKey, pref.getAuthValue());
        assertEquals("Ade", pref.getFirstName());
        assertEquals("Bike", pref.getVehicleTypeName());
        assertEquals("12", pref.getVehicleId());
        assertEquals("2", pref.getVehicleTypeId());
        assertEquals(host.backend.state.pubnub.subscribeKey, pref.getSubscribeKey());
        // The device id from setUp must have reached the server with the sign-in.
        assertEquals(DEVICE, ade.deviceId);
    }

    @Test
    public void aSessionOnAnotherDeviceAsksAndYesLogsInHere() {
        // Makes the server hold this driver's session on another device with another key.
        ade.deviceId = "another-phone";
        ade.authKey = "their-key";
        LoginActivity login = openLogin();
        // No screen opens until the user answers the dialog, and the other device's key stays in
        // place.
        assertNull(signIn(login, "8031234567", "drive123"));
        assertEquals("their-key", ade.authKey);

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(((TextView) ask.findViewById(R.id.title_tv)).getText().toString().contains("another device"));
        // Answering yes signs in here: the device id moves to this phone and a new key is issued
        // and stored.
        ask.findViewById(R.id.ok_btn).performClick();

        assertEquals(MapActivity.class.getName(), host.nextStarted(2000).getComponent().getClassName());
        assertEquals(DEVICE, ade.deviceId);
        assertNotEquals("their-key", ade.authKey);
        assertEquals(ade.authKey, new SharedPref().getAuthValue());
    }

    @Test
    public void aWrongPasswordOrContactMarksThatField() {
        LoginActivity login = openLogin();
        EditText contact = login.findViewById(R.id.email_et), password = login.findViewById(R.id.pass_tv);
        TextView wrong = login.findViewById(R.id.wrong_tv);

        // The password differs from the seeded one by its last character only.
        assertNull(signIn(login, "8031234567", "drive124"));
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertEquals("Wrong password", wrong.getText().toString());
        assertTrue(showsRed(password));
        // Only the refused field is marked; the next attempt checks that the mark moves to the
        // contact field and leaves the password.
        assertFalse(showsRed(contact));

        assertNull(signIn(login, "8031234500", "drive123"));
        assertEquals("No driver is registered with this number", wrong.getText().toString());
        assertTrue(showsRed(contact));
        assertFalse(showsRed(password));
        // "0" is what getDriverId gives when no driver was stored, and the empty authKey shows no
        // key was issued.
        assertEquals("0", new SharedPref().getDriverId());
        assertEquals("", ade.authKey);
    }

    @Test
    public void signUpWaitsForTheOtpThenOpensTheMapSignedIn() {
        OTPVerificationActivity otp = signUpToOtp();
        State.Driver bola = newest();
        assertEquals("8099990000", bola.contact);
        assertEquals("+234", bola.countryCode);
        assertFalse(bola.verified);
        // The hint shows the country code without its plus, a dash, then the number.
        assertEquals("234-8099990000", ((TextView) otp.findViewById(R.id.hintNumber_tv)).getText().toString());

        otp.findViewById(R.id.userResend).performClick();
        host.pump(1000);
        assertTrue(host.backend.received("User/resendOtp"));
        // The resend button stays disabled after its request, which stops repeated resends.
        assertFalse(otp.findViewById(R.id.userResend).isEnabled());

        // Reads the OTP the backend stored under the new contact, as the user would read it from a
        // message.
        Intent next = verify(otp, host.backend.state.otps.get("8099990000"));
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(bola.verified);
        assertEquals(bola.driverId, new SharedPref().getDriverId());
        assertEquals(bola.authKey, new SharedPref().getAuthValue());
    }

    @Test
    public void aWrongOtpIsRefusedAndTheScreenStays() {
        OTPVerificationActivity otp = signUpToOtp();
        String sent = host.backend.state.otps.get("8099990000");
        // Picks a code that is sure to differ from the sent one: if "0000" was sent, "1111" is
        // typed.
        String wrong = sent.equals("0000") ? "1111" : "0000";

        assertNull(verify(otp, wrong));
        // String.valueOf turns a missing error into "null", so the assertion fails with a readable
        // value.
        assertEquals("Invalid OTP", String.valueOf(((EditText) otp.findViewById(R.id.userOTP)).getError()));
        assertFalse(newest().verified);
        assertEquals("0", new SharedPref().getDriverId());
        assertFalse(otp.isFinishing());
    }

    @Test
    public void changeNumberFromTheOtpScreenMovesTheOtpToTheNewNumber() {
        OTPVerificationActivity otp = signUpToOtp();
        otp.findViewById(R.id.changeNumber_btn).performClick();
        Intent next = host.nextStarted(1000);
        assertEquals(ChangeNumberActivity.class.getName(), next.getComponent().getClassName());
        ChangeNumberActivity change = (ChangeNumberActivity) host.show(next);

        ((Spinner) change.findViewById(R.id.countycode_spinner)).setSelection(1);
        host.pump(100);
        ((EditText) change.findViewById(R.id.userMobileNumber)).setText("8077770000");
        change.findViewById(R.id.register_button).performClick();
        // Gives the change request time to answer and the screen time to finish.
        host.pump(1000);

        assertTrue(change.isFinishing());
        assertEquals("Number changed, OTP sent to it", ShadowToast.getTextOfLatestToast());
        assertEquals("8077770000", newest().contact);
        // The OTP is keyed by contact, so it must leave the old number and appear under the new
        // one.
        assertNull(host.backend.state.otps.get("8099990000"));
        assertNotNull(host.backend.state.otps.get("8077770000"));
        assertEquals("234-8077770000", LocationDao.getInstance().getMobileNumber());
        // Back on the OTP screen (it resumes as the change-number screen closes).
        host.screens.stream().filter(c -> c.get() == otp).findFirst().get().pause().resume();
        assertEquals("234-8077770000", ((TextView) otp.findViewById(R.id.hintNumber_tv)).getText().toString());
    }

    @Test
    public void forgotPasswordOpensFromLoginAndShowsItsPage() {
        openLogin().findViewById(R.id.forgot_pass_tv).performClick();
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) host.show(host.nextStarted(1000));
        // The content view's first child is the page layout, and that page's first child is its
        // title text.
        ViewGroup page = (ViewGroup) ((ViewGroup) forgot.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(forgot.getString(R.string.account_forgot_password_title), ((TextView) page.getChildAt(0)).getText().toString());
    }

    @Test
    public void theMessagingTokenIsStoredAndSentAtSignIn() {
        LoginActivity login = openLogin();
        Intent service;
        // Skips other services the launch started until the registration one; if it was never
        // started, getNextStartedService gives null and the loop throws.
        do {
            service = shadowOf(Host.app()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(RegistrationIntentService.class.getName()));
        // Runs the service's work at once on this thread, so the token is stored before the
        // assertion.
        Robolectric.buildIntentService(RegistrationIntentService.class, service).create().handleIntent();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, new SharedPref().getGcmToken());

        signIn(login, "8031234567", "drive123");
        // The stored token must reach the server as the driver's deviceKey when signing in.
        assertEquals(token, ade.deviceKey);
    }

    @Test
    public void termsAndPrivacyOpenFromLogin() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_term_conditions).performClick();
        TermsConditionsActivity terms = (TermsConditionsActivity) host.show(host.nextStarted(1000));
        assertEquals(terms.getString(R.string.terms_conditions_title),
                ((TextView) terms.findViewById(R.id.tv_page_heading)).getText().toString());

        // The same login screen opens both pages, one after the other.
        login.findViewById(R.id.tv_privacy_policy).performClick();
        PrivacyPolicyActivity privacy = (PrivacyPolicyActivity) host.show(host.nextStarted(1000));
        assertEquals(privacy.getString(R.string.privacy_policy_text),
                ((TextView) privacy.findViewById(R.id.tv_page_text)).getText().toString());
    }
}
