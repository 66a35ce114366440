/*
 * Part of the backend stand-in (see Backend): its whole in-memory state, read from
 * stubs/backend/seed.json by Backend.reset() and changed by the routes.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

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
    }

    public AppInfo app;
    public List<Driver> drivers = new ArrayList<>();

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
