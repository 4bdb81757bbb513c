package com.lanrino.trickprankghost.model;

import android.graphics.PointF;

import com.lanrino.trickprankghost.utils.Points;

import lombok.Value;

import org.jetbrains.annotations.NotNull;

/**
 * A circle: its centre and radius, in the coordinates of the picture it belongs to.
 */
@Value public class RadiusPoint {
  PointF point;
  float radius;

  /**
   * A point on the rim counts as inside.
   */
  public boolean contains(@NotNull final PointF p) {
    return Points.distance(point, p) <= radius;
  }
}
