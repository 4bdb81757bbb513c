/*
 * Immutable event wrapping the new Configuration handed to onConfigurationChanged.
 */
package com.lanrino.trickprankghost.rx.framework;

import android.content.res.Configuration;

import lombok.Value;

@Value public class ConfigurationChange implements AndroidEvent {
  Configuration newConfig;
}
