/*
 * Checks both directions of OrderStatusUtil's mapping between order status texts and status codes.
 */
package com.garlanor.shoppingguide.page.detail.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderStatusUtilTest {

    @Test
    public void statusTextTurnsIntoItsCodeAndTheLostCodeBackIntoDashes() {
        // Unknown text and null both map to an empty code rather than throwing.
        String[][] textAndCode = {{"全部状态", "ALL"}, {"已付款", "HAS_PAID"}, {"已结算", "HAS_ACCOUNT"},
                {"已到账", "HAS_ARRIVE"}, {"已失效", "HAS_LOSE_EFFICACY"}, {"?", ""}, {null, ""}};
        for (String[] pair : textAndCode) {
            assertEquals(pair[1], OrderStatusUtil.toStatusCode(pair[0]));
        }
        // Turning the lost-efficacy code back into text gives dashes only when the flag is true
        // and an empty string otherwise; a null code gives an empty string even with the flag set.
        assertEquals("--", OrderStatusUtil.toStatusText("HAS_LOSE_EFFICACY", true));
        assertEquals("", OrderStatusUtil.toStatusText("HAS_LOSE_EFFICACY", false));
        assertEquals("", OrderStatusUtil.toStatusText(null, true));
    }
}
