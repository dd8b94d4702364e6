/*
 * Lists the search engines from PreferenceUtils as rows with a name and a radio button, and checks
 * only the row at the selected index. The list and the starting index are both read once, in the
 * constructor. setSelectedIndex changes the index without redrawing, so rows update only on the
 * next getView pass. Each getView also reapplies the day or night background and the title color.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.data.SortableEntry;
import com.xp.browser.utils.PreferenceUtils;

import java.util.List;

public class SearchEngineAdapter extends BaseListAdapter{

	private LayoutInflater mLayoutInflater;
	private List<SortableEntry> mList;
	/**
	 * Position in mList of the checked row. A value outside 0 to size-1 leaves every radio button
	 * unchecked.
	 */
	private int mSelectedIndex;
	
	public SearchEngineAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
		mList = PreferenceUtils.getSearchEngines();
		mSelectedIndex = PreferenceUtils.getSearchEngineIndex();
	}
	
	@Override
	public void setSelectedIndex(int index) {
		mSelectedIndex = index;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.search_engine_item, parent , false);
			holder = new ViewHolder();
			holder.mItemTitle = convertView.findViewById(R.id.search_engine_name);
			holder.mRadioButton = convertView.findViewById(R.id.search_engine_radio_btn);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		SortableEntry se = mList.get(position);
		holder.mItemTitle.setText(se.getName());
		// The checked state is set on every bind, because a recycled row may carry the checked
		// state of another position.
		holder.mRadioButton.setChecked(mSelectedIndex == position);
		changeSelectedBg(convertView);
		refreshTheme(holder);
		return convertView;
	}
	
	private void changeSelectedBg(View view){
		view.setBackgroundResource(isAdaptingNight() ? R.drawable.dialog_btn_bg_selector_dark : R.drawable.dialog_btn_bg_selector);
	}
	
	private int getColorRes(int res){
    	// Colors come from the controller's context because the adapter keeps no Context of its
    	// own.
    	Context context = BrowserController.getInstance().getContextOrApplication();
    	return context.getResources().getColor(res);
    }
    private void refreshTheme(ViewHolder holder){
    	
    	// Starts with the content text color and switches to the dark secondary color in night
    	// mode.
    	int primaryTextColor = getColorRes(R.color.content_textcolor);
        if(isAdaptingNight()){
        	primaryTextColor = getColorRes(R.color.secondry_text_color_dark);
        }
        
        holder.mItemTitle.setTextColor(primaryTextColor);
    }
    private boolean isAdaptingNight() {
        return ThemeManager.getInstance().isNightMode();
    }
    
	static class ViewHolder {
		TextView mItemTitle;
		RadioButton mRadioButton;
	}

}
