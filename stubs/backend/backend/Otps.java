package backend;

import static backend.Backend.refuse;

import backend.Backend.Call;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * customerservices/*: the one-time PIN flows. A PIN is made per number and cause ("signup",
 * "forgotpassword", "delete"...), "sent" by SMS (tests read it with {@link Backend#lastOtp}), and
 * checked by verifyotp and again, as temp, by savecustomer (sign-up) and forgotpassword.
 */
final class Otps {
    private Otps() {}

    /** A PIN made for a number and cause. */
    static final class Otp {
        final String msisdn;
        final String cause;
        final String pin;
        final LocalDateTime made;
        boolean verified;

        Otp(String msisdn, String cause, String pin) {
            this.msisdn = msisdn;
            this.cause = cause;
            this.pin = pin;
            this.made = LocalDateTime.now();
        }
    }

    static void register(Backend b) {
        b.servePublic("customerservices/signup", refusedWithData(Otps::requestOtp, false));
        b.servePublic("customerservices/verifyotp", refusedWithData(Otps::verifyOtp, true));
        b.servePublic("customerservices/resendpin", refusedWithData(Otps::resendPin, false));
        b.servePublic("customerservices/savecustomer", refusedWithData(Otps::saveCustomer, false));
        b.servePublic("customerservices/forgotpassword", refusedWithData(Otps::forgotPassword, false));
    }

    /**
     * The app reads these answers into classes whose data object is required (and, for verifyotp,
     * its content text), so a refusal carries an empty data object too; without it the app could
     * not read the answer and would show "server stopped responding" instead of resultDesc.
     */
    private static Backend.Handler refusedWithData(Backend.Handler handler, boolean withContent) {
        return call -> {
            try {
                return handler.handle(call);
            } catch (Backend.Refusal r) {
                if (r.data != null) throw r;
                Map<String, Object> data = withContent
                        ? Json.map("message", r.getMessage(), "content", "") : Json.map();
                throw new Backend.Refusal(r.code, r.getMessage(), data);
            }
        };
    }

    /**
     * OTPRequest {cause, msisdn}: makes a PIN for the number and cause. Sign-up wants a number that
     * is not registered yet; every other cause (forgotten password, deleting the account) a
     * registered one.
     */
    static Object requestOtp(Call call) {
        String msisdn = number(call);
        String cause = cause(call);
        boolean registered = call.backend.customers.containsKey(msisdn);
        if ("signup".equals(cause) && registered) {
            throw refuse(Backend.DENIED, "This number is already registered. Please log in.");
        }
        if (!"signup".equals(cause) && !registered) {
            throw refuse(Backend.NOT_FOUND, "This number is not registered. Please sign up first.");
        }
        return Json.map("pin", issue(call.backend, msisdn, cause).pin);
    }

    /** OTPVerifyRequest {cause, msisdn, pin}: checks the PIN made for the number and cause. */
    static Object verifyOtp(Call call) {
        Otp otp = check(call.backend, number(call), cause(call), call.str("pin"));
        otp.verified = true;
        // content is the terms and conditions text the sign-up password step shows
        Map<String, Object> tnc = Json.obj(Json.obj(call.backend.catalogue.get("predefinedData")).get("tnc"));
        return Json.map("message", "The PIN code is confirmed.", "content", Json.str(tnc.get("content")));
    }

    /**
     * ResendPinRequest {cause, msisdn}: a new PIN in place of the pending one of that cause. The
     * sign-up screen asks with cause "forgotpassword" for a number that has only its sign-up PIN
     * pending, so without a pending PIN of the cause sent, the number's latest pending PIN is
     * renewed.
     */
    static Object resendPin(Call call) {
        String msisdn = number(call);
        Otp pending = call.backend.otps.get(key(msisdn, call.str("cause")));
        if (pending == null) {
            for (Otp o : call.backend.otps.values()) {
                if (o.msisdn.equals(msisdn) && (pending == null || !o.made.isBefore(pending.made))) pending = o;
            }
        }
        if (pending == null) throw refuse(Backend.INVALID, "Please request a PIN code first.");
        return Json.map("pin", issue(call.backend, msisdn, pending.cause).pin);
    }

