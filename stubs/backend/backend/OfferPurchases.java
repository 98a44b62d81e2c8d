package backend;

import backend.Backend.Call;
import backend.Backend.Done;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Buying from the catalogues: changing the tariff, subscribing to a supplementary, internet,
 * roaming or special offer (renew, deactivate and bonus purchases are Subscriptions'), and the
 * special-offer catalogue.
 */
final class OfferPurchases {
    private OfferPurchases() {}

    static void register(Backend b) {
        b.serve("tariffservices/changetariff", OfferPurchases::changeTariff);
        b.serve("supplementaryofferings/changesupplementaryoffering", OfferPurchases::changeOffering);
        b.serve("supplementaryofferings/getspecialoffers", OfferPurchases::getSpecialOffers);
    }

    /**
     * TariffSubscribeRequest {tariffName, offeringId, actionType}: moves the customer to the tariff.
     * The migration price of predefinedData.tariffMigrationPrices (key = offeringId) is charged;
     * a special tariff needs its id among the customer's tariffSpecialIds.
     */
    static Object changeTariff(Call call) {
        Customer c = call.customer;
        String id = call.str("offeringId");
        Map<String, Object> tariff = call.backend.tariff(id);
        if (tariff.isEmpty()) throw Backend.refuse(Backend.NOT_FOUND, "This tariff does not exist.");
        String name = Json.str(Json.obj(tariff.get("header")).get("name"));
        if (!c.subscriberType().equalsIgnoreCase(Json.str(tariff.get("subscriberType")))) {
            throw Backend.refuse(Backend.DENIED, name + " is not available for your number.");
        }
        if ("true".equals(Json.str(tariff.get("special"))) && !specialIds(c, "tariffSpecialIds").contains(id)) {
            throw Backend.refuse(Backend.DENIED, name + " is not available for your number.");
        }
        if (id.equals(c.tariffId)) throw Backend.refuse(Backend.INVALID, "You are already on " + name + ".");
        double price = 0;
        for (Object p : Json.list(Json.obj(call.backend.catalogue.get("predefinedData")).get("tariffMigrationPrices"))) {
            if (id.equals(Json.str(Json.obj(p).get("key")))) price = Json.num(Json.obj(p).get("value"));
        }
        charge(call, price, "Tariff change to " + name, "change to " + name);
        c.tariffId = id;
        c.tariffSince = LocalDateTime.now();
        String message = "Your tariff is now " + name + ".";
        return new Done(message, Json.map("message", message));
    }

    /**
     * SupplementaryOfferSubscribeRequest {offeringName, offeringId, actionType, ...}: Subscriptions
     * answers renew, deactivate and bonus purchases; a purchase of an offer the customer does not
     * have yet is charged to the balance and added to the customer's offers.
     */
    static Object changeOffering(Call call) {
        Object answered = Subscriptions.change(call);
        if (answered != null) return answered;
        Customer c = call.customer;
        String id = call.str("offeringId");
        Map<String, Object> offer = call.backend.offer(id);
        String name = Json.str(Json.obj(offer.get("header")).get("offerName"));
        if (c.offers.contains(id)) throw Backend.refuse(Backend.INVALID, "You already have " + name + ".");
        if ("special".equals(Json.str(offer.get("category"))) && !specialIds(c, "offersSpecialIds").contains(id)) {
            throw Backend.refuse(Backend.DENIED, name + " is not available for your number.");
        }
        charge(call, Json.num(Json.obj(offer.get("header")).get("price")), "Subscription to " + name, "buy " + name);
        c.offers.add(id);
        c.offerSince.put(id, LocalDateTime.now());
        c.offerUsedShare.put(id, 0.0);
        String message = "You have subscribed to " + name + ".";
        return new Done(message, Json.map("message", message, "offeringId", id,
                "mySubscriptionsData", Subscriptions.subscriptionsData(call.backend, c)));
    }

    /**
     * SpecialOffersRequest {offeringName, offersSpecialIds, groupIds}: the special offers whose id
     * was sent or is among the customer's offersSpecialIds, under data.special (data.tm is empty).
     */
    static Object getSpecialOffers(Call call) {
        Set<String> ids = specialIds(call.customer, "offersSpecialIds");
        ids.addAll(call.strings("offersSpecialIds"));
        List<Object> special = new ArrayList<>();
        Map<String, Object> data = Json.obj(Offers.getSupplementaryOfferings(call));
        for (Object o : Json.list(Json.obj(data.get("special")).get("offers"))) {
            if (ids.contains(Json.str(Json.obj(Json.obj(o).get("header")).get("offeringId")))) special.add(o);
        }
        Json.obj(data.get("special")).put("offers", special);
        return Json.map("special", data.get("special"), "tm", data.get("tm"));
    }

    private static Set<String> specialIds(Customer c, String key) {
        Set<String> ids = new LinkedHashSet<>();
        for (Object id : Json.list(Json.obj(c.profile.get("specialOffersTariffData")).get(key))) ids.add(Json.str(id));
        return ids;
    }

    /** Takes the price from the main balance; a prepaid balance below the price refuses with a text. */
    private static void charge(Call call, double price, String operation, String what) {
        Customer c = call.customer;
        if (price <= 0) return;
        if (c.isPrepaid() && c.balance < price) {
            throw Backend.refuse(Backend.DENIED, "Your balance is too low to " + what + ": it costs "
                    + Json.money(price) + " " + call.backend.currency() + " and your balance is "
                    + Json.money(c.balance) + " " + call.backend.currency() + ".");
        }
        c.balance -= price;
        c.record(operation, -price, operation);
    }
}
