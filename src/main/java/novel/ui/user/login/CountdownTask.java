/*
 * Runs on the Timer's background thread once per period and only posts messages, so callbacks
 * happen on the Handler's thread.
 */
package novel.ui.user.login;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
  final CountdownTimer countdown;

  CountdownTask(CountdownTimer countdown) {
    this.countdown = countdown;
  }

  @Override
  public void run() {
    // A positive count sends a tick; a count of zero sends the finish message and sets the count
    // back to 60 before the decrement below.
    if (countdown.remainingSeconds > 0) {
      Message message = countdown.handler.obtainMessage();
      message.what = 1;
      countdown.state = 1;
      countdown.handler.sendMessage(message);
    } else {
      Message message = countdown.handler.obtainMessage();
      message.what = 2;
      countdown.state = 2;
      countdown.remainingSeconds = 60;
      countdown.handler.sendMessage(message);
    }
    --countdown.remainingSeconds;
  }
}
