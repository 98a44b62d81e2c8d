package backend;

import backend.Backend.Call;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Tariff and offer catalogues, marked with what the customer already has. */
final class Offers {
    /** The offer categories of SupplementaryResponse.data. */
    static final List<String> CATEGORIES = List.of("call", "internet", "sms", "hybrid", "campaign", "tm", "roaming",
            "special", "voiceInclusiveOffers", "internetInclusiveOffers", "smsInclusiveOffers");
    /** The internet-pack bundles: key in the response -> "bundle" value in seed.json. */
    static final Map<String, Object> BUNDLES = Json.map("dailyBundles", "daily", "weeklyBundles", "weekly",
            "monthlyBundles", "monthly", "hourlyBundles", "hourly");

    private Offers() {}

    static void register(Backend b) {
        b.serve("tariffservices/gettariffdetails", Offers::getTariffs);
        b.serve("supplementaryofferings/getsupplementaryofferings", Offers::getSupplementaryOfferings);
        b.serve("supplementaryofferings/getinternetofferings", Offers::getInternetOfferings);
    }

    /**
     * TariffsRequest {storeId, offeringId, subscriberType, specialTariffIds, groupIds}: the tariffs
     * for the customer's subscriber type, grouped by groupType. subscribable is "2" for the current
     * tariff and "1" for the others.
     */
    static Object getTariffs(Call call) {
        Customer c = call.customer;
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Object t : Json.list(call.backend.catalogue.get("tariffs"))) {
            Map<String, Object> tariff = Json.obj(t);
            if (!c.subscriberType().equalsIgnoreCase(Json.str(tariff.get("subscriberType")))) continue;
            String id = Json.str(Json.obj(tariff.get("header")).get("offeringId"));
            groups.computeIfAbsent(Json.str(tariff.get("groupType")), g -> new ArrayList<>()).add(Json.map(
                    "subscribable", id.equals(c.tariffId) ? "2" : "1",
                    "header", tariff.get("header"),
                    "packagePrice", tariff.get("packagePrice"),
                    "details", tariff.get("details")));
        }
        List<Object> list = new ArrayList<>();
        groups.forEach((group, items) -> list.add(Json.map("groupType", group, "isSpecial", "false", "items", items)));
        return Json.map("tariffResponseList", list);
    }

    /**
     * SupplementaryOffersRequest {offeringName (the tariff id), brandName, specialOfferIds}: the offers
     * by category. Special offers only appear when their id was sent or is in the customer's
     * offersSpecialIds.
     */
    static Object getSupplementaryOfferings(Call call) {
        Set<String> specialIds = new LinkedHashSet<>(call.strings("specialOfferIds"));
        for (Object id : Json.list(Json.obj(call.customer.profile.get("specialOffersTariffData")).get("offersSpecialIds"))) {
            specialIds.add(Json.str(id));
        }
        Map<String, List<Object>> byCategory = new LinkedHashMap<>();
        for (String category : CATEGORIES) byCategory.put(category, new ArrayList<>());
        for (Object o : Json.list(call.backend.catalogue.get("offers"))) {
            Map<String, Object> offer = Json.obj(o);
            String category = Json.str(offer.get("category"));
            if (!byCategory.containsKey(category)) continue;
            if ("special".equals(category) && !specialIds.contains(id(offer))) continue;
            byCategory.get(category).add(wire(call.backend, call.customer, offer));
        }
        Map<String, Object> data = Json.map();
        byCategory.forEach((category, offers) -> {
            Map<String, Object> group = Json.map("offers", offers, "filters", filters());
            if ("roaming".equals(category)) group.put("countries", countries(offers));
            data.put(category, group);
        });
        return data;
    }

    /** SupplementaryOffersRequest: the internet offers, all of them and by bundle (daily, weekly...). */
    static Object getInternetOfferings(Call call) {
        List<Object> all = new ArrayList<>();
        Map<String, Object> data = Json.map("allBundles", Json.map("filters", filters(), "offers", all));
        BUNDLES.forEach((key, bundle) -> data.put(key, Json.map("filters", filters(), "offers", new ArrayList<>())));
        for (Object o : Json.list(call.backend.catalogue.get("offers"))) {
            Map<String, Object> offer = Json.obj(o);
            if (!"internet".equals(Json.str(offer.get("category")))) continue;
            Map<String, Object> wire = wire(call.backend, call.customer, offer);
            // The internet-pack header is read by name as well as offerName.
            Json.obj(wire.get("header")).put("name", Json.obj(wire.get("header")).get("offerName"));
            all.add(wire);
            BUNDLES.forEach((key, bundle) -> {
                if (bundle.equals(Json.str(offer.get("bundle")))) {
                    Json.list(Json.obj(data.get(key)).get("offers")).add(wire);
                }
            });
        }
        return data;
    }

    private static String id(Map<String, Object> offer) {
        return Json.str(Json.obj(offer.get("header")).get("offeringId"));
    }

    /** One offer as the app reads it: header (catalogue defaults + the offer + the customer's status), details, description. */
    private static Map<String, Object> wire(Backend b, Customer c, Map<String, Object> offer) {
        Map<String, Object> header = Json.obj(Json.normalize(b.catalogue.get("offerHeaderDefaults")));
        header.putAll(Json.obj(Json.normalize(offer.get("header"))));
        boolean has = c.offers.contains(id(offer));
        header.put("isAlreadySusbcribed", has ? "true" : "false");
        header.put("status", has ? "Active" : "");
        return Json.map("header", header, "details", offer.get("details"), "description", offer.get("description"));
    }

    /** The countries the roaming offers cover (name and flag), each once, in catalogue order. */
    private static List<Object> countries(List<Object> offers) {
        Map<String, Object> countries = new LinkedHashMap<>();
        for (Object o : offers) {
            Map<String, Object> roaming = Json.obj(Json.obj(Json.obj(o).get("details")).get("roamingDetails"));
            for (Object c : Json.list(roaming.get("roamingDetailsCountriesList"))) {
                String name = Json.str(Json.obj(c).get("countryName"));
                countries.putIfAbsent(name, Json.map("name", name, "flag", Json.obj(c).get("flag")));
            }
        }
        return new ArrayList<>(countries.values());
    }

    private static Map<String, Object> filters() {
        return Json.map("app", new ArrayList<>(), "desktop", new ArrayList<>(), "tab", new ArrayList<>());
    }
}
