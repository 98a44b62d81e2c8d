package backend;

import static backend.Backend.refuse;

import backend.Backend.Call;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The main screen: home page, notification count, push settings, request-for-help settings. */
final class Home {
    private Home() {}

    static void register(Backend b) {
        b.serve("homepageservices/gethomepage", Home::getHomePage);
        b.serve("notifications/getnotificationscount", Home::getNotificationsCount);
        b.serve("notifications/addfcm", Home::addFcm);
        b.serve("helprequest/getsetting", Home::getHelpSettings);
    }

    /** GetHomePageRequest {customerType, brandId, offeringId, subscriberType}: read from the customer state. */
    static Object getHomePage(Call call) {
        Backend b = call.backend;
        Customer c = call.customer;
        LocalDateTime now = LocalDateTime.now();
        String status = Json.str(c.profile.get("customerStatus"));
        Map<String, Object> data = Json.map(
                "status", status.isEmpty() ? "" : status.substring(0, 1).toUpperCase(Locale.ROOT) + status.substring(1),
                "offeringNameDisplay", b.tariffName(c),
                "notificationUnreadCount", String.valueOf(c.unreadNotifications()),
                "myBonus", String.valueOf(c.loyaltyPoints),
                "balance", balance(b, c),
                "installments", Json.map("installmentTitle", "Installments", "installments", new ArrayList<>(),
                        "installmentDescription", "You have no installments."),
                "freeResources", Json.map("freeResources", resources(c.freeResources),
                        "freeResourcesRoaming", resources(c.roamingResources)));
        if (c.isPrepaid() && c.loan > 0) data.put("credit", credit(b, c, now));
        Map<String, Object> mrc = mrc(b, c, now);
        if (mrc != null) data.put("mrc", mrc);
        return data;
    }

    /** NotificationsCountResponse.data.notificationUnreadCount: a numeric string. */
    static Object getNotificationsCount(Call call) {
        return Json.map("notificationUnreadCount", String.valueOf(call.customer.unreadNotifications()));
    }

    /** FCMRequest {fcmKey, ringingStatus, isEnable, cause, msisdn, subscriberType, tariffType}: stores and echoes. */
    static Object addFcm(Call call) {
        Customer c = call.customer;
        String ringing = call.str("ringingStatus");
        String enable = call.str("isEnable");
        if (!ringing.isEmpty() && !List.of("tone", "vibrate", "mute").contains(ringing)) {
            throw refuse(Backend.INVALID, "Unknown notification sound setting.");
        }
        if (!enable.isEmpty() && !List.of("0", "1").contains(enable)) {
            throw refuse(Backend.INVALID, "Unknown notification setting.");
        }
        if (!call.str("fcmKey").isEmpty()) c.fcmKey = call.str("fcmKey");
        if (!ringing.isEmpty()) c.ringingStatus = ringing;
        if (!enable.isEmpty()) c.pushEnabled = enable;
        return Json.map("ringingStatus", c.ringingStatus, "isEnable", c.pushEnabled);
    }

    /** GetRequestHelpSettingsResponse.data: dashboardIcon, allowMoneyRequest, allowCallRequest. */
    static Object getHelpSettings(Call call) {
        Map<String, Object> data = Json.map();
        for (String key : List.of("dashboardIcon", "allowMoneyRequest", "allowCallRequest")) {
            data.put(key, call.customer.helpSettings.getOrDefault(key, "1"));
        }
        return data;
    }

    private static Map<String, Object> balance(Backend b, Customer c) {
        String cur = b.currency();
        Map<String, Object> balance = Json.map("prepaid", Json.map(
                "mainWallet", wallet("Main balance", c.balance, c.lowerLimit, cur),
                "bounusWallet", wallet("Bonus balance", c.bonusBalance, 0, cur),
                "countryWideWallet", wallet("Country-wide balance", c.countryWideBalance, 0, cur)));
        if (!c.isPrepaid()) {
            balance.put("postpaid", Json.map(
                    "template", "individual",
                    "balanceLabel", "Balance",
                    "balanceIndividualValue", Json.money(c.balance),
                    "balanceCorporateValue", Json.money(0),
                    "currentCreditLimitLabel", "Credit limit",
                    "currentCreditLimit", Json.money(c.creditLimit),
                    "currentCreditLabel", "Current credit",
                    "currentCreditIndividualValue", Json.money(Math.max(0, -c.balance)),
                    "currentCreditCorporateValue", Json.money(0),
                    "availableCreditLabel", "Available credit",
                    "availableBalanceIndividualValue", Json.money(c.balance + c.creditLimit),
                    "availableBalanceCorporateValue", Json.money(0),
                    "outstandingIndividualDebtLabel", "Outstanding debt",
                    "outstandingIndividualDebt", Json.money(Math.max(0, -c.balance)),
                    "totalPaymentsLabel", "Payments this month",
                    "totalPayments", Json.money(c.totalPayments),
                    "individualLabel", "Individual",
                    "corporateLabel", "Corporate"));
        }
        return balance;
    }

