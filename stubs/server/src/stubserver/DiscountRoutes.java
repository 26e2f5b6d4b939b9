// Stand-in for the app's API server (which can't be had here): the discount screen's routes,
// answered from stubs/server/data/discount.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * discount/tabs: the tabs (id, name). discount/goods: the goods of tab page_id, PAGE_SIZE a
 * page, page counted from 1.
 */
public class DiscountRoutes {
    private static final int PAGE_SIZE = 20;

    public static void register(Map<String, Route> routes) {
        routes.put("discount/tabs", params -> data().get("tabs"));
        routes.put("discount/goods", params -> {
            int pageId = Integer.parseInt(params.get("page_id"));
            int first = (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
            JsonArray goods = new JsonArray();
            int index = 0;
            for (JsonElement item : data().getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("page_id").getAsInt() == pageId) {
                    if (index >= first && index < first + PAGE_SIZE) {
                        goods.add(item);
                    }
                    index++;
                }
            }
            return goods;
        });
    }

    private static JsonObject data() {
        return ApiStubServer.data("discount.json", JsonObject.class);
    }
}
