/*
 * Drawable that paints a bitmap clipped to an oval that fills its bounds. The oval is a circle
 * only when the bounds are square. A BitmapShader on a single Paint supplies the pixels, and
 * onBoundsChange keeps the RectF used by draw in step with the bounds. The intrinsic size is the
 * bitmap's size, captured at construction.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable {
    private final Bitmap bitmap;
    private final RectF bounds;
    private final int height;
    private final Paint paint;
    private final int width;

    public CircleBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bounds = new RectF();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        // No shader matrix is set, so the bitmap is not scaled to the bounds; wherever the oval
        // reaches past the bitmap's edges, CLAMP repeats the edge pixels.
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Captured once, so the intrinsic size reflects the bitmap as it was when this drawable
        // was built.
        this.width = this.bitmap.getWidth();
        this.height = this.bitmap.getHeight();
    }

    public void draw(Canvas canvas) {
        // Draws only inside the oval; everything outside it in the bounds stays untouched.
        canvas.drawOval(this.bounds, this.paint);
    }

    public int getIntrinsicHeight() {
        return this.height;
    }

    public int getIntrinsicWidth() {
        return this.width;
    }

    public int getOpacity() {
        // Translucent, since the area outside the oval stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * draw reads this RectF copy, so without this override the oval would stay empty at the
     * initial zero-sized bounds.
     */
    protected void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.bounds.set(rect);
    }

    public void setAlpha(int alpha) {
        // Redraw is requested only when the alpha really changes, which avoids needless
        // invalidations.
        if (this.paint.getAlpha() != alpha) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public void setDither(boolean dither) {
        this.paint.setDither(dither);
        invalidateSelf();
    }

    public void setFilterBitmap(boolean filter) {
        this.paint.setFilterBitmap(filter);
        invalidateSelf();
    }
}
