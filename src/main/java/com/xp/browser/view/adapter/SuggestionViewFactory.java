/*
 * Inflates suggestion row layouts and creates the item objects bound to them through a lazily
 * created single instance. The first context passed to getInstance is kept for all later inflation
 * and binding. getHolder reads back a holder previously stored as the view's tag. None of the
 * methods here use the bean or addToParent arguments.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.xp.browser.R;
import com.xp.browser.model.data.SuggestBean;

/**
 * 搜索提示列表项视图工厂
 */
public class SuggestionViewFactory {

    /**
     * 单例对象
     */
    private static SuggestionViewFactory instance;

    /**
     * 布局填充器
     */
    private LayoutInflater inflater;

    /**
     * 上下文
     */
    private Context context;

    private SuggestionViewFactory(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Later calls ignore their context argument and return the instance built on the first call.
     */
    public static SuggestionViewFactory getInstance(Context context) {
        if (instance == null) {
            instance = new SuggestionViewFactory(context);
        }
        return instance;
    }

    public SuggestionItemBase getHolder(SuggestBean bean, View view) {
        return (SuggestionItemBase) view.getTag();
    }

    public View inflateNormalView(SuggestBean bean, boolean addToParent) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        View newView = this.inflater.inflate(
                R.layout.suggestion_listview_item, null);
        return newView;
    }

    public View inflateAppView(SuggestBean bean) {
        View newView = this.inflater.inflate(
                R.layout.suggestion_app_listview_item, null);
        return newView;
    }

    /**
     * 创建具体的视图列表项对象持有者
     */
    public SuggestionItemBase createDetailHolder(SuggestBean bean, View view,
                                                 boolean addToParent) {
        // Always creates a SuggestionItemView, bound to the factory's stored context.
        SuggestionItemBase holder = new SuggestionItemView();
        holder.bindViews(this.context, view);
        return holder;
    }

    public SuggestionItemBase createBasicHolder(SuggestBean bean, View view) {
        // Uses the same stored context as the detail holders.
        SuggestItemViewHolder basicHolder = new SuggestItemViewHolder();
        basicHolder.bindViews(this.context, view);
        return basicHolder;
    }
}
