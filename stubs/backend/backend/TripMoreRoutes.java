/*
 * Part of the backend stand-in (see Backend): the rest of a trip, on the journeys of TripRoutes.
 * Bills (from the journey's fare, its tolls and its invoice) and the payments collected against
 * them, cash or card, where the amount paid must be what is due; the online transactions a card
 * payment goes through; toll booths by city, the tolls a journey's fare request names and their
 * receipt images; collection points where a parcel may be left instead of its drop-off; and the
 * return of a refused parcel to its vendor (statuses 8 and 9 of changeRequestStatusNew, the return
 * fare, the vendor's pin). TripRoutes' own routes for the final fare and the journey status are
 * extended here, not replaced: their answer is kept and completed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers routes on the given Backend, some new and some wrapping a handler already registered
 * under the same path. The wrapped final-fare and status handlers are fetched with routeAt and
 * called without a null check, so those routes must be registered before this runs. Per-journey
 * progress lives in the JourneyExtra that state.extra gives for a journey id, and it enforces the
 * order of calls. A bill must be generated before a payment is collected (billedDue starts below
 * zero). A collection point is requested, then its fare generated, before the drop. A refused
 * parcel is answered with returnOrder, then takes status 8, a return fare, the vendor pin and
 * status 9. Every journey route first checks that the signing driver owns a journey that is not
 * cancelled.
 */
final class TripMoreRoutes {
    private static final String STATUS_PATH = "Driver/Journey/changeRequestStatusNew";
    private static final String FINAL_FARE_PATH = "Driver/Journey/generateFinalFareNew";

    private TripMoreRoutes() {
    }

