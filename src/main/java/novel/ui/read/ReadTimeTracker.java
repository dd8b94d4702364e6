/*
 * Times a reading session and reports it. startTiming records the start, and reportReadTime posts
 * the elapsed whole seconds and the end time through BusEvents.postRange. The tracker also
 * collects Rx subscriptions, which release cancels together.
 */
package novel.ui.read;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import novel.manager.BusEvents;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import service.api.BookObservableApi;
import service.entity.user.MyTask;

public class ReadTimeTracker {

  BookObservableApi api;

  public void reportReadTime() {

    long endTime = System.currentTimeMillis();
    // Integer division truncates: a start of 10000 ms and an end of 75500 ms give 65 seconds.
    // Without a prior startTiming, startTime is 0 and the result is seconds since the epoch.
    long seconds = (endTime - startTime) / (1000);
    BusEvents.postRange(seconds, endTime);
  }

  public void resume() {

  }


  MyTask task;
  List<MyTask.Task> tasks = new ArrayList<>();
  long startTime;

  /**
   * Keeps the sorted third group of task.list as tasks, or null when there is no task or that
   * group is empty.
   */
  private void sortTasks() {
    List<MyTask.Task> list = null;
    if (task != null && task.list != null && task.list.size() > 0) {
      list = task.list.get(2);
    }

    if (list != null && list.size() > 0) {
      Collections.sort(list, MyTask.taskOrderComparator);
      tasks = list;
    } else {
      tasks = null;
    }
  }

  public ReadTimeTracker(BookObservableApi api) {
    super();
    this.api = api;
  }

  public void startTiming() {

    startTime = System.currentTimeMillis();
  }

  /**
   * Once unsubscribed, the CompositeSubscription cancels anything added later immediately, so the
   * tracker cannot collect subscriptions again after release.
   */
  protected CompositeSubscription subscriptions = new CompositeSubscription();


  public void addSubscription(Subscription subscription) {
    this.subscriptions.add(subscription);
  }

  public void unsubscribeAll() {
    this.subscriptions.unsubscribe();
  }

  public void release() {
    unsubscribeAll();
  }
}
