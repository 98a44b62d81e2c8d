package backend;

import backend.Backend.Call;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Catalogue content: app version, menus, rate-us and in-app surveys. */
final class Content {
    private Content() {}

    static void register(Backend b) {
        b.servePublic("generalservices/verifyappversion", Content::verifyAppVersion);
        b.serve("menus/getappmenu", Content::getAppMenu);
        b.serve("rateV2/getrateus", Content::getRateUs);
        b.serve("rateV2/rateus", Content::rateUs);
        b.serve("survey/getsurveys", Content::getSurveys);
        b.serve("survey/savesurvey", Content::saveSurvey);
    }

    /** CheckAppUpdateRequest {appversion}: compares it with the latest and minimum versions. */
    static Object verifyAppVersion(Call call) {
        Map<String, Object> v = Json.obj(call.backend.catalogue.get("appVersion"));
        String sent = call.str("appversion");
        String latest = Json.str(v.get("latest"));
        String minimum = Json.str(v.get("minimum"));
        boolean force = compareVersions(sent, minimum) < 0;
        boolean update = compareVersions(sent, latest) < 0;
        String message = force ? "This version is no longer supported. Please update the app to continue."
                : update ? "Version " + latest + " is available. Update the app to get the latest features."
                : "";
        return Json.map(
                "playStore", v.get("playStore"),
                "appStore", v.get("appStore"),
                "versionConfig", Json.map("latestVersion", latest, "minimumVersion", minimum,
                        "updateAvailable", update ? "1" : "0", "forceUpdate", force ? "1" : "0"),
                "message", message,
                "timeStamps", v.get("timeStamps"));
    }

    /** Compares dotted versions number by number ("1.1.9" < "1.1.28"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) return 0;
        String digits = parts[i].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * MenuRequest {msisdn, offeringName}: the horizontal and vertical menus. The texts are English
     * for every language; they go under both spellings of the keys (the pojo has MenuEN, the
     * reader asks for menuEN).
     */
    static Object getAppMenu(Call call) {
        Object menu = call.backend.catalogue.get("menu");
        Map<String, Object> data = Json.map();
        for (String lang : List.of("EN", "AZ", "RU")) {
            data.put("Menu" + lang, menu);
            data.put("menu" + lang, menu);
        }
        return data;
    }

    /** GetRateUsRequest {entityId}: the rate-us settings. */
    static Object getRateUs(Call call) {
        Map<String, Object> r = Json.obj(call.backend.catalogue.get("rateUs"));
        return Json.map("pic_tnc", r.get("text"), "rateus_android", call.customer.rateUs.isEmpty() ? Json.str(r.get("android")) : call.customer.rateUs,
                "rateus_ios", Json.str(r.get("ios")));
    }

    /** GetRateUsRequest {entityId}: records that the customer went to rate the app. */
    static Object rateUs(Call call) {
        call.customer.ratedApp = true;
        return Json.map("responseMsg", "Thank you for rating the app.");
    }

    /** The survey definitions with this customer's counts, and the customer's answers. */
    static Object getSurveys(Call call) {
        return surveysData(call.backend, call.customer);
    }

    /**
     * UploadSurvey {surveyId, questionId, answerId, comment, offeringIdSurvey, offeringTypeSurvey}.
     * A refusal has no data: the app thanks for any answer that has some.
     */
    static Object saveSurvey(Call call) {
        Map<String, Object> survey = survey(call.backend, call.str("surveyId"));
        if (survey.isEmpty()) throw new Backend.Refusal(Backend.NOT_FOUND, "This survey is no longer available.", Backend.NO_DATA);
        Map<String, Object> answer = null;
        for (Object q : Json.list(survey.get("questions"))) {
            if (!Json.str(Json.obj(q).get("id")).equals(call.str("questionId"))) continue;
            for (Object a : Json.list(Json.obj(q).get("answers"))) {
                if (Json.str(Json.obj(a).get("id")).equals(call.str("answerId"))) answer = Json.obj(a);
            }
        }
        if (answer == null) throw new Backend.Refusal(Backend.INVALID, "Please choose one of the answers.", Backend.NO_DATA);
        call.customer.surveyAnswers.add(Json.map(
                "surveyId", call.str("surveyId"), "questionId", call.str("questionId"),
                "answerId", call.str("answerId"), "answer", Json.str(answer.get("answerTextEN")), "comment", call.str("comment"),
                "offeringId", call.str("offeringIdSurvey"), "offeringType", call.str("offeringTypeSurvey")));
        return surveysData(call.backend, call.customer);
    }

    private static Map<String, Object> survey(Backend b, String id) {
        for (Object s : Json.list(b.catalogue.get("surveys"))) {
            if (Json.str(Json.obj(s).get("id")).equals(id)) return Json.obj(s);
        }
        return Json.map();
    }

    /** InAppSurvey.data, under both spellings of its keys (surveys/survey, userSurveys/userSurvey). */
    private static Map<String, Object> surveysData(Backend b, Customer c) {
        List<Object> surveys = new ArrayList<>();
        for (Object s : Json.list(b.catalogue.get("surveys"))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> copy = (Map<String, Object>) Json.normalize(s);
            String id = Json.str(copy.get("id"));
            copy.put("surveyCount", c.surveyAnswers.stream().filter(a -> id.equals(a.get("surveyId"))).count());
            surveys.add(copy);
        }
        List<Object> answers = new ArrayList<>(c.surveyAnswers);
        return Json.map("surveys", surveys, "survey", surveys, "userSurveys", answers, "userSurvey", answers);
    }
}