    static void register(Backend b) {
        // ---- bill and cash, card ----
        b.route("Driver/Journey/generateBillNew", call -> {
            State.Journey j = ownJourney(b, call);
            if (j == null || j.step < 1 || j.step > 3) {
                return fail("This journey is not assigned to you");
            }
            State.JourneyExtra e = b.state.extra(j.journeyId);
            e.billedDue = due(j, e);
            double km = j.finalDistanceKm >= 0 ? j.finalDistanceKm : legsKm(j);
            int distanceFare = (int) Math.round(j.farePerKm * km);
            int total = (int) Math.round(j.baseFare) + distanceFare;
            return ok("Bill generated", Json.obj("journey_id", j.journeyId,
                    "distance", String.format(Locale.ROOT, "%.2f", km), "base_fare", (int) Math.round(j.baseFare),
                    "distance_fare", distanceFare, "insurance_cost", "0", "long_distance_charge", "0",
                    "night_charge", "0", "wallet_amount", 0, "extra_pay", tollTotal(e), "total_fare", "" + total,
                    "invoice_amount", e.invoiceAmount, "amount_to_charge", deliveryFare(j, e),
                    "payment_status", j.paymentStatus));
        });
        // The amount paid must be what the journey owes now; a card payment counts only when its
        // gateway's reply says the transaction it was opened with was paid (gatewayPaid).
        b.route("Driver/Journey/collectPaymentNew", call -> {
            State.Journey j = ownJourney(b, call);
            if (j == null || j.step < 1 || j.step > 3) {
                return fail("This journey is not assigned to you");
            }
            State.JourneyExtra e = b.state.extra(j.journeyId);
            if (e.billedDue < 0) {
                return fail("Generate the bill first");
            }
            double due = due(j, e);
            if (due <= 0) {
                return fail("Nothing is due for this journey");
            }
            double paid;
            try {
                paid = Double.parseDouble(call.str("amount_paid").trim());
            } catch (NumberFormatException ex) {
                return fail("Enter the amount paid");
            }
            if (Math.abs(paid - due) > 0.001) {
                return fail(String.format(Locale.ROOT, "Amount paid %s does not match the bill of %s", amount(paid), amount(due)));
            }
            State.OnlineTransaction txn = null;
            if ("2".equals(call.str("payment_type"))) {
                for (State.OnlineTransaction t : b.state.transactions) {
                    if (!t.paid && t.userId.equals(j.driverId) && Math.abs(t.amount - paid) < 0.001
                            && gatewayPaid(t, call.str("response"))) {
                        txn = t;
                    }
                }
                if (txn == null) {
                    return fail("The card payment was not completed");
                }
                txn.paid = true;
            } else if (!"1".equals(call.str("payment_type"))) {
                return fail("Unknown payment type");
            }
            boolean fare = deliveryDue(j);
            State.TripPayment p = new State.TripPayment();
            p.journeyId = j.journeyId;
            p.driverId = j.driverId;
            p.amount = paid;
            p.paymentType = call.str("payment_type");
            p.paymentFor = call.str("paymentFor");
            p.reference = txn == null ? "" : txn.txRef;
            b.state.tripPayments.add(p);
            if (fare) {
                j.paymentStatus = 2;
            }
            if (j.step >= 3 && e.invoiceAmount > 0) {
                e.invoicePaid = true;
            }
            return ok("Payment collected successfully", Json.obj("journey_id", j.journeyId,
                    "amount_paid", amount(paid), "payment_status", j.paymentStatus));
        });
        // Opens a card payment for a gateway: the keys and the reference the gateway charges under.
        // Payments of the driver's own ledger (cash owed "1", penalties "9") stay with MoneyRoutes.
        Backend.Route ledger = b.routeAt("Utility/Payment/createOnlineTransaction");
        b.route("Utility/Payment/createOnlineTransaction", call -> {
            if (ledger != null && ("1".equals(call.str("request_for")) || "9".equals(call.str("request_for")))) {
                return ledger.handle(call);
            }
            State.Driver d = b.state.driverById(call.str("user_id"));
            double amount;
            try {
                amount = Double.parseDouble(call.str("amount").trim());
            } catch (NumberFormatException ex) {
                amount = 0;
            }
            if (d == null || amount <= 0) {
                return fail("Invalid transaction");
            }
            State.OnlineTransaction t = new State.OnlineTransaction();
            t.transactionId = b.state.transactions.size() + 1;
            t.txRef = "SSD-TX-" + t.transactionId;
            t.accessCode = "ac_standin_" + t.transactionId;
            t.userId = d.driverId;
            t.amount = amount;
            t.requestFor = call.str("request_for");
            t.platformType = call.str("platformType");
            b.state.transactions.add(t);
            return ok("Transaction created", Json.obj("transaction_id", t.transactionId, "txRef", t.txRef,
                    "public_key", "pk_test_standin", "secret_key", "", "encryption_key", "enc_standin",
                    "isProduction", false, "paystack", Json.obj("access_code", t.accessCode, "reference", t.txRef)));
        });

        // ---- toll booths ----
        b.route("Driver/Journey/tollBoothList", call -> {
            List<Object> rows = new ArrayList<>();
            for (State.TollBooth t : b.state.tollBooths) {
                if (t.city.equalsIgnoreCase(call.str("city").trim())) {
                    Map<String, Object> row = Json.obj("tollbooth_id", t.tollboothId, "city", t.city,
                            "tollbooth_name", t.name, "tollbooth_lat", "" + t.lat, "tollbooth_lon", "" + t.lon);
                    for (Map.Entry<String, Integer> price : t.prices.entrySet()) {
                        row.put(price.getKey() + "_price", "" + price.getValue());
                    }
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? Json.obj("status", false, "message", "No toll booth in this city")
                    : Json.obj("status", true, "message", "Toll booth list", "response", rows);
        });
        b.route("Driver/Journey/uploadTollBoothImageByDriver", call -> {
            JsonElement images = call.body.get("tollbooth_images");
            if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) {
                return Json.obj("status", false, "message", "No toll image attached");
            }
            List<State.TollPayment> received = new ArrayList<>();
            List<Integer> sizes = new ArrayList<>();
            for (JsonElement item : images.getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                State.TollPayment toll = tollPayment(b.state, str(o, "journey_id"), str(o, "toll_payment_id"));
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(str(o, "tollbooth_image"));
                } catch (IllegalArgumentException ex) {
                    image = new byte[0];
                }
                if (toll == null || !toll.tollboothId.equals(str(o, "tollbooth_id")) || image.length == 0) {
                    return Json.obj("status", false, "message", "Toll image does not match a toll of the journey");
                }
                received.add(toll);
                sizes.add(image.length);
            }
            for (int i = 0; i < received.size(); i++) {
                received.get(i).imageBytes = sizes.get(i);
            }
            return Json.obj("status", true, "message", "Toll images uploaded");
        });
        // The final fare of TripRoutes plus the tolls named (each booth's price for the driver's
        // vehicle) and the invoice, flagged 101 when there is one and 100 when not.
        Backend.Route finalFare = b.routeAt(FINAL_FARE_PATH);
        b.route(FINAL_FARE_PATH, call -> {
            Object reply = finalFare.handle(call);
            Map<String, Object> response = response(reply);
            if (response != null) {
                State.Journey j = b.state.journey(call.str("journey_id"));
                State.JourneyExtra e = b.state.extra(j.journeyId);
                recordTolls(b.state, j, e, call.body.get("tollbooth_Ids"));
                response.put("amount_to_charge", deliveryFare(j, e));
                response.put("invoice_amount", e.invoiceAmount);
                response.put("isInvoice", e.invoiceAmount > 0 ? 101 : 100);
            }
            return reply;
        });

        // ---- collection point ----
        b.route("Admin/Collection/collectionPoints", call -> {
            List<Object> rows = new ArrayList<>();
            for (State.CollectionPoint c : b.state.collectionPoints) {
                rows.add(Json.obj("collection_point_id", c.collectionPointId, "name", c.name, "address", c.address,
                        "city", c.city, "contact_no", c.contactNo, "latitude", c.lat, "longitude", c.lon));
            }
            return rows.isEmpty() ? fail("No collection point available") : ok("Collection points", rows);
        });
        b.route("CollectionPortal/Collection/requestCollection", call -> {
            State.Journey j = ownJourney(b, call);
            if (j == null || j.step != 3) {
                return fail("This journey is not on its way");
            }
            State.CollectionPoint c = collectionPoint(b.state, call.str("collection_point_id"));
            if (c == null) {
                return fail("No such collection point");
            }
            State.JourneyExtra e = b.state.extra(j.journeyId);
            e.collectionPointId = c.collectionPointId;
            e.collectionFare = -1;
            return Json.obj("status", true, "message", "Collection point " + c.name + " will receive the parcel");
        });
        b.route("Driver/journey/dropOnCollectionPoint", call -> {
            State.Journey j = ownJourney(b, call);
            if (j == null || j.step != 3) {
                return fail("This journey is not on its way");
            }
            State.JourneyExtra e = b.state.extra(j.journeyId);
            if (e.collectionPointId.isEmpty() || !e.collectionPointId.equals(call.str("collection_point_id"))) {
                return fail("This is not the collection point chosen for the journey");
            }
            if (e.collectionFare < 0) {
                return fail("Generate the final fare first");
            }
            e.droppedAtCollectionPoint = true;
            j.step = 4;
            j.status = TripRoutes.DELIVERED;
            return ok("Parcel dropped at the collection point", Json.obj("journey_id", j.journeyId));
        });
        // The fare of a journey that ends at its collection point, or of one that goes back to its
        // vendor (the way out and the way back).
        b.route("Driver/Journey/generateFinalFare", call -> {
            State.Journey j = ownJourney(b, call);
            if (j == null || j.step != 3) {
                return fail("This journey is not on its way");
            }
            State.JourneyExtra e = b.state.extra(j.journeyId);
            double km = TripRoutes.trackKm(call.body.get("journey_path"));
            if (e.returnStage == 8) {
                double back = TripRoutes.trackKm(call.body.get("returnTravelledPath"));
                JsonArray ids = new JsonArray();
                addAll(ids, call.body.get("tollbooth_Ids"));
                addAll(ids, call.body.get("return_tollbooth_ids"));
                recordTolls(b.state, j, e, ids);
                e.returnFare = (int) Math.round(j.baseFare + j.farePerKm * (km + back)) + tollTotal(e);
                return ok("Return fare generated", fare(j, e, km + back, e.returnFare));
            }
            if (e.collectionPointId.isEmpty()) {
                return fail("No collection point or return for this journey");
            }
            recordTolls(b.state, j, e, call.body.get("tollbooth_Ids"));
            e.collectionFare = (int) Math.round(j.baseFare + j.farePerKm * km) + tollTotal(e);
            return ok("Final fare generated", fare(j, e, km, e.collectionFare));
        });

        // ---- return to vendor ----
        b.route("Driver/Journey/returnOrder", call -> {
            State.Journey j = ownJourney(b, call);
            State.JourneyExtra e = j == null ? null : b.state.extra(j.journeyId);
            if (j == null || j.step != 3 || !e.parcelRefused || !e.returnDecision.isEmpty()) {
                return fail("No return was asked for this journey");
            }
            switch (call.str("isReturnOrder")) {
                case "101":
                    e.returnDecision = "return";
                    e.returnReason = call.str("return_reason");
                    return Json.obj("status", true, "message", "The parcel goes back to the vendor");
                case "102":
                    e.returnDecision = "deliver";
                    return Json.obj("status", true, "message", "The receiver keeps the parcel");
                default:
                    return fail("Unknown return answer");
            }
        });
        b.route("Driver/Journey/verifyPinToVendor", call -> {
            State.Journey j = ownJourney(b, call);
            State.JourneyExtra e = j == null ? null : b.state.extra(j.journeyId);
            if (j == null || e.returnStage != 8) {
                return fail("This parcel is not on its way back");
            }
            if (!j.pickupPin.equals(call.str("verify_pin"))) {
                return fail("Invalid vendor pin");
            }
            e.vendorPinVerified = true;
            return Json.obj("status", true, "message", "Vendor pin verified");
        });
        // Status 8 (back to the vendor) and 9 (handed back) are answered here; before status 5 a
        // refused parcel must be asked about and an invoice paid; after it the journey's tolls go
        // with the answer.
        Backend.Route status = b.routeAt(STATUS_PATH);
        b.route(STATUS_PATH, call -> {
            switch (call.str("status")) {
                case "8":
                case "9":
                    return vendorStep(b, call);
                case "5":
                    State.Journey j = ownJourney(b, call);
                    if (j != null && j.step == 3) {
                        State.JourneyExtra e = b.state.extra(j.journeyId);
                        if (e.parcelRefused && e.returnDecision.isEmpty()) {
                            return fail("Please ask from customer is that return parcel");
                        }
                        if ("return".equals(e.returnDecision)) {
                            return fail("This parcel goes back to the vendor");
                        }
                        if (j.finalDistanceKm >= 0 && e.invoiceAmount > 0 && !e.invoicePaid) {
                            return fail(deliveryDue(j) ? "Payment Due Take Delivery & Invoice Payment From Dropoff"
                                    : "Payment Due Take Payment From Receiver");
                        }
                    }
                    Object reply = status.handle(call);
                    Map<String, Object> response = response(reply);
                    if (response != null && j != null) {
                        List<Object> tolls = new ArrayList<>();
                        for (State.TollPayment t : b.state.extra(j.journeyId).tolls) {
                            tolls.add(Json.obj("toll_payment_id", t.tollPaymentId, "journey_id", t.journeyId,
                                    "tollbooth_id", t.tollboothId));
                        }
                        response.put("journeyTollPaymentDetail", tolls);
                    }
                    return reply;
                default:
                    return status.handle(call);
            }
        });
    }

