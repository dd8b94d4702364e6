/*
 * Click listener given to the auto-read dialog; it holds the curl animation, but its onClick takes
 * no action.
 */
package novel.widget.readview.aim;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final CurlPageAnimation pageTurn;

    EmptyClickListener(CurlPageAnimation pageAnimImpl) {
        this.pageTurn = pageAnimImpl;
    }

    @Override
    public void onClick(View view) {

    }
}
