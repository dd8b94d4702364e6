/*
 * Queues each notification as an action on a TestScheduler worker instead of delivering it at
 * once, so observers see it only when the test clock reaches its time. onNext, onError and
 * onCompleted queue with zero delay, and the schedule methods take a delay in milliseconds. The
 * queued actions receive this subject. emit and the two terminate methods push to the observers
 * held in the shared SubjectSubscriptionManager.
 */
package rx.subjects;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.internal.operators.NotificationLite;
import rx.schedulers.TestScheduler;

public final class ScheduledSubject<T> extends Subject<T, T> {
  /**
   * @return a new subject instance
   */
  public static <T> ScheduledSubject<T> create(TestScheduler scheduler) {
    // The manager is both the OnSubscribe given to the superclass and the observer registry, so
    // subscribing and emitting share one state. The same handler runs when an observer is added
    // and when the subject terminates.
    final SubjectSubscriptionManager<T> state = new SubjectSubscriptionManager<T>();
    state.onAdded = new SubjectOnAdded(state);
    state.onTerminated = state.onAdded;

    return new ScheduledSubject<T>(state, state, scheduler);
  }

  private final SubjectSubscriptionManager<T> state;
  private final Scheduler.Worker worker;

  protected ScheduledSubject(Observable.OnSubscribe<T> onSubscribe, SubjectSubscriptionManager<T> state, TestScheduler scheduler) {
    super(onSubscribe);
    this.state = state;
    this.worker = scheduler.createWorker();
  }

  @Override
  public boolean hasObservers() {
    return state.observers().length > 0;
  }

  @Override
  public void onCompleted() {
    scheduleComplete(0L);
  }

  void terminateCompleted() {
    // Once the manager is no longer active, a later terminal event is dropped. terminate returns
    // the observers that still need the notification.
    if (state.active) {
      for (SubjectSubscriptionManager.SubjectObserver<T> bo : state.terminate(NotificationLite.instance().completed())) {
        bo.onCompleted();
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    scheduleError(e, 0L);
  }

  void terminateWithError(Throwable e) {
    if (state.active) {
      for (SubjectSubscriptionManager.SubjectObserver<T> bo : state.terminate(NotificationLite.instance().error(e))) {
        bo.onError(e);
      }
    }
  }

  @Override
  public void onNext(T v) {
    scheduleNext(v, 0L);
  }

  void emit(T v) {
    for (SubjectSubscriptionManager.SubjectObserver<T> bo : state.observers()) {
      bo.onNext(v);
    }
  }

  // --- Scheduled versions

  public void scheduleComplete(long time) {
    // The delay counts from the scheduler's current clock. For example, scheduleComplete(100) runs
    // only after the test clock moves forward by 100 ms.
    worker.schedule(new CompleteAction(this), time, TimeUnit.MILLISECONDS);
  }

  public void scheduleError(Throwable e, long time) {
    worker.schedule(new ErrorAction(this, e), time, TimeUnit.MILLISECONDS);
  }

  public void scheduleNext(T v, long time) {
    worker.schedule(new NextAction(this, v), time, TimeUnit.MILLISECONDS);
  }
}
