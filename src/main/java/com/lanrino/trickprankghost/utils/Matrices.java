package com.lanrino.trickprankghost.utils;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;

/**
 * This class contains convenience methods
 * to construct commonly used instances of {@link android.graphics.Matrix}
 * <p/>
 * <p/>
 * NOTE: when returning Java-arrays, we should
 * consider whether to
 * <p/>
 * - allocate a new one (and assume small objects are collected quickly)
 * - require an already allocated one as argument
 * - store & reuse one ourselves
 */
public class Matrices {
	private Matrices() {}

	@NotNull
	public static Matrix mapping(@NotNull final Rect src, @NotNull final Rect dst) {
		return mapping(new RectF(src), new RectF(dst));
	}

	@NotNull
	public static Matrix mapping(@NotNull final RectF src, @NotNull final RectF dst) {
		final Matrix m = new Matrix();
		// CENTER keeps the aspect ratio, scaling src to fit inside dst and centering it, so dst
		// may be only partly covered.
		m.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		return m;
	}

	@NotNull
	public static Matrix mapping(@NotNull final Rect src, @NotNull final RectF dst) {
		return mapping(new RectF(src), dst);
	}

	@NotNull
	public static Matrix mapping(@NotNull final RectF src, @NotNull final Rect dst) {
		return mapping(src, new RectF(dst));
	}

	/**
	 * Creates transformation for two sets of four-points
	 * (e.g. polygons/rect/irregular rectangles).
	 */
	@NotNull
	public static Matrix mapping(@NotNull final float[] src, @NotNull final float[] dst) {
		final Matrix matrix = new Matrix();
		// Points are interleaved x,y pairs, so 8 floats give 4 points. dst must hold at least as
		// many floats as src.
		matrix.setPolyToPoly(src, 0, dst, 0, src.length / 2);
		return matrix;
	}

	@NotNull
	public static float[] values(@NotNull final Matrix matrix) {
		// Nine entries, row-major 3x3, as Matrix.getValues fills them.
		final float[] values = new float[9];
		matrix.getValues(values);
		return values;
	}

	public static float scale(@NotNull final Matrix matrix) {
		// mapping's CENTER scales both axes alike, so the x scale is the scale.
		return values(matrix)[Matrix.MSCALE_X];
	}

	@NotNull
	public static Matrix postRotate(final float degrees) {
		Matrix m = new Matrix();
		// Rotation is about the origin (0,0), not about any view center.
		m.postRotate(degrees);
		return m;
	}
}
