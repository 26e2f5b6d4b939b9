/*
 * Renders a view into an ARGB bitmap and writes a bitmap as a WebP file in an image folder on
 * external storage. captureViewBitmap returns null for a view that has no size yet, and
 * saveBitmapAsWebp handles a null bitmap with a toast and an early return. Saving also asks the
 * media scanner to index the written file. Each handled outcome is reported by both a toast and a
 * log line.
 */
package com.garlanor.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.garlanor.shoppingguide.ui.widget.toast.ToastUtil;
import com.garlanor.shoppingguide.util.log.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 绘制View生成位图并保存
 */
public class ViewToPngUtil {

    //绘制view生成位图
    public static Bitmap captureViewBitmap(View view) {
        // Stays null when either dimension is zero, as it is before the view has been laid out.
        Bitmap bmp = null;
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        int w = view.getWidth();
        int h = view.getHeight();

        LogUtil.log("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-h->" + h);

        if (w != 0 && h != 0) {
            // ARGB_8888 takes four bytes per pixel, so a 720 by 1280 view needs 720 × 1280 × 4 =
            // 3,686,400 bytes.
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }

        // 宽或高为0时没有位图可绘制，返回null
        if (bmp != null) {
            Canvas c = new Canvas(bmp);
            c.drawColor(Color.TRANSPARENT);

            // Lays the view out at the origin with its current size so it draws from the bitmap's
            // top-left corner. This also moves the view to the origin within its parent until the
            // next layout pass.
            view.layout(0, 0, w, h);
            view.draw(c);
        }

        // Runs on both paths and releases the drawing cache enabled above.
        view.destroyDrawingCache();
        return bmp;
    }


    //将位图以webp格式保存到外部存储的image目录
    public static void saveBitmapAsWebp(Context context, Bitmap bitmap, int quality, String fileName) {

        LogUtil.log("ViewToPngUtil---saveBitmap-->开始保存");
        if (bitmap == null) {
            ToastUtil.show("");
            LogUtil.log("ViewToPngUtil---createAndSave-->null");
            return;
        }
        // Files go to the image folder under the external storage root. The result of mkdirs is
        // not checked; if the folder cannot be made, opening the stream throws and the failure
        // branch runs.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
        File dirFile = new File(dir);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File myCaptureFile = new File(dir, fileName);
        // An existing file with the same name is removed first, so the new image replaces it.
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }

        try (FileOutputStream fos = new FileOutputStream(myCaptureFile)) {
            // quality is passed straight to compress, which takes values from 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, fos);
            fos.flush();
            fos.close();

            //注意，上面的图片保存之后，系统相册可能看不到，需要刷新一下才能看到图片
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(myCaptureFile);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);

            ToastUtil.show("");
            LogUtil.log("ViewToPngUtil---saveBitmap-->保存成功");
        } catch (FileNotFoundException e) {
            LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
            ToastUtil.show("");
            e.printStackTrace();
        } catch (IOException e) {
            LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
            ToastUtil.show("");
            e.printStackTrace();
        }
    }
}
