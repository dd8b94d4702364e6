/*
 * Runs a daemon Timer that fires an IdleTimerTask every second between start and stop, and holds
 * an AdFreeConfig that can be replaced at any time.
 */
package novel.manager;

import java.util.Timer;
import java.util.TimerTask;

import service.entity.user.AdFreeConfig;

public class AdFreeTimer {
    AdFreeConfig adFreeConfig;

    private Timer timer;
    private TimerTask task;

    public AdFreeTimer(AdFreeConfig afc) {
        adFreeConfig = afc;
    }

    public void setAdFreeConfig(AdFreeConfig afc) {
        adFreeConfig = afc;
    }

    public void start() {
        // A daemon timer thread does not keep the process alive; the first tick runs at once, then
        // every 1000 ms.
        timer = new Timer(true);
        task = new IdleTimerTask(this);
        timer.schedule(task, 0, 1000);
    }

    /**
     * Both fields are nulled because a cancelled Timer cannot be scheduled again, so the next
     * start builds a fresh one.
     */
    public void stop() {
        if (task != null && timer != null) {
            task.cancel();
            task = null;
            timer.cancel(); //停止事件
            timer.purge();
            timer = null;
        }
    }

}
