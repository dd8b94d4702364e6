/*
 * Runs a stored action on the first unsubscribe, using an atomic reference in which a shared
 * do-nothing action marks the unsubscribed state.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class ActionSubscription implements Subscription {
  final AtomicReference<Action0> action;
  static final Action0 EMPTY_ACTION = new Action0() { @Override public void call() { } };
  @Override
  public boolean isUnsubscribed() {
    return action.get() == EMPTY_ACTION;
  }
  @Override
  public void unsubscribe() {
    Action0 a = action.get();
    if (a != EMPTY_ACTION) {
      // getAndSet gives the original action to only one of several concurrent callers, so it is
      // called at most once. A null action, from empty(), just becomes unsubscribed.
      a = action.getAndSet(EMPTY_ACTION);
      if (a != null && a != EMPTY_ACTION) {
        a.call();
      }
    }
  }
  public static ActionSubscription empty() {
    return new ActionSubscription();
  }
  public ActionSubscription() {
    this.action = new AtomicReference<Action0>();
  }
  public static ActionSubscription create(Action0 a) {
    return new ActionSubscription(a);
  }
  private ActionSubscription(Action0 a) {
    this.action = new AtomicReference<Action0>(a);
  }
}
