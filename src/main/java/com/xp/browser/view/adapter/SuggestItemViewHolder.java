/*
 * Shows one suggestion in a row made of an icon, title, keyword text and action button, and turns
 * taps into actions for the adapter's listener. bindViews must run first to find the child views
 * and store the context, then setActionListener, then bind. bind attaches PrimaryClickListener to
 * the whole row and SecondaryClickListener to the button, then fills the views. A row tap reports
 * ACTION_OPEN and a button tap reports ACTION_REMOVE, each with the bound suggestion. Neither does
 * anything while no listener is set.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.ResourceInfo;
import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.utils.ImageLoader;

public class SuggestItemViewHolder extends SuggestionItemBase {
    private int style = SuggestionAdapter.ACTION_REMOVE;
    private ImageView iconView;
    private TextView titleView;
    private TextView urlView;
    private TextView actionButton;
    private SuggestBean suggest;

    private void bindData() {
        // A null type returns before any view is filled, so the views keep what they last showed;
        // bind has already attached the listeners.
        if(suggest.getType() == null){
            return;
        }

        // The default icon is loaded first. It is replaced when the title is non-empty, with the
        // title passed to the loader as the image source.
        ImageLoader.getInstance().loadImage("drawable://2131231129" ,iconView);
        if(suggest.getTitle() != null && !"".equals(suggest.getTitle())){
            ImageLoader.getInstance().loadImage(suggest.getTitle() ,iconView);
        }
        titleView.setText(suggest.getSubtitle());
        urlView.setText(suggest.getKeyword());
        // The button label is chosen by tag: tag "3" gives the subscribe label, a tag that
        // ResourceInfo.isOption accepts gives the launch label, and anything else gives the
        // download-install label.
        if(String.valueOf(3).equals(suggest.getTag())){
            actionButton.setText(context.getResources().getString(R.string.subscribe));
        }else if(ResourceInfo.isOption(suggest.getTag())){
            actionButton.setText(context.getResources().getString(R.string.lauch));
        }else {
            actionButton.setText(context.getResources().getString(R.string.notification_download_install));
        }
    }

    private void applyTitleColors() {
        ColorStateList colorStateList = getColorStateList(R.color.discribe_textcolor);
        if(isNightMode()){
            colorStateList = getColorStateList(R.color.primary_text_color_dark);
        }
        titleView.setTextColor(colorStateList);
        actionButton.setTextColor(colorStateList);
    }

    private void applyUrlColor() {
        ColorStateList colorStateList = getColorStateList(R.color.suggest_text_url_color);
        if(isNightMode()){
            colorStateList = getColorStateList(R.color.secondry_text_color_dark);
        }
        urlView.setTextColor(colorStateList);
    }

    private void refreshTheme(){
        isNightMode();
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    final void notifyPrimaryClick() {
        // callback is checked on each tap because setActionListener may have been given null.
        if (this.callback != null) {
            callback.onSuggestAction(this.suggest, SuggestionAdapter.ACTION_OPEN);
        }
    }

    final void notifySecondaryClick() {
        if (this.callback != null) {
            callback.onSuggestAction(this.suggest, SuggestionAdapter.ACTION_REMOVE);
        }
    }

    @Override
    public void changeTheme() {
    }

    @Override
    public void setDisplayType(int displayType) {
        this.style = displayType;
    }

    @Override
    public SuggestionItemBase bindViews(Context context, View convertView) {
        this.context = context;
        this.view = convertView;
        iconView = view.findViewById(R.id.icon_img);
        titleView = view.findViewById(R.id.ids_group_title_text);
        urlView = view.findViewById(R.id.total_size_text);
        actionButton = view.findViewById(R.id.opt_btn);

        // Sets the default icon right away, so a newly inflated row shows it even before bind.
        ImageLoader.getInstance().loadImage("drawable://2131231129" ,iconView);

        return this;
    }

    private void bindListeners() {
        // New listener objects are made on every bind. They hold only this holder and read the
        // suggestion when clicked.
        this.view.setOnClickListener(new PrimaryClickListener(this));
        this.actionButton.setOnClickListener(new SecondaryClickListener(this));
    }

    @Override
    public void bind(SuggestBean suggest) {
        this.suggest = suggest;
        bindListeners();
        bindData();
        changeTheme();
    }

    @Override
    public void setActionListener(SuggestionAdapter.SuggestActionListener itemListener) {
        this.callback = itemListener;
    }

    private ColorStateList getColorStateList(int res){
        return context.getResources().getColorStateList(res);
    }
}
