/*
 * Parses price strings leniently and formats them with at most two decimals.
 */
package com.garlanor.shoppingguide.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceUtil {

    /** The price as a number; 0 when it is empty or no number. */
    public static double toDouble(String price) {
        try {
            // trim lets " 49.9 " parse; a null price throws NullPointerException, which is caught
            // together with the format error.
            return Double.parseDouble(price.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** The price to at most two decimals, without trailing zeros: "59.90" gives "59.9". */
    public static String formatPrice(String price) {
        // toPlainString avoids exponent form: "100" becomes 100.00, strips to 1E+2, and prints as
        // "100".
        return BigDecimal.valueOf(toDouble(price)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
