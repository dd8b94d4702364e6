/*
 * Holds the views of one tab card and sizes the card to the thumbnail metrics when it is created.
 * The adapter calls its colour and theme methods while binding. Clicks are wired through an inner
 * listener that combines the clicked view id with the holder's current adapter position to call
 * select or delete on the shared action listener.
 */
package com.xp.browser.multitab.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xp.browser.R;
import com.xp.browser.multitab.metrics.ThumbnailSizes;
import com.xp.browser.utils.AppUiUtils;

public class TabViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout titleGroup;
    public ImageView previewImage;
    public ImageView iconView;
    public TextView titleView;
    public ImageView deleteButton;
    private int itemHeight;


    public TabViewHolder(View itemView) {
        super(itemView);
        // Sizing runs before the view lookups and uses only itemView.
        applyLayoutSize(itemView);

        previewImage = itemView.findViewById(R.id.tab_item_image_view);
        titleGroup = itemView.findViewById(R.id.tab_item_title_group);
        iconView = itemView.findViewById(R.id.tab_item_icon);
        deleteButton = itemView.findViewById(R.id.tab_item_delete);
        titleView= itemView.findViewById(R.id.tab_item_title);
    }

    private void applyLayoutSize(View itemView){
        if(itemHeight == 0){
            this.itemHeight = getDefaultHeight();
        }

        // Top and bottom padding are the top bar and toolbar heights scaled by the thumbnail
        // ratio; a ratio of 0.5 and a 100-pixel bar give 50. The int cast drops any fraction.
        float scale = ThumbnailSizes.getScaleRatio();
        int topPadding = (int) (scale * ThumbnailSizes.getTopBarHeight());
        int bottomPadding = (int) (scale * ThumbnailSizes.getToolbarHeight());

        itemView.setPadding(
                itemView.getPaddingLeft(),
                topPadding,
                itemView.getPaddingRight(),
                bottomPadding);

        // Needs itemView to already have layout params, which it does because the adapter inflates
        // with a parent; the height is then fixed to the mirror height.
        ViewGroup.LayoutParams originLayout = itemView.getLayoutParams();
        originLayout.height = ThumbnailSizes.getMirrorHeight();
        itemView.setLayoutParams(originLayout);
    }

    private int getDefaultHeight(){
        return ThumbnailSizes.getMirrorHeight();
    }

    private void updateDeleteIcon(){
        Drawable deleteBg = AppUiUtils.getAppDrawable(R.drawable.multi_tab_item_delete_bg);
        if(isDarkMode()){
            deleteBg = AppUiUtils.getAppDrawable(R.drawable.multi_tab_item_delete_bg_dark);
        }
        deleteButton.setImageDrawable(deleteBg);
    }

    private void updateIconAlpha(){
        float alpha=1.0f;
        if (isDarkMode()){
            alpha=0.5f;
        }
        iconView.setAlpha(alpha);
    }

    private void updateTitleBackground(){
        Drawable background=AppUiUtils.getAppDrawable(R.drawable.multi_tab_item_top_round_bg);
        titleGroup.setBackgroundDrawable(background);
    }

    private boolean isDarkMode(){
        return false;
    }

    public void bindPreviewClick(MultiTabAdapter.TabActionListener listener){
        // Each bind sets a new click listener, replacing the one already on the view.
        previewImage.setOnClickListener(new TabClickListener(listener));
    }

    public void applySelectedTitleColor(){
        // Holds a colour resource id that is resolved below, whereas applyNormalTitleColor
        // resolves the colour first.
        int color=R.color.dialog_footer_text_color;

        if (isDarkMode()){
            color=R.color.multi_tab_title_text_color_select_dark;
        }
        titleView.setTextColor(AppUiUtils.getAppColor(color));
    };

    /**
     * Applied on every bind so each recycled holder gets the same background, icon alpha and
     * delete icon.
     */
    public void applyTheme(){
        updateTitleBackground();
        updateIconAlpha();
        updateDeleteIcon();
    };

    public void applyNormalTitleColor(){
        int color= AppUiUtils.getAppColor(R.color.multi_tab_title_text_color);
        if (isDarkMode()){
            color=AppUiUtils.getAppColor(R.color.multi_tab_title_text_color_dark);
        }
        titleView.setTextColor(color);
    };

    public void bindDeleteClick(MultiTabAdapter.TabActionListener listener){
        deleteButton.setOnClickListener(new TabClickListener(listener));
    }

    private class TabClickListener implements View.OnClickListener{
        private MultiTabAdapter.TabActionListener listener;

        public TabClickListener(MultiTabAdapter.TabActionListener listener){
            this.listener=listener;
        }

        @Override
        public void onClick(View v) {
            // Read at click time so the position stays correct after earlier items are removed.
            int position = TabViewHolder.this.getAdapterPosition();
            // NO_POSITION means the holder is not currently bound to an adapter position, so the
            // click is dropped.
            if(position == RecyclerView.NO_POSITION){ return; }
            int vid = v.getId();
            // Both views share one listener instance, so the view id decides the action; any other
            // id does nothing.
            switch (vid){
                case R.id.tab_item_image_view:
                    if(listener!=null) {
                        listener.onItemSelected(position);
                    }
                    break;
                case R.id.tab_item_delete:
                    if(listener!=null) {
                        listener.onItemDeleted(position);
                    }
                    break;
            }
        }
    }
}
