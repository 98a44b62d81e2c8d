package backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One subscriber's mutable state. Tests may read and change the public fields directly (while
 * no request is running, or inside {@code synchronized (backend)}).
 */
public final class Customer {
    /** The national number as the app sends it: 9 digits, no "994". */
    public final String msisdn;
    public String password;
    /**
     * Profile fields sent in customerData as they are (firstName, lastName, email, customerType,
     * subscriberType, customerStatus, brandId, brandName, customerId, accountId, entityId, language,
     * billingLanguage, sim, pin, puk, specialOffersTariffData...).
     */
    public final Map<String, Object> profile = new LinkedHashMap<>();
    /** offeringId of the current tariff and when it started. */
    public String tariffId;
    public LocalDateTime tariffSince;
    /** Main, bonus and country-wide wallets; postpaid customers keep their balance in balance. */
    public double balance;
    public double bonusBalance;
    public double countryWideBalance;
    /** Balance below which the app paints it as a debt. */
    public double lowerLimit;
    /** Postpaid only: credit limit and payments made this month. */
    public double creditLimit;
    public double totalPayments;
    /** Outstanding credit (loan) and when it was taken; 0 means none. */
    public double loan;
    public LocalDateTime loanTaken;
    public long loyaltyPoints;
    /** My subscriptions: when each offer (offeringId) was activated or last renewed, and the share of its allowance used (0..1). */
    public final Map<String, LocalDateTime> offerSince = new LinkedHashMap<>();
    public final Map<String, Double> offerUsedShare = new LinkedHashMap<>();
    /** Bonus history entries as the app reads them: dateTime, service, amount, bonusPoints. */
    public final List<Map<String, Object>> bonusHistory = new ArrayList<>();
    /** The NAR TV plan id the customer is on ("" for none) and since when. */
    public String tvPlan = "";
    public LocalDateTime tvPlanSince;
    public final List<Resource> freeResources = new ArrayList<>();
    public final List<Resource> roamingResources = new ArrayList<>();
    /** offeringIds of the supplementary offers the customer has. */
    public final Set<String> offers = new LinkedHashSet<>();
    public final List<Notification> notifications = new ArrayList<>();
    /** dashboardIcon, allowMoneyRequest, allowCallRequest: "1" or "0". */
    public final Map<String, String> helpSettings = new LinkedHashMap<>();
    /** Push settings sent by notifications/addfcm. */
    public String fcmKey = "";
    public String ringingStatus = "tone";
    public String pushEnabled = "1";
    /** Survey answers (userSurveys entries) and whether the customer rated the app. */
    public final List<Map<String, Object>> surveyAnswers = new ArrayList<>();
    public boolean ratedApp;
    /** Credits taken (getloan) and their repayments; the numbers barred from sending help requests. */
    public final List<Money.Loan> loans = new ArrayList<>();
    public final List<Money.Payment> loanPayments = new ArrayList<>();
    public final List<HelpRequests.Blocked> blacklist = new ArrayList<>();
    /** The rate-us value answered to this customer ("0" asks in the app); empty: the catalogue's. */
    public String rateUs = "";
    /** Screen name -> visits reported (bonus/screenvisited). */
    public final Map<String, Integer> screenVisits = new LinkedHashMap<>();

    /** Usage events and balance operations (history/*), oldest first; the passport number history checks is profile.passportNumber. */
    public final List<History.Usage> usage = new ArrayList<>();
    public final List<History.Operation> operations = new ArrayList<>();

    /** Records a balance operation (a top-up, a transfer, a loan...) with the main balance it left. */
    public void record(String type, double amount, String description) {
        operations.add(new History.Operation(LocalDateTime.now(), type, amount, balance, description));
    }

    /** Services: friends-and-family numbers, the core services switched on (offeringIds), the number calls are forwarded to, the free SMS left and those sent. */
    public final List<Services.Fnf> fnf = new ArrayList<>();
    public final Set<String> activeServices = new LinkedHashSet<>();
    public String callForwardNumber = "";
    public int freeSmsLeft;
    public final List<Map<String, Object>> sentFreeSms = new ArrayList<>();

    public Customer(String msisdn) {
        this.msisdn = msisdn;
    }

    public String subscriberType() {
        return Json.str(profile.get("subscriberType"));
    }

