package com.dtk.lib_net.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsUtil {

    /**
     * The params a request sends: a copy of the caller's.
     */
    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        return new HashMap<>(params);
    }
}
