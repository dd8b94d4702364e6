/*
 * Shares one subscription among several clients. acquire hands out inner subscriptions and counts
 * them. The wrapped subscription is unsubscribed only after the parent has been unsubscribed and
 * every inner one released. State is an immutable pair of flag and count, changed in
 * compare-and-set loops so that concurrent acquire, release and unsubscribe calls never lose an
 * update.
 */
package rx.subscriptions;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/**
 * A kind of composite subscription which unsubscribes from the underlying subscription only if all clients have
 * relinquished their references.
 */
public final class RefCountSubscription implements Subscription {
    private final Subscription actual;
    final AtomicReference<RefCountState> state = new AtomicReference<RefCountState>(INITIAL);

    /**
     * Each change builds a new instance, so a single compareAndSet swaps the flag and the count
     * together.
     */
    static final class RefCountState {
        final boolean unsubscribed;
        final int count;

        RefCountState(boolean unsubscribed, int count) {
            this.unsubscribed = unsubscribed;
            this.count = count;
        }

        RefCountState increment() {
            return new RefCountState(unsubscribed, count + 1);
        }

        RefCountState decrement() {
            return new RefCountState(unsubscribed, count - 1);
        }

        RefCountState withUnsubscribed() {
            return new RefCountState(true, count);
        }
    }

    static final RefCountState INITIAL = new RefCountState(false, 0);

    /**
     * The integer is 0 while held and 1 once released. compareAndSet(0, 1) makes repeated
     * unsubscribe calls release the parent only once.
     */
    static final class InnerSubscription extends AtomicInteger implements Subscription {
        private static final long serialVersionUID = 7005765588239987643L;
        final RefCountSubscription parent;
        public InnerSubscription(RefCountSubscription parent) {
            this.parent = parent;
        }

        @Override
        public boolean isUnsubscribed() {
            return get() != 0;
        }

        @Override
        public void unsubscribe() {
            if (compareAndSet(0, 1)) {
                parent.release();
            }
        }

    }

    public RefCountSubscription(Subscription s) {
        if (s == null) {
            throw new IllegalArgumentException("s");
        }
        this.actual = s;
    }

    public Subscription acquire() {
        AtomicReference<RefCountState> localState = this.state;

        for (;;) {
            RefCountState oldState = localState.get();
            // After the parent is unsubscribed, no new holder is counted. The shared
            // already-unsubscribed subscription is returned instead.
            if (oldState.unsubscribed) {
                return Subscriptions.unsubscribed();
            }

            RefCountState newState = oldState.increment();

            if (localState.compareAndSet(oldState, newState)) {
                break;
            }
        }

        return new InnerSubscription(this);
    }

    void release() {
        AtomicReference<RefCountState> localState = this.state;

        for (;;) {
            RefCountState oldState = localState.get();
            RefCountState newState = oldState.decrement();
            if (localState.compareAndSet(oldState, newState)) {
                // Example: two acquires give count 2, and unsubscribing the parent gives (true, 2)
                // with no effect. The first release gives (true, 1), and the second gives (true,
                // 0), which unsubscribes the wrapped subscription.
                unsubscribeIfDone(newState);
                break;
            }
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return this.state.get().unsubscribed;
    }

    @Override
    public void unsubscribe() {
        AtomicReference<RefCountState> localState = this.state;

        for (;;) {
            RefCountState oldState = localState.get();
            if (oldState.unsubscribed) {
                break;
            }

            // If nothing was acquired, count is 0 and the wrapped subscription is unsubscribed
            // right away.
            RefCountState newState = oldState.withUnsubscribed();

            if (localState.compareAndSet(oldState, newState)) {
                unsubscribeIfDone(newState);
                break;
            }
        }
    }

    private void unsubscribeIfDone(RefCountState state) {
        if (state.unsubscribed && state.count == 0) {
            actual.unsubscribe();
        }
    }
}
