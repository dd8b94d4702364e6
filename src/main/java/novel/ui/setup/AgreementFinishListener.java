/*
 * Handles the agreement toolbar's left button: each click finishes the activity this listener
 * holds.
 */
package novel.ui.setup;

import android.view.View;

/*package*/ class AgreementFinishListener implements View.OnClickListener {
  final AgreementActivity activity;

  /*package*/ AgreementFinishListener(AgreementActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}
