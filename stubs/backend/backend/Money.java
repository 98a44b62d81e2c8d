package backend;

import static backend.Backend.refuse;

import backend.Backend.Call;
import backend.Backend.Done;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** Money between customers: credit (loan) with its histories, balance transfer, money request. */
public final class Money {
    private Money() {}

    private static final AtomicLong IDS = new AtomicLong(70001);

    /** A credit a customer asked for (for their own number or a friend's), and what of it is paid back. */
    public static final class Loan {
        public final String id;
        /** The number credited: the customer's own or the friend's. */
        public final String msisdn;
        public final double amount;
        public final LocalDateTime taken;
        public double paid;

        Loan(String msisdn, double amount, LocalDateTime taken) {
            this.id = String.valueOf(IDS.getAndIncrement());
            this.msisdn = msisdn;
            this.amount = amount;
            this.taken = taken;
        }
    }

    /** A repayment of a credit. */
    public static final class Payment {
        public final String loanId;
        public final double amount;
        public final LocalDateTime time;

        Payment(String loanId, double amount, LocalDateTime time) {
            this.loanId = loanId;
            this.amount = amount;
            this.time = time;
        }
    }

    static void register(Backend b) {
        b.serve("financialservices/getloan", Money::getLoan);
        b.serve("financialservices/getloanhistory", Money::getLoanHistory);
        b.serve("financialservices/getpaymenthistory", Money::getPaymentHistory);
        b.serve("financialservices/requestmoneytransfer", Money::transfer);
        b.serve("financialservices/requestmoney", Money::requestMoney);
        seedLoans(b);
    }

    /**
     * The seeded outstanding credit becomes an open loan of its customer; seed.json's loanHistory
     * adds earlier credits, paid back paidDaysAgo.
     */
    private static void seedLoans(Backend b) {
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> history = Json.obj(b.catalogue.get("loanHistory"));
        for (Customer c : b.customers.values()) {
            for (Object o : Json.list(history.get(c.msisdn))) {
                Map<String, Object> m = Json.obj(o);
                Loan loan = new Loan(c.msisdn, Json.num(m.get("amount")), now.minusDays((long) Json.num(m.get("daysAgo"))));
                loan.paid = loan.amount;
                c.loans.add(loan);
                c.loanPayments.add(new Payment(loan.id, loan.amount, now.minusDays((long) Json.num(m.get("paidDaysAgo")))));
            }
            if (c.loan > 0 && c.loanTaken != null) c.loans.add(new Loan(c.msisdn, c.loan, c.loanTaken));
        }
    }

    /** The amounts the app offers under predefinedData.topup.&lt;offer&gt;.selectAmount.prepaid. */
    private static List<Double> amounts(Backend b, String offer) {
        Map<String, Object> topup = Json.obj(Json.obj(b.catalogue.get("predefinedData")).get("topup"));
        List<Double> out = new ArrayList<>();
        for (Object o : Json.list(Json.obj(Json.obj(topup.get(offer)).get("selectAmount")).get("prepaid"))) {
            out.add(Json.num(Json.obj(o).get("amount")));
        }
        return out;
    }

    private static String cur(Backend b) {
        return b.currency();
    }

    /**
     * GetLoanRequest {friendMsisdn, loanAmount}: an empty friendMsisdn credits the caller. The
     * amount must be one the app offers, the number prepaid, and its outstanding credit plus the
     * amount within settings.loanLimit; the balance and the credit grow by the amount.
     */
    static Object getLoan(Call call) {
        Backend b = call.backend;
        Customer c = call.customer;
        double amount = Json.num(call.str("loanAmount"));
        if (amount <= 0 || !amounts(b, "getLoan").contains(amount)) {
            throw refuse(Backend.INVALID, "Choose one of the credit amounts offered.");
        }
        String friend = Accounts.nationalNumber(call.str("friendMsisdn"));
        Customer target = friend.isEmpty() ? c : b.customers.get(friend);
        if (target == null) throw refuse(Backend.NOT_FOUND, "The number " + friend + " is not a subscriber of the operator.");
        if (!target.isPrepaid()) throw refuse(Backend.DENIED, "Credit is available for prepaid numbers only.");
        double limit = Json.num(Json.obj(b.catalogue.get("settings")).get("loanLimit"));
        if (target.loan + amount > limit + 1e-9) {
            throw refuse(Backend.DENIED, "The credit limit is " + Json.money(limit) + " " + cur(b) + " and "
                    + (target == c ? "your" : target.msisdn + "'s") + " outstanding credit is "
                    + Json.money(target.loan) + " " + cur(b) + ".");
        }
        LocalDateTime now = LocalDateTime.now();
        target.balance += amount;
        target.loan += amount;
        if (target.loanTaken == null) target.loanTaken = now;
        c.loans.add(new Loan(target.msisdn, amount, now));
        String message = target == c
                ? "You have received a credit of " + Json.money(amount) + " " + cur(b) + ". Your balance is "
                        + Json.money(c.balance) + " " + cur(b) + "."
                : "A credit of " + Json.money(amount) + " " + cur(b) + " has been sent to " + target.msisdn + ".";
        return new Done(message, Json.map("newBalance", Json.money(target.balance), "newCredit", Json.money(target.loan),
                "message", message));
    }

