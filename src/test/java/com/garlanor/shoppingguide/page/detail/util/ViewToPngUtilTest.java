/*
 * Exercises ViewToPngUtil's two steps: drawing a laid-out view into a bitmap of the view's size,
 * and writing a bitmap as WebP into an image folder on external storage, followed by a media-scan
 * broadcast and a toast. Robolectric's shadows record the broadcasts and toasts, so each test can
 * count them.
 */
package com.garlanor.shoppingguide.page.detail.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewToPngUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void capturesALaidOutViewAndNothingOfAnEmptyOne() {
        View view = new View(app);
        view.setBackgroundColor(Color.RED);
        // layout() sets the size to 40 by 30 without a measure pass; the bitmap must take exactly
        // that size, and the centre pixel (20, 15) proves the red background was drawn into it.
        view.layout(0, 0, 40, 30);
        Bitmap bitmap = ViewToPngUtil.captureViewBitmap(view);
        assertEquals(40, bitmap.getWidth());
        assertEquals(30, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(20, 15));
        // A view that was never laid out has zero width and height, and capture then returns null.
        assertNull(ViewToPngUtil.captureViewBitmap(new View(app)));
    }

    @Test
    public void savesWebpIntoTheImageFolderAndAsksForAMediaScan() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ViewToPngUtil.saveBitmapAsWebp(app, bitmap, 90, "poster.webp");
        // The given name is placed under an image directory of external storage, so poster.webp
        // ends up at image/poster.webp.
        File file = new File(Environment.getExternalStorageDirectory(), "image/poster.webp");
        assertTrue(file.length() > 0);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The first recorded broadcast must be a media-scan request whose data URI points at the
        // written file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
        assertEquals(Uri.fromFile(file), broadcasts.get(0).getData());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aNullBitmapOnlyToasts() {
        // A null bitmap still shows exactly one toast, but writes no file and sends no broadcast.
        ViewToPngUtil.saveBitmapAsWebp(app, null, 90, "none.webp");
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "image/none.webp").exists());
    }
}
