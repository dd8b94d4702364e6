/*
 * Collects subscriptions in a lazily created set, guarded by the instance lock, and unsubscribes
 * them together. A volatile flag allows a lock-free check first and is checked again under the
 * lock. unsubscribe is permanent: anything added afterward is unsubscribed at once, while clear
 * empties the set but keeps the composite usable. Children are always unsubscribed after the lock
 * is released.
 */
package rx.subscriptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.exceptions.Exceptions;

public final class CompositeSubscription implements Subscription {
  private Set<Subscription> subscriptions;
  /**
   * Set to true by unsubscribe and never reset. It is read without the lock on the fast paths.
   */
  private volatile boolean unsubscribed;

  @Override
  public boolean isUnsubscribed() {
    return unsubscribed;
  }

  public CompositeSubscription() {
  }

  public CompositeSubscription(final Subscription... subscriptions) {
    // Duplicates among the arguments collapse in the set, and no arguments gives an empty set.
    this.subscriptions = new HashSet<Subscription>(Arrays.asList(subscriptions));
  }

  public boolean hasSubscriptions() {
    if (!unsubscribed) {
      synchronized (this) {
        return !unsubscribed && subscriptions != null && !subscriptions.isEmpty();
      }
    }
    return false;
  }

  public void add(final Subscription s) {
    // A child that is already unsubscribed is dropped without touching the set.
    if (s.isUnsubscribed()) {
      return;
    }
    if (!unsubscribed) {
      synchronized (this) {
        if (!unsubscribed) {
          Set<Subscription> subs = subscriptions;
          if (subs == null) {
            subs = new HashSet<Subscription>(4);
            subscriptions = subs;
          }
          subscriptions.add(s);
          return;
        }
      }
    }
    // call after leaving the synchronized block so we're not holding a lock while executing this
    s.unsubscribe();
  }

  public void addAll(final Subscription... arr) {
    if (!unsubscribed) {
      synchronized (this) {
        if (!unsubscribed) {
          Set<Subscription> subs = subscriptions;
          if (subs == null) {
            subs = new HashSet<Subscription>(arr.length);
            subscriptions = subs;
          }
          // Children that are already unsubscribed are skipped. When the composite itself is
          // unsubscribed, every element is unsubscribed instead, even ones already done.
          for (Subscription s : arr) {
            if (!s.isUnsubscribed()) {
              subscriptions.add(s);
            }
          }
          return;
        }
      }
    }
    // call after leaving the synchronized block so we're not holding a lock while executing this
    for (Subscription s : arr) {
      s.unsubscribe();
    }
  }

  public void remove(final Subscription s) {
    if (!unsubscribed) {
      synchronized (this) {
        if (unsubscribed || subscriptions == null) {
          return;
        }
        // Only a child that the set actually held is unsubscribed. Removing an unknown one does
        // nothing.
        boolean contained = subscriptions.remove(s);
        if (!contained) {
          return;
        }
      }
      // call outside of lock
      s.unsubscribe();
    }
  }

  /**
   * Unsubscribes any subscriptions that are currently part of this {@code CompositeSubscription} and remove
   * them from the {@code CompositeSubscription} so that the {@code CompositeSubscription} is empty and in
   * an unoperative state.
   */
  public void clear() {
    if (!unsubscribed) {
      Set<Subscription> unsubscribe = null;
      synchronized (this) {
        if (unsubscribed || subscriptions == null) {
          return;
        } else {
          unsubscribe = subscriptions;
          // Nulling the set under the lock gives the old set to this thread alone. Because
          // unsubscribed stays false, the next add creates a fresh set.
          subscriptions = null;
        }
      }
      unsubscribeAll(unsubscribe);
    }
  }

  @Override
  public void unsubscribe() {
    if (!unsubscribed) {
      Set<Subscription> unsubscribe = null;
      synchronized (this) {
        if (unsubscribed) {
          return;
        } else {
          unsubscribed = true;
          unsubscribe = subscriptions;
          subscriptions = null;
        }
      }
      unsubscribeAll(unsubscribe);
    }
  }

  private static void unsubscribeAll(Collection<Subscription> subscriptions) {
    if (subscriptions == null) {
      return;
    }
    // Every child is tried even if some throw. Exceptions.throwIfAny rethrows the collected
    // throwables after the loop, and nothing is thrown when none failed.
    List<Throwable> es = null;
    for (Subscription s : subscriptions) {
      try {
        s.unsubscribe();
      } catch (Throwable e) {
        if (es == null) {
          es = new ArrayList<Throwable>();
        }
        es.add(e);
      }
    }
    Exceptions.throwIfAny(es);
  }
}
