/*
 * Handles clicks on the plus, minor and cannel controls by view id. plus and minor step
 * autoCloseDelay by one second, plus only below 30000 ms and minor only above 3000 ms. cannel
 * stops the animator, lets the screen sleep, hides the progress bar, dismisses the dialog and
 * refreshes the system bars.
 */
package novel.ui.read;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.x.mvp.R;

class ReadToolbarClickListener implements View.OnClickListener {
    final ReadActivityNew activity;
    ReadToolbarClickListener(ReadActivityNew activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
            final int id = view.getId();

            if (id == R.id.plus) {//时间增加
                if (activity.autoCloseDelay < 1000 * 30) {
                    // The compound assignment runs before the division, so the dialog gets the new
                    // value in seconds: 5000 becomes 6000, level 6. At 30000 the guard blocks
                    // further steps.
                    activity.countdownDialog.setLevel((activity.autoCloseDelay += 1000) / 1000);
                }
            } else if (id == R.id.minor) {   //减少
                // Mirror of plus with a floor of 3000 ms: 4000 becomes 3000, level 3, and later
                // clicks change nothing.
                if (activity.autoCloseDelay > 1000 * 3) {
                    activity.countdownDialog.setLevel((activity.autoCloseDelay -= 1000) / 1000);
                }
            } else if (id == R.id.cannel) {
                if (activity.progressAnimator.isRunning())
                    activity.progressAnimator.cancel();
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                activity.progressbar.setVisibility(View.GONE);
                activity.countdownDialog.dismiss();
                Toast.makeText(activity, "退出自动阅读", Toast.LENGTH_SHORT).show();
                activity.refreshSystemBars();
            }
    }
}