    private static Map<String, Object> wallet(String name, double amount, double lowerLimit, String currency) {
        return Json.map("balanceTypeName", name, "amount", Json.money(amount), "currency", currency,
                "lowerLimit", Json.money(lowerLimit), "effectiveTime", "", "expireTime", "");
    }

    private static List<Object> resources(List<Customer.Resource> resources) {
        List<Object> out = new ArrayList<>();
        for (Customer.Resource r : resources) {
            out.add(Json.map("resourceType", r.type, "resourcesTitleLabel", r.title, "resourceUnitName", r.unit,
                    "resourceInitialUnits", units(r.initial), "resourceRemainingUnits", units(r.remaining),
                    "remainingFormatted", formatted(r), "resourceDiscountedText", ""));
        }
        return out;
    }

    private static String units(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    /** "240 min", "750 MB", "1.5 GB". */
    private static String formatted(Customer.Resource r) {
        if ("MB".equalsIgnoreCase(r.unit) && r.remaining >= 1024) {
            return String.format(Locale.ROOT, "%.1f GB", r.remaining / 1024).replace(".0 GB", " GB");
        }
        return units(r.remaining) + " " + r.unit;
    }

    /** The prepaid credit row: the loan, when it was taken and when it is due. */
    private static Map<String, Object> credit(Backend b, Customer c, LocalDateTime now) {
        long period = (long) Json.num(Json.obj(b.catalogue.get("settings")).get("loanPeriodDays"));
        return Json.map(
                "creditTitleLabel", "Credit",
                "creditTitleValue", Json.money(c.loan),
                "creditCurrency", b.currency(),
                "creditLimit", Json.str(Json.obj(b.catalogue.get("settings")).get("loanLimit")),
                "creditDateLabel", "Repay by",
                "creditInitialDate", Json.date(c.loanTaken),
                "creditDate", Json.date(c.loanTaken.plusDays(period)),
                "daysDifferenceTotal", String.valueOf(period),
                "daysDifferenceCurrent", String.valueOf(Duration.between(c.loanTaken, now).toDays()));
    }

    /** The tariff fee row: the current daily or monthly period of the tariff, or null without a fee. */
    private static Map<String, Object> mrc(Backend b, Customer c, LocalDateTime now) {
        Map<String, Object> tariff = b.tariff(c.tariffId);
        double fee = Json.num(Json.obj(tariff.get("header")).get("priceValue"));
        if (fee <= 0) return null;
        boolean daily = "daily".equalsIgnoreCase(Json.str(tariff.get("feePeriod")));
        LocalDateTime start;
        LocalDateTime end;
        if (daily) {
            start = now.toLocalDate().atStartOfDay();
            end = start.plusDays(1);
        } else {
            start = c.tariffSince;
            while (!start.plusMonths(1).isAfter(now)) start = start.plusMonths(1);
            end = start.plusMonths(1);
        }
        return Json.map(
                "mrcType", daily ? "daily" : "monthly",
                "mrcTitleLabel", daily ? "Daily fee" : "Monthly fee",
                "mrcTitleValue", Json.money(fee),
                "mrcCurrency", b.currency(),
                "mrcLimit", Json.money(fee),
                "mrcStatus", (c.isPrepaid() ? c.balance >= c.lowerLimit : c.balance + c.creditLimit >= 0) ? "paid" : "unpaid",
                "mrcDateLabel", "Next payment",
                "mrcInitialDate", Json.date(start),
                "mrcDate", Json.date(end));
    }
}
