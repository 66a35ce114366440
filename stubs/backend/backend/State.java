/*
 * Part of the backend stand-in (see Backend): its whole in-memory state, read from
 * stubs/backend/seed.json by Backend.reset() and changed by the routes.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {

    /** The app versions this server knows: newer than the app → soft update; app below forcedBelow → forced. */
    public static class AppInfo {
        public String latestVersion;
        public String forcedBelow;
        public String description;
    }

    public static class Driver {
        public String driverId;
        public String firstName;
        public String lastName;
        public String countryCode;
        public String contact;
        public String email;
        public String password;
        public String vehicleType;
        public String vehicleNumber;
        /** Auth value issued at the last sign in; empty when signed out. */
        public String authKey = "";
        /** Device that holds the session; empty when signed out. */
        public String deviceId = "";
        // --- Account (issue 3) ---
        /** MD5 of the password as the app sends it; set at sign up (seeded drivers keep password). */
        public String passwordMd5;
        /** False while a sign-up waits for its OTP. */
        public boolean verified = true;
        /** Messaging token sent as device_key at the last sign in. */
        public String deviceKey = "";
        public String driverUuid = "";
        public String vehicleId = "";
        public String vehicleTypeName = "";
        public String vehicleTypeUuid = "";
        public String walletAmount = "0";
    }

    public AppInfo app;
    public List<Driver> drivers = new ArrayList<>();

    // --- Account (issue 3) ---
    /** True: a sign-up must verify its contact by OTP (code 400) before it becomes a driver. */
    public boolean signUpNeedsOtp = true;
    /** PubNub keys handed out at sign in. */
    public String publishKey = "";
    public String subscribeKey = "";
    /** The OTP last sent to each contact (see contactKey), until it is used. */
    public Map<String, String> otps = new HashMap<>();

    /** A contact as the server keys it: its digits without leading zeros ("(0)803…" = "803…"). */
    public static String contactKey(String contact) {
        return contact == null ? "" : contact.replaceAll("\\D", "").replaceFirst("^0+", "");
    }

    public Driver driverById(String driverId) {
        for (Driver d : drivers) {
            if (d.driverId.equals(driverId)) {
                return d;
            }
        }
        return null;
    }

    /** The signed-up (verified) driver with this contact, or null. */
    public Driver driverByContact(String contact) {
        String key = contactKey(contact);
        for (Driver d : drivers) {
            if (d.verified && !key.isEmpty() && key.equals(contactKey(d.contact))) {
                return d;
            }
        }
        return null;
    }

    public Driver driverByAuth(String authKey) {
        for (Driver d : drivers) {
            if (authKey != null && !authKey.isEmpty() && authKey.equals(d.authKey)) {
                return d;
            }
        }
        return null;
    }

    /** Compares dotted version strings numerically: negative when a < b. */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
