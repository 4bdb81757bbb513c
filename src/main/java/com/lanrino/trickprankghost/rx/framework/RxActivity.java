/*
 * Turns activity callbacks into RxJava streams and lets other code plug into back, menu and key
 * handling through mutable handler lists. Lifecycle stages go to a BehaviorSubject, so a late
 * subscriber first receives the current stage. Configuration changes, activity results and state
 * saves go to one PublishSubject and are then split by type. On each callback the handler lists
 * are consulted in insertion order, and the first handler that returns true consumes the event. No
 * onCompleted is ever sent, so the streams do not complete on their own.
 */
package com.lanrino.trickprankghost.rx.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RxActivity extends ActionBarActivity {
  /**
   * For example, subscribing to resumes() while the activity is resumed emits RESUME at once,
   * because the latest stage is replayed.
   */
  final Subject<ActivityLifecycle, ActivityLifecycle> lifecycle = BehaviorSubject.create();
  /**
   * Events sent before a subscription exists are lost to that subscriber.
   */
  final Subject<AndroidEvent, AndroidEvent> events = PublishSubject.create();
  /**
   * The lists are returned by reference and iterated during callbacks, so a handler must not add
   * or remove entries while it is being called.
   */
  final List<Func2<Integer, KeyEvent, Boolean>> keyDowns = new ArrayList<>();
  final List<Func1<MenuItem, Boolean>> optionItemSelects = new ArrayList<>();

  final List<Func0<Boolean>> backPresses = new ArrayList<>();

  public List<Func2<Integer, KeyEvent, Boolean>> keyDowns() {
    return keyDowns;
  }

  public List<Func1<MenuItem, Boolean>> optionItemSelects() {
    return optionItemSelects;
  }

  public List<Func0<Boolean>> backPresses() {
    return backPresses;
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycle.onNext(ActivityLifecycle.CREATE);
  }

  @Override
  protected void onPostCreate(@Nullable final Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    lifecycle.onNext(ActivityLifecycle.POST_CREATE);
  }

  @NotNull public Observable<ActivityLifecycle> postCreates() {
    return lifecycle.filter(x -> x == ActivityLifecycle.POST_CREATE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    lifecycle.onNext(ActivityLifecycle.RESUME);
  }

  @Override
  protected void onPause() {
    // PAUSE, like DESTROY below, is emitted before the super call, so subscribers react while the
    // activity is still in its earlier state.
    lifecycle.onNext(ActivityLifecycle.PAUSE);
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    lifecycle.onNext(ActivityLifecycle.DESTROY);
    super.onDestroy();
  }

  @NotNull public Observable<ActivityLifecycle> resumes() {
    return lifecycle.filter(x -> x == ActivityLifecycle.RESUME);
  }

  @NotNull public Observable<ActivityLifecycle> pauses() {
    return lifecycle.filter(x -> x == ActivityLifecycle.PAUSE);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    events.onNext(new ConfigurationChange(newConfig));
  }

  @NotNull public Observable<ConfigurationChange> configurationChanges() {
    return events.ofType(ConfigurationChange.class);
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    events.onNext(new ActivityResult(requestCode, resultCode, data));
  }

  @NotNull public Observable<ActivityResult> activityResults() {
    return events.ofType(ActivityResult.class);
  }

  @NotNull public Observable<?> oppositeEvent() {
    // Each stage, including the replayed current one, opens an inner stream of later occurrences
    // of its opposite; for example, RESUME waits for PAUSE. Inner streams stay subscribed, so
    // after CREATE then POST_CREATE, a single DESTROY is emitted twice.
    return lifecycle.flatMap(x -> lifecycle.filter(y -> y == x.opposite()));
  }

  @Override
  protected void onSaveInstanceState(@NotNull final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Emitted after the super call has saved, so subscribers can add their own entries to the same
    // Bundle.
    events.onNext(new SaveState(outState));
  }

  @NotNull public Observable<SaveState> saveInstanceStates() {
    return events.ofType(SaveState.class);
  }

  @NotNull public Observable<ActivityLifecycle> destroys() {
    return lifecycle.filter(x -> x == ActivityLifecycle.DESTROY);
  }

  @Override public void onBackPressed() {
    if (shouldGoBack()) {
      super.onBackPressed();
    }
  }

  // A back press handler returning true consumes the event
  boolean shouldGoBack() {
    // Handlers run in list order. With an empty list, the default back behaviour runs.
    for (Func0<Boolean> backPress : backPresses) {
      if (backPress.call()) {
        return false;
      }
    }

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(@NotNull MenuItem item) {
    // Control falls through to the framework only when no handler returned true.
    for (Func1<MenuItem, Boolean> func1 : optionItemSelects) {
      if (func1.call(item))
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
    // The first handler that returns true wins, and the handlers after it are not called.
    for (Func2<Integer, KeyEvent, Boolean> keyDown : keyDowns) {
      if (keyDown.call(keyCode, event)) {
        return true;
      }
    }

    return super.onKeyDown(keyCode, event);
  }
}
