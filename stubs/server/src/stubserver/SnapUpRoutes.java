// Stand-in for the app's API server (which can't be had here): the snap-up screen's routes,
// answered from stubs/server/data/snap_up.json.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SnapUpRoutes {
    private static final int PAGE_SIZE = 20;

    private static class Tab {
        int id;
        String name;
    }

    private static class Goods {
        int tab_id;
        String id, title, pic, price, original_price, coupon;
    }

    private static class SnapUpData {
        List<Tab> tabs;
        List<Goods> goods;
    }

    public static void register(Map<String, Route> routes) {
        // The snap-up tabs.
        routes.put("snapup/tabs", params -> data().tabs);
        // A tab's goods (page_id: the tab's id), page by page from 1.
        routes.put("snapup/goods", params -> {
            int tabId = Integer.parseInt(params.get("page_id"));
            int from = (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
            List<Goods> goods = new ArrayList<>();
            for (Goods item : data().goods) {
                if (item.tab_id == tabId) {
                    goods.add(item);
                }
            }
            return goods.subList(Math.min(from, goods.size()), Math.min(from + PAGE_SIZE, goods.size()));
        });
    }

    private static SnapUpData data() {
        return ApiStubServer.data("snap_up.json", SnapUpData.class);
    }
}
