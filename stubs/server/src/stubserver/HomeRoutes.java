// Stand-in for the app's API server (which can't be had here): the home tab's routes.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The home tab's pages (pick page first, then the categories, then the web columns), its hot
 * search keywords, the float ad of a page, and the user's sign-in state, sign-in reward and
 * unread message count (the user in param user_id; none when logged out).
 */
public class HomeRoutes {
    static class Home {
        List<Map<String, Object>> tabs;
        List<Map<String, Object>> hot_search;
        List<String> signed_today;
        Map<String, Integer> sign_streaks;
        List<Integer> sign_rewards;
        List<Map<String, Object>> messages;
        List<Map<String, Object>> float_ads;
    }

    public static void register(Map<String, Route> routes) {
        routes.put("home/tabs", params -> {
            List<Map<String, Object>> tabs = new ArrayList<>(home().tabs);
            tabs.sort(Comparator.comparingDouble(tab -> (Double) tab.get("type")));
            return tabs;
        });
        routes.put("home/hot_search", params -> home().hot_search);
        routes.put("home/sign_state", params -> home().signed_today.contains(params.get("user_id")));
        routes.put("home/sign_reward", params -> {
            Home home = home();
            Integer streak = home.sign_streaks.get(params.get("user_id"));
            int day = Math.min(streak == null ? 0 : streak, home.sign_rewards.size() - 1);
            return home.sign_rewards.get(day);
        });
        routes.put("home/msg_point", params -> home().messages.stream()
                .filter(message -> message.get("user_id").equals(params.get("user_id")) && !(Boolean) message.get("read"))
                .count());
        routes.put("home/float_ad", params -> home().float_ads.stream()
                .filter(ad -> ad.get("page").equals(params.get("page")))
                .findFirst().orElse(null));
    }

    private static Home home() {
        return ApiStubServer.data("home.json", Home.class);
    }
}
