// Stand-in for the app's API server (which can't be had here): the timed rush-buy tab's routes,
// answered from stubs/server/data/ddq_rounds.json and ddq_goods.json.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DdqRoutes {
    private static final int PAGE_SIZE = 20;

    private static class Round {
        String id;
        String start;
        boolean tomorrow;
        List<String> goods;
    }

    private static class Goods {
        String id, title, pic, price, original_price, coupon;
    }

    public static void register(Map<String, Route> routes) {
        // The rounds; the latest one started today by the server's clock is on now.
        routes.put("ddq/rounds", params -> {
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
        // A round's goods (round_id: the round's id) in the round's order, page by page from 1.
        routes.put("ddq/goods", params -> {
            List<String> ids = new ArrayList<>();
            for (Round round : rounds()) {
                if (round.id.equals(params.get("round_id"))) {
                    ids = round.goods;
                }
            }
            int from = (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
            List<Goods> all = ApiStubServer.data("ddq_goods.json", new TypeToken<List<Goods>>() {
            }.getType());
            List<Goods> goods = new ArrayList<>();
            for (String id : ids.subList(Math.min(from, ids.size()), Math.min(from + PAGE_SIZE, ids.size()))) {
                for (Goods item : all) {
                    if (item.id.equals(id)) {
                        goods.add(item);
                    }
                }
            }
            return goods;
        });
    }

    private static List<Round> rounds() {
        return ApiStubServer.data("ddq_rounds.json", new TypeToken<List<Round>>() {
        }.getType());
    }
}
