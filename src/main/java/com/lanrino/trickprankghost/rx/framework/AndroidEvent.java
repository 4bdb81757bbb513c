/*
 * Marker type for events pushed through RxActivity's shared event subject, which is later split by
 * concrete type.
 */
package com.lanrino.trickprankghost.rx.framework;

public interface AndroidEvent {
}
