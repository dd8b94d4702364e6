/*
 * Fills child rows of a grouped, checkable history list and connects each row's add button to the
 * bookmark controller. getChildView inflates or recycles a row, reads the entry at
 * data[group][child] and binds title, URL and icon. It then lets the controller set the add button
 * state and attaches a new HistoryClickListener, which reaches the same controller through this
 * adapter's field. refresh only redraws the rows; it does not reload the data.
 */
package com.xp.browser.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.xp.browser.R;
import com.xp.browser.controller.BookMarkCallback;
import com.xp.browser.model.data.FavoriteItem;

public class HistoryAdapter extends CheckableHistoryAdapter {

    /**
     * HistoryClickListener reads this through the adapter when the add button is tapped.
     */
    BookMarkCallback controller;

    public HistoryAdapter(
            Context context,
            BookMarkCallback controller) {
        super(context);
        this.controller = controller;
    }

    private void bindAddListener(FavoriteItem history, ImageButton addButton) {
        addButton.setOnClickListener(
                new HistoryClickListener(this, history, addButton));
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    private void bindButtonState(FavoriteItem history, ImageButton button) {
        String url = history.getUrl();
        controller.updateAddButton(url, button);
    }
    
    @Override
    @SuppressLint("InflateParams")
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View child, ViewGroup container) {
        HistoryViewHolder holder = null;
        if (child == null) {
            child = inflater.inflate(
                    R.layout.oversea_history_list_child_item, null);
            holder = new HistoryViewHolder();

            holder.icon_img = child
                    .findViewById(R.id.icon_img);
            holder.addButton = child
                    .findViewById(R.id.add_navi_btn);
            holder.headline =
                    child
                            .findViewById(R.id.title_text);
            holder.url_text =
                    child
                            .findViewById(R.id.url_text);

            child.setTag(holder);
        } else {
            holder = (HistoryViewHolder) child.getTag();
        }

        // The group and child indexes address a list of lists, and both must be in range or get
        // throws.
        FavoriteItem history = this.data.get(groupPosition).get(childPosition);
        bindTitle(holder, history);
        holder.url_text.setText(history.getUrl());
        // The icon is cleared when absent so a recycled row never keeps the earlier entry's
        // favicon.
        if (history.getIcon() != null) {
            holder.icon_img.setImageBitmap(history.getIcon());
        } else {
            holder.icon_img.setImageDrawable(null);
        }
        bindButtonState(history, holder.addButton);
        // The listener is replaced on every bind because a recycled row's old listener still
        // points at the entry it was built for.
        bindAddListener(history, holder.addButton);
        return child;
    }

    private static class HistoryViewHolder extends CheckableHistoryAdapter.HistoryChildViewHolder {
        private ImageButton addButton;
    }

}
