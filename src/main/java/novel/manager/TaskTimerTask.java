/*
 * Timer tick shared with ReadTaskManager: each run adds 10 to the manager's elapsedTime unless
 * paused, then checks whether that time has reached the first running total and fetches the
 * matching task, reading the manager's fields directly from the Timer thread.
 */
package novel.manager;

import java.util.TimerTask;

import novel.utils.TimeFormatUtils;

import service.entity.user.MyTask;

class TaskTimerTask extends TimerTask {
    final ReadTaskManager manager;

    TaskTimerTask(final ReadTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!this.manager.paused) {
            // The schedule period is 10000 ms and the step is 10, so elapsedTime counts seconds.
            this.manager.elapsedTime+=10;
        }
        // Only the first and smallest running total is compared, so later tasks are never reached
        // in this check.
        if(this.manager.cumulativeTimes!=null&&this.manager.cumulativeTimes.size()>0&&this.manager.elapsedTime>=this.manager.cumulativeTimes.get(0)){
            long firstTime= this.manager.cumulativeTimes.get(0);
            MyTask.Task task= this.manager.taskByTime.get(firstTime);
            if(task!=null){
                TimeFormatUtils.parseCompactDateToMillis(task.taskDate);
                long elapsed = this.manager.elapsedTime;
            }
        }

    }
}