    /** PaymentHistoryRequest {startDate, endDate} as "yyyy-MM-dd HH:mm:ss": whole days, both ends included. */
    private static boolean inRange(Call call, LocalDateTime time) {
        LocalDate day = time.toLocalDate();
        LocalDate from = day(call.str("startDate"));
        LocalDate to = day(call.str("endDate"));
        if (from != null && day.isBefore(from)) return false;
        return to == null || !day.isAfter(to);
    }

    private static LocalDate day(String text) {
        if (text.length() < 10) return null;
        try {
            return LocalDate.parse(text.substring(0, 10), DateTimeFormatter.ISO_LOCAL_DATE);
        } catch (DateTimeParseException e) {
            throw refuse(Backend.INVALID, "The dates could not be read.");
        }
    }

    /** RequestHistoryResponse.data.loan: the caller's credits taken in the range, newest first. */
    static Object getLoanHistory(Call call) {
        List<Object> loans = new ArrayList<>();
        for (Loan loan : call.customer.loans) {
            if (!inRange(call, loan.taken)) continue;
            double remaining = Math.max(0, loan.amount - loan.paid);
            loans.add(0, Json.map("dateTime", Json.date(loan.taken), "amount", Json.money(loan.amount),
                    "paid", Json.money(loan.paid), "loanID", loan.id, "remaining", Json.money(remaining),
                    "status", remaining > 0 ? "Open" : "Paid"));
        }
        return Json.map("loan", loans);
    }

    /** PaymentHistoryResponse.data.paymentHistory: the caller's credit repayments in the range, newest first. */
    static Object getPaymentHistory(Call call) {
        List<Object> payments = new ArrayList<>();
        for (Payment p : call.customer.loanPayments) {
            if (!inRange(call, p.time)) continue;
            payments.add(0, Json.map("dateTime", Json.date(p.time), "amount", Json.money(p.amount), "loanID", p.loanId));
        }
        return Json.map("paymentHistory", payments);
    }

    /**
     * MoneyTransferRequest {msisdn, amount, subscribertype}: moves the amount from the caller's
     * balance to the recipient's. Both must be subscribers, the caller prepaid, and the balance
     * enough.
     */
    static Object transfer(Call call) {
        Backend b = call.backend;
        Customer c = call.customer;
        String to = Accounts.nationalNumber(call.str("msisdn"));
        double amount = Json.num(call.str("amount"));
        Customer recipient = b.customers.get(to);
        if (recipient == null) throw refuse(Backend.NOT_FOUND, "The number " + to + " is not a subscriber of the operator.");
        if (recipient == c) throw refuse(Backend.INVALID, "You cannot transfer balance to your own number.");
        if (!c.isPrepaid()) throw refuse(Backend.DENIED, "Balance transfer is available for prepaid numbers only.");
        if (amount <= 0) throw refuse(Backend.INVALID, "Choose an amount to transfer.");
        if (amount > c.balance + 1e-9) {
            throw refuse(Backend.DENIED, "Your balance of " + Json.money(c.balance) + " " + cur(b)
                    + " is not enough to transfer " + Json.money(amount) + " " + cur(b) + ".");
        }
        double old = c.balance;
        c.balance -= amount;
        recipient.balance += amount;
        return new Done(Json.money(amount) + " " + cur(b) + " has been transferred to " + to + ". Your balance is "
                + Json.money(c.balance) + " " + cur(b) + ".",
                Json.map("oldBalance", Json.money(old), "newBalance", Json.money(c.balance)));
    }

    /**
     * RequestMoneyRequest {friendMsisdn, amount}: asks a friend for money. The ask reaches the
     * friend as a money request for help (their incoming requests), where they approve or decline it.
     */
    static Object requestMoney(Call call) {
        Backend b = call.backend;
        String friend = Accounts.nationalNumber(call.str("friendMsisdn"));
        double amount = Json.num(call.str("amount"));
        if (amount <= 0) throw refuse(Backend.INVALID, "Choose an amount to request.");
        HelpRequests.Request r = HelpRequests.create(b, call.customer, friend, HelpRequests.MONEY, amount);
        return new Done("Your request for " + Json.money(r.amount) + " " + cur(b) + " has been sent to " + friend + ".",
                Json.map());
    }
}
