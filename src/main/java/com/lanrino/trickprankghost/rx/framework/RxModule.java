/*
 * Base holder that gives subclasses and callers the single RxActivity passed in at construction.
 */
package com.lanrino.trickprankghost.rx.framework;

public class RxModule {
  protected final RxActivity activity;

  public RxModule(final RxActivity activity) {
    this.activity = activity;
  }

  public RxActivity activity() { return activity; }
}
