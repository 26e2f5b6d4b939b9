// Stand-in for the app's API server (which can't be had here): the category tab's route.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * list/cates: the level-1 categories of data/categories.json (parent 0), each with the
 * categories under it as its children, in the file's order.
 */
public class CategoryRoutes {

    static class Category {
        int id;
        int parent;
        String name;
        String image;
    }

    public static void register(Map<String, Route> routes) {
        routes.put("list/cates", params -> {
            List<Category> categories = ApiStubServer.data("categories.json", new TypeToken<List<Category>>() {
            }.getType());
            List<Map<String, Object>> level1 = new ArrayList<>();
            for (Category category : categories) {
                if (category.parent == 0) {
                    Map<String, Object> item = entry(category);
                    List<Map<String, Object>> children = new ArrayList<>();
                    for (Category child : categories) {
                        if (child.parent == category.id) {
                            children.add(entry(child));
                        }
                    }
                    item.put("children", children);
                    level1.add(item);
                }
            }
            return level1;
        });
    }

    private static Map<String, Object> entry(Category category) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", category.id);
        entry.put("name", category.name);
        entry.put("image", category.image);
        return entry;
    }
}
