/*
 * Base for list item views: onCreateView inflates getLayoutId() with the parent's context without
 * attaching it, and keeps the root view and context for the helper methods.
 */
package novel.ui.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclerItemViewHolder<T> implements RecyclerItemView<T> {

    private View rootView;
    private Context context;

    @Override
    public View onCreateView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(), parent, false);
        context = parent.getContext();
        return rootView;
    }

    protected Context getContext() {
        return context;
    }

    protected View getRootView() {
        return rootView;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
     * the caller; calling this before onCreateView throws a NullPointerException.
     */
    protected <V extends View> V findView(int id) {
        return (V) rootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    @Override
    public void recycle() {

    }
}
