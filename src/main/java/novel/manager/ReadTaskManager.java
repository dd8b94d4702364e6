/*
 * Tracks reading time toward daily tasks. start adds stored progress to elapsedTime and schedules
 * TaskTimerTask every 10 seconds on a daemon Timer, and each tick adds 10 to elapsedTime unless
 * paused is set. refreshTasks sorts the task list for taskType and builds running totals of
 * taskValue, each mapped to its task, and rebuilds them only when the first task's date changes.
 * pause and release save progress to the database under key 0. cancelTimer zeroes elapsedTime as
 * well as stopping the timer.
 */
package novel.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import novel.NovelApp;
import novel.db.TaskProgress;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import service.api.BookObservableApi;
import service.entity.user.MyTask;

public class ReadTaskManager {




    /**
     * Index into myTask.list that selects which task list refreshTasks uses.
     */
    int taskType = 0;
    BookObservableApi api;
    MyTask myTask;
    /**
     * Ascending running totals of taskValue, one per sorted task; TaskTimerTask reads only the
     * first entry.
     */
    List<Long> cumulativeTimes = new ArrayList<>();
    HashMap<Long, MyTask.Task> taskByTime = new HashMap<>();
    /**
     * Volatile because the timer thread adds to it while other methods reset and read it.
     */
    volatile long elapsedTime = 0;
    private long savedProgress = 0l;
    private String currentDate = "";
    private Timer timer;
    private TimerTask timerTask;
    boolean paused = false;

    protected CompositeSubscription subscriptions;

    public ReadTaskManager(BookObservableApi api, int taskType) {
        this.subscriptions = new CompositeSubscription();
        this.taskType = taskType;
        this.api = api;
    }

    public void loadTask(int taskType, String localPlatformId, OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
        this.onTaskLoaded(taskType, localPlatformId);
    }

    private void refreshTasks() {
        // With no task lists at all, the timer is stopped and the existing totals are left as they
        // are.
        if(myTask==null||myTask.list==null||myTask.list.size()<=0){
            cancelTimer();
            return;
        }
        List<MyTask.Task> list=myTask.list.get(taskType);
        if(list==null||list.size()<=0){
            currentDate="";
            cancelTimer();
            return;
        }
        // Totals are rebuilt only when the first task's date differs from currentDate. Example:
        // taskValues 300, 600 and 900 give totals 300, 900 and 1800; two tasks ending on the same
        // total share one map key, and the later one wins.
        if(!list.get(0).taskDate.equals(currentDate)){
            currentDate=list.get(0).taskDate;
            elapsedTime=0L;
            cancelTimer();
            // Built in locals and assigned after the loop, so the fields never hold a half-filled
            // list.
            List<Long> cumulativeTimes=new ArrayList<>();
            HashMap<Long, MyTask.Task> taskByTime=new HashMap<>();
            long currentTime=0L;
            Collections.sort(list, MyTask.taskOrderComparator);
            for (MyTask.Task t:list){
                currentTime=currentTime+t.taskValue;
                cumulativeTimes.add(currentTime);
                taskByTime.put(currentTime,t);
            }
            this.cumulativeTimes=cumulativeTimes;
            this. taskByTime=taskByTime;
        }

    }

    public interface OnSuccessListener {
        void onSuccess();
    }

    private OnSuccessListener onSuccessListener;

    public void onTaskLoaded(int taskType, String localPlatformId) {

    }

    /**
     * saveProgress must run before cancelTimer, because cancelTimer sets elapsedTime to 0 and
     * nothing would be left to save.
     */
    public void release() {

        saveProgress();
        clearSubscriptions();
        cancelTimer();
        this.api = null;

    }

    /**
     * The stored remain value is added to elapsedTime, not assigned, so any time counted before
     * start is kept.
     */
    void loadProgress() {

        TaskProgress taskProgress = NovelApp.getInstance().getDatabaseHelper().getTaskProgress(0l);
        if (taskProgress != null)
            this.elapsedTime += taskProgress.remain;
    }

    public void pause() {
        paused = true;
        saveProgress();
    }

    public void resume() {
        paused = false;
        onResumed();
    }

    public void onResumed() {
    }

    /**
     * Skips the write when elapsedTime is 0; otherwise it stores elapsedTime minus savedProgress
     * under key 0.
     */
    void saveProgress() {
        long current = this.elapsedTime;
        if (current != 0) {
            NovelApp.getInstance().getDatabaseHelper().putTaskProgress(0l, current - savedProgress);
        }
    }

    /**
     * The first tick runs at once and then every 10000 ms; a daemon Timer does not keep the
     * process alive.
     */
    public void start() {
        loadProgress();
        timer = new Timer(true);
        timerTask = new TaskTimerTask(this);
        timer.schedule(timerTask, 0, 10000);
    }

    public void clearSubscriptions() {
        subscriptions.unsubscribe();
    }

    /**
     * elapsedTime is zeroed even when no timer is running, so calling this before saveProgress
     * loses the count.
     */
    public void cancelTimer() {
        this.elapsedTime = 0;
        if (timerTask != null && timer != null) {
            timerTask.cancel();
            timerTask = null;
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public void addSubscription(Subscription subscription) {
        this.subscriptions.add(subscription);
    }

    /**
     * resume only clears paused and calls the onResumed hook; it does not create a new Timer
     * itself.
     */
    public void restartIfStopped() {
        if (this.timerTask == null||timer==null) {
            this.resume();
        }
    }
}
