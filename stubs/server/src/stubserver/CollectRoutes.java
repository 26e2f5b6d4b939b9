// Stand-in for the app's API server (which can't be had here): the favorites routes, answered
// from stubs/server/data/collect.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * collect/list: the favorites (valid and expired) of user user_id, less those deleted while
 * this server runs. collect/delete: deletes the user's favorites whose ids (comma-separated)
 * are given and answers the ids it deleted.
 */
public class CollectRoutes {

    public static void register(Map<String, Route> routes) {
        final JsonObject favorites = ApiStubServer.data("collect.json", JsonObject.class);
        routes.put("collect/list", params -> userFavorites(favorites, params));
        routes.put("collect/delete", params -> {
            List<String> ids = Arrays.asList(params.getOrDefault("ids", "").split(","));
            JsonArray deleted = new JsonArray();
            Iterator<JsonElement> items = userFavorites(favorites, params).iterator();
            while (items.hasNext()) {
                JsonElement id = items.next().getAsJsonObject().get("id");
                if (ids.contains(id.getAsString())) {
                    items.remove();
                    deleted.add(id);
                }
            }
            return deleted;
        });
    }

    private static JsonArray userFavorites(JsonObject favorites, Map<String, String> params) {
        String user = params.get("user_id");
        return user != null && favorites.has(user) ? favorites.getAsJsonArray(user) : new JsonArray();
    }
}
