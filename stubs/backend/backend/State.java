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

    // ---- Money (issue 7): the driver's trips' cash, payments to the admin, penalties, expenses ----

    /**
     * A finished trip's money. The fare (tripAmount) is the driver's revenue; when the customer paid
     * cash the driver also holds the invoice (goods) and any excess, which are owed to the admin
     * until a payment settles them.
     */
    public static class MoneyTrip {
        public String journeyId;
        public String driverId;
        /** 1 shop, 2 eat, anything else delivery. */
        public String industryType;
        public String customerName;
        /** The order's reference as the customer sees it. */
        public String orderRef;
        /** 1 cash, 2 card, 4 wallet. */
        public int paymentType;
        public int tripAmount;
        public int invoiceAmount;
        public int excessAmount;
        public String remark = "";
        /** yyyy-MM-dd HH:mm:ss */
        public String createdAt;
        /** Transaction id of the payment that settled this trip's cash; "" while it is owed. */
        public String settledBy = "";

        public int owed() {
            return paymentType == 1 && settledBy.isEmpty() ? invoiceAmount + excessAmount : 0;
        }

        public int collected() {
            return tripAmount + invoiceAmount + excessAmount;
        }
    }

    /** Money the driver paid, or set out to pay, to the admin. */
    public static class Payment {
        public String transactionId;
        public String driverId;
        /** 1 cash (handed over, confirmed by OTP), 2 card (online gateway), 4 wallet. */
        public int paymentType;
        /** What it pays, as the app's request_for: "1" cash owed on trips, "9" penalties. */
        public String requestFor;
        /** The gateway the app chose for an online payment: "1" Rave, "2" Paystack. */
        public String platformType = "";
        public int amount;
        public String remark = "";
        /** yyyy-MM-dd HH:mm:ss */
        public String createdAt;
        /** "initiated" (online, gateway not yet answered), "otp_sent" (cash, awaiting OTP), "paid". */
        public String status;
        public String txRef = "";
        public String otp = "";
        /** What the app reported from the gateway. */
        public String gatewayResponse = "";
        /** Trips (cash) or penalised trips (penalties) it covers. */
        public List<String> journeyIds = new ArrayList<>();
    }

    public static class Penalty {
        public String penaltyId;
        public String driverId;
        public String journeyId;
        public int amount;
        /** "0" unpaid, "1" paid. */
        public String status;
        public String createdAt;
    }

    public static class ExpenseType {
        public String typeId;
        public String name;
    }

    public static class Expense {
        public String expenseId;
        public String driverId;
        public String typeId;
        public int amount;
        /** dd-MM-yyyy, as the app shows and sends it. */
        public String date;
        public String remark = "";
    }

    public List<MoneyTrip> moneyTrips = new ArrayList<>();
    public List<Payment> payments = new ArrayList<>();
    public List<Penalty> penalties = new ArrayList<>();
    public List<ExpenseType> expenseTypes = new ArrayList<>();
    public List<Expense> expenses = new ArrayList<>();
    /** Next id for a payment the server creates. */
    public int nextPaymentId = 4001;

    public Payment payment(String transactionId) {
        for (Payment p : payments) {
            if (p.transactionId.equals(transactionId)) {
                return p;
            }
        }
        return null;
    }
    // ---- end Money ----
}
