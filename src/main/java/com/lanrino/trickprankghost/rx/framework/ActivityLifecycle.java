/*
 * Names the activity lifecycle stages that RxActivity emits, and pairs each stage through
 * opposite() with the stage that ends it.
 */
package com.lanrino.trickprankghost.rx.framework;

import org.jetbrains.annotations.NotNull;

public enum ActivityLifecycle {
  CREATE, POST_CREATE, PAUSE, RESUME, DESTROY;

  @NotNull public ActivityLifecycle opposite() {
    switch (this) {
      case CREATE:
      // POST_CREATE shares DESTROY with CREATE, so DESTROY maps back only to CREATE.
      case POST_CREATE:
        return DESTROY;
      case RESUME:
        return PAUSE;
      case PAUSE:
        return RESUME;
      case DESTROY:
        return CREATE;
      default:
        throw new RuntimeException();
    }
  }
}
