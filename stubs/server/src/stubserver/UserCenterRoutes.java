// Stand-in for the app's API server (which can't be had here): the personal centre's routes,
// answered from stubs/server/data/user_center.json.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * user_center/info: user user_id's name, sign-in state, points and this and last month's
 * estimates (no data for nobody or an unknown user). user_center/config: the configured
 * banner and the titles of the three tool grids.
 */
public class UserCenterRoutes {

    public static void register(Map<String, Route> routes) {
        routes.put("user_center/info", params -> {
            String user = params.get("user_id");
            return user == null ? null : data().getAsJsonObject("users").get(user);
        });
        routes.put("user_center/config", params -> data().get("config"));
    }

    private static JsonObject data() {
        return ApiStubServer.data("user_center.json", JsonObject.class);
    }
}
