/*
 * Second-based countdown. start schedules a CountdownTask on a daemon Timer every 1000 ms, the
 * task posts tick or finish messages to a Handler, and the Handler's callback reports to the
 * CountdownCallback. remainingSeconds and state are shared between the timer thread and the
 * handler thread; state starts at 0 and takes the values 1, 2 and 3.
 */
package novel.ui.user.login;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
  private static final int STATE_RUNNING = 1;

  private static final int STATE_FINISHED = 2;

  private static final int STATE_STOPPED = 3;

  private static final int INTERVAL_MS = 1000;

  private Timer timer;

  private TimerTask task;

  int remainingSeconds;

  int state = 0;

  Handler handler;

  CountdownCallback callback;

  public interface CountdownCallback {
    void onTick(int secondsRemaining);

    void onFinish();
  }

  public CountdownTimer(CountdownCallback callback) {
    this.callback = callback;
    // new Handler(Callback) binds to the calling thread's Looper, so the timer must be created on
    // such a thread; this one callback serves every later start.
    this.handler = new Handler(new CountdownHandlerCallback(this, callback));
  }

  /**
   * A timer that was never started is in state 0 and reports nothing.
   */
  public void notifyCallback() {
    if (state == STATE_RUNNING && callback != null) {
      callback.onTick(remainingSeconds);
    } else if ((state == STATE_FINISHED || state == STATE_STOPPED) && callback != null) {
      callback.onFinish();
    }
  }

  public void start(int seconds) {
    // Stopping first cancels an earlier task, so a restart replaces it rather than adding a second
    // one; the zero delay makes the first tick come at once.
    stop();
    remainingSeconds = seconds;
    timer = new Timer(true);
    task = new CountdownTask(this);
    timer.schedule(task, 0, INTERVAL_MS);
  }

  public void stop() {
    // Does nothing if the timer was never started or is already stopped, and state is left
    // unchanged in that case.
    if (task != null && timer != null) {
      task.cancel();
      task = null;
      timer.cancel();
      timer.purge();
      timer = null;
      state = STATE_STOPPED;
    }
  }
}
