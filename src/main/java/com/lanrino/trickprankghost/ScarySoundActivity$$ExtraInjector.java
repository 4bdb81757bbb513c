/*
 * Copies the required "sound" extra from source into target.sound and throws IllegalStateException
 * when the extra is missing; the Integer is unboxed into the int field.
 */
package com.lanrino.trickprankghost;

import com.f2prateek.dart.Dart;

public class ScarySoundActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ScarySoundActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "sound");
    if (null == object) {
      throw new IllegalStateException("Required extra with key 'sound' for field 'sound' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.sound = (java.lang.Integer) object;
  }
}
