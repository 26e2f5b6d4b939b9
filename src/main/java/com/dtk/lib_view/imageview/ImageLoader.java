/*
 * Downloads a picture on a shared thread pool and, on success, posts it to the main thread, where
 * the view gets its corner radii and the bitmap together. Radii are converted to pixels on the
 * calling thread before the download starts. A failed download leaves the view untouched.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from its URL off the main thread and shows it in a SuperDraweeView with rounded
 * corners. Radii are in dp.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    /**
     * A cached pool reuses idle threads and makes a new one when all are busy, so several loads
     * run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void loadRounded(String url, SuperDraweeView view, float radius) {
        loadWithCornerRadii(url, view, radius, radius, radius, radius);
    }

    public static void loadWithCornerRadii(final String url, final SuperDraweeView view,
                                           float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float density = view.getResources().getDisplayMetrics().density;
        final float[] radii = new float[8];
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < corners.length; i++) {
            // Each corner takes an x and a y radius, in Path.addRoundRect order. For example,
            // density 2 and topLeft 4 give radii[0] = radii[1] = 8.
            radii[2 * i] = radii[2 * i + 1] = corners[i] * density;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setCornerRadii(radii);
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // There are 15 s limits for connecting and for each read. A timeout is an IOException
            // and ends in null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for bytes that are not a picture; the view then stays
                // as it was.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            // This also catches a malformed URL, since MalformedURLException is an IOException.
            Log.w(TAG, "load failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
