package backend;

import static backend.Backend.refuse;

import backend.Backend.Call;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer's inbox and histories: notifications (read on listing), usage events with their
 * summary, usage details behind the passport check and a PIN, and the balance operations ledger
 * that other areas append to through {@link Customer#record}.
 */
final class History {
    private History() {}

    /** The PIN cause of the usage-details check, as the app sends it to verifyotp and resendpin. */
    static final String DETAILS_CAUSE = "usagehistorydetails";
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** One usage event: a call, an SMS, a data session... */
    public static final class Usage {
        public LocalDateTime time;
        /** "voice", "sms", "data" or another type; service is the name shown, e.g. "Call". */
        public String type;
        public String service;
        public String number;
        public double amount;
        /** "min", "SMS", "MB"... */
        public String unit;
        public double charge;
        public String zone;
        public String destination;
        /** "Peak" or "Off-peak". */
        public String period;
    }

    /** One balance operation, with the main balance it left. */
    public static final class Operation {
        public final LocalDateTime time;
        /** "Top-up", "Transfer", "Subscription", "Loan"... */
        public final String type;
        public final double amount;
        public final double endingBalance;
        public final String description;

        Operation(LocalDateTime time, String type, double amount, double endingBalance, String description) {
            this.time = time;
            this.type = type;
            this.amount = amount;
            this.endingBalance = endingBalance;
            this.description = description;
        }
    }

    static void register(Backend b) {
        b.serve("notifications/getnotifications", History::getNotifications);
        b.serve("history/getusagesummary", History::getUsageSummary);
        b.serve("history/verifyaccountdetails", History::verifyAccountDetails);
        b.serve("history/getusagedetails", History::getUsageDetails);
        b.serve("history/getoperationshistory", History::getOperationsHistory);
    }

    /** Empty body: the customer's notifications, newest first; listing them marks them read. */
    static Object getNotifications(Call call) {
        List<Customer.Notification> all = new ArrayList<>(call.customer.notifications);
        all.sort((x, y) -> y.time.compareTo(x.time));
        List<Object> list = new ArrayList<>();
        for (Customer.Notification n : all) {
            list.add(Json.map("message", n.message, "datetime", n.time.format(SHOWN),
                    "actionType", n.actionType, "actionID", n.actionId));
            n.read = true;
        }
        return Json.map("notificationsList", list);
    }

    /**
     * PaymentHistoryRequest {startDate, endDate, accountId, customerId}: the usage of the period
     * grouped by service, each group with its total and one row per type of use.
     */
    static Object getUsageSummary(Call call) {
        LocalDate[] period = period(call);
        Map<String, List<Usage>> groups = new LinkedHashMap<>();
        for (Usage u : call.customer.usage) {
            if (within(u.time, period)) groups.computeIfAbsent(u.service, k -> new ArrayList<>()).add(u);
        }
        List<Object> summary = new ArrayList<>();
        for (Map.Entry<String, List<Usage>> g : groups.entrySet()) {
            Map<String, List<Usage>> rows = new LinkedHashMap<>();
            for (Usage u : g.getValue()) rows.computeIfAbsent(u.destination, k -> new ArrayList<>()).add(u);
            List<Object> records = new ArrayList<>();
            for (Map.Entry<String, List<Usage>> r : rows.entrySet()) {
                records.add(Json.map("service_type", r.getKey(), "unit", r.getValue().get(0).unit,
                        "chargeable_amount", Json.money(charge(r.getValue())),
                        "total_usage", amount(r.getValue()), "count", String.valueOf(r.getValue().size())));
            }
            summary.add(Json.map("name", g.getKey(), "totalUsage", amount(g.getValue()),
                    "totalCharge", Json.money(charge(g.getValue())), "records", records));
        }
        return Json.map("summaryList", summary);
    }

    /**
     * VerifyPassportRequest {passportNumber, accountId, customerId}: checks the passport number
     * against the customer's and sends a PIN (cause "usagehistorydetails") for the next step.
     */
    static Object verifyAccountDetails(Call call) {
        Customer c = call.customer;
        String passport = call.str("passportNumber");
        if (passport.isEmpty() || !passport.equalsIgnoreCase(Json.str(c.profile.get("passportNumber")))) {
            throw refuse(Backend.DENIED, "The passport number does not match your account.");
        }
        return Json.map("pin", Otps.issue(call.backend, c.msisdn, DETAILS_CAUSE).pin);
    }

    /**
     * UsageDetailsRequest {startDate, endDate, accountId, customerId}: each usage event of the
     * period, newest first, once the customer's usage-details PIN is confirmed.
     */
    static Object getUsageDetails(Call call) {
        Otps.Otp otp = call.backend.otps.get(Otps.key(call.customer.msisdn, DETAILS_CAUSE));
        if (otp == null || !otp.verified) {
            throw refuse(Backend.DENIED, "Please confirm your passport number and PIN code first.");
        }
        LocalDate[] period = period(call);
        List<Object> records = new ArrayList<>();
        for (Usage u : call.customer.usage) {
            if (!within(u.time, period)) continue;
            records.add(0, Json.map("number", u.number, "period", u.period, "unit", u.unit,
                    "startDateTime", u.time.format(SHOWN), "endDateTime", u.time.format(SHOWN),
                    "zone", u.zone, "service", u.service, "usage", quantity(u.amount) + " " + u.unit,
                    "chargedAmount", Json.money(u.charge), "destination", u.destination, "type", u.type));
        }
        return Json.map("records", records);
    }

    /** OperationsHistoryRequest {startDate, endDate, accountId, customerId}: the period's operations, newest first. */
    static Object getOperationsHistory(Call call) {
        LocalDate[] period = period(call);
        String currency = call.backend.currency();
        List<Object> records = new ArrayList<>();
        for (Operation o : call.customer.operations) {
            if (!within(o.time, period)) continue;
            records.add(0, Json.map("date", o.time.format(SHOWN), "transactionType", o.type,
                    "amount", Json.money(o.amount), "endingBalance", Json.money(o.endingBalance),
                    "description", o.description, "primaryIdentity", call.customer.msisdn,
                    "clarification", "", "currency", currency));
        }
        return Json.map("records", records);
    }

    /** Reads a customer's "usage" and "operations" from seed.json (times as minutesAgo). */
    static void seed(Customer c, Map<String, Object> seed, LocalDateTime now) {
        for (Object o : Json.list(seed.get("usage"))) {
            Map<String, Object> m = Json.obj(o);
            Usage u = new Usage();
            u.time = now.minusMinutes((long) Json.num(m.get("minutesAgo")));
            u.type = Json.str(m.get("type"));
            u.service = Json.str(m.get("service"));
            u.number = Json.str(m.get("number"));
            u.amount = Json.num(m.get("amount"));
            u.unit = Json.str(m.get("unit"));
            u.charge = Json.num(m.get("charge"));
            u.zone = Json.str(m.get("zone"));
            u.destination = Json.str(m.get("destination"));
            u.period = Json.str(m.get("period"));
            c.usage.add(u);
        }
        for (Object o : Json.list(seed.get("operations"))) {
            Map<String, Object> m = Json.obj(o);
            c.operations.add(new Operation(now.minusMinutes((long) Json.num(m.get("minutesAgo"))),
                    Json.str(m.get("type")), Json.num(m.get("amount")), Json.num(m.get("endingBalance")),
                    Json.str(m.get("description"))));
        }
        c.usage.sort((x, y) -> x.time.compareTo(y.time));
        c.operations.sort((x, y) -> x.time.compareTo(y.time));
    }

    // ---- helpers ----

    /** The request's startDate and endDate ("yyyy-MM-dd HH:mm:ss"), as whole days. */
    private static LocalDate[] period(Call call) {
        try {
            LocalDate from = LocalDateTime.parse(call.str("startDate"), Json.DATE).toLocalDate();
            LocalDate till = LocalDateTime.parse(call.str("endDate"), Json.DATE).toLocalDate();
            if (till.isBefore(from)) throw refuse(Backend.INVALID, "The end of the period is before its start.");
            return new LocalDate[] {from, till};
        } catch (DateTimeParseException e) {
            throw refuse(Backend.INVALID, "Please choose a valid period.");
        }
    }

    private static boolean within(LocalDateTime time, LocalDate[] period) {
        LocalDate day = time.toLocalDate();
        return !day.isBefore(period[0]) && !day.isAfter(period[1]);
    }

    private static double charge(List<Usage> list) {
        double sum = 0;
        for (Usage u : list) sum += u.charge;
        return sum;
    }

    /** The total used, with its unit ("12 min"). */
    private static String amount(List<Usage> list) {
        double sum = 0;
        for (Usage u : list) sum += u.amount;
        return quantity(sum) + " " + list.get(0).unit;
    }

    private static String quantity(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
