/*
 * Point helpers built on Android's flat (x0,y0,x1,y1,...) float arrays: distances, conversion from
 * points and bitmap corners, bounding rectangles, matrix mapping and offsets. A typical path is
 * from(Bitmap) to map with a Matrix to rect, which gives the bounds of a transformed image.
 */
package com.lanrino.trickprankghost.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public class Points {
    public static double distance(
        final float x1, final float y1,
        final float x2, final float y2) {

        // Euclidean distance in double: (0,0) to (3,4) gives sqrt(9+16) = 5.
        return Math.sqrt(square(x1 - x2)
            + square(y1 - y2));
    }

    public static double distance(@NotNull final Point a, @NotNull final Point b) {
        return distance(a.x, a.y, b.x, b.y);
    }

    public static double distance(@NotNull final PointF a, @NotNull final Point b) {
        return distance(a.x, a.y, b.x, b.y);
    }

    public static double distance(@NotNull final Point a, @NotNull final PointF b) {
        return distance(a.x, a.y, b.x, b.y);
    }

    public static double distance(@NotNull final PointF a, @NotNull final PointF b) {
        return distance(a.x, a.y, b.x, b.y);
    }

    public static float square(final float a) {
        return a * a;
    }

    /**
     * (x0,y0,x1,y1,x2,y2...) to match android graphics
     */
    public static float[] from(@NotNull final Point[] ps) {
        // Even slots take x and odd slots take y, so point i sits at 2i and 2i+1; an empty array
        // gives an empty result.
        float[] ret = new float[ps.length * 2];
        for(int i = 0; i < ps.length; i++) {
            ret[i * 2] = ps[i].x;
            ret[i * 2 + 1] = ps[i].y;
        }
        return ret;
    }

    public static float[] from(@NotNull final Bitmap b) {
        // Corners in the order bottom-left, top-left, top-right, bottom-right, which is four
        // points as setPolyToPoly expects.
        return new float[]
            {0, b.getHeight(),
             0, 0,
             b.getWidth(), 0,
             b.getWidth(), b.getHeight()};
    }

    /**
     * This is a rect in the sense of (min,max)^2.
     */
    @NotNull
    public static RectF rect(@NotNull final float[] xys) {
        // Minimums start at the largest float and maximums at its negation, so any value replaces
        // them; an empty array leaves an inverted rect. Example: {0,10, 5,2, 3,7} gives x 0..5 and
        // y 2..10, so RectF(0,2,5,10).
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for(int i = 0; i < xys.length; i += 2) {
            if(xys[i] < xMin) {
                xMin = xys[i];
            }
            if(xys[i] > xMax) {
                xMax = xys[i];
            }
        }

        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for(int i = 1; i < xys.length; i += 2) {
            if(xys[i] < yMin) {
                yMin = xys[i];
            }
            if(xys[i] > yMax) {
                yMax = xys[i];
            }
        }

        return new RectF(xMin, yMin, xMax, yMax);
    }

    /**
     * Useful for, e.g., getting the probable bounds
     * of image under transformation.
     */
    public static float[] map(
        @NotNull final Matrix m,
        @NotNull final float[] xys) {

        // The output always holds four points, so the input is meant to be a four-point array like
        // from(Bitmap).
        final float[] r = new float[8];
        m.mapPoints(r, xys); // (x0,y0,x1,y1,x2,y2...)
        return r;
    }

    public static float[] offset(
        @NotNull final float[] xys,
        final float dx, final float dy) {

        float[] r = new float[8];
        // The input may hold at most eight values; only those copied are shifted, and any unused
        // slots stay 0 before the offset is added.
        System.arraycopy(xys, 0, r, 0, xys.length);
        for(int i = 0; i < r.length / 2; i++) {
            r[i * 2] += dx;
            r[i * 2 + 1] += dy;
        }

        return r;
    }

    @NotNull
    public static PointF map(
        @NotNull final Matrix m,
        @NotNull final PointF p) {

        // A single point is packed into a two-slot array, mapped, and unpacked by from(float[]).
        final float[] dst = empty();
        m.mapPoints(dst, toArray(p));
        return from(dst);
    }

    @NotNull
    public static PointF map(
        @NotNull final Matrix m,
        @NotNull final Point p) {

        final float[] dst = empty();
        m.mapPoints(dst, toArray(p));
        return from(dst);
    }

    @NotNull
    static float[] empty() {
        return new float[2];
    }

    @NotNull
    static float[] toArray(@NotNull final Point p) {
        return new float[]{ p.x, p.y };
    }

    @NotNull
    static float[] toArray(@NotNull final PointF p) {
        return new float[]{ p.x, p.y };
    }

    @NotNull
    static PointF from(@NotNull final float[] dst) {
        // Reads only the first x,y pair of the array.
        return new PointF(dst[0], dst[1]);
    }

    @NotNull
    public static PointF from(@NotNull final MotionEvent me) {
        return new PointF(me.getX(), me.getY());
    }
}
