/*
 * Reads the required "position" extra from the source into GamePictureActivity.position, throwing
 * IllegalStateException when it is missing and casting it to Integer before unboxing.
 */
package com.lanrino.trickprankghost;

import com.f2prateek.dart.Dart;

public class GamePictureActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, GamePictureActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "position");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'position' for field 'position' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.position = (Integer) value;
  }
}
