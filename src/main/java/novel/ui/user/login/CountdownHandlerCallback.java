/*
 * Runs on the Handler's thread and turns timer messages into callback calls. what 1 reports a
 * tick, what 2 reports the end and then stops the timer, and any other code returns false as
 * unhandled.
 */
package novel.ui.user.login;

import android.os.Handler;
import android.os.Message;

class CountdownHandlerCallback implements Handler.Callback {
  final CountdownTimer countdown;

  final CountdownTimer.CountdownCallback callback;

  CountdownHandlerCallback(CountdownTimer countdown, CountdownTimer.CountdownCallback callback) {
    this.countdown = countdown;
    this.callback = callback;
  }

  @Override
  public boolean handleMessage(Message message) {
    if (message.what == 1) {
      if (callback != null) {
        // The count is read from the timer's field when the message is handled; the message itself
        // carries no count.
        callback.onTick(countdown.remainingSeconds);
      }
      return true;
    }
    if (message.what == 2) {
      if (callback != null) {
        callback.onFinish();
      }
      countdown.stop();
      return true;
    }
    return false;
  }
}
