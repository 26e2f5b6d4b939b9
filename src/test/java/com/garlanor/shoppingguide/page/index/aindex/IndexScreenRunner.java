/*
 * Renders IndexActivity on a 360 by 640 dp xhdpi screen with Robolectric's native graphics, so the
 * decor view draws real pixels into a bitmap that is saved as PNG. It lets two seconds of
 * wall-clock time pass for loads to settle, then walks the shown views and prints their non-empty
 * texts.
 */
package com.garlanor.shoppingguide.page.index.aindex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanor.shoppingguide.testutil.Await;
import com.garlanor.shoppingguide.testutil.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not part of the suite (no Test suffix): run by name (README) to start the stand-in server and
 * the app from IndexActivity on a phone-sized screen, write the shown screen to the PNG named by
 * -Dscreen.png and print the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexScreenRunner {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void drawsTheStart() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Await.until here only lets time pass: the condition turns true two seconds after start,
        // giving loads and images time to arrive.
        final long settled = System.currentTimeMillis() + 2000;
        Await.until(() -> System.currentTimeMillis() > settled);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi, two px per dp, the 360 by 640
        // dp screen is 720 by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Without the screen.png property the image goes to target/index.png; try-with-resources
        // closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen.png", "target/index.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden view is skipped with its whole subtree, so only what is on screen is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
