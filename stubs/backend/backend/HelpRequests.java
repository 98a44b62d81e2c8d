package backend;

import static backend.Backend.refuse;

import backend.Backend.Call;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Requests for help between customers: ask another customer to call you back or to send you money,
 * answer the requests addressed to you, the settings that allow them and the blacklist.
 */
public final class HelpRequests {
    private HelpRequests() {}

    /** The requests between customers, oldest first (for tests to read). */
    public static synchronized List<Request> all(Backend b) {
        synchronized (b) {
            return new ArrayList<>(b.helpRequests);
        }
    }

    /** Request types as the app sends them: "1" money, "2" call. Status: "1" pending, "2" approved, "3" declined. */
    static final String MONEY = "1";
    static final String CALL = "2";
    static final String PENDING = "1";
    static final String APPROVED = "2";
    static final String DECLINED = "3";

    private static final AtomicLong IDS = new AtomicLong(50001);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    /** One request from sender to receiver. */
    public static final class Request {
        public final String id = String.valueOf(IDS.getAndIncrement());
        public final String sender;
        public final String receiver;
        public final String type;
        public final double amount;
        public final LocalDateTime time;
        public String status = PENDING;

        Request(String sender, String receiver, String type, double amount, LocalDateTime time) {
            this.sender = sender;
            this.receiver = receiver;
            this.type = type;
            this.amount = amount;
            this.time = time;
        }
    }

    /** A number barred from sending requests: blacklistFor "0" all, or one request type. */
    public static final class Blocked {
        public final String id = String.valueOf(IDS.getAndIncrement());
        public final String msisdn;
        public final String blacklistFor;
        public final LocalDateTime time;

        Blocked(String msisdn, String blacklistFor, LocalDateTime time) {
            this.msisdn = msisdn;
            this.blacklistFor = blacklistFor;
            this.time = time;
        }
    }

    static void register(Backend b) {
        b.serve("helprequest/generate", HelpRequests::generate);
        b.serve("helprequest/gethelprequest", HelpRequests::getRequests);
        b.serve("helprequest/approve", HelpRequests::approve);
        b.serve("helprequest/deletehelprequest", HelpRequests::delete);
        b.serve("helprequest/updatesetting", HelpRequests::updateSetting);
        b.serve("helprequest/blacklist", HelpRequests::blacklist);
        b.serve("helprequest/getblacklist", HelpRequests::getBlacklist);
        b.serve("helprequest/removeblacklist", HelpRequests::removeBlacklist);
    }

    private static Map<String, Object> requestForHelp(Backend b) {
        return Json.obj(Json.obj(b.catalogue.get("predefinedData")).get("requestForHelp"));
    }

    /**
     * Checks a new request against the receiver's settings and blacklist and the daily limits of
     * predefinedData.requestForHelp, then stores it.
     */
    static Request create(Backend b, Customer sender, String to, String type, double amount) {
        Customer receiver = b.customers.get(to);
        if (receiver == null) throw refuse(Backend.NOT_FOUND, "The number " + to + " is not a subscriber of the operator.");
        if (receiver == sender) throw refuse(Backend.INVALID, "You cannot send a request to your own number.");
        String setting = MONEY.equals(type) ? "allowMoneyRequest" : "allowCallRequest";
        if (!"1".equals(receiver.helpSettings.getOrDefault(setting, "1"))) {
            throw refuse(Backend.DENIED, to + " does not accept " + (MONEY.equals(type) ? "money" : "call") + " requests.");
        }
        for (Blocked blocked : receiver.blacklist) {
            if (blocked.msisdn.equals(sender.msisdn) && ("0".equals(blocked.blacklistFor) || type.equals(blocked.blacklistFor))) {
                throw refuse(Backend.DENIED, to + " does not accept requests from your number.");
            }
        }
        LocalDate today = LocalDate.now();
        long sentToday = b.helpRequests.stream()
                .filter(r -> r.sender.equals(sender.msisdn) && r.time.toLocalDate().equals(today)).count();
        long sentToThem = b.helpRequests.stream()
                .filter(r -> r.sender.equals(sender.msisdn) && r.receiver.equals(to) && r.time.toLocalDate().equals(today)).count();
        long perDay = (long) Json.num(requestForHelp(b).get("requestPerDay"));
        long perSubscriber = (long) Json.num(requestForHelp(b).get("requestPerSubscriber"));
        if (perDay > 0 && sentToday >= perDay) throw refuse(Backend.DENIED, "You can send at most " + perDay + " requests a day.");
        if (perSubscriber > 0 && sentToThem >= perSubscriber) {
            throw refuse(Backend.DENIED, "You can send at most " + perSubscriber + " requests a day to the same number.");
        }
        Request r = new Request(sender.msisdn, to, type, amount, LocalDateTime.now());
        b.helpRequests.add(r);
        return r;
    }

    /** RequestHelpGenerateRequest {receiver, amount, requestType}. */
    static Object generate(Call call) {
        String type = call.str("requestType");
        if (!MONEY.equals(type) && !CALL.equals(type)) throw refuse(Backend.INVALID, "Choose a request type.");
        double amount = MONEY.equals(type) ? Json.num(call.str("amount")) : 0;
        if (MONEY.equals(type) && amount <= 0) throw refuse(Backend.INVALID, "Choose an amount.");
        String to = Accounts.nationalNumber(call.str("receiver"));
        create(call.backend, call.customer, to, type, amount);
        return Json.map("message", "Your request has been sent to " + to + ".");
    }

    private static Map<String, Object> row(Request r, String otherKey, String other) {
        return Json.map("id", r.id, otherKey, other, "type", r.type, "time", TIME.format(r.time),
                "date", DAY.format(r.time), "amount", MONEY.equals(r.type) ? Json.money(r.amount) : "", "status", r.status);
    }

