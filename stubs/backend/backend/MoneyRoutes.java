/*
 * Part of the backend stand-in (see Backend): the driver's money. Trips' cash in and the payments
 * out to the admin (Driver/Payment/...), online payment transactions for the gateways
 * (Utility/Payment/createOnlineTransaction and the reports the app sends once a gateway has paid),
 * the OTP that confirms a cash hand-over, penalties, expenses and the profit-and-loss view built
 * from the trips' fares and the expenses (Driver/Expenses/...). All of it works on State's money
 * block; the driver is the one the auth header names.
 */
package backend;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class MoneyRoutes {
    /** Days as the app shows and sends them. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int CASH = 1;
    private static final int CARD = 2;

    private MoneyRoutes() {
    }

    static void register(Backend b) {
        registerLedger(b);
        registerOnlinePayments(b);
        registerExpenses(b);
    }

    /** Cash collected on trips, what was paid over to the admin, what is still owed, penalties. */
    private static void registerLedger(Backend b) {
        // Trips on which the driver took cash, newest first.
        b.route("Driver/Payment/driverCashInPayment", call -> {
            State.Driver d = driver(b, call);
            List<Object> rows = new ArrayList<>();
            for (State.MoneyTrip t : trips(b, d)) {
                if (t.paymentType == CASH) {
                    rows.add(cashInRow(t));
                }
            }
            return listReply(rows, "Cash collected on trips", "No cash collected yet");
        });
        // Payments the driver has made to the admin, newest first.
        b.route("Driver/Payment/totalCashPaymentPaidByDriver", call -> {
            State.Driver d = driver(b, call);
            List<Object> rows = new ArrayList<>();
            for (State.Payment p : paidPayments(b, d)) {
                rows.add(Json.obj("transaction_id", p.transactionId, "payment_type", p.paymentType,
                        "total_amount", String.valueOf(p.amount), "remark", p.remark, "created_at", p.createdAt));
            }
            return listReply(rows, "Payments made", "No payments made yet");
        });
        // The trips one payment settled.
        b.route("Driver/Payment/driverCashOutPayment", call -> {
            State.Driver d = driver(b, call);
            State.Payment p = b.state.payment(call.str("transaction_id"));
            List<Object> rows = new ArrayList<>();
            if (p != null && p.driverId.equals(d.driverId)) {
                for (State.MoneyTrip t : trips(b, d)) {
                    if (t.settledBy.equals(p.transactionId)) {
                        rows.add(cashInRow(t));
                    }
                }
            }
            return listReply(rows, "Trips of payment " + call.str("transaction_id"), "No trips for this payment");
        });
        // Cash trips still owed to the admin, from the offset on, with the whole amount owed.
        b.route("Driver/Payment/driverPendinCollectedPayment", call -> {
            State.Driver d = driver(b, call);
            int offset = call.str("offset").isEmpty() ? 0 : Integer.parseInt(call.str("offset"));
            List<Object> rows = new ArrayList<>();
            int total = 0, index = 0;
            for (State.MoneyTrip t : trips(b, d)) {
                if (t.owed() > 0) {
                    total += t.owed();
                    if (index++ >= offset) {
                        rows.add(Json.obj("created_at", t.createdAt, "amount", String.valueOf(t.owed()),
                                "journey_id", t.journeyId, "name", t.customerName,
                                "invoice_amount", String.valueOf(t.invoiceAmount), "jalledex_id", t.orderRef));
                    }
                }
            }
            if (total == 0) {
                return Json.obj("status", false, "code", 200, "message", "No cash is owed");
            }
            return Json.obj("status", true, "code", 200, "message", "Cash owed", "total_amount", total, "data", rows);
        });
        // Payment history: cash collected on every trip, what was paid to the admin, what is owed.
        b.route("Driver/Payment/driverTransactions", call -> {
            State.Driver d = driver(b, call);
            List<Object> out = new ArrayList<>();
            for (State.Payment p : paidPayments(b, d)) {
                out.add(Json.obj("id", p.transactionId, "amount_paid", p.amount, "note", p.remark,
                        "transaction_date", p.createdAt));
            }
            List<Object> collected = new ArrayList<>();
            int owed = 0;
            for (State.MoneyTrip t : trips(b, d)) {
                owed += t.owed();
                collected.add(Json.obj("id", t.journeyId, "amount", t.collected(), "payment_type", t.paymentType,
                        "transaction_date", t.createdAt));
            }
            return Json.obj("status", true, "code", 200, "message", "Transactions",
                    "response", Json.obj("paymentOutList", out,
                            "paymentInList", Json.obj("amountToPay", String.valueOf(owed), "paymentCollected", collected)));
        });
        // Unpaid penalties and their total.
        b.route("Driver/Payment/driverPenaltyList", call -> {
            State.Driver d = driver(b, call);
            List<Object> rows = new ArrayList<>();
            int total = 0;
            for (State.Penalty p : b.state.penalties) {
                if (p.driverId.equals(d.driverId) && "0".equals(p.status)) {
                    total += p.amount;
                    rows.add(Json.obj("dr_penalty_id", p.penaltyId, "driver_id", p.driverId, "journey_id", p.journeyId,
                            "penalty_amount", String.valueOf(p.amount), "penalty_status", p.status,
                            "created_at", p.createdAt));
                }
            }
            if (rows.isEmpty()) {
                return Json.obj("status", false, "message", "No penalties to pay", "penalty_amount", 0);
            }
            return Json.obj("status", true, "message", "Penalties to pay", "penalty_amount", total, "response", rows);
        });
        // A cash hand-over is paid once the driver enters the OTP the admin's office gave. The app
        // sends this path with a doubled slash, which the server's router reads as one.
        b.route("Driver/Payment//verifyTransactionOtp", call -> {
            State.Driver d = driver(b, call);
            State.Payment p = b.state.payment(call.str("transaction_id"));
            if (p == null || !p.driverId.equals(d.driverId) || !"otp_sent".equals(p.status)) {
                return Json.obj("status", false, "code", 404, "message", "No payment is waiting for an OTP");
            }
            if (!p.otp.equals(call.str("otp"))) {
                return Json.obj("status", false, "code", 400, "message", "Invalid OTP");
            }
            settle(b, d, p);
            return Json.obj("status", true, "code", 200, "message", "Payment verified");
        });
    }

    /** Transactions the gateways charge, and the reports the app sends after a gateway paid. */
    private static void registerOnlinePayments(Backend b) {
        // request_for "1": cash owed on trips (the trips come with the report); "9": penalties, named
        // in meta_data.journey_ids, whose total the amount must be.
        b.route("Utility/Payment/createOnlineTransaction", call -> {
            State.Driver d = driver(b, call);
            int amount = (int) Double.parseDouble(call.str("amount").isEmpty() ? "0" : call.str("amount"));
            String requestFor = call.str("request_for");
            List<String> journeys = ids(call.body.has("meta_data") && call.body.get("meta_data").isJsonObject()
                    ? call.body.getAsJsonObject("meta_data").get("journey_ids") : null);
            if (amount <= 0) {
                return Json.obj("status", false, "code", 400, "message", "Nothing to pay");
            }
            if ("9".equals(requestFor) && amount != unpaidPenalties(b, d, journeys)) {
                return Json.obj("status", false, "code", 400, "message", "The amount does not match the penalties");
            }
            if ("1".equals(requestFor) && amount > owed(b, d)) {
                return Json.obj("status", false, "code", 400, "message", "The amount is more than the cash owed");
            }
            State.Payment p = new State.Payment();
            p.transactionId = String.valueOf(b.state.nextPaymentId++);
            p.driverId = d.driverId;
            p.paymentType = CARD;
            p.requestFor = requestFor;
            p.platformType = call.str("platformType");
            p.amount = amount;
            p.remark = "9".equals(requestFor) ? "Penalty payment" : "Online payment";
            p.createdAt = LocalDateTime.now().format(STAMP);
            p.status = "initiated";
            p.txRef = "SSD-" + p.transactionId;
            p.journeyIds = journeys;
            b.state.payments.add(p);
            Map<String, Object> keys = Json.obj("transaction_id", Integer.parseInt(p.transactionId), "txRef", p.txRef,
                    "public_key", "FLWPUBK_TEST-stand-in", "encryption_key", "stand-in-encryption-key",
                    "isProduction", "false", "amount", amount);
            if ("2".equals(p.platformType)) {
                keys.put("paystack", Json.obj("access_code", "stand-in-access-" + p.transactionId));
            }
            return Json.obj("status", true, "code", 200, "message", "Transaction created", "response", keys);
        });
        // The gateway paid the cash owed: the trips named are settled by this payment.
        b.route("Driver/Payment/driverPaymentStatusUpdate", call -> {
            State.Driver d = driver(b, call);
            State.Payment p = initiated(b, d, call.str("transaction_id"));
            if (p == null) {
                return Json.obj("status", false, "code", 404, "message", "No such transaction");
            }
            p.gatewayResponse = call.str("ravePayResopnse");
            p.journeyIds = ids(call.body.get("journey_ids"));
            settle(b, d, p);
            return Json.obj("status", true, "code", 200, "message", "Payment updated");
        });
        // The gateway paid the penalties: they are marked paid.
        b.route("Driver/Payment/updateDriverPenalty", call -> {
            State.Driver d = driver(b, call);
            State.Payment p = initiated(b, d, call.str("transaction_id"));
            if (p == null) {
                return Json.obj("status", false, "message", "No such transaction");
            }
            p.gatewayResponse = call.str("ravePayResopnse");
            p.status = "paid";
            List<String> journeys = ids(call.body.get("journey_ids"));
            for (State.Penalty pen : b.state.penalties) {
                if (pen.driverId.equals(d.driverId) && journeys.contains(pen.journeyId)) {
                    pen.status = "1";
                }
            }
            return Json.obj("status", true, "message", "Penalty paid");
        });
    }

    /** Expense types, the driver's expenses (list, one, add, change, delete) and the P&L view. */
    private static void registerExpenses(Backend b) {
        b.route("Driver/Expenses/expensesTypeList", call -> {
            driver(b, call);
            List<Object> rows = new ArrayList<>();
            for (State.ExpenseType t : b.state.expenseTypes) {
                rows.add(Json.obj("expenses_type_id", t.typeId, "expenses_name", t.name));
            }
            return Json.obj("status", true, "message", "Expense types", "response", rows);
        });
        // Newest day first; a range, when sent, is inclusive at both ends.
        b.route("Driver/Expenses/expensesList", call -> {
            State.Driver d = driver(b, call);
            LocalDate[] range = range(call);
            if (range == null) {
                return Json.obj("status", false, "message", "The start date is after the end date");
            }
            List<State.Expense> found = new ArrayList<>();
            int total = 0;
            for (State.Expense e : b.state.expenses) {
                if (e.driverId.equals(d.driverId) && within(day(e.date), range)) {
                    found.add(e);
                    total += e.amount;
                }
            }
            found.sort(Comparator.comparing((State.Expense e) -> day(e.date)).reversed());
            List<Object> rows = new ArrayList<>();
            for (State.Expense e : found) {
                rows.add(Json.obj("expenses_id", e.expenseId, "date", e.date, "amount", String.valueOf(e.amount),
                        "expenses_name", typeName(b, e.typeId), "remark", e.remark));
            }
            if (rows.isEmpty()) {
                return Json.obj("status", false, "message", "No expenses for these dates");
            }
            return Json.obj("status", true, "message", "Expenses", "total_expenses", String.valueOf(total),
                    "response", rows);
        });
        b.route("Driver/Expenses/expensesDetail", call -> {
            State.Expense e = expense(b, driver(b, call), call.str("expenses_id"));
            if (e == null) {
                return Json.obj("status", false, "message", "No such expense");
            }
            return Json.obj("status", true, "message", "Expense", "response", Json.obj("expenses_id", e.expenseId,
                    "expenses_type_id", e.typeId, "expenses_name", typeName(b, e.typeId),
                    "amount", String.valueOf(e.amount), "date", e.date, "remark", e.remark));
        });
        b.route("Driver/Expenses/updateExpenses", call -> {
            State.Expense e = expense(b, driver(b, call), call.str("expenses_id"));
            if (e == null) {
                return Json.obj("status", false, "message", "No such expense");
            }
            String refused = refusal(b, call);
            if (refused != null) {
                return Json.obj("status", false, "message", refused);
            }
            fill(e, call);
            return Json.obj("status", true, "message", "Expense updated successfully",
                    "response", Json.obj("expenses_id", Integer.parseInt(e.expenseId)));
        });
        // The same fields as an update; the new expense gets the next id.
        b.route("Driver/Expenses/addExpenses", call -> {
            State.Driver d = driver(b, call);
            String refused = refusal(b, call);
            if (refused != null) {
                return Json.obj("status", false, "message", refused);
            }
            State.Expense e = new State.Expense();
            e.expenseId = String.valueOf(b.state.nextExpenseId++);
            e.driverId = d.driverId;
            fill(e, call);
            b.state.expenses.add(e);
            return Json.obj("status", true, "message", "Expense added successfully",
                    "response", Json.obj("expenses_id", Integer.parseInt(e.expenseId)));
        });
        b.route("Driver/Expenses/deleteExpenses", call -> {
            State.Expense e = expense(b, driver(b, call), call.str("expenses_id"));
            if (e == null) {
                return Json.obj("status", false, "message", "No such expense");
            }
            b.state.expenses.remove(e);
            return Json.obj("status", true, "message", "Expense deleted successfully",
                    "response", Json.obj("expenses_id", Integer.parseInt(e.expenseId)));
        });
        // One row a day that has trips or expenses: revenue is the day's fares.
        b.route("Driver/Expenses/profitLossCalculator", call -> {
            State.Driver d = driver(b, call);
            LocalDate[] range = range(call);
            if (range == null) {
                return Json.obj("status", false, "message", "The start date is after the end date");
            }
            TreeMap<LocalDate, int[]> days = new TreeMap<>(Comparator.reverseOrder());
            for (State.MoneyTrip t : trips(b, d)) {
                LocalDate day = tripDay(t);
                if (within(day, range)) {
                    days.computeIfAbsent(day, k -> new int[2])[1] += t.tripAmount;
                }
            }
            for (State.Expense e : b.state.expenses) {
                if (e.driverId.equals(d.driverId) && within(day(e.date), range)) {
                    days.computeIfAbsent(day(e.date), k -> new int[2])[0] += e.amount;
                }
            }
            if (days.isEmpty()) {
                return Json.obj("status", false, "message", "No trips or expenses for these dates");
            }
            List<Object> rows = new ArrayList<>();
            double expenses = 0, revenue = 0;
            for (Map.Entry<LocalDate, int[]> day : days.entrySet()) {
                int[] v = day.getValue();
                expenses += v[0];
                revenue += v[1];
                rows.add(Json.obj("date", day.getKey().format(DAY), "expenses", (double) v[0],
                        "revenue", String.valueOf(v[1]), "profit_loss", (double) (v[1] - v[0])));
            }
            return Json.obj("status", true, "message", "Profit and loss", "total_expenses", expenses,
                    "total_revenue", revenue, "differnce", revenue - expenses, "response", rows);
        });
        b.route("Driver/Expenses/expensesListByDate", call -> {
            State.Driver d = driver(b, call);
            LocalDate date = day(call.str("date"));
            List<Object> rows = new ArrayList<>();
            for (State.Expense e : b.state.expenses) {
                if (e.driverId.equals(d.driverId) && date != null && date.equals(day(e.date))) {
                    rows.add(Json.obj("amount", String.valueOf(e.amount), "expenses_name", typeName(b, e.typeId)));
                }
            }
            return listReply(rows, "Expenses of " + call.str("date"), "No expenses on this day");
        });
        b.route("Driver/Expenses/revenueListByDate", call -> {
            State.Driver d = driver(b, call);
            LocalDate date = day(call.str("date"));
            List<Object> rows = new ArrayList<>();
            for (State.MoneyTrip t : trips(b, d)) {
                if (tripDay(t).equals(date)) {
                    rows.add(Json.obj("journey_id", t.journeyId, "amount", String.valueOf(t.tripAmount)));
                }
            }
            return listReply(rows, "Revenue of " + call.str("date"), "No trips on this day");
        });
    }

    /**
     * The driver the auth header names; a driver or user id in the body must be that driver's.
     * Otherwise the session is over: 403, on which the app signs the driver out.
     */
    private static State.Driver driver(Backend b, Backend.Call call) {
        State.Driver d = b.state.driverByAuth(call.authKey);
        String sent = call.body.has("driver_id") ? call.str("driver_id") : call.str("user_id");
        if (d == null || !(sent.isEmpty() || sent.equals(d.driverId))) {
            throw new Backend.Reply(403, Json.obj("status", false, "message", "Session expired, please sign in again"));
        }
        return d;
    }

    private static Map<String, Object> listReply(List<Object> rows, String found, String none) {
        return rows.isEmpty() ? Json.obj("status", false, "message", none)
                : Json.obj("status", true, "message", found, "response", rows);
    }

    private static Map<String, Object> cashInRow(State.MoneyTrip t) {
        return Json.obj("journey_id", t.journeyId, "industry_type", t.industryType, "created_at", t.createdAt,
                "invoice_amount", t.invoiceAmount, "excess_amount", t.excessAmount,
                "final_fare", String.valueOf(t.tripAmount), "remark", t.remark, "trip_amount", t.tripAmount,
                "total_amount", t.collected());
    }

    /** The driver's trips, newest first. */
    private static List<State.MoneyTrip> trips(Backend b, State.Driver d) {
        List<State.MoneyTrip> list = new ArrayList<>();
        for (State.MoneyTrip t : b.state.moneyTrips) {
            if (t.driverId.equals(d.driverId)) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparing((State.MoneyTrip t) -> t.createdAt).reversed());
        return list;
    }

    private static List<State.Payment> paidPayments(Backend b, State.Driver d) {
        List<State.Payment> list = new ArrayList<>();
        for (State.Payment p : b.state.payments) {
            if (p.driverId.equals(d.driverId) && "paid".equals(p.status)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((State.Payment p) -> p.createdAt).reversed());
        return list;
    }

    private static State.Payment initiated(Backend b, State.Driver d, String transactionId) {
        State.Payment p = b.state.payment(transactionId);
        return p != null && p.driverId.equals(d.driverId) && "initiated".equals(p.status) ? p : null;
    }

    /**
     * Marks the payment paid and the cash of its trips settled by it; a payment that names no trips
     * settles the oldest trips owed that its amount covers.
     */
    private static void settle(Backend b, State.Driver d, State.Payment p) {
        p.status = "paid";
        List<State.MoneyTrip> oldestFirst = trips(b, d);
        Collections.reverse(oldestFirst);
        int left = p.amount;
        for (State.MoneyTrip t : oldestFirst) {
            boolean covered = p.journeyIds.isEmpty() ? t.owed() <= left : p.journeyIds.contains(t.journeyId);
            if (t.owed() > 0 && covered) {
                left -= t.owed();
                t.settledBy = p.transactionId;
            }
        }
    }

    private static int owed(Backend b, State.Driver d) {
        int owed = 0;
        for (State.MoneyTrip t : trips(b, d)) {
            owed += t.owed();
        }
        return owed;
    }

    /** Total of the driver's unpaid penalties on these trips; -1 when one of them has none. */
    private static int unpaidPenalties(Backend b, State.Driver d, List<String> journeys) {
        int total = 0;
        for (String journey : journeys) {
            State.Penalty found = null;
            for (State.Penalty p : b.state.penalties) {
                if (p.driverId.equals(d.driverId) && p.journeyId.equals(journey) && "0".equals(p.status)) {
                    found = p;
                }
            }
            if (found == null) {
                return -1;
            }
            total += found.amount;
        }
        return total;
    }

    private static State.Expense expense(Backend b, State.Driver d, String expenseId) {
        for (State.Expense e : b.state.expenses) {
            if (e.expenseId.equals(expenseId) && e.driverId.equals(d.driverId)) {
                return e;
            }
        }
        return null;
    }

    /** Why an expense's sent type, amount or date is refused; null when all are good. */
    private static String refusal(Backend b, Backend.Call call) {
        if (typeName(b, call.str("expenses_type_id")) == null) {
            return "Choose an expense type";
        }
        if (!call.str("amount").matches("[0-9]+") || Integer.parseInt(call.str("amount")) <= 0) {
            return "Enter a valid amount";
        }
        return day(call.str("date")) == null ? "Enter a valid date" : null;
    }

    private static void fill(State.Expense e, Backend.Call call) {
        e.typeId = call.str("expenses_type_id");
        e.amount = Integer.parseInt(call.str("amount"));
        e.date = call.str("date");
        e.remark = call.str("remark");
    }

    private static String typeName(Backend b, String typeId) {
        for (State.ExpenseType t : b.state.expenseTypes) {
            if (t.typeId.equals(typeId)) {
                return t.name;
            }
        }
        return null;
    }

    /** Ids sent as a JSON array of numbers or strings (or as its text); empty when none. */
    private static List<String> ids(JsonElement e) {
        List<String> ids = new ArrayList<>();
        if (e != null && e.isJsonPrimitive()) {
            e = com.google.gson.JsonParser.parseString(e.getAsString());
        }
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text, DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDate tripDay(State.MoneyTrip t) {
        return LocalDateTime.parse(t.createdAt, STAMP).toLocalDate();
    }

    /** The sent start_date..end_date ({null, null} when none was sent); null when start is after end. */
    private static LocalDate[] range(Backend.Call call) {
        LocalDate start = day(call.str("start_date")), end = day(call.str("end_date"));
        if (start != null && end != null && start.isAfter(end)) {
            return null;
        }
        return new LocalDate[] {start, end};
    }

    private static boolean within(LocalDate day, LocalDate[] range) {
        return day != null && (range[0] == null || !day.isBefore(range[0])) && (range[1] == null || !day.isAfter(range[1]));
    }
}
