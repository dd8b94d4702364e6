/*
 * Pairs a RecyclerView row view with a RecyclerItemView delegate and calls the delegate's init
 * once, when the holder is built.
 */
package novel.ui.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterHolder<T> extends RecyclerView.ViewHolder {
    public RecyclerItemView<T> delegate;

    public AdapterHolder(View itemView, RecyclerItemView<T> delegate) {
        super(itemView);
        this.delegate = delegate;
        delegate.init();
    }
}
