/*
 * A dialog with a title, a single-choice ListView and one confirm button. The LYBaseDialog
 * constructor runs initClickListener, then inflate, then initView, so the listeners exist before
 * initView attaches the button's. Callers then call initListView, setTitle, setPositiveButton and
 * initPosition before createDialog().show(). show triggers changeTheme, which touches the adapter,
 * so initListView must come first. A row tap records its position, and the confirm button reports
 * that position to the positive listener.
 */
package com.news.sdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.news.sdk.R;

/**
 *     对话框包含个ListView的dialog
 */
public class AdapterDialog extends LYBaseDialog {

    /**
     * These fields are assigned while the superclass constructor runs. They have no initializers,
     * so nothing resets them afterwards; adding one such as = null would erase the views and
     * listeners already set.
     */
    private TextView mTitle;
    protected View mCenterView;
    private TextView mPositive;
    private ListView mListView;
    protected View mBottomDivider;
    private View.OnClickListener mClickListener;
    protected View mTopViewDivider;
    private AdapterView.OnItemClickListener mItemClickListener;
    private BaseDialogAdapter mAdapter;
    /**
     * The position reported on confirm. It starts from initPosition and follows each row tap: with
     * initPosition(2) and no tap, confirm reports 2, and after tapping row 0 it reports 0.
     */
    private int mPosition;
    private ListViewOnItemClickListener mListItemClickListener;

    public AdapterDialog(Context context) {
        super(context);

    }

    public interface ListViewOnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Optional extra listener, called before the dialog moves its own selection.
     */
    public void setListViewOnItemClickListenerr(ListViewOnItemClickListener listener){
        mListItemClickListener = listener;
    }

    //切换主题，对话框背景
    private void changeBgTheme(){
        int resId = R.color.dialog_title_bgcolor;
        if(isNightModeOn()){
            // TODO: 夜间模式背景色
        }
        mTitle.setBackgroundResource(resId);
        mPositive.setBackgroundResource(resId);
    }

    //切换btn背景颜色
    private void changeBtnTheme(){
        int resId = R.drawable.dialog_btn_bg_selector;
        if(isNightModeOn()){
            // TODO: 夜间模式背景色
        }
        mPositive.setBackgroundResource(resId);
    }

    //切换分割线主题
    private void changeDividerTheme(){
        int resId = R.color.dialog_divider;

        if(isNightModeOn()){
            // TODO: 夜间模式theme
        }

        mTopViewDivider.setBackgroundResource(resId);
        mBottomDivider.setBackgroundResource(resId);

    }


    //根据id 获取颜色资源id
    private int getResColorById(int id){
        return mContext.getResources().getColor(id);
    }


    //切换文本的颜色
    private void changeTextTheme(){
        int title_id = R.color.content_textcolor;
        int positive_id = R.color.text_press;

        if(isNightModeOn()){
            // TODO: 夜间模式文本颜色
        }

        int title = getResColorById(title_id);
        int positive = getResColorById(positive_id);

        mTitle.setTextColor(title);
        mPositive.setTextColor(positive);
    }

    /**
     * Called by LYBaseDialog.show each time the dialog is shown. It restyles the title, button,
     * text and dividers, then refreshes the list.
     */
    @Override
    public void changeTheme() {
        super.changeTheme();
        changeBgTheme();
        changeBtnTheme();
        changeTextTheme();
        changeDividerTheme();
        changeListViewTheme();
    }

    //切换listview
    private void changeListViewTheme(){
        // Redraws the rows so the adapter reapplies its styling. mAdapter stays null until
        // initListView is called.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int inflate() {
        return R.layout.dialog_adapter;
    }

    @Override
    public void initClickListener() {
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The positive listener is the base-class field set by setPositiveButton. The
                // dialog dismisses whether or not one is set.
                if (mLYPositiveListener != null) {
                    mLYPositiveListener.onItemClick(mPosition);
                }
                mDialog.dismiss();
            }
        };
        mItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mListItemClickListener != null){
                    mListItemClickListener.onItemClick(parent,view,position,id);
                }
                // Storing the position in the adapter and then notifying it moves the radio check
                // to the tapped row.
                mAdapter.setCurrentPosition(position);
                mAdapter.notifyDataSetChanged();
                mPosition = position;
            }
        };
    }

    public void initListView(BaseDialogAdapter adapter){
        // Must be called after construction, because mItemClickListener is only built by
        // initClickListener during the superclass constructor.
        mAdapter = adapter;
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClickListener);
    }

    @Override
    public void initView() {

        mTopViewDivider = mContentView.findViewById(R.id.dialog_title_divider);
        mTitle = mContentView.findViewById(R.id.dialog_title);

        // mCenterView and mListView look up the same id, so both refer to the list.
        mCenterView = mContentView.findViewById(R.id.dialog_center_listview);
        mBottomDivider = mContentView.findViewById(R.id.dialog_bottom_divider);

        mPositive = mContentView.findViewById(R.id.positive);

        mListView = mContentView.findViewById(R.id.dialog_center_listview);
        mPositive.setOnClickListener(mClickListener);
    }

    /**
     * Writes into the layout's title TextView rather than the window title that Dialog.setTitle
     * would set.
     */
    @Override
    public void setTitle(int textId) {
        mTitle.setText(textId);
    }

    public void setPositiveButton(int textId, LYDialogListener listener) {
        mPositive.setText(textId);
        this.mLYPositiveListener = listener;
    }

    public void initPosition(int position){
        mPosition = position;
    }
}
