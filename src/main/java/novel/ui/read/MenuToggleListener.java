/*
 * Flips the chapter list between normal and reversed order on a toolbar menu click, toggling the
 * activity's firstLoad flag after each switch.
 */
package novel.ui.read;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

class MenuToggleListener implements Toolbar.OnMenuItemClickListener {
    final ChaptersActivity activity;

    MenuToggleListener(ChaptersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (activity.createAdapter() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) activity.getRecyclerView().getLayoutManager();
            // The flag's current value is applied before it is inverted. With firstLoad true, the
            // list is reversed and stacked from the end, and firstLoad becomes false, so the next
            // click restores normal order.
            layoutManager.setStackFromEnd(activity.firstLoad);
            layoutManager.setReverseLayout(activity.firstLoad);
            activity.firstLoad = !activity.firstLoad;
        }
        // Returning false reports the menu click as not consumed.
        return false;
    }
}
