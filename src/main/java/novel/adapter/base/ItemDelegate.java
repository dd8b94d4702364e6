package novel.adapter.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * Order per view is createView, then onViewCreated once, then bindItem on every bind.
 */
public interface ItemDelegate<T> {
    View createView(ViewGroup container);

    void onViewCreated();

    void bindItem(T item, int position);

    /**
     * Callback for when the view is clicked.
     */
    void onViewClicked();
}
