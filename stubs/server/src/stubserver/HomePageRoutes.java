// Stand-in for the app's API server (which can't be had here): the home tab's pages.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * home/pick: the picked goods, page by page. home/category_goods: a category's goods (cid) sorted
 * by order (sales, new, price; else as listed), page by page. home/web_column: a web column's URL (id).
 */
public class HomePageRoutes {
    private static final int PAGE_SIZE = 20;

    public static void register(Map<String, Route> routes) {
        routes.put("home/pick", params -> page(goods("home_pick_goods.json"), params));
        routes.put("home/category_goods", params -> {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> item : goods("home_category_goods.json")) {
                if (item.get("cid").equals(params.get("cid"))) {
                    goods.add(item);
                }
            }
            Comparator<Map<String, Object>> order = comparator(String.valueOf(params.get("order")));
            if (order != null) {
                Collections.sort(goods, order);
            }
            return page(goods, params);
        });
        routes.put("home/web_column", params -> ApiStubServer.<Map<String, String>>data("home_web_columns.json",
                new TypeToken<Map<String, String>>() { }.getType()).get(params.get("id")));
    }

    private static Comparator<Map<String, Object>> comparator(String order) {
        switch (order) {
            case "sales":
                return (a, b) -> Double.compare((Double) b.get("sales"), (Double) a.get("sales"));
            case "new":
                return (a, b) -> ((String) b.get("time")).compareTo((String) a.get("time"));
            case "price":
                return (a, b) -> Double.compare(Double.parseDouble((String) a.get("price")),
                        Double.parseDouble((String) b.get("price")));
            default:
                return null;
        }
    }

    private static List<Map<String, Object>> goods(String file) {
        return ApiStubServer.data(file, new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> goods, Map<String, String> params) {
        int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
        int from = Math.min((page - 1) * PAGE_SIZE, goods.size());
        return goods.subList(from, Math.min(from + PAGE_SIZE, goods.size()));
    }
}
