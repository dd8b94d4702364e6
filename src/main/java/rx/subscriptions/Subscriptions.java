/*
 * Static factories for the Subscription kinds in this package. The class cannot be instantiated.
 */
package rx.subscriptions;

import java.util.concurrent.Future;

import rx.Subscription;
import rx.functions.Action0;

public final class Subscriptions {
  private Subscriptions() {
    throw new IllegalStateException("No instances!");
  }

  public static Subscription empty() {
    // Returns a new ActionSubscription with no action, so each call yields a separate instance
    // that starts subscribed and does nothing when unsubscribed.
    return ActionSubscription.empty();
  }
  
  public static Subscription unsubscribed() {
    // Returns one shared instance that always reports unsubscribed and whose unsubscribe does
    // nothing.
    return UNSUBSCRIBED;
  }

  public static Subscription create(Action0 a) {
    return ActionSubscription.create(a);
  }

  public static Subscription from(final Future<?> f) {
    return new FutureSubscription(f);
  }

  static final class EmptySubscription implements Subscription {
    @Override
    public boolean isUnsubscribed() {
      return true;
    }
    @Override
    public void unsubscribe() { }
  }
  
  static final class FutureSubscription implements Subscription {
      final Future<?> f;
  
      public FutureSubscription(Future<?> f) {
          this.f = f;
      }
  
      @Override
      public boolean isUnsubscribed() {
          // Reports unsubscribed only after cancellation, so a future that finished normally still
          // reads as not unsubscribed.
          return f.isCancelled();
      }
  
      @Override
      public void unsubscribe() {
          // The true argument asks the future to interrupt a task that is already running.
          f.cancel(true);
      }
  }
    /**
     * Returns a composite {@link Subscription} that stores
     * {@code Subscription}s to unsubscribe from later.
     *
     * @return a {@code CompositeSubscription}
     */
    public static CompositeSubscription composite(Subscription... subscriptions) {
        return new CompositeSubscription(subscriptions);
    }

  private static final EmptySubscription UNSUBSCRIBED = new EmptySubscription();
}
