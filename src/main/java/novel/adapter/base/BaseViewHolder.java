/*
 * Keeps the delegate that built a row's view and tells it once per holder that the view now
 * exists.
 */
package novel.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public ItemDelegate<T> delegate;

    public BaseViewHolder(View itemView, ItemDelegate<T> delegate) {
        super(itemView);

        this.delegate = delegate;
        delegate.onViewCreated();
    }
}