    private static Object vendorStep(Backend b, Backend.Call call) {
        State.Journey j = ownJourney(b, call);
        if (j == null) {
            return fail("This journey is not assigned to you");
        }
        State.JourneyExtra e = b.state.extra(j.journeyId);
        if ("8".equals(call.str("status"))) {
            if (j.step != 3 || !"return".equals(e.returnDecision) || e.returnStage != 0) {
                return fail("This parcel does not go back to the vendor");
            }
            e.returnStage = 8;
            return Json.obj("status", true, "message", "Take the parcel back to the vendor");
        }
        if (e.returnStage != 8) {
            return fail("This parcel is not on its way back");
        }
        if (e.returnFare < 0) {
            return fail("Generate the return fare first");
        }
        if (!e.vendorPinVerified) {
            return fail("Verify Dropoff Pin For Return Parcel");
        }
        e.returnStage = 9;
        j.step = 4;
        j.status = TripRoutes.DELIVERED;
        return Json.obj("status", true, "message", "Parcel returned to the vendor");
    }

    /** The fare reply of a collection point or a return, as the app's ResponseReturn reads it. */
    private static Map<String, Object> fare(State.Journey j, State.JourneyExtra e, double km, int amount) {
        int distanceFare = (int) Math.round(j.farePerKm * km);
        return Json.obj("journey_id", j.journeyId, "distance", String.format(Locale.ROOT, "%.2f", km),
                "base_fare", (int) Math.round(j.baseFare), "distance_fare", distanceFare, "insurance_cost", 0,
                "extra_pay", 0, "tolltax_amount", tollTotal(e), "total_fare", amount, "amount_to_charge", amount,
                "final_charge", amount, "discount_amount", 0, "isInvoice", e.invoiceAmount > 0 ? 101 : 100,
                "invoice_amount", e.invoiceAmount, "payment_type", 1, "paymentFrom", j.paymentFrom,
                "payment_status", "" + j.paymentStatus);
    }

