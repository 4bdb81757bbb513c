/*
 * Fragment lifecycle stages, each paired by opposite() with the stage that undoes it: CREATE and
 * DESTROY, CREATE_VIEW and DESTROY_VIEW, RESUME and PAUSE all map both ways.
 */
package com.lanrino.trickprankghost.rx.framework;

import org.jetbrains.annotations.NotNull;

public enum FragmentLifecycle {
  CREATE, CREATE_VIEW, RESUME, PAUSE, DESTROY_VIEW, DESTROY;

  @NotNull public FragmentLifecycle opposite() {
    switch (this) {
      case CREATE:
        return DESTROY;
      case CREATE_VIEW:
        return DESTROY_VIEW;
      case RESUME:
        return PAUSE;
      case PAUSE:
        return RESUME;
      case DESTROY_VIEW:
        return CREATE_VIEW;
      case DESTROY:
        return CREATE;
      default:
        throw new RuntimeException();
    }
  }
}
