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

    // ---- Support and history screens (issue 8): fares, inquiries, journey reports, help-desk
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

    public static class Product {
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
        public List<Product> products = new ArrayList<>();
        public List<String> images = new ArrayList<>();
        public Transfer transfer;
    }

    /** A change of a driver's status: 1 online, 0 offline, at "yyyy-MM-dd HH:mm:ss". */
    public static class StatusChange {
        public String driverId;
        public int status;
        public String at;
    }

    public List<Fare> fares = new ArrayList<>();
    public List<Inquiry> inquiries = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Ticket> tickets = new ArrayList<>();
    public List<Faq> faqs = new ArrayList<>();
    public List<PastJourney> pastJourneys = new ArrayList<>();
    /** The online/offline log, oldest first (going online or offline appends to it). */
    public List<StatusChange> statusLog = new ArrayList<>();
}
