/*
 * Backs a single-choice list of mobile image modes, one row per entry from
 * SettingUtil.getMobileImageTypes, with the radio checked on the row whose index equals the
 * current position. The list and starting position are read once in the constructor, so later
 * changes arrive only through setCurrentPosition.
 */
package com.news.sdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.news.sdk.R;
import com.hp.news.sdk.bean.MobileImageBean;

import java.util.List;

public class MobileImageAdapter extends BaseDialogAdapter {

    /**
     * Index into mList of the checked row, the same index SettingUtil stores for the mobile image
     * setting; 0 checks the big image row, and an out-of-range value checks none.
     */
    private int mCurrentEnginePosition;

    private LayoutInflater layoutInflater;

    private Context mContext;

    private List<MobileImageBean> mList;

    public MobileImageAdapter(Context context) {

        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        mList = SettingUtil.getMobileImageTypes(mContext);
        mCurrentEnginePosition = SettingUtil.getMobileImagePosition();
    }

    private void changeBtnTheme(View convertView) {
        int normalDrawable = R.drawable.dialog_btn_bg_selector;
        boolean nightMode = isNightModeOn();
        convertView.setBackgroundResource(normalDrawable);
    }

    private void changeTextTheme(ViewHolder holder) {
        int normal = getResColorById(R.color.content_textcolor);
        boolean nightMode = isNightModeOn();
        holder.textView.setTextColor(normal);
    }

    private int getResColorById(int id) {
        return mContext.getResources().getColor(id);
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
        // The position serves as the id because the list never changes after construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already holds its ViewHolder as tag, so the view lookups run only on
        // first inflation.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.dialog_listview_item, parent, false);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.listview_item_name);
            holder.radioBtn = convertView.findViewById(R.id.listview_item_radio_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MobileImageBean itemData = mList.get(position);
        holder.textView.setText(itemData.getTitle());

        // Assigned on every bind, so a recycled row that was checked earlier is cleared.
        holder.radioBtn.setChecked(mCurrentEnginePosition == position);

        changeBtnTheme(convertView);
        changeTextTheme(holder);

        return convertView;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Rows already on screen keep their old radio state until they are bound again.
        this.mCurrentEnginePosition = position;
    }

    static class ViewHolder {
        TextView textView;
        RadioButton radioBtn;
    }
}
