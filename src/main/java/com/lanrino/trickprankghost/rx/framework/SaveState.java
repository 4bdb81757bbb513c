/*
 * Immutable event carrying the onSaveInstanceState Bundle, read through the fluent accessor
 * state().
 */
package com.lanrino.trickprankghost.rx.framework;

import android.os.Bundle;

import lombok.Value;
import lombok.experimental.Accessors;

@Value @Accessors(fluent = true) public class SaveState implements AndroidEvent {
  Bundle state;
}
