/*
 * Part of the backend stand-in (see Backend): the trips. Each journey in State runs its own state
 * machine (offered, accepted, at the pickup, on the way, delivered, rated) and every route checks
 * that the step it asks for is the next one, refusing any other. Pickup and drop-off pins are
 * checked against the journey's own, and the final fare is worked out from the length of the track
 * points the app sends. Trip requests and server-side cancels reach the app as data messages queued
 * in State.pushes (types D1 and D2, the fields MyFcmListenerService reads), which the test host
 * hands to the app's messaging service as the push service would. It also counts the Google Maps
 * uses the app reports (map loads, a trip's route lines).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TripRoutes {
    /** Journey status codes, as the app's lists read them. */
    static final String WAITING = "0";
    static final String PENDING = "1";
    static final String ACCEPTED = "2";
    static final String ARRIVED = "3";
    static final String ON_TRANSIT = "4";
    static final String DELIVERED = "5";
    static final String COMPLETED = "6";
    static final String CANCELLED = "7";
    static final String NO_DRIVER = "-3";

    private TripRoutes() {
    }

    static void register(Backend b) {
        // A run's stand-in for the dispatcher: offers the journey to the driver now.
        b.route("admin/pushTrip", call -> {
            State.Journey j = b.state.journey(call.str("journey_id"));
            if (j == null || !(WAITING.equals(j.status) || NO_DRIVER.equals(j.status)) || call.str("driver_id").isEmpty()) {
                return fail("Journey cannot be offered");
            }
            j.offerTo = call.str("driver_id");
            offer(b.state, j);
            return Json.obj("status", true, "message", "Request sent to driver " + j.offerTo);
        });
        // The customer or the admin cancels: the journey ends and its driver gets a D2 message.
        b.route("admin/cancelTrip", call -> {
            State.Journey j = b.state.journey(call.str("journey_id"));
            if (j == null || !(PENDING.equals(j.status) || (j.step >= 1 && j.step <= 3 && !CANCELLED.equals(j.status)))) {
                return fail("Journey cannot be cancelled");
            }
            String driver = PENDING.equals(j.status) ? j.offerTo : j.driverId;
            j.status = CANCELLED;
            j.cancelReason = call.str("message");
            JsonObject d2 = new JsonObject();
            d2.addProperty("type", "D2");
            d2.addProperty("journey_id", j.journeyId);
            d2.addProperty("message", call.str("message"));
            queue(b.state, driver, d2);
            return Json.obj("status", true, "message", "Journey cancelled");
        });

        b.route("Driver/Journey/acceptRequestNew", call -> {
            State.Journey j = b.state.journey(call.str("journey_id"));
            String driver = call.str("driver_id");
            if (j == null || !PENDING.equals(j.status) || !j.offerTo.equals(driver)) {
                return fail("This request is no longer available");
            }
            j.driverId = driver;
            j.status = ACCEPTED;
            j.step = 1;
            j.active = ongoing(b.state, driver).stream().anyMatch(o -> o != j && "101".equals(o.active)) ? "100" : "101";
            return ok("Request accepted successfully", Json.obj("journey_id", j.journeyId, "sender", sender(j)));
        });
        // Both the driver's reject and the popup's time-out end here.
        b.route("Driver/Journey/rejectRequest", call -> {
            State.Journey j = b.state.journey(call.str("journey_id"));
            String driver = call.str("driver_id");
            if (j == null || !PENDING.equals(j.status) || !j.offerTo.equals(driver)) {
                return fail("This request is no longer available");
            }
            j.status = NO_DRIVER;
            j.offerTo = "";
            j.rejectedBy.add(driver);
            return Json.obj("status", true, "message", "Request rejected");
        });

        // status 3 arrived at the pickup, 4 start the ride, 5 reached the drop-off.
        b.route("Driver/Journey/changeRequestStatusNew", call -> {
            State.Journey j = ownJourney(b, call);
            if (j == null) {
                return fail("This journey is not assigned to you");
            }
            switch (call.str("status")) {
                case "3":
                    if (j.step != 1) {
                        return outOfOrder(j);
                    }
                    j.step = 2;
                    j.status = ARRIVED;
                    return ok("You have arrived at the pickup point", Json.obj("journey_id", j.journeyId));
                case "4":
                    if (j.step != 2) {
                        return outOfOrder(j);
                    }
                    if (!j.pickupPinVerified) {
                        return fail("Verify Pickup Pin");
                    }
                    if ("101".equals(j.paymentFrom) && j.paymentStatus != 2) {
                        return fail("Delivery Payment Is Due Take Payment From Pickup Point");
                    }
                    j.step = 3;
                    j.status = ON_TRANSIT;
                    return ok("Ride started", Json.obj("journey_id", j.journeyId));
                case "5":
                    if (j.step != 3) {
                        return outOfOrder(j);
                    }
                    if (j.finalDistanceKm < 0) {
                        return fail("Generate the final fare first");
                    }
                    if ("100".equals(j.paymentFrom) && j.paymentStatus != 2) {
                        return fail("Payment Due Take Payment From Receiver");
                    }
                    int next = nextDrop(j);
                    if (next >= 0) {
                        return fail("4".equals(j.industryType) ? "Verify D" + (next + 1) + " Dropoff Pin" : "Verify Dropoff Pin");
                    }
                    j.step = 4;
                    j.status = DELIVERED;
                    return ok("Journey completed", Json.obj("journey_id", j.journeyId, "journeyTollPaymentDetail", Json.list()));
                default:
                    return fail("Unknown status");
            }
        });
        // A pickup pin while at the pickup; a drop-off pin (journey_state 11-13 name drops 1-3,
        // anything else the next drop not yet confirmed) while on the way.
        b.route("Driver/Journey/verifyPinNew", call -> {
            State.Journey j = ownJourney(b, call);
            if (j == null) {
                return fail("This journey is not assigned to you");
            }
            if (call.body.has("pickup_pin")) {
                if (j.step != 2) {
                    return outOfOrder(j);
                }
                if (!j.pickupPin.equals(call.str("pickup_pin"))) {
                    return fail("Invalid pickup pin");
                }
                j.pickupPinVerified = true;
                return Json.obj("status", true, "message", "Pickup pin verified");
            }
            if (j.step != 3) {
                return outOfOrder(j);
            }
            int drop;
            switch (call.str("journey_state")) {
                case "11":
                    drop = 0;
                    break;
                case "12":
                    drop = 1;
                    break;
                case "13":
                    drop = 2;
                    break;
                default:
                    drop = nextDrop(j);
            }
            if (drop < 0 || drop >= j.receivers.size() || !j.receivers.get(drop).pin.equals(call.str("drop_off_pin"))) {
                return fail("Invalid drop-off pin");
            }
            j.receivers.get(drop).pinVerified = true;
            return Json.obj("status", true, "message", "Drop-off pin verified");
        });
        // The fare for the distance of the track sent, whatever distance the app worked out.
        b.route("Driver/Journey/generateFinalFareNew", call -> {
            State.Journey j = ownJourney(b, call);
            if (j == null) {
                return fail("This journey is not assigned to you");
            }
            if (j.step != 3) {
                return outOfOrder(j);
            }
            j.finalDistanceKm = trackKm(call.body.get("journey_path"));
            j.finalFare = (int) Math.round(j.baseFare + j.farePerKm * j.finalDistanceKm);
            return ok("Final fare generated", Json.obj("amount_to_charge", j.finalFare, "invoice_amount", 0,
                    "isInvoice", 0, "final_distance", Math.round(j.finalDistanceKm * 100) / 100.0));
        });
        b.route("Driver/Journey/ratingToCustomer", call -> {
            State.Journey j = b.state.journey(call.str("journey_id"));
            if (j == null || !j.driverId.equals(call.str("driver_id")) || !j.userId.equals(call.str("user_id"))) {
                return fail("This journey is not assigned to you");
            }
            if (j.step != 4 || !DELIVERED.equals(j.status)) {
                return outOfOrder(j);
            }
            if (call.str("rating").isEmpty()) {
                return fail("Please give rating");
            }
            j.rating = call.str("rating");
            j.review = call.str("review");
            j.status = COMPLETED;
            return Json.obj("status", true, "message", "Thanks for rating the customer");
        });

        // Before the ride starts the driver may cancel; once it runs only a transfer is possible.
        b.route("Driver/Journey/cancelRequest", call -> {
            State.Journey j = b.state.journey(call.str("journey_id"));
            if (j == null || !j.driverId.equals(call.str("driver_id")) || CANCELLED.equals(j.status)) {
                return fail("This journey is not assigned to you");
            }
            if (j.step != 1 && j.step != 2) {
                return outOfOrder(j);
            }
            if (call.str("cancel_reason").isEmpty()) {
                return fail("Please select the reason");
            }
            j.status = CANCELLED;
            j.cancelReason = call.str("cancel_reason");
            return Json.obj("status", true, "message", "Journey cancelled");
        });
        // Offers the journey to the other drivers (D3); verifyTransferRequest tells whether one took it.
        b.route("Driver/Journey/transferOngoingTripNew", call -> {
            State.Journey j = b.state.journey(call.str("journey_id"));
            String driver = call.str("driver_id");
            if (j == null || !j.driverId.equals(driver) || CANCELLED.equals(j.status)) {
                return fail("This journey is not assigned to you");
            }
            if (j.step < 1 || j.step > 3 || !j.transferId.isEmpty()) {
                return outOfOrder(j);
            }
            j.transferId = "T" + b.state.nextTransferId++;
            j.transferFrom = driver;
            j.transferTakenBy = "";
            j.cancelReason = call.str("cancel_reason");
            for (State.Driver other : b.state.drivers) {
                if (!other.driverId.equals(driver)) {
                    JsonObject d3 = message(j, "D3");
                    d3.addProperty("transfer_id", j.transferId);
                    queue(b.state, other.driverId, d3);
                }
            }
            return Json.obj("status", true, "message", "Transfer request sent to nearby drivers", "transfer_id", j.transferId);
        });
        // Another driver takes the transfer (this app too, on a D3).
        b.route("Driver/Journey/acceptTransferRequest", call -> {
            State.Journey j = b.state.journey(call.str("journey_id"));
            String driver = call.str("driver_id");
            if (j == null || j.transferId.isEmpty() || !j.transferId.equals(call.str("transfer_id"))
                    || !j.transferTakenBy.isEmpty() || j.transferFrom.equals(driver)) {
                return fail("This transfer is no longer available");
            }
            j.transferTakenBy = driver;
            j.driverId = driver;
            return ok("Transfer accepted successfully", Json.obj("journey_id", j.journeyId, "sender", sender(j)));
        });
        // Asked by the transferring driver after its wait: taken, or closed unanswered.
        b.route("Driver/Journey/verifyTransferRequest", call -> {
            for (State.Journey j : b.state.journeys) {
                if (!j.transferId.isEmpty() && j.transferId.equals(call.str("transfer_id")) && j.transferFrom.equals(call.str("driver_id"))) {
                    boolean taken = !j.transferTakenBy.isEmpty();
                    j.transferId = "";
                    return taken ? Json.obj("status", true, "message", "Your trip has been transferred")
                            : Json.obj("status", false, "message", "No driver accepted the transfer", "response", Json.list());
                }
            }
            return fail("No such transfer");
        });

        // The request again, for a driver who missed its push.
        b.route("User/JourneyCallback/requestDriverDetailsByJourneyId", call -> {
            State.Journey j = b.state.journey(call.str("journey_id"));
            if (j == null || !PENDING.equals(j.status) || !j.offerTo.equals(call.str("driver_id"))) {
                return fail("This request is no longer available");
            }
            return Json.obj("status", true, "message", "Journey details", "driver_details",
                    Json.obj("data", message(j, "D1").toString()));
        });
        b.route("Notification/driverNotificationListOngoing", call -> {
            List<Object> rows = new ArrayList<>();
            for (State.Journey j : b.state.journeys) {
                if (PENDING.equals(j.status) && j.offerTo.equals(call.str("driver_id"))) {
                    rows.add(Json.obj("message", "New delivery request from " + j.pickupAddress, "journey_assign_count", "1",
                            "journey_status", PENDING, "journey_id", j.journeyId, "created_at", ""));
                }
            }
            if (rows.isEmpty()) {
                return fail("No pending request");
            }
            return ok("Pending requests", Json.obj("count", rows.size(), "journey_status_count", rows.size(), "notification_list", rows));
        });
        b.route("Driver/Journey/driverRidesByDeliveryTypeNew", call -> {
            List<Object> rows = new ArrayList<>();
            for (State.Journey j : ongoing(b.state, call.str("driver_id"))) {
                rows.add(journeyRes(j));
            }
            return rows.isEmpty() ? fail("No current task") : ok("Current tasks", rows);
        });
        b.route("Driver/Journey/updateActiveInactiveJourneyNew", call -> {
            String driver = call.str("driver_id");
            State.Journey j = b.state.journey(call.str("journey_id"));
            List<State.Journey> own = ongoing(b.state, driver);
            if (j == null || !own.contains(j)) {
                return fail("This journey is not assigned to you");
            }
            for (State.Journey o : own) {
                o.active = o == j ? "101" : "100";
            }
            return Json.obj("status", true, "message", "Journey is active now");
        });
        // The app reports each Google Maps use (map load, route lines of a trip) for billing.
        b.route("Admin/User/GoogleAPICall", call -> {
            if (call.str("api_work").isEmpty()) {
                return fail("api_work is required");
            }
            b.state.googleApiCalls.merge(call.str("api_work") + " / " + call.str("screen_name"), 1, Integer::sum);
            return Json.obj("status", true, "message", "Google API call counted");
        });
        b.route("Driver/Journey/driverJourneyStatus", call -> {
            State.Journey j = b.state.journey(call.str("journey_id"));
            if (j == null) {
                return fail("No such journey");
            }
            String s = CANCELLED.equals(j.status) || !j.driverId.equals(call.str("driver_id")) ? "cancelled"
                    : DELIVERED.equals(j.status) || COMPLETED.equals(j.status) ? "complete" : "ongoing";
            return Json.obj("status", true, "message", "Journey status", "journey_status", s);
        });
    }

    /** Offers every journey waiting for this driver, as the dispatcher does when they come online. */
    public static void driverOnline(State state, String driverId) {
        for (State.Journey j : state.journeys) {
            if (WAITING.equals(j.status) && j.offerTo.equals(driverId)) {
                offer(state, j);
            }
        }
    }

    private static void offer(State state, State.Journey j) {
        j.status = PENDING;
        queue(state, j.offerTo, message(j, "D1"));
    }

    private static void queue(State state, String driverId, JsonObject message) {
        State.Push push = new State.Push();
        push.driverId = driverId;
        push.data.put("data", message.toString());
        state.pushes.add(push);
    }

    /** The trip request as MyFcmListenerService reads it, field by field and as MultipleJourneyRes. */
    private static JsonObject message(State.Journey j, String type) {
        State.Receiver first = j.receivers.get(0);
        List<Object> products = new ArrayList<>();
        for (State.Product p : j.products) {
            products.add(Json.obj("product_id", p.productId, "product_name", p.name, "quantity", "" + p.quantity));
        }
        List<Object> fares = new ArrayList<>();
        for (int i = 0; i < j.receivers.size(); i++) {
            State.Receiver r = j.receivers.get(i);
            fares.add(Json.obj("journey_receiver_id", j.journeyId + "-" + (i + 1), "delivery_type_name", j.deliveryTypeName,
                    "drop_off_address", r.address, "drop_off_lat", "" + r.lat, "drop_off_lon", "" + r.lon,
                    "distance", String.format(Locale.ROOT, "%.1f km", km(j.pickupLat, j.pickupLon, r.lat, r.lon)), "estiamted_time", j.estimatedTime,
                    "weight", j.weight, "quantity", j.quantity, "estimated_fare", j.baseFare));
        }
        Map<String, Object> m = Json.obj("type", type, "message", "New delivery request", "journey_id", j.journeyId,
                "jou_uuid", "jou-" + j.journeyId, "reference_number", "REF" + j.journeyId, "request_send_by", j.customerName,
                "industry_type", j.industryType, "notification_type", Integer.parseInt(j.industryType),
                "pickup_address", j.pickupAddress, "pickup_lat", j.pickupLat, "pickup_lon", j.pickupLon,
                "drop_off_address", first.address, "drop_off_lat", first.lat, "drop_off_lon", first.lon,
                "estimated_time", j.estimatedTime, "pickup_time", j.estimatedTime, "pin_number", j.pickupPin,
                "pickup_pin", j.pickupPin, "drop_off_pin", first.pin, "quantity", j.quantity, "weight", j.weight,
                "journey_count", j.receivers.size(), "distance", String.format(Locale.ROOT, "%.1f km", km(j.pickupLat, j.pickupLon, first.lat, first.lon)),
                "orderDetail", products, "estimated_fare", fares);
        return new Gson().toJsonTree(m).getAsJsonObject();
    }

    /** A journey as the current-task list sends it (the app's JourneyRes). */
    private static Map<String, Object> journeyRes(State.Journey j) {
        List<Object> receivers = new ArrayList<>();
        for (int i = 0; i < j.receivers.size(); i++) {
            State.Receiver r = j.receivers.get(i);
            receivers.add(Json.obj("journey_receiver_id", j.journeyId + "-" + (i + 1), "journey_id", j.journeyId,
                    "receiver_name", r.name, "receiver_contact", r.contact, "receiver_address", r.address,
                    "drop_off_address", r.address, "drop_off_lat", "" + r.lat, "drop_off_lon", "" + r.lon,
                    "drop_off_pin", r.pin, "isVerifiedDropoffPin", r.pinVerified ? "101" : "100",
                    "isInvoice", "0", "invoice_amount", "0", "invoice_payment_status", "0"));
        }
        State.Receiver first = j.receivers.get(0);
        return Json.obj("journey_id", j.journeyId, "jou_uuid", "jou-" + j.journeyId, "industry_type", j.industryType,
                "notification_type", j.industryType, "delivery_type_name", j.deliveryTypeName, "driver_id", j.driverId,
                "user_id", j.userId, "customer_name", j.customerName, "customer_contact", j.customerContact,
                "rating", j.customerRating, "sender", sender(j), "description", "",
                "pickup_address", j.pickupAddress, "pickup_lat", "" + j.pickupLat, "pickup_lon", "" + j.pickupLon,
                "pickup_pin", j.pickupPin, "isVerifiedPickupPin", j.pickupPinVerified ? "101" : "100",
                "drop_off_address", first.address, "drop_off_lat", "" + first.lat, "drop_off_lon", "" + first.lon,
                "drop_off_pin", first.pin, "journey_status", j.status, "journey_state", "" + j.step,
                "isActiveJourney", j.active, "transfer_id", j.transferId, "paymentFrom", j.paymentFrom, "taskJuice", 30,
                "payment", Json.obj("amount_to_charge", "" + j.baseFare, "payment_type", "1", "payment_status", "" + j.paymentStatus),
                "receiverList", receivers);
    }

    private static Map<String, Object> sender(State.Journey j) {
        return Json.obj("sender_name", j.senderName, "sender_contact", j.senderContact);
    }

    /** The driver's journeys that are accepted and not yet delivered or ended. */
    private static List<State.Journey> ongoing(State state, String driverId) {
        List<State.Journey> own = new ArrayList<>();
        for (State.Journey j : state.journeys) {
            if (j.driverId.equals(driverId) && j.step >= 1 && j.step <= 3 && !CANCELLED.equals(j.status)) {
                own.add(j);
            }
        }
        return own;
    }

    /** The journey named in the call, when it is an ongoing journey of the driver whose key signed the call. */
    private static State.Journey ownJourney(Backend b, Backend.Call call) {
        State.Journey j = b.state.journey(call.str("journey_id"));
        State.Driver d = b.state.driverByAuth(call.authKey);
        return j == null || d == null || !d.driverId.equals(j.driverId) || CANCELLED.equals(j.status) ? null : j;
    }

    private static int nextDrop(State.Journey j) {
        for (int i = 0; i < j.receivers.size(); i++) {
            if (!j.receivers.get(i).pinVerified) {
                return i;
            }
        }
        return -1;
    }

    /** Length in km of the track [{"travel_lat":..,"travel_long":..}, ...]; 0 for none. */
    static double trackKm(JsonElement path) {
        double total = 0;
        if (path != null && path.isJsonArray()) {
            JsonArray points = path.getAsJsonArray();
            for (int i = 1; i < points.size(); i++) {
                JsonObject a = points.get(i - 1).getAsJsonObject(), c = points.get(i).getAsJsonObject();
                total += km(a.get("travel_lat").getAsDouble(), a.get("travel_long").getAsDouble(),
                        c.get("travel_lat").getAsDouble(), c.get("travel_long").getAsDouble());
            }
        }
        return total;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }

    private static Map<String, Object> outOfOrder(State.Journey j) {
        return fail("This step is not allowed now: the journey is at step " + j.step);
    }

    private static Map<String, Object> ok(String message, Object response) {
        return Json.obj("status", true, "code", 200, "message", message, "response", response);
    }

    private static Map<String, Object> fail(String message) {
        return Json.obj("status", false, "code", 400, "message", message);
    }
}
