/*
 * Clips its drawing to a rounded rectangle once corner radii are set; before that it draws like a
 * plain ImageView.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that ImageLoader fills from a URL; it clips its picture to the corner radii the
 * loader gives it.
 */
public class SuperDraweeView extends ImageView {
    private final Path clipPath = new Path();
    private float[] cornerRadii;

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Radii in pixels, two per corner: top-left, top-right, bottom-right, bottom-left. */
    void setCornerRadii(float[] cornerRadii) {
        // The array is kept by reference, not copied; invalidate redraws with the new clip.
        this.cornerRadii = cornerRadii;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadii != null) {
            // One Path is reused across draws. The rectangle is rebuilt from the current size, so
            // a resized view clips correctly.
            clipPath.reset();
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadii, Path.Direction.CW);
            // The clip must come before super.onDraw so the picture itself is clipped.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
