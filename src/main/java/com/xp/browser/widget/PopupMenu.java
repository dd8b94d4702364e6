/*
 * Shows a list of TabIconInfo rows in a PopupWindow near a screen point and reports the row that
 * was chosen. The constructor inflates the layout and wires the dismiss handler; items come from
 * addItem or setItems. showAt then sizes the window, attaches a fresh adapter and positions the
 * window, and it requires at least one item. The extras passed to showAt are held in a package
 * field shared with PopupItemClickListener and PopupDismissListener, which hand them to the click
 * callback and clear them on click or dismiss.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.TabIconInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出式菜单
 */
public class PopupMenu {

    /**
     * Width, in dp, of the window and of each row; at a scaled density of 3.0, that gives 120 ×
     * 3.0 = 360 px.
     */
    private static final int ITEM_WIDTH_DP = 120;
    /**没有事件**/
    public static final int   ACTION_NONE    = -1;
    /**使用当前标签页打开URL**/
    public static final int   ACTION_OPEN_URL = 1;
    /**使用后台标签页页打开URL**/
    public static final int   ACTION_OPEN_BACKGROUND = 2;
    /**发送导航**/
    public static final int   ACTION_SEND_NAVIGATION = 3;
    /**删除历史记录**/
    public static final int   ACTION_DELETE_HISTORY = 4;
    /**编辑书签**/
    public static final int   ACTION_EDIT_BOOKMARK = 6;
    /**删除书签**/
    public static final int   ACTION_DELETE_BOOKMARK = 7;
    /**复制**/
    public static final int   ACTION_COPY = 8;
    /**拨打电话**/
    public static final int   ACTION_PHONE = 9;
    /**发送Email**/
    public static final int   ACTION_EMAIL = 10;
    /**复制链接**/
    public static final int   ACTION_COPY_LINK = 11;
    /**保存图片**/
    public static final int   ACTION_SAVE_IMAGE = 13;
    /**置顶**/
    public static final int   ACTION_TOP = 14;
    /**刷新**/
    public static final int   ACTION_REFRESH = 15;
    /**关闭**/
    public static final int   ACTION_CLOSE = 16;
    /**看图**/
    public static final int   ACTION_LOOK_IMAGE = 17;
    /**分享**/
    public static final int   ACTION_SHARE = 18;
    private Context context;
    private WindowManager windowManager;
    private LayoutInflater inflater;
    PopupWindow popupWindow;
    List<TabIconInfo> items;  //选项图标 title contentDescription
    private ListView listView;
    /**
     * Read once in the constructor from scaledDensity, so the pixel width also follows the user's
     * font scale.
     */
    private float density;
    /**
     * Set by showAt and cleared after a click or dismiss, so a callback never receives extras from
     * an earlier showing.
     */
    Object[] extras;
    OnMenuItemClickListener itemClickListener;
    PopupWindow.OnDismissListener dismissListener;
    /**
     * Each handler is created once per menu and refers back to it through package fields.
     */
    private PopupWindow.OnDismissListener dismissHandler = new PopupDismissListener(this);
    private AdapterView.OnItemClickListener itemClickHandler = new PopupItemClickListener(this);
    private int itemWidthDp = ITEM_WIDTH_DP;

    public PopupMenu(Context context) {
        this.context = context;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        density = metrics.scaledDensity;
        items = new ArrayList<TabIconInfo>();
        popupWindow = new PopupWindow(context);
        popupWindow.setOnDismissListener(dismissHandler);
        View menu = inflater.inflate(R.layout.popup_menu, null);
        bindView(menu);
    }

    private void bindView(View menu) {
        listView = menu.findViewById(R.id.items);
        popupWindow.setContentView(menu);
    }

    /**
     * Measures only the first row and multiplies by the count, which assumes all rows are the same
     * height; for example, 48 px × 4 rows = 192 px. It needs the adapter, so showAt calls
     * bindAdapter first.
     */
    private int measureContentHeight() {
        View view = listView.getAdapter().getView(0, null, listView);
        return measureHeight(view) * listView.getAdapter().getCount();
    }

    /**
     * A new adapter is built on every showAt, so items changed since the last showing are
     * displayed.
     */
    private void bindAdapter() {
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(context, items);
        listView.setAdapter(menuItemAdapter);
        listView.setOnItemClickListener(itemClickHandler);
    }

