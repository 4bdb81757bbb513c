/*
 * For example, with 100×100 bounds and ringWidth 10, the arc's stroke is centred on radius 45 and
 * so covers 40 to 50. The disc fills up to radius 40, and the one-pixel outline traces radius 50.
 */
package com.belnero.circularprogressdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the circular progress drawable library, which no registry serves: a filled centre,
 * a thin outline, and a ring of ringWidth whose arc, clockwise from the top, covers progress
 * (0..1) of the circle.
 */
public class CircularProgressDrawable extends Drawable {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF arc = new RectF();
    final int centerColor, outlineColor, ringColor;
    final int ringWidth;
    float progress;

    CircularProgressDrawable(int centerColor, int outlineColor, int ringColor, int ringWidth) {
        this.centerColor = centerColor;
        this.outlineColor = outlineColor;
        this.ringColor = ringColor;
        this.ringWidth = ringWidth;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect b = getBounds();
        final float radius = Math.min(b.width(), b.height()) / 2f - ringWidth / 2f;
        arc.set(b.exactCenterX() - radius, b.exactCenterY() - radius,
                b.exactCenterX() + radius, b.exactCenterY() + radius);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(centerColor);
        canvas.drawCircle(arc.centerX(), arc.centerY(), radius - ringWidth / 2f, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(outlineColor);
        canvas.drawCircle(arc.centerX(), arc.centerY(), radius + ringWidth / 2f, paint);

        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawArc(arc, -90, 360 * progress, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        int centerColor, outlineColor, ringColor, ringWidth;

        public Builder setCenterColor(int centerColor) {
            this.centerColor = centerColor;
            return this;
        }

        public Builder setOutlineColor(int outlineColor) {
            this.outlineColor = outlineColor;
            return this;
        }

        public Builder setRingColor(int ringColor) {
            this.ringColor = ringColor;
            return this;
        }

        public Builder setRingWidth(int ringWidth) {
            this.ringWidth = ringWidth;
            return this;
        }

        public CircularProgressDrawable create() {
            return new CircularProgressDrawable(centerColor, outlineColor, ringColor, ringWidth);
        }
    }
}
