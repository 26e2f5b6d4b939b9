// Stand-in for the app's API server (which can't be had here): the timed rush-buy tab's routes.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ddq_rounds: the day's rounds of ddq_rounds.json (and tomorrow's first), the latest one started
 * today marked on now; ddq_goods: a round's goods of ddq_goods.json by round_id, 20 a page.
 */
public class DdqRoutes {
    private static final int PAGE_SIZE = 20;

    static class Round {
        String id;
        String start;
        boolean tomorrow;
        List<String> goods;
    }

    public static void register(Map<String, Route> routes) {
        routes.put("ddq_rounds", params -> {
            String now = new SimpleDateFormat("HH:mm").format(new Date());
            String current = null;
            for (Round round : rounds()) {
                if (!round.tomorrow && round.start.compareTo(now) <= 0) {
                    current = round.id;
                }
            }
            List<Map<String, Object>> answer = new ArrayList<>();
            for (Round round : rounds()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", round.id);
                item.put("round_show", (round.tomorrow ? "Tomorrow " : "") + round.start);
                item.put("is_current", round.id.equals(current) ? 1 : 0);
                answer.add(item);
            }
            return answer;
        });
        routes.put("ddq_goods", params -> {
            Map<String, Object> goodsById = new HashMap<>();
            for (Map<String, Object> goods : ApiStubServer.<List<Map<String, Object>>>data("ddq_goods.json",
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType())) {
                goodsById.put((String) goods.get("id"), goods);
            }
            int page = Integer.parseInt(params.getOrDefault("page", "1"));
            List<Object> answer = new ArrayList<>();
            for (Round round : rounds()) {
                if (round.id.equals(params.get("round_id"))) {
                    for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, round.goods.size()); i++) {
                        answer.add(goodsById.get(round.goods.get(i)));
                    }
                }
            }
            return answer;
        });
    }

    private static List<Round> rounds() {
        return ApiStubServer.data("ddq_rounds.json", new TypeToken<List<Round>>() {
        }.getType());
    }
}
