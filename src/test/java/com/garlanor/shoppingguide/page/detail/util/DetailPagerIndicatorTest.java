/*
 * Checks, under Robolectric, that DetailPagerIndicator makes only the dot of the selected page
 * wider and gives it its own background, while the other dots stay small and grey.
 */
package com.garlanor.shoppingguide.page.detail.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;


import com.garlanor.shoppingguide.util.common.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailPagerIndicatorTest {

    @Test
    public void theSelectedPageWidensItsDotAndGivesItTheSelectedBackground() {
        Context context = RuntimeEnvironment.getApplication();
        // Each dot sits in a LinearLayout, so it carries layout params that the width and height
        // assertions below can read.
        LinearLayout row = new LinearLayout(context);
        List<View> dots = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View dot = new View(context);
            row.addView(dot);
            dots.add(dot);
        }
        DetailPagerIndicator indicator = new DetailPagerIndicator(dots);
        // Page 4 is expected to select dot 1 just as page 1 does, consistent with 4 mod 3 = 1 over
        // three dots.
        for (int page : new int[]{1, 4}) {
            indicator.onPageSelected(page);
            for (int i = 0; i < 3; i++) {
                View dot = dots.get(i);
                boolean selected = i == 1;
                // The selected dot is three times as wide (15 dp against 5 dp), and every dot
                // stays 5 dp high, both converted through DensityUtil.dp2px.
                assertEquals(DensityUtil.dp2px(selected ? 15.0 : 5.0), dot.getLayoutParams().width);
                assertEquals(DensityUtil.dp2px(5.0), dot.getLayoutParams().height);
                // The background is cast to BitmapDrawable and sampled at its top-left pixel, so
                // this check needs the indicator to set a bitmap background; any other drawable
                // fails the cast.
                int colour = ((BitmapDrawable) dot.getBackground()).getBitmap().getPixel(0, 0);
                assertEquals(selected ? 0xFFFF0036 : 0xFFCCCCCC, colour);
            }
        }
    }
}