    public boolean isPrepaid() {
        return "Prepaid".equalsIgnoreCase(subscriberType());
    }

    public long unreadNotifications() {
        return notifications.stream().filter(n -> !n.read).count();
    }

    /** A free resource: minutes, SMS or data. */
    public static final class Resource {
        /** resourceType ("VOICE", "SMS", "DATA") and resourcesTitleLabel. */
        public String type;
        public String title;
        /** resourceUnitName, e.g. "min", "SMS", "MB". */
        public String unit;
        public double initial;
        public double remaining;
    }

    public static final class Notification {
        public String message;
        public LocalDateTime time;
        /** "tariff" or "Supplementary", and the offeringId it points to. */
        public String actionType;
        public String actionId;
        public boolean read;
    }

    /** Builds a customer from one entry of seed.json's "customers". */
    static Customer fromSeed(Map<String, Object> seed, LocalDateTime now) {
        Customer c = new Customer(Json.str(seed.get("msisdn")));
        c.password = Json.str(seed.get("password"));
        c.profile.putAll(Json.obj(seed.get("profile")));
        c.tariffId = Json.str(seed.get("tariff"));
        c.tariffSince = now.minusDays((long) Json.num(seed.get("tariffDaysAgo")));
        c.balance = Json.num(seed.get("balance"));
        c.bonusBalance = Json.num(seed.get("bonusBalance"));
        c.countryWideBalance = Json.num(seed.get("countryWideBalance"));
        c.lowerLimit = Json.num(seed.get("lowerLimit"));
        c.creditLimit = Json.num(seed.get("creditLimit"));
        c.totalPayments = Json.num(seed.get("totalPayments"));
        Map<String, Object> loan = Json.obj(seed.get("loan"));
        c.loan = Json.num(loan.get("amount"));
        c.loanTaken = c.loan > 0 ? now.minusDays((long) Json.num(loan.get("daysAgo"))) : null;
        c.loyaltyPoints = (long) Json.num(seed.get("loyaltyPoints"));
        c.rateUs = Json.str(seed.get("rateUs"));
        for (Object r : Json.list(seed.get("freeResources"))) c.freeResources.add(resource(Json.obj(r)));
        for (Object r : Json.list(seed.get("roamingResources"))) c.roamingResources.add(resource(Json.obj(r)));
        for (Object id : Json.list(seed.get("offers"))) c.offers.add(Json.str(id));
        Json.obj(seed.get("offerUsage")).forEach((id, u) -> {
            c.offerSince.put(id, now.minusDays((long) Json.num(Json.obj(u).get("daysAgo"))));
            c.offerUsedShare.put(id, Json.num(Json.obj(u).get("usedShare")));
        });
        for (Object h : Json.list(seed.get("bonusHistory"))) {
            Map<String, Object> m = Json.obj(h);
            c.bonusHistory.add(Json.map("dateTime", Json.date(now.minusDays((long) Json.num(m.get("daysAgo")))),
                    "service", Json.str(m.get("service")), "amount", Json.str(m.get("amount")),
                    "bonusPoints", Json.str(m.get("bonusPoints"))));
        }
        c.tvPlan = Json.str(seed.get("tvPlan"));
        c.tvPlanSince = c.tvPlan.isEmpty() ? null : now.minusDays((long) Json.num(seed.get("tvPlanDaysAgo")));
        for (Object o : Json.list(seed.get("notifications"))) {
            Map<String, Object> m = Json.obj(o);
            Notification n = new Notification();
            n.message = Json.str(m.get("message"));
            n.time = now.minusHours((long) Json.num(m.get("hoursAgo")));
            n.actionType = Json.str(m.get("actionType"));
            n.actionId = Json.str(m.get("actionID"));
            n.read = Boolean.TRUE.equals(m.get("read"));
            c.notifications.add(n);
        }
        Json.obj(seed.get("helpSettings")).forEach((k, v) -> c.helpSettings.put(k, Json.str(v)));
        History.seed(c, seed, now);
        return c;
    }

    private static Resource resource(Map<String, Object> m) {
        Resource r = new Resource();
        r.type = Json.str(m.get("type"));
        r.title = Json.str(m.get("title"));
        r.unit = Json.str(m.get("unit"));
        r.initial = Json.num(m.get("initial"));
        r.remaining = Json.num(m.get("remaining"));
        return r;
    }
}
