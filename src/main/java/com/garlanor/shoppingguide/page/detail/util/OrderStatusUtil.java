/*
 * Converts between order status codes and their display labels with two separate switch lookups.
 * Both methods return an empty string for null or empty input and for any value not listed.
 * Because of that, callers cannot tell an unknown value from empty input.
 */
package com.garlanor.shoppingguide.page.detail.util;

import android.text.TextUtils;

/**
 * 订单状态中文与状态码相互转换
 */
public class OrderStatusUtil {
    /**
     * Matching is exact and case-sensitive, since a switch on a String compares with equals. The
     * showZero flag affects only the HAS_LOSE_EFFICACY code, where true yields "--".
     */
    public static String toStatusText(String statusCode, boolean showZero) {
        String text = "";
        if (TextUtils.isEmpty(statusCode)) {
            return text;
        }
        switch (statusCode) {
            case "ALL":
                text = "";
                break;
            case "HAS_PAID":
                text = "";
                break;
            case "HAS_ACCOUNT":
                text = "";
                break;
            case "HAS_ARRIVE":
                text = "";
                break;
            case "HAS_LOSE_EFFICACY":
                text = showZero ? "--" : "";
                break;
        }
        return text;
    }

    /**
     * Only the five exact labels in the cases map to codes, one code each. Extra whitespace or any
     * other spelling falls through to the empty default.
     */
    public static String toStatusCode(String text) {
        String code = "";
        if (TextUtils.isEmpty(text)) {
            return code;
        }
        switch (text) {
            case "全部状态":
                code = "ALL";
                break;
            case "已付款":
                code = "HAS_PAID";
                break;
            case "已结算":
                code = "HAS_ACCOUNT";
                break;
            case "已到账":
                code = "HAS_ARRIVE";
                break;
            case "已失效":
                code = "HAS_LOSE_EFFICACY";
                break;
        }
        return code;
    }
}
