/*
 * Holds one replaceable subscription by delegating to a SequentialSubscription, storing new values
 * through update rather than the replace used by SerialSubscription.
 */
package rx.subscriptions;

import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

public final class MultipleAssignmentSubscription implements Subscription {

    final SequentialSubscription sequential = new SequentialSubscription();

    public void set(Subscription s) {
        // Null is rejected before it can reach the holder.
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        sequential.update(s);
    }

    @Override
    public boolean isUnsubscribed() {
        return sequential.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        sequential.unsubscribe();
    }

    public Subscription get() {
        return sequential.current();
    }
}
