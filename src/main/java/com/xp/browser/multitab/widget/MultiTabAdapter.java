/*
 * Feeds a RecyclerView with tab thumbnails kept in its own copy of the list, and binds each item's
 * icon, title, preview image and click handlers. Item clicks reach the adapter through the
 * forwarder: selections go to the operator callback, and deletions go through removeTab, as swipes
 * from the touch helper do. removeTab updates the list, notifies RecyclerView and then tells the
 * operator, so the local list and the operator's tabs must stay index-aligned. Refresh, append and
 * thumbnail updates rebind everything with notifyDataSetChanged.
 */
package com.xp.browser.multitab.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.xp.browser.R;
import com.xp.browser.multitab.BlankTabEntry;
import com.xp.browser.multitab.MultiTabOperator;
import com.xp.browser.multitab.TabThumbnailWindow;
import com.xp.browser.multitab.widget.touch.GalleryTouchListener;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MultiTabAdapter extends RecyclerView.Adapter<TabViewHolder> implements GalleryTouchListener {

    private static final int VIEW_TYPE_TAB = 1;
    private static final int VIEW_TYPE_PLACEHOLDER = 2;

    private Context context;
    /**
     * Owned copy of the caller's entries. setTabs clears and refills it, so later edits to the
     * caller's list are not seen until refreshTabs.
     */
    private List<TabThumbnailWindow> tabs = new ArrayList<TabThumbnailWindow>();
    private MultiTabOperator operatorCallback;
    /**
     * One listener is shared by every holder, and it calls back into this adapter's notifySelected
     * and notifyDeleted.
     */
    private TabActionListener itemActionListener =new AdapterActionForwarder(this);

    public MultiTabAdapter(Context context, List<TabThumbnailWindow> entries){
        this.context = context;
        this.setTabs(entries);
    }

    private void setTabs(List<TabThumbnailWindow> entries) {
        this.tabs.clear();
        this.tabs.addAll(entries);
    }

    /**
     * Valid positions run from 0 to size-1. With three tabs, both 3 and -1 are out of range.
     */
    private boolean isOutOfRange(int position){
        if(tabs==null) {
            return true;
        }
        if(position<0 || position>tabs.size()-1){
            return true;
        }
        return false;
    }

    final void notifySelected(int position){
        if(operatorCallback!=null){
            operatorCallback.onTabClick(position);
        }
    }

    final void notifyDeleted(int position){
        removeTab(position);
    }

    /**
     * Returns null instead of throwing for an invalid position, so callers such as
     * onBindViewHolder must cope with null.
     */
    public TabThumbnailWindow getTab(int position){
        if(isOutOfRange(position)){
            return null;
        }
        return this.tabs.get(position);
    }

    /**
     * Invalid positions are ignored and send no notification. The item leaves the list before
     * notifyItemRemoved, so RecyclerView sees the new count; the operator is told last, with the
     * same index.
     */
    public void removeTab(int position){
        if(isOutOfRange(position)){
            return;
        }
        this.tabs.remove(position);
        notifyItemRemoved(position);
        if(operatorCallback!=null){
            operatorCallback.onTabClose(position);
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        TabThumbnailWindow entry = this.getTab(position);
        // Blank entries only hide the preview and title groups, and none of the bind steps below
        // run for them.
        if (entry instanceof BlankTabEntry) {
            holder.previewImage.setVisibility(View.GONE);
            holder.titleGroup.setVisibility(View.GONE);
        }else {
            // Visibility is set back to VISIBLE because holders are recycled and may have been
            // hidden by a blank entry.
            holder.previewImage.setVisibility(View.VISIBLE);
            holder.titleGroup.setVisibility(View.VISIBLE);
            bindThumbnail(holder, entry);
            bindTitle(holder, entry);
            bindPreview(holder, entry);
            bindClickListeners(holder);
            applyTheme(holder);
        }
    }

    /**
     * Replaces the contents and redraws all items without sending per-item change notifications.
     */
    public void refreshTabs(List<TabThumbnailWindow> entries){
        this.setTabs(entries);
        this.notifyDataSetChanged();
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item inflates the same layout. parent supplies layout
        // params, but the view is not attached because RecyclerView attaches it itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.multi_tab_item, parent, false);
        TabViewHolder holder = new TabViewHolder(itemView);

        return holder;
    }

    /**
     * With no second thumbnail, the image view is cleared.
     */
    private void bindPreview(TabViewHolder holder, TabThumbnailWindow entry){
        if (entry.getCachedThumbnail()!=null){
            holder.previewImage.setImageBitmap(entry.getCachedThumbnail());
        }else {
            holder.previewImage.setImageDrawable(null);
        }
    }

    private void bindTitle(TabViewHolder holder, TabThumbnailWindow entry){
        CharSequence title = entry.getTabTitle();
        // TextUtils.isEmpty is true for both null and empty titles, so either one falls back to
        // the empty-bookmark string.
        if(TextUtils.isEmpty(title)) {
            title = AppUiUtils.getAppString(R.string.bookmark_title_empty);
        }
        Logger.verbose("MultiTabWindow", "MultiTabAdapter title： "+ title);
        holder.titleView.setText(title);
        // Both branches set a colour, so a recycled holder never keeps the colour of a previous
        // entry.
        if(entry.isCapturable()){
            holder.applySelectedTitleColor();
        }else {
            holder.applyNormalTitleColor();
        }
    }

    private void applyTheme(TabViewHolder holder) {
        holder.applyTheme();
    }

    public void onThumbnailUpdated(TabThumbnailWindow entry){
        // Null entries are ignored. The index lookup only feeds the log, and all items are rebound
        // even when the entry is absent (index -1).
        if(entry==null) {
            return;
        }
        int oldIndex = this.tabs.indexOf(entry);
        Logger.verbose("MultiTabWindow", "MultiTabAdapter onThumbnailUpdated： "+ entry.getTabTitle() + " index: " + oldIndex + " ; tabs size : " + tabs.size());
        notifyDataSetChanged();
    }

    private Bitmap getDefaultThumbnail(){
        // Decodes the default icon from resources on every call; nothing here caches it.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.multi_tab_item_icon_default);
        return bitmap;
    }

    private void bindThumbnail(TabViewHolder holder, TabThumbnailWindow entry) {
        Bitmap picture = entry.buildPicture();
        // A null picture from the entry falls back to the default icon.
        if(picture == null) {
            holder.iconView.setImageBitmap(getDefaultThumbnail());
        }else {
            holder.iconView.setImageBitmap(picture);
        }
    }

    private void bindClickListeners(TabViewHolder holder){
        // Preview and delete views share the adapter's single listener, and the holder's click
        // listener picks the action by view id.
        holder.bindPreviewClick(itemActionListener);
        holder.bindDeleteClick(itemActionListener);
    }

    @Override
    public void onItemSwiped(int position) {
        // A swiped item is removed the same way as a delete click, including the operator
        // notification.
        this.removeTab(position);
    }

    @Override
    public boolean onItemMoved(int oldPosition, int newPosition) {
        // Always reports that no move took place, so the list order is never changed here.
        return false;
    }

    public void addTab(TabThumbnailWindow tab){
        // Appends at the end and rebinds everything. Unlike removeTab, it does not notify the
        // operator.
        tabs.add(tab);
        this.notifyDataSetChanged();
    }

    /**
     * Positions passed here are adapter positions read from the holder at click time.
     */
    public interface TabActionListener{
        void onItemSelected(int position);

        void onItemDeleted(int position);
    }

    /**
     * May be null; notifySelected and removeTab skip the callback when it is.
     */
    public void setOperatorCallback(MultiTabOperator operatorCallback) {
        this.operatorCallback = operatorCallback;
    }
}
