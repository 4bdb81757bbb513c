/*
 * Copies the required "drawable" extra from source into target.drawable and throws
 * IllegalStateException when the extra is missing; the Integer is unboxed into the int field.
 */
package com.lanrino.trickprankghost;

import com.f2prateek.dart.Dart;

public class ScaryPicActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ScaryPicActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "drawable");
    if (null == object) {
      throw new IllegalStateException("Required extra with key 'drawable' for field 'drawable' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.drawable = (java.lang.Integer) object;
  }
}
