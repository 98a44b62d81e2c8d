package backend;

import backend.Backend.Call;
import java.util.Map;

/** Screen visits: bonus points for the screens the login data lists, once a screen is visited often enough. */
final class Visits {
    private Visits() {}

    static void register(Backend b) {
        b.serve("bonus/screenvisited", Visits::screenVisited);
    }

    /** VisitScreen {screenName}: counts the visit; the visit that reaches the screen's count earns its points, once. */
    static Object screenVisited(Call call) {
        String screen = call.str("screenName");
        int visits = call.customer.screenVisits.merge(screen, 1, Integer::sum);
        Map<String, Object> bonus = Json.obj(Json.obj(call.backend.catalogue.get("predefinedData")).get("bonus"));
        for (Object o : Json.list(bonus.get("data"))) {
            Map<String, Object> entry = Json.obj(o);
            if (!screen.equals(Json.str(entry.get("screenName")))) continue;
            if (visits == Integer.parseInt(Json.str(entry.get("visits")))) {
                long points = Long.parseLong(Json.str(entry.get("bonusPoints")));
                call.customer.loyaltyPoints += points;
                return Json.map("message", "You earned " + points + " bonus points.");
            }
        }
        return Json.map("message", "Visit counted.");
    }
}
