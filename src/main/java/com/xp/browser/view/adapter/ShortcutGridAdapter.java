/*
 * Binds shortcut cards into a drag-sortable grid, each cell an icon with a delete button and a
 * title. getView reuses cells through a holder kept as the view tag and, while editing, hides the
 * cell at the drag target. It sets the icon from a URL, a bitmap or a default, applies night-mode
 * text color and icon alpha, and shows the delete button only in edit mode. setDragGridView must
 * be called before the first getView, because isDragging reads the grid directly. Deleting goes
 * straight to the online-app DAO.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsCard;
import com.xp.browser.view.DragGridView;
import com.xp.browser.view.OnlineAppIconWithDeleteBtn;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷方式的GridView适配器
 *
 */
public class ShortcutGridAdapter extends org.askerov.dynamicgrid.BaseDynamicGridAdapter {
    private Context context;
    
    public ShortcutGridAdapter(Context context, List<NewsCard> items, int columnCount) {
        super(context, items, columnCount);
        this.context = context;
    }

    private static class ShortcutViewHolder {
        private TextView titleView;
        private OnlineAppIconWithDeleteBtn iconView;
    }

    /**
     * Source of edit mode and the current drag target position; assigned through setDragGridView.
     */
    private DragGridView dragGridView;
    /**
     * A single listener shared by all cells; it reads the card from the clicked view's tag.
     */
    private View.OnClickListener deleteListener = new ItemDeleteClickListener(this);

    private void inflateItem(View convertView, ShortcutViewHolder holder){
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid, null);
        ShortcutViewHolder rHolder = new ShortcutViewHolder();
        initHolder(itemView, rHolder);
    }

    private  void initHolder(View itemView, ShortcutViewHolder holder) {
        holder.titleView = itemView.findViewById(R.id.item_title);
        holder.iconView = itemView.findViewById(R.id.item_img);
        itemView.setTag(holder);
    }

    private int getColor(int color){
       return context.getResources().getColor(color);
    }

    private int getTextColor(){
        int defaultColor = getColor(R.color.online_app_item_text);
        return isNightMode() ?  getColor(R.color.primary_text_color_dark) : defaultColor;
    }

    private boolean isDragging() {
        return this.dragGridView.isEditMode();
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    public NewsCard getItemAt(int pos) {
        return (NewsCard) getItem(pos);
    }

    @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        NewsCard item = (NewsCard) getItem(position);
        ShortcutViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid, null);
            holder = createHolder(convertView, null);
        } else {
            holder = (ShortcutViewHolder) convertView.getTag();
        }
        // While editing, the cell whose position equals the drag target is made invisible to leave
        // a gap, and every other cell is forced visible again, which resets recycled views;
        // outside edit mode visibility is left untouched.
        if (isDragging())
            setPlaceholderVisibility(convertView, position, dragGridView.getNewPostion());
        bindItem(holder, item);
        applyImageAlpha(holder);
        updateDeleteButton(item, holder);
        return convertView;
    }

    public void setDragGridView(DragGridView dragGridView) {
        this.dragGridView = dragGridView;
    }

    /**
     * Builds a new list by reading each position in current adapter order.
     */
    public List<NewsCard> getAllItems(){
        List<NewsCard> list = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            NewsCard itemAt = getItemAt(i);
            list.add(itemAt);
        }
        return list;
    }

    private ShortcutViewHolder createHolder(View convertView, ShortcutViewHolder holder) {
        holder = new ShortcutViewHolder();
        initHolder(convertView, holder);
        return holder;
    }

    private String getTitleOrEmpty(NewsCard item) {
        String title = item.getTitle();
        // Empty titles get the placeholder only for unselected cards, so a selected card with no
        // title keeps its null or empty title.
        if (TextUtils.isEmpty(title) && !item.isSelected())
            title = context.getResources().getString(R.string.bookmark_title_empty);
        return title;
    }

    private void setPlaceholderVisibility(View content, int position, int newPosition) {
        if (position == newPosition) {
            content.setVisibility(View.INVISIBLE);
        } else {
            content.setVisibility(View.VISIBLE);
        }
    }

    private void bindItem(ShortcutViewHolder holder, NewsCard item) {
        bindIcon(holder, item);
        String title = getTitleOrEmpty(item);
        holder.titleView.setText(title);
        holder.titleView.setTextColor(getTextColor());
        holder.iconView.setDelteIconTag(item);
    }

    private void bindIcon(ShortcutViewHolder holder, NewsCard item) {
        String iconUrl = item.getAuthor();
        // A non-empty author field is used as the icon URL and takes precedence over any stored
        // bitmap.
        if (!TextUtils.isEmpty(iconUrl)) {
            holder.iconView.setIconByUrl(iconUrl);
            return;
        }
        bindIconBitmap(holder, item);
    }

    private void bindIconBitmap(ShortcutViewHolder holder, NewsCard item) {
        Bitmap bitmap = item.getImage();
        if (bitmap == null) {
            setDefaultIcon(holder);
        } else {
            holder.iconView.setIconImageBitmap(bitmap);
        }
    }

    private void setDeleteListener(ShortcutViewHolder holder) {
        holder.iconView.setDeleteBtnListener(deleteListener);
    }

    private void setDefaultIcon(ShortcutViewHolder holder) {
        // The default drawable is decoded again on each bind that needs it.
        Bitmap bitmap = loadBitmap(context, R.drawable.onlineapp_default_icon);
        holder.iconView.setIconImageBitmap(bitmap);
    }


    private void applyImageAlpha(ShortcutViewHolder holder) {
        boolean isNightMode = isNightMode();
        // Night mode dims icons to alpha 125 out of 255, roughly half opacity.
        int alpha = isNightMode ? 125 : 255;
        holder.iconView.setImageAlaph(alpha);
    }


    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Without a grid view the delete button is left as it is. Otherwise it shows only while isEditMode() is
     * true and the item is visible.
     */
    private void updateDeleteButton(NewsCard item, ShortcutViewHolder holder) {
        if (dragGridView == null)
            return;
        if (dragGridView.isEditMode() && item.isVisible()) {
            holder.iconView.showDeleteBtn();
            setDeleteListener(holder);
        } else
            holder.iconView.hideDeleteBtn();
    }

    /**
     * Null cards are ignored; the card is removed through the online-app DAO.
     */
    void deleteItem(NewsCard card){
        if (card == null)
            return;
        DaoManager.getInstance(context).getOnlineAppDao().delete(card);
    }
}
