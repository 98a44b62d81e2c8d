package backend;

import static backend.Backend.refuse;

import backend.Backend.Call;
import backend.Backend.Done;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The services a customer switches on their number: exchanging minutes and internet, the
 * value-added (core) services with call forwarding, internet without a pack, friends and family
 * numbers and the free SMS. Everything works on the customer's state; the catalogue (seed.json's
 * "services") holds the exchange rates, the core-service list and each seeded customer's start.
 */
public final class Services {
    private Services() {}

    /** The core service that forwards calls to a number; its number is Customer#callForwardNumber. */
    static final String CALL_FORWARD = "519637024";
    /** The core service behind internet without a pack (pay as you go). */
    static final String PAYG = "1483592628";

    /** A friends-and-family number and when it was added. */
    public static final class Fnf {
        public final String msisdn;
        public final LocalDateTime added;

        public Fnf(String msisdn, LocalDateTime added) {
            this.msisdn = msisdn;
            this.added = added;
        }
    }

    static void register(Backend b) {
        b.serve("generalservices/exchangeservicevalues", Services::exchangeValues);
        b.serve("generalservices/exchangeservice", Services::exchange);
        b.serve("coreservices/getcoreservices", Services::coreServices);
        b.serve("coreservices/processcoreservices", Services::processCoreService);
        b.serve("coreservices/getpaygstatus", Services::paygStatus);
        b.serve("fnf/getfnf", Services::getFnf);
        b.serve("fnf/addfnf", Services::addFnf);
        b.serve("fnf/updatefnf", Services::updateFnf);
        b.serve("fnf/deletefnf", Services::deleteFnf);
        b.serve("quickservices/getfreesmsstatus", Services::freeSmsStatus);
        b.serve("quickservices/sendfreesms", Services::sendFreeSms);
        seed(b);
    }

    /** Each customer starts with the catalogue's free SMS; services.customers gives seeded ones their state. */
    private static void seed(Backend b) {
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> services = catalogue(b);
        Map<String, Object> start = Json.obj(services.get("customers"));
        for (Customer c : b.customers.values()) {
            c.freeSmsLeft = (int) Json.num(services.get("freeSmsPerMonth"));
            Map<String, Object> s = Json.obj(start.get(c.msisdn));
            for (Object f : Json.list(s.get("fnf"))) {
                Map<String, Object> m = Json.obj(f);
                c.fnf.add(new Fnf(Json.str(m.get("msisdn")), now.minusDays((long) Json.num(m.get("daysAgo")))));
            }
            for (Object id : Json.list(s.get("activeServices"))) c.activeServices.add(Json.str(id));
            c.callForwardNumber = Json.str(s.get("callForwardNumber"));
            if (s.containsKey("freeSms")) c.freeSmsLeft = (int) Json.num(s.get("freeSms"));
        }
    }

    private static Map<String, Object> catalogue(Backend b) {
        return Json.obj(b.catalogue.get("services"));
    }

