// Stand-in for the app's API server (which can't be had here): the nine tab's routes.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * nine/index: the nine tab's navigation entries and goods tabs (nine_index.json), each tab with
 * the link that names it; nine/goods: the goods of nine_goods.json that carry the param tag.
 */
public class NineRoutes {

    public static void register(Map<String, Route> routes) {
        routes.put("nine/index", params -> {
            Map<String, List<Map<String, String>>> index = ApiStubServer.data("nine_index.json",
                    new TypeToken<Map<String, List<Map<String, String>>>>() {
                    }.getType());
            for (Map<String, String> tab : index.get("tabs")) {
                tab.put("url", "nine://goods?tag=" + tab.get("tag"));
            }
            return index;
        });
        routes.put("nine/goods", params -> {
            List<Map<String, Object>> goods = ApiStubServer.data("nine_goods.json",
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            List<Map<String, Object>> tagged = new ArrayList<>();
            for (Map<String, Object> item : goods) {
                if (((List<?>) item.get("tags")).contains(params.get("tag"))) {
                    tagged.add(item);
                }
            }
            return tagged;
        });
    }
}
