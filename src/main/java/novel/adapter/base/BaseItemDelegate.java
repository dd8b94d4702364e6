/*
 * A base ItemDelegate that inflates a layout chosen by the subclass into a detached view and keeps
 * that view and its context for the subclass to query.
 */
package novel.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemDelegate<T> implements ItemDelegate<T> {
    private Context context;
    private View itemView;

    @Override
    public View createView(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        context = parent.getContext();
        return itemView;
    }

    protected Context getContext() {
        return context;
    }

    protected View getItemView() {
        return itemView;
    }

    protected abstract int getLayoutId();

    protected <V extends View> V findView(int idRes) {
        // This works only after createView has run, because itemView is null until then.
        return itemView.findViewById(idRes);
    }

    @Override
    public void onViewClicked() {

    }
}
