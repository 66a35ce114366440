/*
 * Part of the backend stand-in (see Backend): the drawer's support and history screens — fares by
 * vehicle, inquiries, reports on a journey, help-desk tickets with their discussion, the FAQ, the
 * driver's past journeys (order history, trip history, a journey's images) and the online/offline
 * hours worked out from the status log. Every call is made for the driver whose auth value
 * (X-API-KEY) this server issued; a driver id sent in the body must be that driver's.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

final class SupportRoutes {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /** The app's own date text (its pickers and filters). */
    private static final String APP_DATE = "dd-MM-yyyy";
    /** requestBy of a driver, as the inquiry and report forms send it. */
    private static final int BY_DRIVER = 2;

    private SupportRoutes() {
    }

    static void register(Backend b) {
        registerForms(b);
        registerHelpdesk(b);
        registerHistory(b);
        registerHours(b);
    }

    // ---- fares, inquiries, reports (HttpConnector replies) ----

    private static void registerForms(Backend b) {
        b.route("User/Journey/vehiclesRateList", call -> {
            me(b, call);
            List<Object> rows = new ArrayList<>();
            for (State.Fare f : b.state.fares) {
                rows.add(Json.obj("vehicle_type_id", f.vehicleTypeId, "base_fare", f.baseFare, "rate_per_km", f.ratePerKm));
            }
            return ok("Vehicle rate list", rows);
        });
        // The list asks only for requestBy; whose inquiries they are comes from the session.
        b.route("User/Inquiry/getAllInquiry", call -> {
            State.Driver d = me(b, call);
            int by = intOf(call.str("requestBy"), BY_DRIVER);
            List<Object> rows = new ArrayList<>();
            for (State.Inquiry q : b.state.inquiries) {
                if (q.driverId.equals(d.driverId) && q.requestBy == by) {
                    rows.add(Json.obj("inquiry_id", q.inquiryId, "inquiry_type", q.inquiryType,
                            "subject", q.subject, "note", q.note));
                }
            }
            Collections.reverse(rows);
            return rows.isEmpty() ? fail(404, "No inquiry found") : ok("Inquiry list", rows);
        });
        b.route("User/Inquiry/placeInquiry", call -> {
            State.Driver d = me(b, call);
            if (!d.driverId.equals(call.str("driver_id"))) {
                return fail(401, "Driver does not match the session");
            }
            int type = intOf(call.str("inquiry_type"), 0);
            if (call.str("subject").trim().isEmpty() || type < 1 || type > 4) {
                return fail(400, "Subject and inquiry type are required");
            }
            State.Inquiry q = new State.Inquiry();
            q.inquiryId = nextInquiryId(b.state);
            q.driverId = d.driverId;
            q.requestBy = intOf(call.str("requestBy"), BY_DRIVER);
            q.inquiryType = type;
            q.subject = call.str("subject").trim();
            q.note = call.str("note");
            b.state.inquiries.add(q);
            return ok("Your inquiry has been placed. Inquiry id " + q.inquiryId, Json.obj("inquiry_id", q.inquiryId));
        });
        b.route("User/Report/placeReport", call -> {
            State.Driver d = me(b, call);
            State.PastJourney j = journeyByRef(b.state, call.str("reference_number"));
            if (!d.driverId.equals(call.str("driver_id")) || j == null || !j.driverId.equals(d.driverId)) {
                return fail(404, "No journey of yours has this reference number");
            }
            int type = intOf(call.str("complaint_type"), 0);
            if (call.str("subject").trim().isEmpty() || type < 1) {
                return fail(400, "Subject and report type are required");
            }
            State.Report r = new State.Report();
            r.complaintId = nextReportId(b.state);
            r.driverId = d.driverId;
            r.referenceNumber = j.referenceNumber;
            r.complaintType = type;
            r.subject = call.str("subject").trim();
            r.note = call.str("note");
            b.state.reports.add(r);
            return ok("Your report has been placed", Json.obj("complaint_id", r.complaintId));
        });
        b.route("User/Report/getReport", call -> {
            State.Driver d = me(b, call);
            State.PastJourney j = journeyByRef(b.state, call.str("reference_number"));
            if (j == null || !j.driverId.equals(d.driverId)) {
                return fail(404, "No journey of yours has this reference number");
            }
            List<Object> rows = new ArrayList<>();
            for (State.Report r : reportsOf(b.state, j)) {
                rows.add(Json.obj("complaint_id", r.complaintId, "complaint_type", r.complaintType,
                        "subject", r.subject, "note", r.note));
            }
            return ok("Report list", rows);
        });
    }

    // ---- tickets, discussion, FAQ (Retrofit DTOs) ----

    private static void registerHelpdesk(Backend b) {
        // Newest first, limit rows from offset; an empty page when the offset is past the end.
        b.route("Driver/Helpdesk/listTickets", call -> {
            State.Driver d = sameDriver(b, call, "user_id");
            List<State.Ticket> mine = new ArrayList<>();
            for (State.Ticket t : b.state.tickets) {
                if (t.driverId.equals(d.driverId)) {
                    mine.add(t);
                }
            }
            mine.sort((x, y) -> y.createdAt.compareTo(x.createdAt));
            List<Object> rows = new ArrayList<>();
            for (State.Ticket t : page(mine, call)) {
                rows.add(Json.obj("ticket_id", t.ticketId, "subject", t.subject, "ticket_dt", t.createdAt,
                        "ticket_status", t.status));
            }
            return Json.obj("status", true, "message", rows.isEmpty() ? "No more tickets" : "Ticket list",
                    "response", Json.obj("list_of_tickets", rows));
        });
        b.route("Driver/Helpdesk/ticketDetails", call -> {
            State.Ticket t = ticketOf(b, call);
            if (t == null) {
                return Json.obj("status", false, "message", "No such ticket");
            }
            List<Object> images = new ArrayList<>();
            for (String name : t.images) {
                images.add(Json.obj("ticket_image", imageUrl(name)));
            }
            return Json.obj("status", true, "message", "Ticket details", "response", Json.obj(
                    "ticket_id", t.ticketId, "subject", t.subject, "message", t.message,
                    "ticket_dt", t.createdAt, "ticket_status", t.status, "ticket_images", images));
        });
        // Oldest first, so a new message is the last row.
        b.route("Driver/Helpdesk/discussionList", call -> {
            State.Ticket t = ticketOf(b, call);
            if (t == null) {
                return Json.obj("status", false, "message", "No such ticket");
            }
            List<Object> rows = new ArrayList<>();
            for (State.TicketMessage m : page(t.discussion, call)) {
                rows.add(Json.obj("sender_id", m.senderId, "receiver_id", m.receiverId, "message", m.message,
                        "msg_image", "", "discussion_dt", m.at));
            }
            return rows.isEmpty() ? Json.obj("status", false, "message", "No more messages")
                    : Json.obj("status", true, "message", "Discussion", "response", rows);
        });
        b.route("Driver/Helpdesk/createDiscussionFromDriver", call -> {
            State.Driver d = sameDriver(b, call, "user_id");
            State.Ticket t = ticketOf(b, call);
            String text = call.str("message").trim();
            if (t == null || text.isEmpty()) {
                return Json.obj("status", false, "message", t == null ? "No such ticket" : "Message is empty");
            }
            if (!"1".equals(t.status)) {
                return Json.obj("status", false, "message", "This ticket is closed");
            }
            State.TicketMessage m = new State.TicketMessage();
            m.senderId = d.driverId;
            m.receiverId = "0";
            m.message = text;
            m.at = now();
            t.discussion.add(m);
            return Json.obj("status", true, "message", "Message sent");
        });
        b.route("Driver/Faq/getQuestionAnswers", call -> {
            me(b, call);
            int type = intOf(call.str("question_type"), 0);
            List<State.Faq> ofType = new ArrayList<>();
            for (State.Faq f : b.state.faqs) {
                if (f.questionType == type) {
                    ofType.add(f);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (State.Faq f : page(ofType, call)) {
                List<Object> answers = new ArrayList<>();
                for (String a : f.answers) {
                    answers.add(Json.obj("answer", a));
                }
                rows.add(Json.obj("s_no", f.sNo, "question", f.question, "answers", answers));
            }
            return Json.obj("question_answers", rows);
        });
    }

    // ---- order history (Retrofit) and trip history (HttpConnector) ----

    private static void registerHistory(Backend b) {
        // Newest first, by industry type, with the optional filters of the order history screen.
        b.route("Driver/Journey/driverRidesNew", call -> {
            State.Driver d = sameDriver(b, call, "driver_id");
            int industry = intOf(call.str("industry_type"), 0);
            Date from = appDate(call.str("start_date")), to = appDate(call.str("end_date"));
            if (from != null && to != null && from.after(to)) {
                return Json.obj("status", false, "message", "End date should be after start date");
            }
            String payment = call.str("payment_type"), status = call.str("status");
            boolean wallet = "1".equals(call.str("isPaymentFromWallet"));
            List<State.PastJourney> found = new ArrayList<>();
            for (State.PastJourney j : journeysOf(b.state, d)) {
                String day = j.createdAt.substring(0, 10);
                if (j.industryType != industry
                        || (from != null && day.compareTo(isoDay(from)) < 0)
                        || (to != null && day.compareTo(isoDay(to)) > 0)
                        || (!payment.isEmpty() && !payment.equals(String.valueOf(j.paymentType)))
                        || (wallet && j.paymentType != 4)
                        || (!status.isEmpty() && !status.equals(j.status))) {
                    continue;
                }
                found.add(j);
            }
            List<Object> rows = new ArrayList<>();
            for (State.PastJourney j : page(found, call)) {
                rows.add(Json.obj("journey_id", j.journeyId, "industry_type", j.industryType,
                        "order_date", display(j.createdAt), "delivery_date", display(j.deliveredAt),
                        "trip_amount", String.valueOf(j.finalFare), "journey_status", j.status,
                        "isTripTransfered", j.transfer == null ? 100 : 101));
            }
            return rows.isEmpty() ? Json.obj("status", false, "message", "No ride found")
                    : Json.obj("status", true, "message", "Ride list", "response", rows);
        });
        b.route("Driver/Journey/driverRideDetailNew", call -> rideDetail(b, call));
        b.route("Driver/Journey/driverRideDetail", call -> rideDetail(b, call));
        b.route("Driver/Journey/driverJourney", call -> {
            State.Driver d = sameDriver(b, call, "driver_id");
            List<Object> rows = new ArrayList<>();
            for (State.PastJourney j : journeysOf(b.state, d)) {
                Map<String, Object> row = Json.obj("journey_id", j.journeyId, "reference_number", j.referenceNumber,
                        "pickup_address", j.pickupAddress, "drop_off_address", j.dropOffAddress,
                        "journey_status", j.status, "estimated_fare", String.valueOf(j.estimatedFare),
                        "status_time", display(j.deliveredAt),
                        "isTripTransfered", j.transfer == null ? "100" : "101",
                        "sender", Json.obj("sender_name", j.sender.name, "sender_contact", j.sender.contact),
                        "receiver", Json.obj("receiver_name", j.receiver.name, "receiver_contact", j.receiver.contact));
                if (j.transfer != null) {
                    row.put("transferDetails", Json.obj("first_name", j.transfer.firstName, "last_name",
                            j.transfer.lastName, "contact", j.transfer.contact, "transfer_pin", j.transfer.pin));
                }
                rows.add(row);
            }
            return rows.isEmpty() ? fail(404, "No trip found") : ok("Driver trips", rows);
        });
        b.route("User/Journey/GetJourney", call -> {
            State.Driver d = me(b, call);
            State.PastJourney j = journeyById(b.state, call.str("journey_id"));
            if (j == null || !j.driverId.equals(d.driverId)) {
                return fail(404, "No such journey");
            }
            int reports = reportsOf(b.state, j).size();
            Map<String, Object> r = journeyBody(j);
            r.put("isComplaint", reports == 0 ? 100 : 101);
            r.put("complaint_count", reports);
            r.put("paymentFrom", j.paymentFrom);
            r.put("estimate_pickup_time", display(j.createdAt));
            r.put("estimated_delivery_time", display(j.deliveredAt));
            List<Object> parcels = new ArrayList<>();
            for (State.ParcelItem p : j.parcels) {
                parcels.add(Json.obj("parcel", p.parcel, "quantity", String.valueOf(p.quantity)));
            }
            r.put("parcels", parcels);
            List<Object> images = new ArrayList<>();
            for (String name : j.images) {
                images.add(Json.obj("image", imageUrl(name)));
            }
            if (!images.isEmpty()) {
                r.put("journeyImages", images);
            }
            return ok("Journey details", r);
        });
        // A journey's images (the URLs above): each a small PNG made here; a name no journey holds is 404.
        b.route("img/*", call -> {
            String name = call.path.substring("img/".length());
            for (State.PastJourney j : b.state.pastJourneys) {
                if (j.images.contains(name)) {
                    BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", png);
                    return png.toByteArray();
                }
            }
            throw new Backend.Reply(404, fail(404, "No such image"));
        });
    }

    /**
     * Both ride detail paths: a delivery carries its parcels, an eat order its dishes under
     * "product_detail", a shop order its products under "ecomm_product_detail".
     */
    private static Object rideDetail(Backend b, Backend.Call call) {
        State.Driver d = sameDriver(b, call, "driver_id");
        State.PastJourney j = journeyById(b.state, call.str("journey_id"));
        if (j == null || !j.driverId.equals(d.driverId) || j.industryType != intOf(call.str("industry_type"), 0)) {
            return Json.obj("status", false, "message", "No such ride");
        }
        Map<String, Object> r = journeyBody(j);
        List<Object> parcels = new ArrayList<>();
        for (int i = 0; i < j.parcels.size(); i++) {
            State.ParcelItem p = j.parcels.get(i);
            parcels.add(Json.obj("parcel_id", String.valueOf(i + 1), "parcel", p.parcel, "quantity", String.valueOf(p.quantity)));
        }
        r.put("parcels", parcels);
        List<Object> products = new ArrayList<>();
        for (State.PastProduct p : j.products) {
            products.add(Json.obj("product_quantity", String.valueOf(p.quantity),
                    j.industryType == 2 ? "product_detail" : "ecomm_product_detail", Json.obj("product_name", p.name),
                    "total_product_price", String.valueOf(p.price * p.quantity)));
        }
        r.put("orderDetails", Json.obj("order_products", products));
        return Json.obj("status", true, "message", "Ride detail", "response", r);
    }

    /** The fields both the ride detail and the trip detail read. */
    private static Map<String, Object> journeyBody(State.PastJourney j) {
        return Json.obj("journey_id", j.journeyId, "reference_number", j.referenceNumber, "user_id", j.userId,
                "driver_id", j.driverId, "industry_type", j.industryType, "vehicle_type_id", j.vehicleTypeId,
                "journey_status", j.status, "status_time", display(j.deliveredAt),
                "pickup_address", j.pickupAddress, "drop_off_address", j.dropOffAddress,
                "pickup_lat", j.pickupLat, "pickup_lon", j.pickupLon, "drop_off_lat", j.dropOffLat,
                "drop_off_lon", j.dropOffLon, "distance", j.distance, "estimated_fare", String.valueOf(j.estimatedFare),
                "description", j.description, "instructions", j.instructions,
                "isInvoice", j.invoiceAmount > 0 ? "101" : "100",
                "isTripTransfered", j.transfer == null ? "100" : "101",
                "sender", Json.obj("sender_name", j.sender.name, "sender_contact", j.sender.contact),
                "receiver", Json.obj("receiver_name", j.receiver.name, "receiver_contact", j.receiver.contact),
                "payment", Json.obj("journey_id", j.journeyId, "final_fare", String.valueOf(j.finalFare),
                        "driver_commisssion", j.driverCommission, "driver_amount", j.finalFare - j.driverCommission,
                        "payment_type", j.paymentType, "payment_status", j.paymentStatus,
                        "invoice_amount", j.invoiceAmount));
    }

    // ---- online / offline hours from the status log ----

    private static void registerHours(Backend b) {
        // Newest day first; the range (dd-MM-yyyy, both ends kept) is optional but must be in order.
        b.route("Driver/Profile/driverONlineOfflineStatusList", call -> {
            State.Driver d = sameDriver(b, call, "driver_id");
            Date from = appDate(call.str("start_date")), to = appDate(call.str("end_date"));
            if ((from == null) != (to == null) || (from != null && from.after(to))) {
                return Json.obj("status", false, "message", "End date should be after start date");
            }
            Map<String, long[]> days = new LinkedHashMap<>();
            for (Interval i : intervals(b.state, d.driverId)) {
                String day = i.day();
                if ((from == null || day.compareTo(isoDay(from)) >= 0) && (to == null || day.compareTo(isoDay(to)) <= 0)) {
                    days.computeIfAbsent(day, k -> new long[2])[i.online ? 0 : 1] += i.minutes();
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, long[]> e : days.entrySet()) {
                rows.add(0, Json.obj("date", appDay(e.getKey()), "online_total_time", hours(e.getValue()[0]),
                        "offline_total_time", hours(e.getValue()[1])));
            }
            return rows.isEmpty() ? Json.obj("status", false, "message", "No record found")
                    : Json.obj("status", true, "message", "Online offline duration", "response", rows);
        });
        b.route("Driver/Profile/driverONlineOfflineTimeDetails", call -> {
            State.Driver d = sameDriver(b, call, "driver_id");
            Date date = appDate(call.str("date"));
            if (date == null) {
                return Json.obj("status", false, "message", "A date is required");
            }
            List<Object> rows = new ArrayList<>();
            for (Interval i : intervals(b.state, d.driverId)) {
                if (i.day().equals(isoDay(date))) {
                    rows.add(Json.obj("driver_status", i.online ? 1 : 0, "time_range",
                            clock(i.start) + " - " + clock(i.end), "total_time", hours(i.minutes())));
                }
            }
            return rows.isEmpty() ? Json.obj("status", false, "message", "No record found")
                    : Json.obj("status", true, "message", "Online offline details", "response", rows);
        });
    }

    /** A stretch of one day spent online or offline. */
    private static final class Interval {
        final boolean online;
        final Date start, end;

        Interval(boolean online, Date start, Date end) {
            this.online = online;
            this.start = start;
            this.end = end;
        }

        String day() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start);
        }

        long minutes() {
            return (end.getTime() - start.getTime()) / 60000;
        }
    }

    /**
     * Splits the driver's log into stretches between one change and the next, cut at midnight.
     * Offline time counts only between two changes of the same day (the driver's working day);
     * the last stretch online runs until now.
     */
    private static List<Interval> intervals(State s, String driverId) {
        List<State.StatusChange> log = new ArrayList<>(s.presence(driverId).log);
        log.sort((x, y) -> Long.compare(x.at, y.at));
        List<Interval> out = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int i = 0; i < log.size(); i++) {
            boolean online = log.get(i).online;
            Date start = new Date(log.get(i).at);
            Date end = i + 1 < log.size() ? new Date(log.get(i + 1).at) : new Date();
            if (!online && (i + 1 == log.size() || !day.format(end).equals(day.format(start)))) {
                continue;
            }
            while (start.before(end)) {
                Date midnight = nextMidnight(start);
                Date stop = midnight.before(end) ? midnight : end;
                out.add(new Interval(online, start, stop));
                start = stop;
            }
        }
        return out;
    }

    // ---- helpers ----

    /** The driver whose auth value was sent; 403 (which signs the app out) otherwise. */
    private static State.Driver me(Backend b, Backend.Call call) {
        State.Driver d = b.state.driverByAuth(call.authKey);
        if (d == null) {
            throw new Backend.Reply(403, Json.obj("status", false, "message", "Invalid API key"));
        }
        return d;
    }

    /** me(), refusing a body whose driver id field names another driver. */
    private static State.Driver sameDriver(Backend b, Backend.Call call, String field) {
        State.Driver d = me(b, call);
        if (!d.driverId.equals(call.str(field))) {
            throw new Backend.Reply(401, Json.obj("status", false, "message", "Driver does not match the session"));
        }
        return d;
    }

    private static State.Ticket ticketOf(Backend b, Backend.Call call) {
        State.Driver d = me(b, call);
        for (State.Ticket t : b.state.tickets) {
            if (t.ticketId.equals(call.str("ticket_id")) && t.driverId.equals(d.driverId)) {
                return t;
            }
        }
        return null;
    }

    private static List<State.PastJourney> journeysOf(State s, State.Driver d) {
        List<State.PastJourney> out = new ArrayList<>();
        for (State.PastJourney j : s.pastJourneys) {
            if (j.driverId.equals(d.driverId)) {
                out.add(j);
            }
        }
        out.sort((x, y) -> y.createdAt.compareTo(x.createdAt));
        return out;
    }

    private static State.PastJourney journeyById(State s, String id) {
        for (State.PastJourney j : s.pastJourneys) {
            if (j.journeyId.equals(id)) {
                return j;
            }
        }
        return null;
    }

    private static State.PastJourney journeyByRef(State s, String ref) {
        for (State.PastJourney j : s.pastJourneys) {
            if (j.referenceNumber.equals(ref)) {
                return j;
            }
        }
        return null;
    }

    private static List<State.Report> reportsOf(State s, State.PastJourney j) {
        List<State.Report> out = new ArrayList<>();
        for (State.Report r : s.reports) {
            if (r.referenceNumber.equals(j.referenceNumber)) {
                out.add(r);
            }
        }
        return out;
    }

    private static int nextInquiryId(State s) {
        int max = 0;
        for (State.Inquiry q : s.inquiries) {
            max = Math.max(max, q.inquiryId);
        }
        return max + 1;
    }

    private static int nextReportId(State s) {
        int max = 0;
        for (State.Report r : s.reports) {
            max = Math.max(max, r.complaintId);
        }
        return max + 1;
    }

    /** The rows from "offset", at most "limit" of them (all when no limit is sent). */
    private static <T> List<T> page(List<T> all, Backend.Call call) {
        int offset = Math.max(0, intOf(call.str("offset"), 0));
        int limit = intOf(call.str("limit"), all.size());
        return offset >= all.size() ? new ArrayList<>() : all.subList(offset, Math.min(all.size(), offset + Math.max(0, limit)));
    }

    private static Map<String, Object> ok(String message, Object response) {
        return Json.obj("status", true, "code", 200, "message", message, "response", response);
    }

    private static Map<String, Object> fail(int code, String message) {
        return Json.obj("status", false, "code", code, "message", message);
    }

    private static int intOf(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String imageUrl(String name) {
        return System.getProperty("shapshap.image.url", "") + name;
    }

    private static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
    }

    private static Date dateTime(String s) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(s);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A dd-MM-yyyy date the app sent, or null when none (or unreadable) was sent. */
    private static Date appDate(String s) {
        if (s.isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(APP_DATE, Locale.US);
            f.setLenient(false);
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String isoDay(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
    }

    private static String appDay(String isoDay) {
        return isoDay.substring(8, 10) + "-" + isoDay.substring(5, 7) + "-" + isoDay.substring(0, 4);
    }

    private static Date nextMidnight(Date d) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(d);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    /** "07 Mar 2020, 02:05 PM" for a stored date-time. */
    private static String display(String at) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(dateTime(at));
    }

    private static String clock(Date d) {
        return new SimpleDateFormat("hh:mm a", Locale.US).format(d);
    }

    /** Minutes as "05:30 hrs". */
    private static String hours(long minutes) {
        return String.format(Locale.US, "%02d:%02d hrs", minutes / 60, minutes % 60);
    }
}
