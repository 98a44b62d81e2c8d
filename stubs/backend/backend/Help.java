package backend;

import backend.Backend.Call;
import java.util.Map;

/** Help and information content: FAQ, contact details and stores, from the catalogue. */
final class Help {
    private Help() {}

    static void register(Backend b) {
        b.serve("generalservices/getfaqs", Help::getFaqs);
        b.serve("generalservices/getcontactusdetails", Help::getContactUsDetails);
    }

    /** Empty body: the FAQ categories, each with its questions and answers. */
    static Object getFaqs(Call call) {
        return Json.map("faqlist", call.backend.catalogue.get("faqs"));
    }

    /** Empty body: the operator's contact details. */
    static Object getContactUsDetails(Call call) {
        Map<String, Object> c = Json.obj(call.backend.catalogue.get("contactUs"));
        return c;
    }
}