    /**
     * SaveCustomerRequest {msisdn, iP, password, confirm_password, temp (the sign-up PIN),
     * terms_and_conditions}: registers the number with this password and logs it in.
     */
    static Object saveCustomer(Call call) {
        Backend b = call.backend;
        String msisdn = number(call);
        if (b.customers.containsKey(msisdn)) {
            throw refuse(Backend.DENIED, "This number is already registered. Please log in.");
        }
        String password = password(Json.str(call.body.get("password")), Json.str(call.body.get("confirm_password")));
        if (!"1".equals(call.str("terms_and_conditions"))) {
            throw refuse(Backend.INVALID, "Please accept the terms and conditions.");
        }
        check(b, msisdn, "signup", call.str("temp"));
        Map<String, Object> seed = Json.obj(Json.normalize(b.catalogue.get("newCustomer")));
        seed.put("msisdn", msisdn);
        seed.put("password", password);
        Customer c = Customer.fromSeed(seed, LocalDateTime.now());
        c.profile.put("customerId", "C" + msisdn);
        c.profile.put("accountId", "A" + msisdn);
        c.profile.put("entityId", "E" + msisdn);
        c.profile.put("magCustomerId", "M" + msisdn);
        b.customers.put(msisdn, c);
        b.otps.remove(key(msisdn, "signup"));
        return Accounts.loginData(b, c, b.openSession(msisdn));
    }

    /**
     * ForgotPasswordRequest {password, temp (the PIN), confirmPassword, msisdn}: sets the new
     * password and logs the customer in. Unset fields arrive as the text "null".
     */
    static Object forgotPassword(Call call) {
        Backend b = call.backend;
        String msisdn = number(call);
        Customer c = b.customers.get(msisdn);
        if (c == null) {
            throw refuse(Backend.NOT_FOUND, "This number is not registered. Please sign up first.");
        }
        String password = password(Json.str(call.body.get("password")), Json.str(call.body.get("confirmPassword")));
        check(b, msisdn, "forgotpassword", call.str("temp"));
        c.password = password;
        b.otps.remove(key(msisdn, "forgotpassword"));
        return Accounts.loginData(b, c, b.openSession(msisdn));
    }

    // ---- helpers ----

    private static String number(Call call) {
        String msisdn = Accounts.nationalNumber(call.str("msisdn"));
        if (msisdn.length() != 9) throw refuse(Backend.INVALID, "Enter a valid mobile number.");
        return msisdn;
    }

    private static String cause(Call call) {
        String cause = call.str("cause");
        if (cause.isEmpty()) throw refuse(Backend.INVALID, "The request could not be read.");
        return cause;
    }

    private static String password(String password, String confirm) {
        if (password.isEmpty() || "null".equals(password)) throw refuse(Backend.INVALID, "Enter a password.");
        if (!password.equals(confirm)) throw refuse(Backend.INVALID, "The passwords do not match.");
        return password;
    }

    static String key(String msisdn, String cause) {
        return msisdn + "/" + cause;
    }

    /** A new random 4-digit PIN for the number and cause, in place of any earlier one. */
    static Otp issue(Backend b, String msisdn, String cause) {
        Otp otp = new Otp(msisdn, cause, String.format("%04d", ThreadLocalRandom.current().nextInt(10000)));
        b.otps.put(key(msisdn, cause), otp);
        b.lastOtps.put(msisdn, otp.pin);
        return otp;
    }

    /** The pending PIN of the number and cause, if it is the one given; refused otherwise. */
    private static Otp check(Backend b, String msisdn, String cause, String pin) {
        Otp otp = b.otps.get(key(msisdn, cause));
        if (otp == null) throw refuse(Backend.INVALID, "Please request a PIN code first.");
        if (!otp.pin.equals(pin)) throw refuse(Backend.DENIED, "The PIN code is incorrect.");
        return otp;
    }
}
