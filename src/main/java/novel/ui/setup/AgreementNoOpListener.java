/*
 * Handles the agreement toolbar's right button; onClick is empty, so a tap there changes nothing.
 */
package novel.ui.setup;

import android.view.View;

/*package*/ class AgreementNoOpListener implements View.OnClickListener {
  final AgreementActivity activity;

  /*package*/ AgreementNoOpListener(AgreementActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
  }
}
