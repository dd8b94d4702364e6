/*
 * Adapter that turns a list of ShareItem into cells for the share grid or rows for the more list,
 * reusing views through a ViewHolder stored as the view tag. Each getView sets icon and label,
 * then reapplies colors and backgrounds from ThemeManager's night mode. setCompactLayout must be
 * called before the first getView, because it only affects newly inflated views.
 */
package com.xp.browser.extended.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.view.adapter.BaseListAdapter;

import java.util.List;

public class ShareItemAdapter extends BaseListAdapter {
	private List<ShareItem> items;
	private Context context;
	private boolean compactLayout = false;

	public static final class ViewHolder {
		// 显示的图标
		public ImageView iconView;
		// 显示的文字
		public TextView nameView;
		/**
		 * Only found in the compact row layout; stays null for grid cells, which applyDividerColor
		 * then skips.
		 */
		public View dividerView;
	}

	public ShareItemAdapter(Context context, List<ShareItem> items) {
		this.context = context;
		this.items = items;
	}

	private void bindViewHolder(ViewHolder viewHolder, View content) {
		applyIconAlpha(viewHolder.iconView);
		applyTextColor(viewHolder.nameView);
		applyDividerColor(viewHolder.dividerView);
		applyItemBackground(content);
	}

	private void applyTextColor(TextView nameView) {
		int color = getColor(R.color.content_textcolor);
		nameView.setTextColor(isNightMode() ? getColor(R.color.app_bar_text_color_dark) : color);
	}

	private boolean isNightMode() {
		return ThemeManager.getInstance().isNightMode();
	}

	private void applyItemBackground(View view) {
		int resid = isNightMode() ? R.drawable.dialog_btn_bg_selector_dark : R.drawable.dialog_btn_bg_selector;
		view.setBackgroundResource(resid);
	}

	private int getColor(int resid) {
		return context.getResources().getColor(resid);
	}

	private void applyDividerColor(View dividerView) {
		if (dividerView == null) {
			return;
		}
		int resId = isNightMode() ? R.color.listview_divider_dark : R.color.setting_item_divider;
		dividerView.setBackgroundResource(resId);
	}

	private void applyIconAlpha(ImageView itemIcon) {
		// Night mode halves icon opacity; otherwise icons are fully opaque.
		float alpha = isNightMode() ? 0.5f : 1f;
		itemIcon.setAlpha(alpha);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as id, since ShareItem has no id of its own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View content;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if (compactLayout) {
				content = LayoutInflater.from(context).inflate(R.layout.share_listview_item, null);
				viewHolder.dividerView = content.findViewById(R.id.setting_item_divide);
			} else {
				content = LayoutInflater.from(context).inflate(R.layout.share_item, null);
			}
			viewHolder.iconView = content.findViewById(R.id.share_item_icon);
			viewHolder.nameView = content.findViewById(R.id.share_item_name);
			content.setTag(viewHolder);
		} else {
			// Recycled views keep the holder set on inflation, skipping the findViewById lookups.
			viewHolder = (ViewHolder) convertView.getTag();
			content = convertView;
		}
		ShareItem shareItem = items.get(position);
		viewHolder.iconView.setImageDrawable(shareItem.getIcon());
		viewHolder.nameView.setText(shareItem.getLabel());
		viewHolder.iconView.setTag(shareItem);
		// The theme is reapplied on every bind, not only on inflation, so a view recycled from
		// before a night-mode switch is recolored.
		bindViewHolder(viewHolder, content);
		return content;
	}

	public void setCompactLayout(boolean compactLayout) {
		this.compactLayout = compactLayout;
	}
}
