/*
 * Adds the shared request parameters to a route's own. Every presenter here passes its map through
 * buildParams before handing it to an ApiService call.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import com.garlanor.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsUtil {

    /**
     * The params a request sends: a copy of the caller's, with the logged-in user's id
     * (user_id) when someone is logged in.
     */
    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        Map<String, String> built = new HashMap<>(params);
        String userId = LoginUtil.getUserId(context);
        if (userId != null) {
            // A user_id the caller put in the map is overwritten here.
            built.put("user_id", userId);
        }
        return built;
    }
}
