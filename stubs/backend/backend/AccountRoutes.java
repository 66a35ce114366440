/*
 * Part of the backend stand-in (see Backend): the app-version check and the session check that the
 * splash screen calls; sign in, sign up with its OTP, and the number change.
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Backend b) {
        // Soft update when a newer version exists, forced ("801") when the app is below forcedBelow.
        b.route("Utility/Appdata/appVersion", call -> {
            State.AppInfo app = b.state.app;
            String version = call.str("app_version");
            boolean forced = State.compareVersions(version, app.forcedBelow) < 0;
            boolean newer = State.compareVersions(version, app.latestVersion) < 0;
            return Json.obj("status", true,
                    "message", newer ? "Version " + app.latestVersion + " is available" : "Up to date",
                    "reponse", Json.obj("show_dailog", newer ? "101" : "100",
                            "app_code", forced ? "801" : "800",
                            "description", newer ? app.description : ""));
        });
        // True only for the auth value this server issued to that driver.
        b.route("Admin/Signin/checkAuthLogin", call -> {
            State.Driver d = b.state.driverByAuth(call.str("value"));
            boolean ok = d != null && d.driverId.equals(call.str("user_id"));
            return Json.obj("status", ok, "message", ok ? "Session valid" : "Session expired");
        });

        // Sign in: contact and MD5 password against the drivers; a session held by another
        // device answers 409 unless the app asks to log in again (againLogin).
        b.route("Driver/Signin", call -> {
            State.Driver d = b.state.driverByContact(call.str("contact"));
            if (d == null) {
                return fail(JSON_ERROR_CONTACT, "No driver is registered with this number");
            }
            if (!passwordMd5(d).equalsIgnoreCase(call.str("password"))) {
                return fail(JSON_ERROR_PASSWORD, "Wrong password");
            }
            JsonObject details = call.body.has("deviceDetails") && call.body.get("deviceDetails").isJsonObject()
                    ? call.body.getAsJsonObject("deviceDetails") : new JsonObject();
            String device = details.has("unique_id") ? details.get("unique_id").getAsString() : "";
            if (!d.deviceId.isEmpty() && !d.deviceId.equals(device) && !"true".equals(call.str("againLogin"))) {
                return fail(JSON_ALREADY_LOGGED_IN, "You are logged in on another device. Log in on this one?");
            }
            d.deviceId = device;
            d.deviceKey = call.str("device_key");
            d.authKey = UUID.randomUUID().toString();
            return Json.obj("status", true, "code", 200, "message", "Signed in", "response", profile(b.state, d));
        });
        // Sign up: 406 taken email, 407 taken contact; else a new driver, who first verifies the
        // contact by OTP (400) when the server asks for it, or is signed up at once (200).
        b.route("User/registration", call -> {
            String contact = State.contactKey(call.str("contact"));
            String email = call.str("email_id").trim();
            for (State.Driver other : b.state.drivers) {
                if (other.verified && other.email != null && other.email.equalsIgnoreCase(email)) {
                    return fail(406, "Email already exists");
                }
            }
            if (contact.isEmpty() || b.state.driverByContact(contact) != null) {
                return fail(407, "Contact already exists");
            }
            b.state.drivers.removeIf(p -> !p.verified && State.contactKey(p.contact).equals(contact));
            State.Driver d = new State.Driver();
            d.driverId = String.valueOf(nextDriverId(b.state));
            String[] name = call.str("name").trim().split("\\s+", 2);
            d.firstName = name[0];
            d.lastName = name.length > 1 ? name[1] : "";
            d.countryCode = "+" + call.str("country_code");
            d.contact = contact;
            d.email = email;
            d.passwordMd5 = call.str("password");
            d.driverUuid = "dr-" + UUID.randomUUID().toString().substring(0, 6);
            d.verified = !b.state.signUpNeedsOtp;
            b.state.drivers.add(d);
            if (d.verified) {
                return Json.obj("status", true, "code", 200, "message", "Signed up",
                        "response", Json.obj("user_id", d.driverId, "contact", d.contact));
            }
            sendOtp(b.state, d.contact);
            return Json.obj("status", true, "code", 400, "message", "Enter the OTP sent to your number",
                    "response", Json.obj("user_id", d.driverId, "contact", d.contact));
        });
        // The OTP sent to the driver's contact: right → verified and signed in (profile as at sign in).
        b.route("User/verifyOtp", call -> {
            State.Driver d = b.state.driverById(call.str("user_id"));
            if (d == null) {
                return fail(404, "No such user");
            }
            String sent = b.state.otps.get(State.contactKey(d.contact));
            if (sent == null || !sent.equals(call.str("otp").trim())) {
                return fail(401, "Invalid OTP");
            }
            b.state.otps.remove(State.contactKey(d.contact));
            d.verified = true;
            d.authKey = UUID.randomUUID().toString();
            return Json.obj("status", true, "code", 200, "message", "Number verified", "response", profile(b.state, d));
        });
        b.route("User/resendOtp", call -> {
            State.Driver d = b.state.driverById(call.str("driver_id"));
            if (d == null) {
                return fail(404, "No such user");
            }
            sendOtp(b.state, d.contact);
            return Json.obj("status", true, "code", 200, "message", "OTP sent again");
        });
        // New contact for the driver; one still waiting for its OTP gets a new one on that number.
        b.route("User/numberChange", call -> {
            State.Driver d = b.state.driverById(call.str("user_id"));
            String contact = State.contactKey(call.str("contact"));
            if (d == null) {
                return fail(404, "No such user");
            }
            State.Driver holder = b.state.driverByContact(contact);
            if (contact.isEmpty() || holder != null && holder != d) {
                return fail(407, "Contact already exists");
            }
            b.state.otps.remove(State.contactKey(d.contact));
            d.contact = contact;
            if (!d.verified) {
                sendOtp(b.state, contact);
                return Json.obj("status", true, "code", 200, "message", "Number changed, OTP sent to it");
            }
            return Json.obj("status", true, "code", 200, "message", "Number changed");
        });
    }

    /** JsonParser's codes for a refused sign in. */
    private static final int JSON_ALREADY_LOGGED_IN = 409;
    private static final int JSON_ERROR_PASSWORD = 401;
    private static final int JSON_ERROR_CONTACT = 404;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static Map<String, Object> fail(int code, String message) {
        return Json.obj("status", false, "code", code, "message", message);
    }

    /** Stands for the SMS: a new 4-digit OTP for the contact, kept in the state. */
    private static void sendOtp(State state, String contact) {
        state.otps.put(State.contactKey(contact), String.format("%04d", RANDOM.nextInt(10000)));
    }

    private static int nextDriverId(State state) {
        int max = 0;
        for (State.Driver d : state.drivers) {
            max = Math.max(max, Integer.parseInt(d.driverId));
        }
        return max + 1;
    }

    private static String passwordMd5(State.Driver d) throws Exception {
        if (d.passwordMd5 != null) {
            return d.passwordMd5;
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(d.password.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The profile, keys and authentication that LoginActivity (and the OTP screen) store. */
    private static Map<String, Object> profile(State state, State.Driver d) {
        return Json.obj("driver_id", d.driverId,
                "dr_uuid", d.driverUuid,
                "first_name", d.firstName,
                "last_name", d.lastName,
                "email_id", d.email,
                "contact", d.contact,
                "driver_image", "",
                "vehicle_id", d.vehicleId,
                "vehicle_type_id", d.vehicleType == null ? "" : d.vehicleType,
                "vehicle_type", d.vehicleTypeName,
                "vt_uuid", d.vehicleTypeUuid,
                "vehicle_type_image", "",
                "wallet_amount", d.walletAmount,
                "publish_key", state.pubnub.publishKey,
                "subscribe_key", state.pubnub.subscribeKey,
                "locus_token", "",
                "authentication", Json.obj("key", "X-API-KEY", "value", d.authKey));
    }
}
