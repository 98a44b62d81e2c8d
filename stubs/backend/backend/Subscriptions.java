package backend;

import backend.Backend.Call;
import backend.Backend.Done;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer's subscriptions (usage, renew, deactivate), loyalty bonus (points, history, gifts
 * bought with points) and NAR TV plans (list, migration).
 */
final class Subscriptions {
    /** The offer categories of MySubscriptionResponse.data; the catalogue's "special" offers show under campaign. */
    static final List<String> CATEGORIES = List.of("call", "internet", "sms", "hybrid", "campaign", "tm", "roaming",
            "voiceInclusiveOffers", "internetInclusiveOffers", "smsInclusiveOffers");
    static final String RENEW = "1";
    static final String DEACTIVATE = "3";

    private Subscriptions() {}

    static void register(Backend b) {
        b.serve("mysubscriptions/getsubscriptions", Subscriptions::getSubscriptions);
        b.serve("bonus/getbonusdashboard", Subscriptions::getBonusDashboard);
        b.serve("nartvservices/getsubscriptions", Subscriptions::getTvPlans);
        b.serve("nartvservices/migration", Subscriptions::migrateTvPlan);
    }

    // ---- my subscriptions ----

    /** MySubscriptionRequest {offeringName}: the customer's offers by category, with their usage. */
    static Object getSubscriptions(Call call) {
        return subscriptionsData(call.backend, call.customer);
    }

    static Map<String, Object> subscriptionsData(Backend b, Customer c) {
        Map<String, Object> data = Json.map();
        for (String category : CATEGORIES) data.put(category, Json.map("offers", new ArrayList<>()));
        Json.obj(data.get("roaming")).put("countries", new ArrayList<>());
        LocalDateTime now = LocalDateTime.now();
        for (String id : c.offers) {
            Map<String, Object> offer = b.offer(id);
            if (offer.isEmpty()) continue;
            String category = Json.str(offer.get("category"));
            if (!data.containsKey(category)) category = "campaign";
            Json.list(Json.obj(data.get(category)).get("offers")).add(subscription(b, c, offer, now));
        }
        return data;
    }

    /** One subscribed offer: catalogue header, status Active, validity to the renewal date, one usage item per allowance. */
    private static Map<String, Object> subscription(Backend b, Customer c, Map<String, Object> offer, LocalDateTime now) {
        Map<String, Object> header = Json.obj(Json.normalize(b.catalogue.get("offerHeaderDefaults")));
        header.putAll(Json.obj(Json.normalize(offer.get("header"))));
        String id = Json.str(header.get("offeringId"));
        LocalDateTime since = c.offerSince.computeIfAbsent(id, k -> now);
        LocalDateTime renewal = renewal(header, since);
        double usedShare = c.offerUsedShare.getOrDefault(id, 0.0);
        List<Object> usage = new ArrayList<>();
        for (Object a : Json.list(header.get("attributeList"))) {
            Map<String, Object> allowance = Json.obj(a);
            double total = Json.num(allowance.get("value"));
            boolean unlimited = total <= 0;
            usage.add(Json.map(
                    "type", Json.str(allowance.get("title")).toUpperCase(),
                    "iconName", allowance.get("iconMap"),
                    "unit", allowance.get("unit"),
                    "totalUsage", unlimited ? Json.str(allowance.get("value")) : Json.str(total),
                    "remainingUsage", unlimited ? Json.str(allowance.get("value")) : Json.money(total * (1 - usedShare)),
                    "remainingTitle", "Remaining " + Json.str(allowance.get("title")),
                    "renewalTitle", "Renewal date",
                    "activationDate", Json.date(since),
                    "renewalDate", Json.date(renewal)));
        }
        header.put("status", "Active");
        header.put("validityValue", Json.date(renewal));
        header.put("usage", usage);
        return Json.map("header", header, "details", offer.get("details"));
    }

