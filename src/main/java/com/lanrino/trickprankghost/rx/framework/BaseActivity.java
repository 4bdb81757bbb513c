/*
 * Adds Dart extra injection and Icepick state restore on create to RxActivity, and saves Icepick
 * state before the superclass save runs.
 */
package com.lanrino.trickprankghost.rx.framework;

import android.os.Bundle;

import com.f2prateek.dart.Dart;

import icepick.Icepick;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseActivity extends RxActivity {
  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs after super.onCreate, so CREATE is already emitted before the intent extras
    // are injected.
    Dart.inject(this);
    Icepick.restoreInstanceState(this, savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(@NotNull final Bundle outState) {
    // Saving first means RxActivity's SaveState event receives a Bundle that already holds the
    // Icepick state.
    Icepick.saveInstanceState(this, outState);
    super.onSaveInstanceState(outState);
  }
}
