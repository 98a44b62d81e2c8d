package backend;

import backend.Backend.Call;
import java.util.Map;

/** Help and information content: FAQ, contact details and stores, from the catalogue. */
final class Help {
    private Help() {}

    static void register(Backend b) {
        b.serve("generalservices/getfaqs", Help::getFaqs);
        b.serve("generalservices/getcontactusdetails", Help::getContactUsDetails);
        b.serve("generalservices/getstoresdetails", Help::getStoresDetails);
    }

    /** Empty body: the FAQ categories, each with its questions and answers. */
    static Object getFaqs(Call call) {
        return Json.map("faqlist", call.backend.catalogue.get("faqs"));
    }

    /** Empty body: the stores, with the cities and store types they are in, in order of first appearance. */
    static Object getStoresDetails(Call call) {
        java.util.List<Object> stores = Json.list(call.backend.catalogue.get("stores"));
        java.util.Set<String> cities = new java.util.LinkedHashSet<>();
        java.util.Set<String> types = new java.util.LinkedHashSet<>();
        for (Object s : stores) {
            cities.add(Json.str(Json.obj(s).get("city")));
            types.add(Json.str(Json.obj(s).get("type")));
        }
        return Json.map("city", new java.util.ArrayList<>(cities), "type", new java.util.ArrayList<>(types), "stores", stores);
    }

    /** Empty body: the operator's contact details. */
    static Object getContactUsDetails(Call call) {
        Map<String, Object> c = Json.obj(call.backend.catalogue.get("contactUs"));
        return c;
    }
}
