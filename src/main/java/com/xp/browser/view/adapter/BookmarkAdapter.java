/*
 * Fills bookmark rows for a checkable bookmark list and connects each row's add button to the
 * bookmark controller. getView inflates or recycles a row and binds title, URL and icon from the
 * inherited bookmarks list. It then asks the controller to set the add button's state and attaches
 * a new BookmarkClickListener, which calls back into the same controller when tapped. The
 * controller passed to the constructor reaches that listener through the package-visible field.
 */
package com.xp.browser.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.xp.browser.R;
import com.xp.browser.controller.BookMarkCallback;
import com.xp.browser.model.data.BookMarkBean;

public class BookmarkAdapter extends CheckableBookmarkAdapter {

    /**
     * BookmarkClickListener reads this through the adapter, so it must be set before any row is
     * clicked; the constructor sets it.
     */
    BookMarkCallback controller;

    public BookmarkAdapter(
            Context context,
            BookMarkCallback controller) {
        super(context);
        this.controller = controller;
    }

    private void bindAddListener(BookMarkBean bookmark, ImageButton addButton) {
        addButton.setOnClickListener(
                new BookmarkClickListener(this, bookmark, addButton));
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View child, ViewGroup container) {
        BookmarkViewHolder holder = null;
        if (child == null) {
            holder = new BookmarkViewHolder();
            child = inflater.inflate(R.layout.oversea_bookmark_list_item,
                    null);
            holder.iconImg = child
                    .findViewById(R.id.icon_img);
            holder.addButton = child
                    .findViewById(R.id.add_navi_btn);
            holder.titleText =
                    child
                            .findViewById(R.id.title_text);
            holder.urlText =
                    child
                            .findViewById(R.id.url_text);
            child.setTag(holder);
        } else {
            holder = (BookmarkViewHolder) child.getTag();
        }
        BookMarkBean bookmark = this.bookmarks.get(position);
        bindTitle(holder, bookmark);
        holder.urlText.setText(bookmark.getUrl());
        // A recycled row may still show the previous bookmark's bitmap, so a missing icon clears
        // the image instead of leaving it.
        if (bookmark.getIcon() != null) {
            holder.iconImg.setImageBitmap(bookmark.getIcon());
        } else {
            holder.iconImg.setImageDrawable(null);
        }
        bindButtonState(bookmark, holder.addButton);
        // A new listener is attached on every bind because a recycled view's old listener still
        // points at the bookmark from its earlier position and would add that URL.
        bindAddListener(bookmark, holder.addButton);
        return child;
    }

    @Override
    public void reloadBookmarks() {
        notifyDataSetChanged();
    }

    private void bindButtonState(BookMarkBean bookmark, ImageButton button) {
        String url = bookmark.getUrl();
        controller.updateAddButton(url, button);
    }

    private static class BookmarkViewHolder extends
            CheckableBookmarkAdapter.BookmarkViewHolder {
        private ImageButton addButton;
    }
}
