/*
 * Holds one onActivityResult callback as an immutable event, with filter factories for result
 * streams and extra readers that tolerate a missing Intent.
 */
package com.lanrino.trickprankghost.rx.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import lombok.Value;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.functions.Func1;

@Value public class ActivityResult implements AndroidEvent {
  public int requestCode, resultCode;
  @Nullable public Intent data;

  @NotNull public static Func1<ActivityResult, Boolean> code(final int requestCode) {
    return x -> x.requestCode == requestCode;
  }

  /**
   * Both codes must match, so a cancelled result carrying the right request code is rejected.
   */
  @NotNull public static Func1<ActivityResult, Boolean> ok(final int requestCode) {
    return x -> x.resultCode == Activity.RESULT_OK && x.requestCode == requestCode;
  }

  @Nullable public <T extends Parcelable> T parcelableExtra(@NotNull final String key) {
    // The cast is unchecked, so a wrong T only fails where the caller uses the value.
    return data != null ? (T) data.getParcelableExtra(key) : null;
  }

  /**
   * Returns deflt both when there is no Intent and when the key is absent.
   */
  public int intExtra(@NotNull final String key, final int deflt) {
    if (data != null) {
      return data.getIntExtra(key, deflt);
    }

    return deflt;
  }
}
