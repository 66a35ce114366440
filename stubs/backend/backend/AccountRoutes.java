/*
 * Part of the backend stand-in (see Backend): the app-version check and the session check that the
 * splash screen calls.
 */
package backend;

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
    }
}
