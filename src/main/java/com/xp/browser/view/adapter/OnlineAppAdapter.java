/*
 * Drives a draggable grid of online app shortcuts, held as NewsCard items in the inherited items
 * list. Binding sets a title and an icon taken from a URL, a stored bitmap or a default. Delete
 * buttons show only while dragging and only for visible items, and the last item is the add tile
 * with its own icon and no dimming. Drag moves reorder the list and rewrite each card's stored
 * order value, and the delete button removes a card from the database and then from the list; move
 * and dismiss callbacks take adapter positions one greater than list indexes.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsCard;
import com.xp.browser.recyclerview.BaseRecyclerAdapter;
import com.xp.browser.recyclerview.ItemDragStarter;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.view.OnlineAppIconWithDeleteBtn;

import java.util.ArrayList;

/**
 * onlineapp adapter
 */

public class OnlineAppAdapter extends BaseRecyclerAdapter<NewsCard> {

    private static final String TAG = "OnlineAppAdapter";

    private Context context;


    public class OnlineAppViewHolder extends BaseRecyclerAdapter.HeaderViewHolder {

        public TextView title;
        public OnlineAppIconWithDeleteBtn icon;

        public OnlineAppViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title);
            icon = itemView.findViewById(R.id.item_img);
        }
    }

    public OnlineAppAdapter(RecyclerView rv,Context context, ItemDragStarter itemDragStarter) {

        this.context = context;
        dragStarter = itemDragStarter;
        recyclerView = rv;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid, parent, false);
        return new OnlineAppViewHolder(itemView);
    }

    private void applyDimming(OnlineAppViewHolder holder, int position) {
        // Every item except the last is dimmed to half opacity in night mode; the last one, the
        // add tile, always stays opaque.
        if (items == null || position != items.size() - 1) {
            float alpha = isNightMode() ? 0.5f : 1.0f;
            holder.icon.setAlpha(alpha);
        } else {
            holder.icon.setAlpha(1.0f);
        }
    }

    /**
     * Moving down: each slot from to back to from+1 takes the order value of the slot before it,
     * walking from the end so no value is read after it has been overwritten.
     */
    private void shiftItemsBack(int from, int to) {
        for (int index = to; index > from; index--) {
            setItemOrder(index, getOrderAt(index - 1));
        }
    }

    /**
     * Moving up: each slot from to up to from-1 takes the order value of the slot after it.
     */
    private void shiftItemsForward(int from, int to) {
        for (int index = to; index < from; index++) {
            setItemOrder(index, getOrderAt(index + 1));
        }
    }

    /**
     * Rewrites the order values across the span. Example: a move from 1 to 3, with orders 10, 20,
     * 30 at indexes 1 to 3, saves 30, sets index 3 to 20 and index 2 to 10, then sets index 1 to
     * 30.
     */
    private void moveItem(int from, int to) {
        int targetOrder = getOrderForMove(to);
        if (from < to) {
            shiftItemsBack(from, to);
        } else {
            shiftItemsForward(from, to);
        }
        setItemOrder(from, targetOrder);
    }


    public NewsCard getItemAt(int position) {
        return items.get(position);
    }

    public NewsCard getItemByPosition(int position) {
        return items.get(position);
    }

    public int getCardCount() {
        return items.size();
    }

    public void remove(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    private int getOrderAt(int position) {
        return getItemAt(position).getPosition();
    }

    private int getOrderForMove(int position) {
        return getItemAt(position).getPosition();
    }

    private void setItemOrder(int position, int order) {
        getItemAt(position).setPosition(order);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Log.v(TAG, "fromPosition" + fromPosition + "toPosition = " + toPosition);
        try {
            // Adapter positions are one past list indexes, so a move from 2 to 4 takes list item 1
            // and reinserts it at index 3 before the order values are rewritten.
            NewsCard movedItem = items.get(fromPosition - 1);
            items.remove(movedItem);
            items.add(toPosition - 1, movedItem);
            notifyItemMoved(fromPosition, toPosition);
            moveItem(fromPosition - 1, toPosition - 1);
        } catch (Exception e) {
            Log.v(TAG, "onItemMove e" + e.toString());
        }

        return true;
    }

    private boolean isNotLast(int position) {
        return position != items.size() - 1;
    }


    @Override
    public void onItemDismiss(int position) {
        // Uses the same offset as onItemMove: list index position-1 is removed while position
        // itself is reported to the view.
        items.remove(position - 1);
        notifyItemRemoved(position);
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, NewsCard item) {

        if (holder instanceof OnlineAppViewHolder) {

            OnlineAppViewHolder vh = (OnlineAppViewHolder) holder;
            vh.title.setText(item.getTitle());
            bindItemIcon(vh, item);
            // The listener is built with this bind's position, which it uses as a list index when
            // deleting.
            vh.icon.setDeleteBtnListener(new OnlineAppDeleteListener(position));
            Log.v(TAG, "realPosition = " + position + "mDatas.size()" + items.size() + " isEditMode() =" + isDragging());
            // Delete buttons appear only while dragging and only for items whose visible flag is
            // set; otherwise they are hidden so recycled views do not keep them.
            if (isDragging()) {
                if (item.isVisible()) {
                    vh.icon.showDeleteBtn();
                } else {
                    vh.icon.hideDeleteBtn();
                }
            } else {
                vh.icon.hideDeleteBtn();
            }
            applyDimming(vh, position);
            bindAddButton(vh, position);
        }
    }


    private  class OnlineAppDeleteListener implements View.OnClickListener {

        int position;

        public OnlineAppDeleteListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            Log.d("OnlineAppAdapter", "notifyItemRemoved: " + position + " mDatas size = " + items.size());
            // Drops the click when the captured position is no longer inside the list, for example
            // position 4 after the list has shrunk to four items.
            if (position + 1 > items.size()) {
                return;
            }
            // The database row is deleted first, then the view is told and the list entry removed,
            // followed by a full redraw.
            deleteFromDb(items.get(position));
            notifyItemRemoved(position);
            items.remove(position);
            notifyDataSetChanged();
            StatisticsUtils.trackEvent(context, "onlineapp_delete");

        }
    }

    public void remove(NewsCard item) {

        items.remove(item);
        notifyDataSetChanged();
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }


    private void bindAddButton(OnlineAppViewHolder vh, int position) {
        if (items != null && position != items.size() - 1) {//如果不是ADD
            return ;
        }
        if (isDragging()) {
            return;
        }
        Bitmap iconBmp = null;
        Bitmap addBitmap = decodeBitmap(context, R.drawable.add_onlineapp_icon);
        if (isNightMode()) {
            Bitmap darkBmp = decodeBitmap(context, R.drawable.add_onlineapp_icon_dark);
            iconBmp = darkBmp;
        } else {
            iconBmp = addBitmap;
        }
        vh.icon.setIconImageBitmap(iconBmp);

    }

    public static Bitmap decodeBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public ArrayList<NewsCard> getItems() {

        return items;
    }

    public void addItem(NewsCard card) {
        items.add(card);
        notifyDataSetChanged();
    }


    private void deleteFromDb(NewsCard navigationItem) {

        if (navigationItem == null){
            return;
        }
        DaoManager.getInstance(context).getOnlineAppDao().delete(navigationItem);
    }

    private void bindItemIcon(OnlineAppViewHolder vh, NewsCard item) {
        // The value from getAuthor is passed as the icon URL; when it is null or empty, the card's
        // bitmap or the default icon is used instead.
        String iconPath = item.getAuthor();
        if (TextUtils.isEmpty(iconPath)) {
            bindIcon(vh, item);
        } else {

            vh.icon.setIconByUrl(iconPath);
        }
    }

    private void bindDefaultIcon(OnlineAppViewHolder vh) {
        Bitmap defaultBmp = decodeBitmap(context, R.drawable.onlineapp_default_icon);


        vh.icon.setIconImageBitmap(defaultBmp);
    }

    private void bindIcon(OnlineAppViewHolder vh, NewsCard item) {
        Bitmap image = item.getImage();
        if (image != null) {
            vh.icon.setIconImageBitmap(image);
        } else {
            bindDefaultIcon(vh);
        }
    }

    public void addItem(int position, NewsCard item) {

        // Negative positions are ignored; a position past the end still throws from the list.
        if (position < 0) {
            return;
        }
        items.add(position, item);
        notifyDataSetChanged();
    }



}
