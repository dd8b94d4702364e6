/*
 * Click listener holding the agreement activity; any click on its view finishes that activity and
 * closes the screen.
 */
package novel.ui.read;

import android.view.View;

class AgreementFinishListener implements View.OnClickListener {
    final AgreementActivity activity;
    AgreementFinishListener(AgreementActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
