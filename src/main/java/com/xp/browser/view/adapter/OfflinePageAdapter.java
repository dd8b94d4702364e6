/*
 * Lists saved offline pages with optional checkboxes for selection. The constructor starts an
 * AsyncTask that reads all records from the offline DAO off the main thread. When it finishes, the
 * list is rebuilt with every entry unchecked, the view is notified and code 1023 goes to the
 * optional handler. Each record is wrapped in a DataHolder whose checked flag drives the checkbox,
 * and the selection helpers scan those flags in list order, while edit mode only decides whether
 * the checkboxes are visible.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.DataHolder;
import com.xp.browser.model.data.DownloadItem;
import com.xp.browser.utils.Logger;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线网页列表适配器类
 */
public class OfflinePageAdapter extends BaseAdapter {
    /** 本类的上下文对象 **/
    private Context context;
    /** LayoutInflater成员变量 **/
    protected LayoutInflater inflater;
    /** list对象  **/
    public List<DataHolder> items = new ArrayList<DataHolder>();
    /**
     * Read only when a row is bound; setting it, directly or through setEditMode, does not redraw,
     * so callers must call notifyDataSetChanged afterwards.
     */
    public boolean editMode = false;
    /**
     * May be null, in which case sendHandlerMessage skips the message.
     */
    private Handler handler;

    public OfflinePageAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        // Until the task finishes, items is empty, so getCount is zero and the list draws nothing.
        new LoadPagesTask().execute();
    }

    /**
     * 获得处于选中的条目
     * @return 如果没有处于选中的条目,返回null
     */
    public DataHolder getFirstChecked() {
        // Returns the earliest checked entry by list position, not the one the user checked first.
        for(int i = 0; i < getCount(); i++) {
            DataHolder holder = items.get(i);
            if(holder.checked) {
                return holder;
            }
        }
        return null;
    }

    /**
     * 是否已经全选
     * @return true已经全选,false未全选
     */
    public boolean isAllChecked() {
        // An empty list counts as all checked, since the loop has nothing to reject.
        for(int i = 0; i < getCount(); i++) {
            if(!items.get(i).checked) {
                return false;
            }
        }
        return true;
    }

    public boolean isEditMode() {
        return editMode;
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
        // Ids come from the stored download record, so they stay with an entry when rows are
        // reordered or removed.
        return items.get(position).data.getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OfflineViewHolder holder;
        if(convertView == null) {
            holder = new OfflineViewHolder();
            convertView = inflater.inflate(R.layout.offline_list_item, null);
            //查找控件
            initViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OfflineViewHolder) convertView.getTag();
        }
        // 绑定数据
        bindItem(holder, position);
        return convertView;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /** 
     * 发送消息
     * @param msgWhat 消息标示
     */
    private void sendHandlerMessage(int msgWhat) {
        if (handler != null) {
            handler.sendEmptyMessage(msgWhat);
        }
    }
    
    /** 
     * 选中条目数量
     * @return 选中条目的数量
     */
    public int countChecked() {
        int count = 0;
        for(int i = 0; i < getCount(); i++) {
            if(items.get(i).checked) {
                count++;
            }
        }
        return count;
    }

    /**
     * 按指定的格式格式化时间
     *
     * @param millis
     *            时间戳
     * @return 格式化之后的字符串
     */
    private String formatDate(long millis) {
        Date date = new Date(millis);
        // A new formatter is built on each call; it writes year/month/day with slashes in the
        // device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }

    /**
     * 初始化控件
     * @param holder 条目视图单元
     * @param convertView 填充对象
     */
    private void initViews(OfflineViewHolder holder, View convertView) {
        holder.titleView = convertView.findViewById(R.id.title_text);
        holder.timeView = convertView.findViewById(R.id.time_text);
        holder.urlView = convertView.findViewById(R.id.url_text);
        holder.sizeView = convertView.findViewById(R.id.filesize_text);
        holder.checkBox = convertView.findViewById(R.id.check_box);
        // The box is for display only: tapping it does not change its state, which is set from
        // DataHolder.checked on each bind.
        holder.checkBox.setClickable(false);
        holder.iconView = convertView.findViewById(R.id.icon_img);
    }

    /**
     * 绑定item视图
     *
     * @param holder
     *            条目视图单元
     * @param position
     *            下标
     */
    private void bindItem(OfflineViewHolder holder, int position) {
        DataHolder dataHolder = items.get(position);
        // Writes the row index into the holder each time the row is drawn, so the value reflects
        // the last bind rather than a fixed index.
        dataHolder.count = position;
        DownloadItem item = dataHolder.data;

        holder.titleView.setText(item.getTitle());
        holder.urlView.setText(item.getUrl());
        holder.timeView.setText(formatDate(item.getSaveTime()));
        holder.sizeView.setText(item.getFileSize());
        Bitmap icon = item.getFavicon();
        // Cleared first so a recycled row does not keep another page's favicon; the default
        // drawable is used when no favicon is stored.
        holder.iconView.setImageBitmap(null);

        // 编辑模式
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // 选装状态
        if (dataHolder.checked) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // 设置图片
        if (icon != null) {
            holder.iconView.setImageBitmap(icon);
        } else {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.favorite_icon_default));
        }
    }

    protected static class OfflineViewHolder {
        protected TextView titleView;
        protected TextView timeView;
        protected TextView urlView;
        protected TextView sizeView;
        protected ImageView iconView;
        protected CheckBox checkBox;
    }

    class LoadPagesTask extends AsyncTask<Void, Void, List<DownloadItem>> {
        @Override
        protected List<DownloadItem> doInBackground(Void... params) {
            return DaoManager.getInstance(context).getOfflineDao().queryAll();
        }

        @Override
        protected void onPostExecute(List<DownloadItem> list) {
            super.onPostExecute(list);
            // Old entries are discarded, so any checks made before this load are lost and every
            // page starts unchecked.
            items.clear();
            Logger.debug("dev", list.size() + "=result");
            for (int i = 0; i < list.size(); i++) {
                DataHolder dataHolder = new DataHolder();
                dataHolder.checked = false;
                dataHolder.data = list.get(i);
                items.add(dataHolder);
            }
            notifyDataSetChanged();
            // Sent after notifyDataSetChanged so a receiver that reads the adapter already sees
            // the new items.
            sendHandlerMessage(1023);
        }
    }
}