    /** Whether the delivery fare is still owed where the journey stands: at the pickup by the sender, at the drop-off by the receiver. */
    private static boolean deliveryDue(State.Journey j) {
        return j.paymentStatus != 2 && (j.step < 3 ? "101".equals(j.paymentFrom) : "100".equals(j.paymentFrom));
    }

    /** What the driver is to collect now: the fare if owed here, and at the drop-off an unpaid invoice. */
    private static double due(State.Journey j, State.JourneyExtra e) {
        double due = deliveryDue(j) ? deliveryFare(j, e) : 0;
        if (j.step >= 3 && e.invoiceAmount > 0 && !e.invoicePaid) {
            due += e.invoiceAmount;
        }
        return due;
    }

    /** The final fare once worked out (else the estimate over the legs), plus the tolls. */
    private static int deliveryFare(State.Journey j, State.JourneyExtra e) {
        int fare = j.finalDistanceKm >= 0 ? j.finalFare : (int) Math.round(j.baseFare + j.farePerKm * legsKm(j));
        return fare + tollTotal(e);
    }

    /** Pickup → drop 1 → drop 2 …, in km. */
    private static double legsKm(State.Journey j) {
        double km = 0, lat = j.pickupLat, lon = j.pickupLon;
        for (State.Receiver r : j.receivers) {
            km += TripRoutes.km(lat, lon, r.lat, r.lon);
            lat = r.lat;
            lon = r.lon;
        }
        return km;
    }