    private static boolean exchangeAllowed(Call call) {
        Map<String, Object> predefined = Json.obj(call.backend.catalogue.get("predefinedData"));
        String name = call.backend.tariffName(call.customer);
        for (Object t : Json.list(predefined.get("cevirEligibleTariffs"))) {
            if (Json.str(t).equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    private static Customer.Resource resource(Customer c, String type) {
        for (Customer.Resource r : c.freeResources) {
            if (type.equalsIgnoreCase(r.type)) return r;
        }
        throw refuse(Backend.DENIED, "Your tariff has no " + type.toLowerCase() + " allowance to exchange.");
    }

    // ---------------------------------------------------------------- exchange

    /**
     * {offeringId, offeringName}: the rates of the customer's tariff. voicevalues give minutes for
     * internet (voice -> data), datavalues give internet for minutes; both hold the same pairs.
     */
    static Object exchangeValues(Call call) {
        if (!exchangeAllowed(call)) {
            throw refuse(Backend.DENIED, Json.str(Json.obj(call.backend.catalogue.get("predefinedData")).get("cevirErrorMessage")));
        }
        List<Object> voice = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        for (Object r : Json.list(catalogue(call.backend).get("exchangeRates"))) {
            Map<String, Object> m = Json.obj(r);
            Map<String, Object> pair = Json.map("voice", Json.str(m.get("voice")), "data", Json.str(m.get("data")),
                    "voiceUnit", "min", "dataUnit", "MB");
            voice.add(pair);
            data.add(Json.map("voice", Json.str(m.get("voice")), "data", Json.str(m.get("data")),
                    "voiceUnit", "min", "dataUnit", "MB"));
        }
        return Json.map("voicevalues", voice, "datavalues", data, "count", String.valueOf(voice.size()),
                "isServiceEnabled", "true");
    }

    /**
     * {isDataToVoiceConversion, voiceValue, dataValue, offeringId}: one of the offered pairs is
     * exchanged: minutes for internet, or internet for minutes when isDataToVoiceConversion.
     */
    static Object exchange(Call call) {
        if (!exchangeAllowed(call)) {
            throw refuse(Backend.DENIED, Json.str(Json.obj(call.backend.catalogue.get("predefinedData")).get("cevirErrorMessage")));
        }
        double voice = Json.num(call.str("voiceValue"));
        double data = Json.num(call.str("dataValue"));
        boolean offered = false;
        for (Object r : Json.list(catalogue(call.backend).get("exchangeRates"))) {
            Map<String, Object> m = Json.obj(r);
            if (Json.num(m.get("voice")) == voice && Json.num(m.get("data")) == data) offered = true;
        }
        if (!offered || voice <= 0 || data <= 0) throw refuse(Backend.INVALID, "Please choose one of the offered amounts.");
        boolean dataToVoice = Boolean.TRUE.equals(call.body.get("isDataToVoiceConversion"))
                || "true".equalsIgnoreCase(call.str("isDataToVoiceConversion"));
        Customer.Resource minutes = resource(call.customer, "VOICE");
        Customer.Resource internet = resource(call.customer, "DATA");
        String message;
        if (dataToVoice) {
            if (internet.remaining < data) throw refuse(Backend.DENIED, "You do not have enough internet left for this exchange.");
            internet.remaining -= data;
            minutes.remaining += voice;
            minutes.initial += voice;
            message = "You exchanged " + Json.str(data) + " MB for " + Json.str(voice) + " minutes.";
        } else {
            if (minutes.remaining < voice) throw refuse(Backend.DENIED, "You do not have enough minutes left for this exchange.");
            minutes.remaining -= voice;
            internet.remaining += data;
            internet.initial += data;
            message = "You exchanged " + Json.str(voice) + " minutes for " + Json.str(data) + " MB.";
        }
        return new Done(message, Json.map("responseMsg", message));
    }

    // ---------------------------------------------------------------- core services

    /** {accountType, groupType, brand, userType, isFrom}: the catalogue's services by category with the customer's status. */
    static Object coreServices(Call call) {
        Customer c = call.customer;
        List<Object> categories = new ArrayList<>();
        for (Object o : Json.list(catalogue(call.backend).get("coreServices"))) {
            Map<String, Object> category = Json.obj(o);
            List<Object> items = new ArrayList<>();
            for (Object s : Json.list(category.get("services"))) {
                Map<String, Object> item = Json.obj(Json.normalize(s));
                String id = Json.str(item.get("offeringId"));
                item.put("status", c.activeServices.contains(id) ? "Active" : "Inactive");
                if (CALL_FORWARD.equals(id)) item.put("forwardNumber", c.callForwardNumber);
                items.add(item);
            }
            categories.add(Json.map("coreServiceCategory", category.get("coreServiceCategory"), "coreServicesList", items));
        }
        return Json.map("coreServices", categories);
    }

    private static Map<String, Object> coreService(Call call, String offeringId) {
        for (Object o : Json.list(catalogue(call.backend).get("coreServices"))) {
            for (Object s : Json.list(Json.obj(o).get("services"))) {
                if (offeringId.equals(Json.str(Json.obj(s).get("offeringId")))) return Json.obj(s);
            }
        }
        if (PAYG.equals(offeringId)) return Json.map("offeringId", PAYG, "name", "Internet without a pack");
        throw refuse(Backend.NOT_FOUND, "This service is not available for your number.");
    }

    /**
     * {actionType, offeringId, groupType, number, accountType}: actionType "1" switches the service
     * on, "3" off. Call forwarding needs a valid number to forward to when switched on.
     */
    static Object processCoreService(Call call) {
        Customer c = call.customer;
        String id = call.str("offeringId");
        String action = call.str("actionType");
        Map<String, Object> service = coreService(call, id);
        String name = Json.str(service.get("name"));
        if (!"active".equalsIgnoreCase(Json.str(c.profile.get("customerStatus")))) {
            throw refuse(Backend.DENIED, "This service is not available for inactive numbers.");
        }
        String message;
        if ("1".equals(action)) {
            if (CALL_FORWARD.equals(id)) {
                String number = call.str("number").replace(" ", "");
                if (!number.matches("[0-9]{9}")) throw refuse(Backend.INVALID, "Please enter a valid number to forward calls to.");
                if (number.equals(c.msisdn)) throw refuse(Backend.INVALID, "Calls cannot be forwarded to your own number.");
                c.callForwardNumber = number;
                message = "Your calls are now forwarded to +994 " + number + ".";
            } else {
                message = name + " has been activated.";
            }
            c.activeServices.add(id);
        } else if ("3".equals(action)) {
            if (!c.activeServices.remove(id)) throw refuse(Backend.DENIED, name + " is not active on your number.");
            if (CALL_FORWARD.equals(id)) c.callForwardNumber = "";
            message = name + " has been deactivated.";
        } else {
            throw refuse(Backend.INVALID, "Unknown action.");
        }
        return new Done(message, Json.map("message", message));
    }

    /** Empty body: whether internet without a pack is on, and its offering. */
    static Object paygStatus(Call call) {
        return Json.map("status", call.customer.activeServices.contains(PAYG) ? "Active" : "Inactive", "offeringId", PAYG);
    }

    // ---------------------------------------------------------------- friends and family

    private static int fnfLimit(Call call) {
        return (int) Json.num(Json.obj(Json.obj(call.backend.catalogue.get("predefinedData")).get("fnf")).get("maxFNFCount"));
    }

    private static Map<String, Object> fnfList(Call call) {
        List<Object> list = new ArrayList<>();
        for (Fnf f : call.customer.fnf) list.add(Json.map("msisdn", f.msisdn, "createdDate", Json.date(f.added)));
        return Json.map("fnfLimit", String.valueOf(fnfLimit(call)), "fnfList", list);
    }

    private static String fnfNumber(Call call, String number) {
        String n = number.replace("+994", "").replace(" ", "");
        if (!n.matches("[0-9]{9}")) throw refuse(Backend.INVALID, "Please enter a valid number.");
        if (n.equals(call.customer.msisdn)) throw refuse(Backend.INVALID, "You cannot add your own number.");
        for (Fnf f : call.customer.fnf) {
            if (f.msisdn.equals(n)) throw refuse(Backend.INVALID, "+994 " + n + " is already in your list.");
        }
        return n;
    }

    /** {offeringId}: the customer's numbers and the limit. */
    static Object getFnf(Call call) {
        return fnfList(call);
    }

    /** {addMsisdn, offeringId, isFirstTime}: adds a number while under the limit. */
    static Object addFnf(Call call) {
        if (call.customer.fnf.size() >= fnfLimit(call)) {
            throw refuse(Backend.DENIED, "You have reached the maximum of " + fnfLimit(call) + " friends and family numbers.");
        }
        String n = fnfNumber(call, call.str("addMsisdn"));
        call.customer.fnf.add(new Fnf(n, LocalDateTime.now()));
        return new Done("+994 " + n + " has been added to your friends and family.", fnfList(call));
    }

    /** {actionType, oldMsisdn, newMsisdn, offeringId}: replaces one of the numbers. */
    static Object updateFnf(Call call) {
        String old = call.str("oldMsisdn");
        for (int i = 0; i < call.customer.fnf.size(); i++) {
            if (call.customer.fnf.get(i).msisdn.equals(old)) {
                String n = fnfNumber(call, call.str("newMsisdn"));
                call.customer.fnf.set(i, new Fnf(n, LocalDateTime.now()));
                return new Done("+994 " + old + " has been changed to +994 " + n + ".", fnfList(call));
            }
        }
        throw refuse(Backend.NOT_FOUND, "+994 " + old + " is not in your friends and family list.");
    }

    /** {offeringId, actionType, deleteFnf: [msisdn...]}: removes the listed numbers. */
    static Object deleteFnf(Call call) {
        List<String> numbers = call.strings("deleteFnf");
        if (numbers.isEmpty()) throw refuse(Backend.INVALID, "There is no number to remove.");
        int before = call.customer.fnf.size();
        call.customer.fnf.removeIf(f -> numbers.contains(f.msisdn));
        if (call.customer.fnf.size() == before) throw refuse(Backend.NOT_FOUND, "These numbers are not in your friends and family list.");
        return new Done("Your friends and family list has been updated.", fnfList(call));
    }

    // ---------------------------------------------------------------- free SMS

    private static Map<String, Object> freeSms(Customer c) {
        return Json.map("onNetSMS", String.valueOf(c.freeSmsLeft), "offNetSMS", "0");
    }

    /** Empty body: the free SMS left. */
    static Object freeSmsStatus(Call call) {
        return freeSms(call.customer);
    }

    /** {recieverMsisdn, textmsg, msgLang}: sends one free SMS while any are left. */
    static Object sendFreeSms(Call call) {
        Customer c = call.customer;
        String to = call.str("recieverMsisdn").replace("+994", "").replace(" ", "");
        if (!to.matches("[0-9]{9}")) throw refuse(Backend.INVALID, "Please enter a valid number.");
        if (call.str("textmsg").isEmpty()) throw refuse(Backend.INVALID, "Please enter a message.");
        if (c.freeSmsLeft <= 0) throw refuse(Backend.DENIED, "You have no free SMS left this month.");
        c.freeSmsLeft--;
        c.sentFreeSms.add(Json.map("to", to, "text", call.str("textmsg"), "time", Json.date(LocalDateTime.now())));
        Map<String, Object> data = freeSms(c);
        data.put("smsSent", "1");
        return new Done("Your SMS to +994 " + to + " has been sent.", data);
    }
}
