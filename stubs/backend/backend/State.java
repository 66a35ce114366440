/*
 * Part of the backend stand-in (see Backend): its whole in-memory state, read from
 * stubs/backend/seed.json by Backend.reset() and changed by the routes.
 */
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        // --- Account ---
        /** MD5 of the password as the app sends it; set at sign up (seeded drivers keep password). */
        public String passwordMd5;
        /** False while a sign-up waits for its OTP. */
        public boolean verified = true;
        /** Messaging token sent as device_key at the last sign in. */
        public String deviceKey = "";
        /** The driver's PubNub channel (dr_uuid) and vehicle-type group (vt_uuid), as sign in hands them. */
        public String driverUuid = "";
        public String vehicleId = "";
        public String vehicleTypeName = "";
        public String vehicleTypeUuid = "";
        public String walletAmount = "0";
    }

    public AppInfo app;
    public List<Driver> drivers = new ArrayList<>();

    // --- Account ---
    /** True: a sign-up must verify its contact by OTP (code 400) before it becomes a driver. */
    public boolean signUpNeedsOtp = true;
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

    // ---- Map screen (MapRoutes / PubNubRoutes): status, its log, fixes, PubNub, notices ----

    /** A driver's live side: online or not, with a timed log of each change (the hours screen reads it). */
    public static class Presence {
        public String driverId;
        public boolean online;
        /** "101" once the admin blocked the driver, else "100". */
        public String isBlocked = "100";
        public List<StatusChange> log = new ArrayList<>();
        /** Time of the last location update call (driverLatLongTimeUpdate), 0 before any. */
        public long lastSeenAt;
        public int locationUpdates;
    }

    /** One status change: online or offline from time at (epoch ms). */
    public static class StatusChange {
        public boolean online;
        public long at;
    }

    /** PubNub as the stand-in keeps it: the app's keys and what clients published, set and grouped. */
    public static class PubNub {
        public String publishKey;
        public String subscribeKey;
        /** Messages by channel, oldest first. */
        public Map<String, List<JsonElement>> published = new LinkedHashMap<>();
        /** Presence state by "channel/uuid". */
        public Map<String, JsonElement> states = new LinkedHashMap<>();
        /** Channels by channel group. */
        public Map<String, Set<String>> groups = new LinkedHashMap<>();
    }

    /** A notification for a driver about a journey; messages are the journey's own notifications. */
    public static class Notice {
        public String driverId;
        public String journeyId;
        public String message;
        /** "1" while the journey waits for the driver, other values as the journey moves on. */
        public String journeyStatus;
        public String assignCount;
        public String createdAt;
        public boolean read;
        public List<NoticeMessage> messages = new ArrayList<>();
    }

    public static class NoticeMessage {
        public String message;
        public String createdAt;
    }

    public List<Presence> presences = new ArrayList<>();
    public PubNub pubnub = new PubNub();
    public List<Notice> notices = new ArrayList<>();

    /** The driver's live side, made (offline, not blocked) on first use. */
    public Presence presence(String driverId) {
        for (Presence p : presences) {
            if (p.driverId.equals(driverId)) {
                return p;
            }
        }
        Presence p = new Presence();
        p.driverId = driverId;
        presences.add(p);
        return p;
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

    // ---- Profile area (leaderboard, refer and earn, security PIN, training, quiz) ----

    /** A journey a driver has completed, with what the leaderboard scores it on. */
    public static class CompletedJourney {
        public String journeyId;
        public String driverId;
        public String customerId;
        /** Drops delivered on the journey. */
        public int deliveries;
        /** Stars the customer gave, 1..5; 0 when not rated. */
        public int customerRating;
        public boolean unusualPickupTime;
        public boolean unusualDeliveryTime;
        public boolean unusualDistance;
        /** "yyyy-MM-dd HH:mm:ss". */
        public String completedAt;
    }

    /** Leaderboard scoring: points per drop and per star; points lost for each unusual time or distance. */
    public static class PointRules {
        public int perDelivery;
        public int perRatingStar;
        public int unusualPenalty;
    }

    /** Someone a driver referred: userType "1" customer, "2" driver, "3" vendor. */
    public static class Referral {
        public String referrerId;
        public String userId;
        public String userType;
        public String name;
        public String joinedAt;
    }

    /** The referrer earns the reward once the referred user has completed journeysNeeded journeys. */
    public static class ReferralScheme {
        public int journeysNeeded;
        public String reward;
    }

    /** A driver's security PIN, referral code and training record. */
    public static class DriverProfile {
        public String driverId;
        public String securityPin;
        public String referralCode;
        /** Empty when no training centre is assigned. */
        public String trainingStatus = "";
        public String centreName = "";
        public String locationName = "";
        /** A quiz is due: set when the admin assigns a training centre, cleared by a pass. */
        public boolean quizDue;
        public String lastQuizDate = "";
        public String quizMarks = "";
    }

    public static class QuizOption {
        public String optionId;
        public String text;
        public boolean correct;
    }

    public static class QuizQuestion {
        public String questionId;
        public String question;
        public List<QuizOption> options = new ArrayList<>();

        public int answerCount() {
            int n = 0;
            for (QuizOption o : options) {
                n += o.correct ? 1 : 0;
            }
            return n;
        }
    }

    /** One scored quiz submission. */
    public static class QuizResult {
        public String driverId;
        public int correct;
        public int total;
        public int percentage;
        public boolean passed;
        public String submittedAt;
    }

    public PointRules pointRules;
    public List<CompletedJourney> completedJourneys = new ArrayList<>();
    public ReferralScheme referralScheme;
    public List<Referral> referrals = new ArrayList<>();
    public List<DriverProfile> profiles = new ArrayList<>();
    public List<QuizQuestion> quizQuestions = new ArrayList<>();
    public int quizPassPercentage;
    public List<QuizResult> quizResults = new ArrayList<>();
    // ---- end of profile area ----
    // ---- Money: the driver's trips' cash, payments to the admin, penalties, expenses ----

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
    /** Next id for an expense the driver adds. */
    public int nextExpenseId = 601;

    public Payment payment(String transactionId) {
        for (Payment p : payments) {
            if (p.transactionId.equals(transactionId)) {
                return p;
            }
        }
        return null;
    }
    // ---- Trips: journeys, each with its own state machine, and the pushes queued for the app ----

    /** One drop-off point of a journey; pinVerified turns true once the driver confirms its pin. */
    public static class Receiver {
        public String name;
        public String contact;
        public String address;
        public double lat;
        public double lon;
        public String pin;
        public boolean pinVerified;
    }

    /** One ordered product of a shop, food or pharmacy journey. */
    public static class Product {
        public String productId;
        public String name;
        public int quantity;
    }

    /**
     * A delivery request and its run. step is the journey state the app also uses (0 not yet
     * taken, 1 accepted, 2 at the pickup, 3 on the way, 4 delivered) and status the journey status
     * (TripRoutes names the codes). Routes move a journey one step at a time and refuse any other.
     */
    public static class Journey {
        public String journeyId;
        /** "1" shop, "2" food, "3" pharmacy, "4" parcel delivery (up to four drops). */
        public String industryType;
        public String deliveryTypeName;
        public String userId;
        public String customerName;
        public String customerContact;
        public String customerRating;
        public String senderName;
        public String senderContact;
        public String pickupAddress;
        public double pickupLat;
        public double pickupLon;
        public String pickupPin;
        public String estimatedTime;
        public int weight;
        public int quantity;
        public double baseFare;
        public double farePerKm;
        /** Who pays the delivery: "100" the receiver (at the drop), "101" the sender (at the pickup), "102" the customer online. */
        public String paymentFrom = "102";
        /** 1 unpaid, 2 paid. */
        public int paymentStatus = 2;
        /** The driver the request goes to when they come online (or when a run pushes it). */
        public String offerTo = "";
        public List<Product> products = new ArrayList<>();
        public List<Receiver> receivers = new ArrayList<>();

        public String driverId = "";
        public String status = "0";
        public int step;
        public boolean pickupPinVerified;
        /** "101" the active one of the driver's journeys, "100" waiting its turn. */
        public String active = "100";
        public double finalDistanceKm = -1;
        public int finalFare;
        public List<String> rejectedBy = new ArrayList<>();
        public String cancelReason = "";
        public String rating = "";
        public String review = "";
        /** The transfer the driver asked for, while one is open. */
        public String transferId = "";
        public String transferFrom = "";
        public String transferTakenBy = "";
    }

    /** A data message waiting for the push service to hand it to the device of driverId. */
    public static class Push {
        public String driverId;
        public Map<String, String> data = new LinkedHashMap<>();
    }

    public List<Journey> journeys = new ArrayList<>();
    public List<Push> pushes = new ArrayList<>();
    public int nextTransferId = 1;
    /** Google Maps uses the app reported (callGoogleCountApi), by "api_work / screen_name". */
    public Map<String, Integer> googleApiCalls = new LinkedHashMap<>();

    public Journey journey(String journeyId) {
        for (Journey j : journeys) {
            if (j.journeyId.equals(journeyId)) {
                return j;
            }
        }
        return null;
    }
    // ---- end Money ----
    // ---- Support and history screens: fares, inquiries, journey reports, help-desk
    // tickets, FAQ, the driver's past journeys and the online/offline log ----

    /** Fare of one vehicle type (ids 1-6 as the fare list's images). */
    public static class Fare {
        public int vehicleTypeId;
        public int baseFare;
        public String ratePerKm;
    }

    /** An inquiry sent from the inquiry form; requestBy 2 marks a driver. */
    public static class Inquiry {
        public int inquiryId;
        public String driverId;
        public int requestBy;
        public int inquiryType;
        public String subject;
        public String note;
    }

    /** A report (complaint) about one journey, found by the journey's reference number. */
    public static class Report {
        public int complaintId;
        public String driverId;
        public String referenceNumber;
        public int complaintType;
        public String subject;
        public String note;
    }

    /** One message of a ticket's discussion; the help desk is sender / receiver "0". */
    public static class TicketMessage {
        public String senderId;
        public String receiverId;
        public String message;
        public String at;
    }

    /** A help-desk ticket of a driver: status "1" open, "2" closed; images are file names. */
    public static class Ticket {
        public String ticketId;
        public String driverId;
        public String subject;
        public String message;
        public String createdAt;
        public String status;
        public List<String> images = new ArrayList<>();
        public List<TicketMessage> discussion = new ArrayList<>();
    }

    /** One FAQ entry; questionType 0 is the drivers' FAQ. */
    public static class Faq {
        public int sNo;
        public int questionType;
        public String question;
        public List<String> answers = new ArrayList<>();
    }

    public static class Person {
        public String name;
        public String contact;
    }

    public static class ParcelItem {
        public String parcel;
        public int quantity;
    }

    public static class PastProduct {
        public String name;
        public int quantity;
        public int price;
    }

    /** The driver the journey was transferred to. */
    public static class Transfer {
        public String firstName;
        public String lastName;
        public String contact;
        public String pin;
    }

    /**
     * A journey of the driver's history. industryType 1 shop, 2 eat, 3 pharmacy, 4 delivery;
     * status "1" pending … "6" completed, "7" cancelled, "8" returned; paymentType 1 cash, 2 card,
     * 4 wallet; paymentStatus 1 unpaid, 2 paid, 3 paid with invoice; times "yyyy-MM-dd HH:mm:ss".
     */
    public static class PastJourney {
        public String journeyId;
        public String referenceNumber;
        public String driverId;
        public String userId;
        public int industryType;
        public int vehicleTypeId;
        public String status;
        public int paymentType;
        public int paymentStatus;
        public int paymentFrom;
        public String createdAt;
        public String deliveredAt;
        public String pickupAddress;
        public String dropOffAddress;
        public double pickupLat, pickupLon, dropOffLat, dropOffLon;
        public String distance;
        public int estimatedFare;
        public int finalFare;
        public int driverCommission;
        public int invoiceAmount;
        public String description = "";
        public String instructions = "";
        public Person sender;
        public Person receiver;
        public List<ParcelItem> parcels = new ArrayList<>();
        public List<PastProduct> products = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        public Transfer transfer;
    }

    /** A change of a driver's status: 1 online, 0 offline, at "yyyy-MM-dd HH:mm:ss". */
    public List<Fare> fares = new ArrayList<>();
    public List<Inquiry> inquiries = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Ticket> tickets = new ArrayList<>();
    public List<Faq> faqs = new ArrayList<>();
    public List<PastJourney> pastJourneys = new ArrayList<>();

    // ---- Trips, the rest (TripMoreRoutes): bills and tripPayments, online transactions, toll
    //      booths, collection points, order returns ----

    /** What a journey carries beyond its run (TripRoutes): its invoice, tolls and other ends. */
    public static class JourneyExtra {
        public String journeyId;
        /** The vendor's invoice for the goods, collected at the drop-off; 0 for none. */
        public int invoiceAmount;
        public boolean invoicePaid;
        /** Amount due when the last bill was made (generateBillNew); -1 before any bill. */
        public double billedDue = -1;
        public List<TollPayment> tolls = new ArrayList<>();
        /** The collection point the driver takes the parcel to instead of the drop-off ("" none). */
        public String collectionPointId = "";
        public int collectionFare = -1;
        public boolean droppedAtCollectionPoint;
        /** The receiver refused the parcel: the driver must ask whether it goes back to the vendor. */
        public boolean parcelRefused;
        /** "" not asked yet, "return" back to the vendor, "deliver" the receiver keeps it. */
        public String returnDecision = "";
        public String returnReason = "";
        /** 0; 8 on the way back to the vendor; 9 handed back to the vendor. */
        public int returnStage;
        public int returnFare = -1;
        public boolean vendorPinVerified;
    }

    /** A payment the driver collected for a journey: cash ("1") or card ("2", through a gateway). */
    public static class TripPayment {
        public String journeyId;
        public String driverId;
        public double amount;
        public String paymentType;
        /** "1" the delivery fare, "2" the drop-off's payment (fare and / or invoice). */
        public String paymentFor;
        public String reference = "";
    }

    /** A card payment opened for a payment gateway (createOnlineTransaction); paid once settled. */
    public static class OnlineTransaction {
        public int transactionId;
        public String txRef;
        public String accessCode;
        public String userId;
        public double amount;
        public String requestFor;
        public String platformType;
        public boolean paid;
    }

    /** A toll booth of a city, with its price for each vehicle type. */
    public static class TollBooth {
        public String tollboothId;
        public String city;
        public String name;
        public double lat;
        public double lon;
        public Map<String, Integer> prices = new LinkedHashMap<>();
    }

    /** A toll a journey passed (from the booth ids its fare request named); image once uploaded. */
    public static class TollPayment {
        public String tollPaymentId;
        public String journeyId;
        public String tollboothId;
        public int amount;
        /** Bytes of the receipt image the driver uploaded; 0 before. */
        public int imageBytes;
    }

    /** A depot where a driver may leave a parcel instead of the drop-off. */
    public static class CollectionPoint {
        public String collectionPointId;
        public String name;
        public String address;
        public String city;
        public String contactNo;
        public double lat;
        public double lon;
    }

    public List<JourneyExtra> journeyExtras = new ArrayList<>();
    public List<TripPayment> tripPayments = new ArrayList<>();
    public List<OnlineTransaction> transactions = new ArrayList<>();
    public List<TollBooth> tollBooths = new ArrayList<>();
    public List<CollectionPoint> collectionPoints = new ArrayList<>();
    public int nextTollPaymentId = 1;

    /** The journey's extra part, made empty on first use. */
    public JourneyExtra extra(String journeyId) {
        for (JourneyExtra e : journeyExtras) {
            if (e.journeyId.equals(journeyId)) {
                return e;
            }
        }
        JourneyExtra e = new JourneyExtra();
        e.journeyId = journeyId;
        journeyExtras.add(e);
        return e;
    }
}
