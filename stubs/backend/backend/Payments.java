package backend;

import static backend.Backend.refuse;

import backend.Backend.Call;
import backend.Backend.Done;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Top-ups and card payments: scratch cards, bank-card payments through the bank's payment page,
 * saved cards, fast payments (earlier card payments kept for one-tap repeats) and auto-payment
 * schedules. The state sits in seed.json's "payments" section: the scratch cards, and per customer
 * their saved cards, fast payments, schedules and the card payments waiting for the bank.
 *
 * <p>The bank is not rebuilt: its payment page is an address this stand-in hands out, and a test
 * plays the bank with {@link #bankPays} or {@link #bankDeclines}, which settle the payment here and
 * give the page's ok or error address, the one the app's WebView then reaches.
 */
public final class Payments {
    private Payments() {}

    /** A scratch card's PIN has this many digits. */
    static final int PIN_LENGTH = 13;
    private static final DateTimeFormatter START_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    static void register(Backend b) {
        b.serve("financialservices/requesttopup", Payments::requestTopUp);
        b.serve("plasticcard/getsavedcards", Payments::getSavedCards);
        b.serve("plasticcard/deletesavedcard", Payments::deleteSavedCard);
        b.serve("plasticcard/initiatepayment", Payments::initiatePayment);
        b.serve("plasticcard/makepayment", Payments::makePayment);
        b.serve("plasticcard/getfastpayments", Payments::getFastPayments);
        b.serve("plasticcard/deletepayment", Payments::deleteFastPayment);
        b.serve("plasticcard/getscheduledpayments", Payments::getScheduledPayments);
        b.serve("plasticcard/addpaymentscheduler", Payments::addPaymentScheduler);
        b.serve("plasticcard/deletepaymentscheduler", Payments::deletePaymentScheduler);
    }

    // ---- state ----

    private static Map<String, Object> section(Backend b) {
        Map<String, Object> s = Json.obj(b.catalogue.get("payments"));
        b.catalogue.put("payments", s);
        return s;
    }

    /** The payment state of one customer, made empty on first use. */
    private static Map<String, Object> account(Backend b, String msisdn) {
        Map<String, Object> customers = Json.obj(section(b).get("customers"));
        section(b).put("customers", customers);
        Map<String, Object> a = Json.obj(customers.get(msisdn));
        customers.put(msisdn, a);
        for (String key : new String[] {"savedCards", "fastPayments", "schedules", "pending"}) {
            a.put(key, Json.list(a.get(key)));
        }
        return a;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Backend b, String msisdn, String key) {
        return (List<Map<String, Object>>) (List<?>) Json.list(account(b, msisdn).get(key));
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String field, String value) {
        for (Map<String, Object> m : list) if (value.equals(Json.str(m.get(field)))) return m;
        return null;
    }

    /** The next id of a list: one more than the largest there. */
    private static long nextId(List<Map<String, Object>> list) {
        long max = 0;
        for (Map<String, Object> m : list) max = Math.max(max, (long) Json.num(m.get("id")));
        return max + 1;
    }

    /** The customer a number as sent (9 digits or with 994) belongs to, or a refusal. */
    private static Customer receiver(Backend b, String number) {
        String msisdn = Accounts.nationalNumber(number);
        if (msisdn.isEmpty()) throw refuse(Backend.INVALID, "Enter the mobile number to top up.");
        Customer c = b.customers.get(msisdn);
        if (c == null) throw refuse(Backend.NOT_FOUND, "The number " + msisdn + " is not a subscriber of the operator.");
        return c;
    }

    /** An amount as sent, more than 0, or a refusal. */
    private static double amount(String text) {
        double amount = Json.num(text);
        if (amount <= 0) throw refuse(Backend.INVALID, "Enter a valid amount.");
        return Math.round(amount * 100) / 100.0;
    }

    private static Map<String, Object> credit(Backend b, Customer to, double amount) {
        double old = to.balance;
        to.balance = Math.round((to.balance + amount) * 100) / 100.0;
        return Json.map("oldBalance", Json.money(old), "newBalance", Json.money(to.balance));
    }

    /** Keeps a card payment as a fast payment, once per card, number and amount. */
    private static void remember(Backend b, String owner, Map<String, Object> card, String topupNumber, double amount) {
        List<Map<String, Object>> fast = items(b, owner, "fastPayments");
        for (Map<String, Object> f : fast) {
            if (Json.str(card.get("paymentKey")).equals(Json.str(f.get("paymentKey")))
                    && topupNumber.equals(Json.str(f.get("topupNumber")))
                    && Json.money(amount).equals(Json.str(f.get("amount")))) return;
        }
        fast.add(Json.map("id", String.valueOf(nextId(fast)), "cardType", card.get("cardType"),
                "amount", Json.money(amount), "topupNumber", topupNumber, "paymentKey", card.get("paymentKey")));
    }

    // ---- scratch cards ----

    /** TopupRequest {cardPinNumber, topupnum, subscriberType}: a scratch card's amount, once. */
    static Object requestTopUp(Call call) {
        String pin = call.str("cardPinNumber").replace("-", "");
        if (pin.length() != PIN_LENGTH || !pin.chars().allMatch(Character::isDigit)) {
            throw refuse(Backend.INVALID, "A scratch card number has " + PIN_LENGTH + " digits.");
        }
        Customer to = receiver(call.backend, call.str("topupnum"));
        Map<String, Object> card = null;
        for (Object o : Json.list(section(call.backend).get("scratchCards"))) {
            if (pin.equals(Json.str(Json.obj(o).get("pin")))) card = Json.obj(o);
        }
        if (card == null) throw refuse(Backend.NOT_FOUND, "This scratch card number is not valid.");
        if (Boolean.TRUE.equals(card.get("used"))) throw refuse(Backend.DENIED, "This scratch card has already been used.");
        card.put("used", true);
        card.put("usedFor", to.msisdn);
        double amount = Json.num(card.get("amount"));
        Map<String, Object> balances = credit(call.backend, to, amount);
        return new Done(Json.money(amount) + " " + call.backend.currency() + " has been added to the balance of "
                + to.msisdn + ".", balances);
    }

    // ---- saved cards and card payments ----

    /** Empty body: the caller's saved cards. */
    static Object getSavedCards(Call call) {
        return Json.map("cardDetails", new ArrayList<>(items(call.backend, call.customer.msisdn, "savedCards")));
    }

    /** DeleteSavedCardRequest {id}: forgets the card and the fast payments made with it. */
    static Object deleteSavedCard(Call call) {
        List<Map<String, Object>> cards = items(call.backend, call.customer.msisdn, "savedCards");
        Map<String, Object> card = find(cards, "id", call.str("id"));
        if (card == null) throw refuse(Backend.NOT_FOUND, "This card is not saved.");
        cards.remove(card);
        items(call.backend, call.customer.msisdn, "fastPayments")
                .removeIf(f -> Json.str(card.get("paymentKey")).equals(Json.str(f.get("paymentKey"))));
        return new Done("The card " + Json.str(card.get("cardMaskNumber")) + " has been deleted.", null);
    }

    /**
     * InitiatePaymentRequest {cardType, amount, saved, topupNumber}: a card payment waiting for the
     * bank. paymentKey is the address of the bank's payment page the app opens. The amount may be
     * empty: the customer then enters it on the page.
     */
    static Object initiatePayment(Call call) {
        Backend b = call.backend;
        String cardType = "";
        for (Object t : Json.list(Json.obj(Json.obj(Json.obj(b.catalogue.get("predefinedData")).get("topup"))
                .get("plasticCard")).get("cardTypes"))) {
            if (call.str("cardType").equals(Json.str(Json.obj(t).get("key")))) cardType = Json.str(Json.obj(t).get("value"));
        }
        if (cardType.isEmpty()) throw refuse(Backend.INVALID, "Select the card type.");
        Customer to = receiver(b, call.str("topupNumber"));
        String amount = call.str("amount");
        if (!amount.isEmpty()) amount = Json.money(amount(amount));
        String key = UUID.randomUUID().toString().replace("-", "");
        items(b, call.customer.msisdn, "pending").add(Json.map("key", key, "cardType", cardType.toLowerCase(Locale.ROOT),
                "amount", amount, "save", "true".equalsIgnoreCase(call.str("saved")), "topupNumber", to.msisdn));
        return Json.map("paymentKey", b.baseUrl() + "plasticcard/paymentpage?key=" + key);
    }

    /** The waiting card payment a payment-page address (page, ok or error) names, and its owner. */
    private static Map<String, Object> pending(Backend b, String pageUrl, boolean remove) {
        String key = pageUrl.substring(pageUrl.indexOf("key=") + 4);
        for (Customer c : b.customers.values()) {
            List<Map<String, Object>> waiting = items(b, c.msisdn, "pending");
            Map<String, Object> p = find(waiting, "key", key);
            if (p != null) {
                if (remove) waiting.remove(p);
                p.put("owner", c.msisdn);
                return p;
            }
        }
        throw new IllegalArgumentException("no card payment waits for " + pageUrl);
    }

    /**
     * The bank's part of a card payment: the customer pays on the payment page with this card
     * number (and the amount, when the app sent none). The balance is credited, the card saved when
     * the customer asked for it, and the page's ok address returned.
     */
    public static String bankPays(Backend b, String pageUrl, String cardNumber, String amountOnPage) {
        synchronized (b) {
            Map<String, Object> p = pending(b, pageUrl, true);
            String owner = Json.str(p.get("owner"));
            double amount = amount(Json.str(p.get("amount")).isEmpty() ? amountOnPage : Json.str(p.get("amount")));
            credit(b, b.customers.get(Json.str(p.get("topupNumber"))), amount);
            if (Boolean.TRUE.equals(p.get("save"))) {
                List<Map<String, Object>> cards = items(b, owner, "savedCards");
                Map<String, Object> card = Json.map("cardType", p.get("cardType"),
                        "paymentKey", UUID.randomUUID().toString().replace("-", ""),
                        "cardMaskNumber", cardNumber.substring(0, 4) + " **** **** " + cardNumber.substring(cardNumber.length() - 4),
                        "id", String.valueOf(nextId(cards)));
                cards.add(card);
                remember(b, owner, card, Json.str(p.get("topupNumber")), amount);
            }
            return b.baseUrl() + "plasticcard/ok.jsp?key=" + p.get("key");
        }
    }

    /** The bank's part of a declined card payment: nothing is paid; the page's error address. */
    public static String bankDeclines(Backend b, String pageUrl) {
        synchronized (b) {
            Map<String, Object> p = pending(b, pageUrl, true);
            return b.baseUrl() + "plasticcard/error.jsp?key=" + p.get("key");
        }
    }

    /** MakePaymentRequest {paymentKey, amount, topupNumber}: pays with a saved card. */
    static Object makePayment(Call call) {
        Backend b = call.backend;
        Map<String, Object> card = find(items(b, call.customer.msisdn, "savedCards"), "paymentKey", call.str("paymentKey"));
        if (card == null) throw refuse(Backend.NOT_FOUND, "This card is not saved any more. Choose another card.");
        double amount = amount(call.str("amount"));
        Customer to = receiver(b, call.str("topupNumber"));
        Map<String, Object> balances = credit(b, to, amount);
        remember(b, call.customer.msisdn, card, to.msisdn, amount);
        return new Done(Json.money(amount) + " " + b.currency() + " has been paid to " + to.msisdn + " with the card "
                + Json.str(card.get("cardMaskNumber")) + ".", balances);
    }

    // ---- fast payments ----

    /** Empty body: the caller's fast payments. */
    static Object getFastPayments(Call call) {
        return Json.map("fastPaymentDetails", new ArrayList<>(items(call.backend, call.customer.msisdn, "fastPayments")));
    }

    /** DeleteFastPaymentRequest {id}. */
    static Object deleteFastPayment(Call call) {
        List<Map<String, Object>> fast = items(call.backend, call.customer.msisdn, "fastPayments");
        Map<String, Object> f = find(fast, "id", call.str("id"));
        if (f == null) throw refuse(Backend.NOT_FOUND, "This fast payment does not exist.");
        fast.remove(f);
        return new Done("The fast payment has been deleted.", null);
    }

    // ---- auto payments ----

    /** Empty body: the caller's schedules. */
    static Object getScheduledPayments(Call call) {
        return Json.map("data", new ArrayList<>(items(call.backend, call.customer.msisdn, "schedules")));
    }

    /**
     * AddPaymentSchedulerRequest {amount, billingCycle ("1" daily, "2" weekly, "3" monthly),
     * startDate (yyyy-MM-d), recurrenceNumber, savedCardId, recurrenceFrequency}: a schedule that
     * tops up the caller's number with a saved card.
     */
    static Object addPaymentScheduler(Call call) {
        Backend b = call.backend;
        String msisdn = call.customer.msisdn;
        Map<String, Object> card = find(items(b, msisdn, "savedCards"), "id", call.str("savedCardId"));
        if (card == null) throw refuse(Backend.NOT_FOUND, "Choose one of your saved cards.");
        double amount = amount(call.str("amount"));
        long times = (long) Json.num(call.str("recurrenceNumber"));
        if (times <= 0) throw refuse(Backend.INVALID, "Enter how many times the payment repeats.");
        String cycle = call.str("billingCycle");
        if (!List.of("1", "2", "3").contains(cycle)) throw refuse(Backend.INVALID, "Choose daily, weekly or monthly.");
        LocalDate start;
        try {
            start = LocalDate.parse(call.str("startDate"), START_DATE);
        } catch (DateTimeParseException e) {
            throw refuse(Backend.INVALID, "Choose the start date.");
        }
        if (start.isBefore(LocalDate.now())) throw refuse(Backend.INVALID, "The start date has passed.");
        DayOfWeek day = start.getDayOfWeek();
        String recurrentDay = switch (cycle) {
            case "2" -> day.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            case "3" -> String.valueOf(start.getDayOfMonth());
            default -> "";
        };
        List<Map<String, Object>> schedules = items(b, msisdn, "schedules");
        schedules.add(Json.map("id", nextId(schedules), "savedCardId", card.get("id"), "cardType", card.get("cardType"),
                "recurrentDay", recurrentDay, "recurrenceNumber", String.valueOf(times), "amount", Json.money(amount),
                "msisdn", msisdn, "startDate", start.toString(), "nextScheduledDate", start.toString(), "billingCycle", cycle));
        return new Done("The auto payment of " + Json.money(amount) + " " + b.currency() + " has been added.", null);
    }

    /** DeleteAutoPayment {id}. */
    static Object deletePaymentScheduler(Call call) {
        List<Map<String, Object>> schedules = items(call.backend, call.customer.msisdn, "schedules");
        Map<String, Object> s = find(schedules, "id", call.str("id"));
        if (s == null) throw refuse(Backend.NOT_FOUND, "This auto payment does not exist.");
        schedules.remove(s);
        return new Done("The auto payment has been deleted.", null);
    }
}
