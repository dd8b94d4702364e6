/*
 * A popup window, anchored to the bottom, for writing a comment with attached pictures. The
 * constructor inflates layout_commentmsg_pop and makes the window full width, focusable and
 * dismissible by an outside touch, with resizing for the keyboard. initViews then wires up the
 * input, send button and picture list. showPopup schedules a focus task on the input and shows the
 * window, and showAtLocation first dims the activity to 0.7 alpha. PicAdapter and ViewHolder
 * expose getOwnerWindow and getOwnerAdapter so PicDeleteClickListener can reach picAdapter and
 * setCommitEnabled.
 */
package novel.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.utils.DensityUtil;
import com.x.mvp.utils.PhoneScJudge;
import com.x.mvp.widget.transform.CornerTransform;

import java.util.List;

public class CommentMsgPopWindow extends PopupWindow {


    private View rootView;

    RecyclerView picList;

    RelativeLayout selectPicLayout;
    Button commitButton;
    PicAdapter picAdapter;
    EditText inputEdit;
    /**
     * setBackgroundAlpha changes this activity's window, so the activity must be non-null before
     * the popup is shown.
     */
    Activity activity;
    Context context;
    CommentActionListener listener;

    public CommentMsgPopWindow(Activity activity, Context context, String replyTo) {
        super(context);
        this.activity = activity;
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_commentmsg_pop, null);
        this.setContentView(rootView);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new PopDismissListener(this));
        initViews(replyTo);
    }

    private void initPicList() {
        picList.setLayoutManager(new CommentNonScrollLayoutManager(this, context, 6));
    }

    public void reset() {
        inputEdit.setText("");
        if (picAdapter != null) picAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Every show through this method dims the activity first. Undoing the dim takes
        // setBackgroundAlpha(1).
        setBackgroundAlpha(0.7f);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * replyTo only shapes the hint and is not kept in a field.
     */
    private void initViews(String replyTo) {
        commitButton = (Button) rootView.findViewById(R.id.bt_commit);
        inputEdit = (EditText) rootView.findViewById(R.id.edittext);
        inputEdit.addTextChangedListener(new PopTextWatcher(this));
        picList = (RecyclerView) rootView.findViewById(R.id.rcyPicList);
        selectPicLayout = (RelativeLayout) rootView.findViewById(R.id.rlSelectPic);

        selectPicLayout.setOnClickListener(new PopCloseListener(this));
        commitButton.setOnClickListener(new CommentSendClickListener(this));
        initPicList();

        if (!TextUtils.isEmpty(replyTo))
            inputEdit.setHint("回复@" + replyTo);
    }

    public void clearText() {
        inputEdit.getText().clear();
    }

    public void showPopup(View parent) {
        // A null parent returns before any focus task is scheduled or the window is shown.
        if (parent == null) {
            return;
        }
        // The focus task runs 500 ms later, after the popup is on screen and can take focus.
        inputEdit.postDelayed(new CommentFocusRunnable(this), 500);

        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only the enabled state changes here; the typeface stays the same, unlike in
     * CommentMsgDialog.
     */
    public void setCommitEnabled(boolean enabled) {
        commitButton.setEnabled(enabled);

    }

    /**
     * Sets the activity window's alpha and toggles FLAG_DIM_BEHIND. Exactly 1 clears the flag, and
     * any other value, such as the 0.7 from showAtLocation, adds it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public interface CommentActionListener {

        void onSelectPicClick();

        void onPicDelete(String urlPath);

        void onCommitClick();
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }


    /**
     * pics must be non-null, and a non-empty list enables commit. The first call builds the
     * adapter on pics. Later calls only notify, so the caller must change that same list in place.
     * No keyboard toggle happens here.
     */
    public void setPics(List<String> pics) {
        if (!pics.isEmpty()) {
            setCommitEnabled(true);
        }
        if (this.picAdapter == null) {
            this.picAdapter = new PicAdapter(picList, context, pics);
            picList.setAdapter(picAdapter);
        } else {
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A raw-typed adapter over picture paths. The count comes from getData().size() when the data
     * is present, otherwise from the base adapter.
     */
    class PicAdapter extends BaseRecyclerAdapter {

        Context context;

        public PicAdapter(RecyclerView r, Context context, List<String> data) {
            super(r, data);
            this.context = context;
        }

        // lets the item listeners reach the window that owns this adapter
        CommentMsgPopWindow getOwnerWindow() {
            return CommentMsgPopWindow.this;
        }


        @Override
        protected BaseViewHolder createViewHolder(View v, int viewType) {
            return new ViewHolder(v);
        }

        @Override
        protected int getItemLayoutId(int i) {
            return R.layout.item_add_pic;
        }

        @Override
        public int getItemCount() {
            if (getData() != null) {
                return getData().size();
            }
            return super.getItemCount();
        }

        @Override
        protected void bindViewHolder(BaseViewHolder holder, int position, int type, boolean isScrolling) {
            holder.bind(getData().get(position), position);
        }

        @Override
        protected int getViewType(int position) {
            return 0;
        }

        class ViewHolder extends BaseViewHolder<String> {


            @BindView(R.id.ivPic)
            ImageView ivPic;

            @BindView(R.id.ivDelete)
            ImageView ivDelete;

            @BindView(R.id.ivGif)
            ImageView ivGif;

            int size = 0;

            public ViewHolder(View itemView) {
                super(itemView);

                // Converts 45 dp to pixels for this density and uses the result as both the width
                // and the height of ivPic.
                size = DensityUtil.dip2px(context, 45);

                PhoneScJudge.SetViewWH(ivPic, size, size);

            }

            // lets the item listeners reach the adapter that owns this holder
            PicAdapter getOwnerAdapter() {
                return PicAdapter.this;
            }

            @Override
            public void bind(String picUrl, int position) {

                ivDelete.setVisibility(View.VISIBLE);

                // Applies fitCenter, then a CornerTransform of 3. Glide replaces earlier requests
                // into ivPic when the row is reused.
                Glide.with(context)
                        .load(picUrl)
                        .apply(new RequestOptions()
                                .fitCenter()
                                .transform(new CornerTransform(context, 3))
                        )
                        .into(ivPic);


                // Fresh listeners on every bind let PicDeleteClickListener hold this row's picUrl.
                ivPic.setOnClickListener(new PicClickListener(this));
                ivDelete.setOnClickListener(new PicDeleteClickListener(this, picUrl));
            }


            /**
             * bindViewHolder always uses the two-argument bind, so this one is not reached from
             * the adapter.
             */
            @Override
            public void bind(String itemData) {

            }
        }

    }

}