    /** The offer's validity ("1 day", "7 days", "1 hour") added to since. */
    private static LocalDateTime renewal(Map<String, Object> header, LocalDateTime since) {
        String[] validity = Json.str(header.get("validityValue")).trim().split("\\s+");
        long n = validity.length > 0 ? (long) Json.num(validity[0]) : 0;
        if (n <= 0) n = 30;
        return validity.length > 1 && validity[1].startsWith("hour") ? since.plusHours(n) : since.plusDays(n);
    }

    /**
     * The renew / deactivate / bonus-purchase part of supplementaryofferings/changesupplementaryoffering
     * (SupplementaryOfferSubscribeRequest {offeringName, offeringId, actionType, loyaltyPoints,
     * loyaltyBonusOnPurchase, isBonusPurchase}). Returns null when the request is an ordinary purchase
     * of an offer the customer does not have yet (the offers part answers that).
     */
    static Object change(Call call) {
        Customer c = call.customer;
        String id = call.str("offeringId");
        Map<String, Object> offer = call.backend.offer(id);
        if (offer.isEmpty()) throw Backend.refuse(Backend.NOT_FOUND, "This offer does not exist.");
        String name = Json.str(Json.obj(offer.get("header")).get("offerName"));
        if ("1".equals(call.str("isBonusPurchase"))) return buyWithPoints(call, id, name);
        String action = call.str("actionType");
        boolean has = c.offers.contains(id);
        if (DEACTIVATE.equals(action)) {
            if (!has) throw Backend.refuse(Backend.INVALID, "You do not have the offer " + name + ".");
            c.offers.remove(id);
            c.offerSince.remove(id);
            c.offerUsedShare.remove(id);
            return changed(call, name + " has been deactivated.");
        }
        if (RENEW.equals(action) && has) {
            double price = Json.num(Json.obj(offer.get("header")).get("price"));
            if (c.balance < price) {
                throw Backend.refuse(Backend.DENIED, "Your balance is too low to renew " + name + ".");
            }
            c.balance -= price;
            c.offerSince.put(id, LocalDateTime.now());
            c.offerUsedShare.put(id, 0.0);
            return changed(call, name + " has been renewed.");
        }
        return null;
    }

    /** A gift bought with loyalty points: its points come from the catalogue's gift list, never from the request. */
    private static Object buyWithPoints(Call call, String id, String name) {
        Customer c = call.customer;
        Map<String, Object> gift = gift(call.backend, id);
        if (gift.isEmpty()) throw Backend.refuse(Backend.INVALID, name + " cannot be bought with bonus points.");
        long cost = (long) Json.num(gift.get("loyaltyPoints"));
        if (c.loyaltyPoints < cost) {
            throw Backend.refuse(Backend.DENIED, "You do not have enough bonus points for " + name + ": it needs "
                    + cost + " points and you have " + c.loyaltyPoints + ".");
        }
        c.loyaltyPoints -= cost;
        c.offers.add(id);
        c.offerSince.put(id, LocalDateTime.now());
        c.offerUsedShare.put(id, 0.0);
        c.bonusHistory.add(0, Json.map("dateTime", Json.date(LocalDateTime.now()), "service", name,
                "amount", "-" + cost, "bonusPoints", String.valueOf(c.loyaltyPoints)));
        return changed(call, name + " is yours for " + cost + " bonus points.");
    }

    private static Done changed(Call call, String message) {
        return new Done(message, Json.map("message", message,
                "offeringId", call.str("offeringId"),
                "mySubscriptionsData", subscriptionsData(call.backend, call.customer)));
    }

    // ---- my bonus ----

    private static Map<String, Object> gift(Backend b, String offeringId) {
        for (Object g : Json.list(b.catalogue.get("gifts"))) {
            if (offeringId.equals(Json.str(Json.obj(g).get("offeringId")))) return Json.obj(g);
        }
        return new LinkedHashMap<>();
    }