    private static int tollTotal(State.JourneyExtra e) {
        int total = 0;
        for (State.TollPayment t : e.tolls) {
            total += t.amount;
        }
        return total;
    }

    /** The journey's tolls become those of the booth ids sent, each at its price for the driver's vehicle. */
    private static void recordTolls(State state, State.Journey j, State.JourneyExtra e, JsonElement ids) {
        e.tolls.clear();
        if (ids == null || !ids.isJsonArray()) {
            return;
        }
        State.Driver d = state.driverById(j.driverId);
        String vehicle = d == null || d.vehicleTypeName == null ? "" : d.vehicleTypeName.toLowerCase(Locale.ROOT);
        for (JsonElement id : ids.getAsJsonArray()) {
            for (State.TollBooth booth : state.tollBooths) {
                if (booth.tollboothId.equals(id.getAsString())) {
                    State.TollPayment t = new State.TollPayment();
                    t.tollPaymentId = "TP" + state.nextTollPaymentId++;
                    t.journeyId = j.journeyId;
                    t.tollboothId = booth.tollboothId;
                    t.amount = booth.prices.getOrDefault(vehicle, 0);
                    e.tolls.add(t);
                }
            }
        }
    }

    private static State.TollPayment tollPayment(State state, String journeyId, String tollPaymentId) {
        for (State.TollPayment t : state.extra(journeyId).tolls) {
            if (t.tollPaymentId.equals(tollPaymentId)) {
                return t;
            }
        }
        return null;
    }

    private static State.CollectionPoint collectionPoint(State state, String id) {
        for (State.CollectionPoint c : state.collectionPoints) {
            if (c.collectionPointId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The journey named in the call, when it is a journey of the driver whose key signed the call. */
    private static State.Journey ownJourney(Backend b, Backend.Call call) {
        State.Journey j = b.state.journey(call.str("journey_id"));
        State.Driver d = b.state.driverByAuth(call.authKey);
        return j == null || d == null || !d.driverId.equals(j.driverId) || TripRoutes.CANCELLED.equals(j.status) ? null : j;
    }

    private static void addAll(JsonArray into, JsonElement from) {
        if (from != null && from.isJsonArray()) {
            into.addAll(from.getAsJsonArray());
        }
    }

    /** The "response" object of a successful reply built by a route, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> response(Object reply) {
        if (reply instanceof Map && Boolean.TRUE.equals(((Map<String, Object>) reply).get("status"))
                && ((Map<String, Object>) reply).get("response") instanceof Map) {
            return (Map<String, Object>) ((Map<String, Object>) reply).get("response");
        }
        return null;
    }

    /**
     * True when the gateway's reply says the transaction was paid: Rave's (platform "1") has status
     * success, chargeResponseCode "00" and the transaction's txRef; Paystack's ("2") is the charged reference.
     */
    private static boolean gatewayPaid(State.OnlineTransaction t, String reply) {
        if ("2".equals(t.platformType)) {
            return reply.equals(t.txRef);
        }
        try {
            JsonObject r = JsonParser.parseString(reply).getAsJsonObject(), data = r.getAsJsonObject("data");
            return "success".equals(str(r, "status")) && "00".equals(str(data, "chargeResponseCode"))
                    && t.txRef.equals(str(data, "txRef"));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static Map<String, Object> ok(String message, Object response) {
        return Json.obj("status", true, "code", 200, "message", message, "response", response);
    }

    private static Map<String, Object> fail(String message) {
        return Json.obj("status", false, "code", 400, "message", message);
    }
}
