/*
 * List adapter for the font-size dialog that shows each FontSizeBean title with a radio button.
 * The rows come from SettingUtil.getFontSizeList, and the checked row starts from
 * SettingUtil.getFontSizePosition. On a tap, AdapterDialog calls setCurrentPosition and then
 * notifyDataSetChanged to move the check.
 */
package com.news.sdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.news.sdk.R;
import com.hp.news.sdk.bean.FontSizeBean;

import java.util.List;

/**
 *     字体大小的适配器
 */
public class FontSizeAdapter extends BaseDialogAdapter {
	private List<FontSizeBean> mList;
	private Context mContext;
	private LayoutInflater layoutInflater;
	private int mCurrentPosition;
	
	public FontSizeAdapter(Context context){
		mContext = context;
		layoutInflater = LayoutInflater.from(mContext);
		initList();
		mCurrentPosition = SettingUtil.getFontSizePosition();
	}

	private void initList(){
		mList = SettingUtil.getFontSizeList(mContext);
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
		// The list position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		// A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
		// row is first inflated.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.dialog_listview_item, parent, false);
			viewHolder  = new ViewHolder();
			viewHolder.textView = convertView.findViewById(R.id.listview_item_name);
			viewHolder.radioBtn = convertView.findViewById(R.id.listview_item_radio_btn);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		FontSizeBean bean = mList.get(position);
		viewHolder.textView.setText(bean.getTitle());
		// Every other row is set to false, so a recycled view that was checked for another
		// position is cleared.
		viewHolder.radioBtn.setChecked(mCurrentPosition == position);
		changeBtnTheme(convertView);
		changeTextTheme(viewHolder);
		return convertView;
	}

	/**
	 * Only stores the index; the caller must notify the adapter before the rows redraw.
	 */
	@Override
	public void setCurrentPosition(int position){
		mCurrentPosition = position;
	}
	
//	切换颜色
	private void changeBtnTheme(View convertView){
		int resId = R.drawable.dialog_btn_bg_selector;

		if(isNightModeOn()){
			// TODO: 夜间模式背景色
		}

		convertView.setBackgroundResource(resId);

	}

	//根据id 获取颜色资源id
	private int getResColorById(int id){
		// Resources.getColor turns the color resource id into the ARGB value that setTextColor
		// expects.
		return mContext.getResources().getColor(id);
	}
	
	private void changeTextTheme(ViewHolder holder){
		int resId = R.color.content_textcolor;

		if(isNightModeOn()){
			// TODO: 夜间模式文本颜色
		}

		int color = getResColorById(resId);
		holder.textView.setTextColor(color);
	}

	static class ViewHolder{
		TextView textView;
		RadioButton radioBtn;
	}
		
}