    /** MyBonusRequest {offeringName}: the customer's points, bonus history, and the gifts by category. */
    static Object getBonusDashboard(Call call) {
        Backend b = call.backend;
        Customer c = call.customer;
        Map<String, Object> gifts = Json.map();
        for (Object g : Json.list(b.catalogue.get("gifts"))) {
            Map<String, Object> offer = b.offer(Json.str(Json.obj(g).get("offeringId")));
            if (offer.isEmpty()) continue;
            Map<String, Object> header = Json.obj(Json.normalize(b.catalogue.get("offerHeaderDefaults")));
            header.putAll(Json.obj(Json.normalize(offer.get("header"))));
            header.put("enabledForLoyalty", "1");
            header.put("loyaltyPoints", Json.str(Json.obj(g).get("loyaltyPoints")));
            boolean has = c.offers.contains(Json.str(header.get("offeringId")));
            header.put("isAlreadySusbcribed", has ? "true" : "false");
            header.put("status", has ? "Active" : "");
            String category = Json.str(offer.get("category"));
            Map<String, Object> group = Json.obj(gifts.computeIfAbsent(category, k -> Json.map("offers", new ArrayList<>())));
            Json.list(group.get("offers")).add(Json.map("header", header, "details", offer.get("details"),
                    "description", offer.get("description")));
        }
        return Json.map("bonusPoints", String.valueOf(c.loyaltyPoints), "history", new ArrayList<>(c.bonusHistory),
                "gifts", gifts);
    }

    // ---- NAR TV ----

    /** EvreVanSubscriptionsRequest {offeringId}: the TV plans for the customer's tariff, the active one marked. */
    static Object getTvPlans(Call call) {
        Customer c = call.customer;
        List<Object> plans = new ArrayList<>();
        for (Map<String, Object> plan : tvPlans(call.backend, c)) {
            boolean active = Json.str(plan.get("id")).equals(c.tvPlan);
            Map<String, Object> item = Json.map("title", plan.get("title"), "description", plan.get("description"),
                    "price", plan.get("price") + " " + call.backend.currency(), "status", active ? "true" : "false");
            if (active) {
                item.put("activatedPlanStatus", Json.map("label", "Active", "startDate", Json.date(c.tvPlanSince),
                        "renewalDateLabel", "Renews on ", "renewalDate", Json.date(c.tvPlanSince.plusDays(30))));
            }
            plans.add(item);
        }
        return Json.map("subscriptions", plans);
    }

    /** The catalogue's TV plans offered on the customer's tariff (a plan without "tariffs" is offered on all). */
    private static List<Map<String, Object>> tvPlans(Backend b, Customer c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object p : Json.list(b.catalogue.get("tvPlans"))) {
            Map<String, Object> plan = Json.obj(p);
            List<Object> tariffs = Json.list(plan.get("tariffs"));
            if (tariffs.isEmpty() || tariffs.stream().anyMatch(t -> Json.str(t).equals(c.tariffId))) out.add(plan);
        }
        return out;
    }

    /**
     * EvreVanMigrationRequest (no plan named): moves the customer to the first plan of their tariff
     * that they are not on, charging its monthly price.
     */
    static Object migrateTvPlan(Call call) {
        Customer c = call.customer;
        Map<String, Object> target = null;
        for (Map<String, Object> plan : tvPlans(call.backend, c)) {
            if (!Json.str(plan.get("id")).equals(c.tvPlan)) {
                target = plan;
                break;
            }
        }
        if (target == null) throw Backend.refuse(Backend.INVALID, "There is no other TV plan to move to.");
        double price = Json.num(target.get("price"));
        String title = Json.str(target.get("title"));
        if (c.balance < price) throw Backend.refuse(Backend.DENIED, "Your balance is too low to move to " + title + ".");
        c.balance -= price;
        c.tvPlan = Json.str(target.get("id"));
        c.tvPlanSince = LocalDateTime.now();
        String message = "You have moved to " + title + ".";
        return new Done(message, Json.map("message", message));
    }
}
