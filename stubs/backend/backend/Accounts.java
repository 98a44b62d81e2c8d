package backend;

import static backend.Backend.refuse;

import backend.Backend.Call;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** customerservices/*: login, session refresh and logout. */
final class Accounts {
    private Accounts() {}

    static void register(Backend b) {
        b.servePublic("customerservices/authenticateuser", Accounts::authenticateUser);
        b.serve("customerservices/appresume", Accounts::appResume);
        b.servePublic("customerservices/logout", Accounts::logout);
    }

    /** LoginRequest {msisdn, password}: checks the password and opens a session. */
    static Object authenticateUser(Call call) {
        String msisdn = nationalNumber(call.str("msisdn"));
        String password = Json.str(call.body.get("password"));
        if (msisdn.isEmpty() || password.isEmpty()) {
            throw refuse(Backend.INVALID, "Enter your mobile number and password.");
        }
        Customer c = call.backend.customers.get(msisdn);
        if (c == null) {
            throw refuse(Backend.NOT_FOUND, "This number is not registered. Please sign up first.");
        }
        if (!c.password.equals(password)) {
            throw refuse(Backend.DENIED, "The mobile number or password is incorrect.");
        }
        if (!"active".equalsIgnoreCase(Json.str(c.profile.get("customerStatus")))) {
            throw refuse(Backend.DENIED, "This number is not active. Please contact customer care.");
        }
        return loginData(call.backend, c, call.backend.openSession(c.msisdn));
    }

    /** AppResumeRequest {customerId, entityId}: the login data again, for the token's customer. */
    static Object appResume(Call call) {
        Customer c = call.customer;
        String customerId = call.str("customerId");
        if (!customerId.isEmpty() && !customerId.equals(Json.str(c.profile.get("customerId")))) {
            throw refuse(Backend.DENIED, "This session belongs to another customer. Please log in again.");
        }
        return loginData(call.backend, c, call.token);
    }

    /**
     * LogoutRequest {msisdnList}. The main screen's log out lists every number stored on the device
     * with the token's own: then only the token's session closes, as the other accounts stay
     * stored for switching. Removing another account lists that number alone: then its sessions
     * close and the token's stays.
     */
    static Object logout(Call call) {
        List<String> numbers = new ArrayList<>();
        for (String m : call.strings("msisdnList")) numbers.add(nationalNumber(m));
        String own = call.backend.sessions.get(call.token);
        if (own != null && numbers.contains(own)) {
            call.backend.sessions.remove(call.token);
        } else {
            call.backend.sessions.values().removeIf(numbers::contains);
        }
        return null;
    }

    /** Digits only, without a leading country code 994. */
    static String nationalNumber(String number) {
        String digits = number.replaceAll("\\D", "");
        return digits.length() == 12 && digits.startsWith("994") ? digits.substring(3) : digits;
    }

    /** LoginAppResumeResponse.data: customerData, primaryOffering, supplementaryOfferingList, predefinedData. */
    static Map<String, Object> loginData(Backend b, Customer c, String token) {
        List<Object> supplementary = new ArrayList<>();
        for (String id : c.offers) {
            Map<String, Object> header = Json.obj(b.offer(id).get("header"));
            supplementary.add(offering(id, Json.str(header.get("offerName")), ""));
        }
        return Json.map(
                "customerData", customerData(b, c, token),
                "primaryOffering", offering(c.tariffId, b.tariffName(c), Json.date(c.tariffSince)),
                "supplementaryOfferingList", supplementary,
                "predefinedData", b.catalogue.get("predefinedData"));
    }

    /** CustomerData as the app stores it; the token is what later calls send in the token header. */
    static Map<String, Object> customerData(Backend b, Customer c, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : List.of("title", "firstName", "middleName", "lastName", "email", "dob", "gender",
                "language", "billingLanguage", "customerType", "subscriberType", "customerStatus", "status",
                "statusDetails", "brandId", "brandName", "groupType", "groupIds", "loyaltySegment", "customerId",
                "accountId", "entityId", "magCustomerId", "sim", "pin", "puk", "imageURL", "expiryDate",
                "firstPopup", "lateOnPopup", "popupTitle", "popupContent")) {
            m.put(key, Json.str(c.profile.get(key)));
        }
        Map<String, Object> rateUs = Json.obj(b.catalogue.get("rateUs"));
        m.put("rateusAndroid", Json.str(rateUs.get("android")));
        m.put("rateusIos", Json.str(rateUs.get("ios")));
        m.put("msisdn", c.msisdn);
        m.put("token", token);
        m.put("offeringId", c.tariffId);
        m.put("offeringName", b.tariffName(c));
        m.put("offeringNameDisplay", b.tariffName(c));
        m.put("effectiveDate", Json.date(c.tariffSince));
        m.put("hideNumberTariffIds", Json.list(c.profile.get("hideNumberTariffIds")));
        Map<String, Object> special = Json.obj(c.profile.get("specialOffersTariffData"));
        List<Object> tariffIds = Json.list(special.get("tariffSpecialIds"));
        List<Object> offerIds = Json.list(special.get("offersSpecialIds"));
        m.put("specialOffersTariffData", Json.map(
                "tariffSpecialIds", tariffIds,
                "offersSpecialIds", offerIds,
                "specialOffersMenu", offerIds.isEmpty() ? "hide" : "show",
                "specialTariffMenu", tariffIds.isEmpty() ? "hide" : "show"));
        return m;
    }

    private static Map<String, Object> offering(String id, String name, String since) {
        return Json.map("offeringId", id, "offeringName", name, "offeringShortName", name,
                "offeringCode", id, "networkType", "4G", "status", "Active",
                "effectiveTime", since, "expiredTime", "");
    }
}