    private void configurePopup() {
        int itemWidthPx = (int)(itemWidthDp * density);
        popupWindow.setWidth(itemWidthPx);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_menu_bg));
    }


    private boolean isNightMode(){
        return ThemeManager.getInstance().isNightMode();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public TabIconInfo addItem(int action, int resId) {
        TabIconInfo menuInfo = new TabIconInfo(action, context.getString(resId));
        items.add(menuInfo);
        return menuInfo;
    }

    /**
     * Keeps the given list itself, so later addItem calls append to the caller's list.
     */
    public void setItems(List<TabIconInfo> menuInfo){
        items = menuInfo;
    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Throws IllegalStateException when there are no items. configurePopup and bindAdapter must
     * run before computePosition, because positioning measures rows through the adapter.
     */
    public void showAt(View anchor, int[] point, Object... extras) {
        if (items.size() == 0) {
            throw new IllegalStateException(
                    "PopupMenu#add was not called with a menu item to display."
            );
        }

        this.extras = extras;
        configurePopup();
        bindAdapter();

        int[] location = new int[2];
        computePosition(point, location);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    /**
     * The 40 px padding is not scaled by density. For a touch at y=900 and a 184 px menu, the top
     * is 716, so the menu sits above the point. For y=100 the result would be -84, so the menu
     * opens downward from 100 instead.
     */
    private void computePosition(int[] point, int[] location) {
        int originalX = point[0];
        int originalY = point[1];
        int popupTop = originalY;

        int padding = 40;
        int menuHeight = measureContentHeight() + padding;

        // Place the menu above the touch point when it fits on screen
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        int idleScreenTop = popupTop - menuHeight;
        // A top below zero or beyond the screen height keeps the original y.
        boolean isOutter = idleScreenTop >= 0 && idleScreenTop <= screenHeight;
        popupTop = isOutter ? idleScreenTop : popupTop;

        location[0] = originalX;
        location[1] = popupTop;
    }

    private int measureHeight(View itemView) {
        // An UNSPECIFIED spec lets the row report its natural height, with no limit from a parent.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        itemView.measure(unspecified, unspecified);
        return itemView.getMeasuredHeight();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Selected rows are white by day and use content_text_color_dark in night mode.
     */
    private void applyTextColor(TextView textView){
        int color = getColor(R.color.white);
        if (isNightMode()) {
            color = getColor(R.color.content_text_color_dark);
        }
        textView.setTextColor(color);
    }

    @SuppressWarnings("deprecation")
    private int getColor(int resId){
        return context.getResources().getColor(resId);
    }

    private class MenuItemAdapter extends ArrayAdapter<TabIconInfo> {
        private static final String TAG = "MenuItemAdapter";

        public MenuItemAdapter(Context context, List<TabIconInfo> items) {
            super(context, 0, items);
        }

        private void applyItemWidth(View convertView) {
            int width = (int) (itemWidthDp * density);
            convertView.setLayoutParams(new AbsListView.LayoutParams(width,
                    AbsListView.LayoutParams.MATCH_PARENT));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the ViewHolder stored in its tag, which avoids repeated
            // findViewById calls.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.popup_menu_list_item, null);

                holder = new ViewHolder();
                holder.iconView = convertView.findViewById(R.id.icon);
                holder.titleView = convertView.findViewById(R.id.title);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TabIconInfo item = getItem(position);
            // Unselected rows are disabled and shown in gray; selected rows are enabled and then
            // recolored for the theme below.
            if(!item.isSelected()){
                holder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
                convertView.setEnabled(false);
            }else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
                convertView.setEnabled(true);
            }
            if(item.getIcon() != null){
                holder.iconView.setImageDrawable(item.getIcon());
                holder.iconView.setVisibility(ViewGroup.VISIBLE);
            }else{
                holder.iconView.setVisibility(ViewGroup.GONE);
            }
            // getHeight returns an int here, so the resource-id overload of setText shows that
            // string.
            holder.titleView.setText(item.getHeight());
            applyItemWidth(convertView);
            // Selected items take the theme color; unselected items keep the gray.
            if (item.isSelected()) {
                applyTextColor(holder.titleView);
            }
            return convertView;
        }
    }

    static class ViewHolder {
        private ImageView iconView;
        private TextView titleView;
    }

    /**
     * The index is the row position, and extras is the array passed to showAt.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemSelected(TabIconInfo item, int index, Object[] extras);
    }
}
