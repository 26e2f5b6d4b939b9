// Stand-in for the app's API server (which can't be had here): the routes of a screen of goods
// tabs (discount, snap-up), answered from its data file in stubs/server/data.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * screen/tabs: the file's tabs (id, name). screen/goods: the file's goods whose page_id is the
 * param page_id, page by page.
 */
public class TabGoodsRoutes {

    public static void register(Map<String, Route> routes, String screen, final String file) {
        routes.put(screen + "/tabs", params -> data(file).get("tabs"));
        routes.put(screen + "/goods", params -> {
            List<JsonElement> goods = new ArrayList<>();
            for (JsonElement item : data(file).getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("page_id").getAsString().equals(params.get("page_id"))) {
                    goods.add(item);
                }
            }
            return ApiStubServer.page(goods, params);
        });
    }

    private static JsonObject data(String file) {
        return ApiStubServer.data(file, JsonObject.class);
    }
}
