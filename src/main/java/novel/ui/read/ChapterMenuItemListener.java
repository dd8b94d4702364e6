/*
 * Toolbar menu handler that flips the chapter list between normal and reversed order.
 */
package novel.ui.read;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

class ChapterMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final ChapterFragment fragment;

    ChapterMenuItemListener(ChapterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // With an adapter available, stackFromEnd and reverseLayout are both set to firstLoad and
        // the flag is then negated. Taps alternate: firstLoad true reverses the list, and the next
        // tap restores it.
        if (fragment.createAdapter() != null) {

            ((LinearLayoutManager) fragment.getRecyclerView().getLayoutManager()).setStackFromEnd(fragment.firstLoad);
            ((LinearLayoutManager) fragment.getRecyclerView().getLayoutManager()).setReverseLayout(fragment.firstLoad);

            fragment.firstLoad = !fragment.firstLoad;
        }

        return false;
    }
}
