/*
 * Part of the backend stand-in (see Backend): what the map screen calls. Going online / offline
 * (kept per driver with a timed log), the driver-status read, the location-update stamp, the block
 * check, logout, the notification list (badge), its per-journey list and "mark read", and the
 * Google Directions answer (a straight path between the two points asked for). Calls that carry a
 * driver's X-API-KEY other than the one issued to that driver get HTTP 403, as the real server
 * answers a session that was signed in elsewhere.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MapRoutes {
    private MapRoutes() {
    }

    static void register(Backend b) {
        // Both the Retrofit (makeOnline / makeOffline) and the HttpConnector calls (code 8) use these.
        b.route("Driver/Signin/Online", call -> setOnline(b, call, true));
        b.route("Driver/Signin/Offline", call -> setOnline(b, call, false));

        // callForDriverStatus (its path ends with a space, which OkHttp trims from the URL).
        b.route("Utility/Callback/driverDetails", call -> {
            State.Presence p = b.state.presence(session(b, call).driverId);
            return Json.obj("status", true, "message", "Driver details",
                    "response", Json.obj("driver_id", p.driverId, "driver_status", p.online ? "1" : "0"));
        });

        // callforDriverOffline: stamps the time the driver was last heard from.
        b.route("Utility/Callback/driverLatLongTimeUpdate", call -> {
            State.Presence p = b.state.presence(session(b, call).driverId);
            p.lastSeenAt = System.currentTimeMillis();
            p.locationUpdates++;
            return Json.obj("status", true, "message", "Location time updated");
        });

        b.route("Driver/Signin/isBlockStatus", call -> {
            State.Driver d = session(b, call);
            State.Presence p = b.state.presence(d.driverId);
            return Json.obj("status", true, "message", "Block status",
                    "response", Json.obj("driver_id", p.driverId, "dr_uuid", d.driverUuid, "isBlocked", p.isBlocked));
        });

        // HttpConnector code 7: ends the session and takes the driver offline.
        b.route("Driver/Signin/logout", call -> {
            State.Driver d = session(b, call);
            changeStatus(b.state.presence(d.driverId), false);
            d.authKey = "";
            d.deviceId = "";
            return Json.obj("status", true, "code", 200, "message", "Logged out successfully");
        });

        // The badge counts unread notices; the list holds every notice of the driver.
        b.route("Notification/driverNotificationList", call -> {
            String driverId = session(b, call).driverId;
            List<Object> list = new ArrayList<>();
            int unread = 0, pending = 0;
            for (State.Notice n : b.state.notices) {
                if (n.driverId.equals(driverId)) {
                    list.add(Json.obj("message", n.message, "journey_assign_count", n.assignCount,
                            "journey_status", n.journeyStatus, "journey_id", n.journeyId, "created_at", n.createdAt));
                    unread += n.read ? 0 : 1;
                    pending += "1".equals(n.journeyStatus) ? 1 : 0;
                }
            }
            if (list.isEmpty()) {
                return Json.obj("status", false, "message", "No notification available");
            }
            return Json.obj("status", true, "message", "Notification list", "response",
                    Json.obj("count", unread, "journey_status_count", pending, "notification_list", list));
        });

        b.route("Notification/driverJourneyNotificationList", call -> {
            State.Notice n = notice(b, session(b, call).driverId, call.str("journey_id"));
            if (n == null) {
                return Json.obj("status", false, "message", "No notification available");
            }
            List<Object> list = new ArrayList<>();
            for (State.NoticeMessage m : n.messages) {
                list.add(Json.obj("message", m.message, "journey_id", n.journeyId, "created_at", m.createdAt));
            }
            return Json.obj("status", true, "message", "Journey notifications", "response", list);
        });

        b.route("Notification/driverMarkNotifications", call -> {
            String driverId = session(b, call).driverId;
            for (State.Notice n : b.state.notices) {
                if (n.driverId.equals(driverId)) {
                    n.read = true;
                }
            }
            return Json.obj("status", true, "message", "Notifications marked read");
        });

        // Google Directions: one route of one leg, a straight path of 10 steps from origin to destination.
        b.route("maps/api/directions/json", call -> {
            double[] from = latLng(call.str("origin")), to = latLng(call.str("destination"));
            List<double[]> points = new ArrayList<>();
            for (int i = 0; i <= 10; i++) {
                points.add(new double[]{from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10});
            }
            long metres = Math.round(distanceMetres(from, to));
            Map<String, Object> step = Json.obj("polyline", Json.obj("points", encode(points)),
                    "distance", Json.obj("text", metres / 1000.0 + " km", "value", metres));
            Map<String, Object> leg = Json.obj("distance", Json.obj("text", metres / 1000.0 + " km", "value", metres),
                    "start_location", Json.obj("lat", from[0], "lng", from[1]),
                    "end_location", Json.obj("lat", to[0], "lng", to[1]),
                    "steps", Json.list(step));
            return Json.obj("status", "OK", "routes", Json.list(Json.obj("legs", Json.list(leg),
                    "overview_polyline", Json.obj("points", encode(points)))));
        });
    }

    /** The driver named by driver_id, whose issued auth value the call must carry; else HTTP 403. */
    static State.Driver session(Backend b, Backend.Call call) {
        for (State.Driver d : b.state.drivers) {
            if (d.driverId.equals(call.str("driver_id"))) {
                if (d.authKey.isEmpty() || !d.authKey.equals(call.authKey)) {
                    throw new Backend.Reply(403, Json.obj("status", false, "message", "Session expired"));
                }
                return d;
            }
        }
        throw new Backend.Reply(200, Json.obj("status", false, "code", 404, "message", "No such driver"));
    }

    private static Object setOnline(Backend b, Backend.Call call, boolean online) {
        State.Presence p = b.state.presence(session(b, call).driverId);
        if (online && "101".equals(p.isBlocked)) {
            return Json.obj("status", false, "code", 401, "message", "Your account is blocked");
        }
        changeStatus(p, online);
        if (online) {
            // The dispatcher offers the requests waiting for this driver (trips).
            TripRoutes.driverOnline(b.state, p.driverId);
        }
        return Json.obj("status", true, "code", 200, "message", online ? "You are online" : "You are offline",
                "response", Json.obj("driver_status", p.online ? 1 : 0));
    }

    /** Logs a change only: going online twice keeps one entry. */
    static void changeStatus(State.Presence p, boolean online) {
        if (p.online != online || p.log.isEmpty()) {
            State.StatusChange c = new State.StatusChange();
            c.online = online;
            c.at = System.currentTimeMillis();
            p.log.add(c);
        }
        p.online = online;
    }

    private static State.Notice notice(Backend b, String driverId, String journeyId) {
        for (State.Notice n : b.state.notices) {
            if (n.driverId.equals(driverId) && n.journeyId.equals(journeyId)) {
                return n;
            }
        }
        return null;
    }

    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static double distanceMetres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The Directions polyline format: zig-zag deltas in 1e-5 degrees, 5-bit chunks offset by 63. */
    private static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