    /** GetHelpRequestsResponse.data: requestToMe (with sender) and myRequests (with receiver), newest first. */
    static Object getRequests(Call call) {
        List<Object> toMe = new ArrayList<>();
        List<Object> mine = new ArrayList<>();
        for (Request r : call.backend.helpRequests) {
            if (r.receiver.equals(call.customer.msisdn)) toMe.add(0, row(r, "sender", r.sender));
            if (r.sender.equals(call.customer.msisdn)) mine.add(0, row(r, "receiver", r.receiver));
        }
        return Json.map("requestToMe", toMe, "myRequests", mine);
    }

    private static Request find(Call call, String id) {
        for (Request r : call.backend.helpRequests) {
            if (r.id.equals(id)) return r;
        }
        throw refuse(Backend.NOT_FOUND, "This request was not found.");
    }

    /**
     * RequestHelpApproveDeclineRequest {id, status}: the receiver answers a pending request with
     * "2" (approve) or "3" (decline). Approving a money request moves the amount from the
     * receiver's balance to the sender's.
     */
    static Object approve(Call call) {
        Backend b = call.backend;
        Customer c = call.customer;
        Request r = find(call, call.str("id"));
        if (!r.receiver.equals(c.msisdn)) throw refuse(Backend.NOT_FOUND, "This request was not found.");
        String status = call.str("status");
        if (!APPROVED.equals(status) && !DECLINED.equals(status)) throw refuse(Backend.INVALID, "Unknown answer to the request.");
        if (!PENDING.equals(r.status)) throw refuse(Backend.INVALID, "This request has already been answered.");
        if (DECLINED.equals(status)) {
            r.status = DECLINED;
            return Json.map("message", "You declined the request from " + r.sender + ".");
        }
        if (MONEY.equals(r.type)) {
            Customer sender = b.customers.get(r.sender);
            if (r.amount > c.balance + 1e-9) {
                throw refuse(Backend.DENIED, "Your balance of " + Json.money(c.balance) + " " + b.currency()
                        + " is not enough to send " + Json.money(r.amount) + " " + b.currency() + ".");
            }
            c.balance -= r.amount;
            sender.balance += r.amount;
            r.status = APPROVED;
            return Json.map("message", "You sent " + Json.money(r.amount) + " " + b.currency() + " to " + r.sender + ".");
        }
        r.status = APPROVED;
        return Json.map("message", "You approved the call request from " + r.sender + ".");
    }

    /** RequestHelpDeleteRequest {id}: removes a request the caller sent or received. */
    static Object delete(Call call) {
        Request r = find(call, call.str("id"));
        String me = call.customer.msisdn;
        if (!r.sender.equals(me) && !r.receiver.equals(me)) throw refuse(Backend.NOT_FOUND, "This request was not found.");
        call.backend.helpRequests.remove(r);
        return Json.map("message", "The request has been deleted.");
    }

    /**
     * RequestHelpUpdateSettingsRequest {allowKey, allowValue}: key "1" the dashboard icon, "2"
     * money requests, "3" call requests; value "1" on, "0" off. Answers all three settings.
     */
    static Object updateSetting(Call call) {
        String key = switch (call.str("allowKey")) {
            case "1" -> "dashboardIcon";
            case "2" -> "allowMoneyRequest";
            case "3" -> "allowCallRequest";
            default -> throw refuse(Backend.INVALID, "Unknown setting.");
        };
        String value = call.str("allowValue");
        if (!"0".equals(value) && !"1".equals(value)) throw refuse(Backend.INVALID, "Unknown setting value.");
        call.customer.helpSettings.put(key, value);
        return Home.getHelpSettings(call);
    }

    /** RequestHelpBlacklistRequest {blacklistMsisdn, blacklistFor}: bars a number from sending requests. */
    static Object blacklist(Call call) {
        Customer c = call.customer;
        String number = Accounts.nationalNumber(call.str("blacklistMsisdn"));
        if (number.length() != 9) throw refuse(Backend.INVALID, "Please enter a valid number.");
        if (number.equals(c.msisdn)) throw refuse(Backend.INVALID, "You cannot block your own number.");
        for (Blocked blocked : c.blacklist) {
            if (blocked.msisdn.equals(number)) throw refuse(Backend.INVALID, number + " is already blocked.");
        }
        String blacklistFor = call.str("blacklistFor");
        c.blacklist.add(new Blocked(number, blacklistFor.isEmpty() ? "0" : blacklistFor, LocalDateTime.now()));
        return Json.map("message", number + " has been blocked.");
    }

    /** RequestHelpGetBlacklistResponse.data.blacklistData. */
    static Object getBlacklist(Call call) {
        List<Object> rows = new ArrayList<>();
        for (Blocked blocked : call.customer.blacklist) {
            rows.add(Json.map("id", blocked.id, "blacklistMsisdn", blocked.msisdn, "blacklistFor", blocked.blacklistFor,
                    "date", DAY.format(blocked.time), "time", TIME.format(blocked.time)));
        }
        return Json.map("blacklistData", rows);
    }

    /** RequestHelpRemoveBlacklistRequest {id}: unblocks the entry. */
    static Object removeBlacklist(Call call) {
        String id = call.str("id");
        for (Blocked blocked : call.customer.blacklist) {
            if (blocked.id.equals(id)) {
                call.customer.blacklist.remove(blocked);
                return Json.map("message", blocked.msisdn + " has been unblocked.");
            }
        }
        throw refuse(Backend.NOT_FOUND, "This number is not in your blacklist.");
    }
}
