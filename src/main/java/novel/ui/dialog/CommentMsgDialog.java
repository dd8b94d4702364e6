/*
 * A comment entry dialog built on a plain Dialog. Each constructor stores the context, and
 * optionally a reply name, before initDialog creates a full-screen window with no title, inflates
 * layout_commentmsg_pop and calls bindViews. bindViews looks up the input, commit button and
 * picture list and attaches listeners from this package; each listener receives this instance.
 * setPics creates the PicAdapter on its first call and later only refreshes it. show focuses the
 * input and toggles the keyboard before showing the dialog.
 */
package novel.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.utils.DensityUtil;
import com.x.mvp.utils.PhoneScJudge;
import com.x.mvp.widget.transform.RoundTransform;

import java.util.List;

public class CommentMsgDialog {

    RecyclerView picList;

    RelativeLayout selectPicLayout;
    TextView commitButton;
    PicAdapter picAdapter;
    EditText inputEdit;
    View rootView;
    Activity activity;
    /**
     * Set only by the two-argument constructor, and before initDialog, because bindViews reads it
     * to build the input hint.
     */
    String replyTo;
    CommentListener listener;
    public Dialog dialog;
    private Context context;

    /**
     * The window is set up before setContentView. The decor view padding is set to 0 so that the
     * MATCH_PARENT size is not shrunk by insets from the style.
     */
    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog_shadow_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Asks for the soft keyboard to be shown when the dialog window gets focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = window.getDecorView();
        int padding = 0;
        view.setPadding(padding, padding, padding, padding);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Inflating with a null parent means the layout_* attributes on the layout's root element
        // are not applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_commentmsg_pop, null);

        dialog.setContentView(rootView);
        bindViews();
    }

    /**
     * Needs rootView to be inflated already. Each helper listener receives this instance so it can
     * reach the package-visible fields.
     */
    private void bindViews() {
        rootView.findViewById(R.id.view_transition)
                .setOnClickListener(new CommentCloseListener(this));
        commitButton = (TextView) rootView.findViewById(R.id.bt_commit);
        inputEdit = (EditText) rootView.findViewById(R.id.edittext);
        inputEdit.addTextChangedListener(new CommentTextWatcher(this));
        picList = (RecyclerView) rootView.findViewById(R.id.rcyPicList);
        selectPicLayout = (RelativeLayout) rootView.findViewById(R.id.rlSelectPic);

        selectPicLayout.setOnClickListener(new CommentKeyboardHideListener(this));
        commitButton.setOnClickListener(new CommentSubmitListener(this));
        initPicList();

        // The hint changes only for a non-empty replyTo. With the one-argument constructor replyTo
        // is null, so the layout's own hint stays.
        if (!TextUtils.isEmpty(replyTo))
            inputEdit.setHint("回复@" + replyTo);
    }

    public CommentMsgDialog(Context context) {
        this.context = context;
        initDialog();
    }

    public CommentMsgDialog(Context context, String replyToUserName) {
        this.context = context;
        this.replyTo = replyToUserName;
        initDialog();
    }

    private void initPicList() {
        picList.setLayoutManager(new NoScrollGridLayoutManager(this, context, 6));
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * pics must be non-null, and only a non-empty list enables commit. The first call wraps pics
     * in a new adapter. Later calls only notify and ignore the argument, so the caller must change
     * the original list in place.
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
        showKeyboard();
    }

    /**
     * toggleSoftInput flips the keyboard state, so calling it while the keyboard is up can hide
     * it. setPics and show both call it.
     */
    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Clears the text and redraws the pictures, but the adapter's list is left unchanged.
     */
    public void reset() {
        inputEdit.setText("");
        if (picAdapter != null) picAdapter.notifyDataSetChanged();
    }

    public void show() {
        // setFocusableInTouchMode lets requestFocus succeed in touch mode, so the input has focus
        // when the keyboard is toggled.
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        showKeyboard();
        dialog.show();
    }

    public void clearText() {
        inputEdit.getText().clear();
    }

    /**
     * Bold marks the enabled state. For example, false gives a disabled button with normal weight
     * text.
     */
    public void setCommitEnabled(boolean enabled) {
        commitButton.setTypeface(Typeface.defaultFromStyle(enabled ? Typeface.BOLD : Typeface.NORMAL));
        commitButton.setEnabled(enabled);
    }

    public interface CommentListener {
        void onSelectPicClick();

        void onPicDelete(String urlPath);

        void onCommitClick();
    }

    /**
     * A raw-typed adapter over picture paths. getItemCount uses getData().size() when the data is
     * present and falls back to the base count otherwise.
     */
    class PicAdapter extends BaseRecyclerAdapter {

        Context context;

        public PicAdapter(RecyclerView r, Context context, List<String> data) {
            super(r, data);
            this.context = context;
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
            // This calls the two-argument bind, so the one-argument bind below is not reached from
            // here.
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

                // Converts 45 dp to pixels for the current density and applies that value as both
                // the width and the height of ivPic.
                size = DensityUtil.dip2px(context, 45);

                PhoneScJudge.SetViewWH(ivPic, size, size);

            }

            @Override
            public void bind(String picUrl, int position) {

                ivDelete.setVisibility(View.VISIBLE);

                // Glide replaces any earlier request into ivPic, so a reused row does not show the
                // image from its previous position.
                Glide.with(rootView.getContext())
                        .load(picUrl)
                        .apply(new RequestOptions()
                                .transform(new RoundTransform(rootView.getContext(), 3))
                        )
                        .into(ivPic);

                // New listeners are attached on every bind so that the delete handler captures
                // this row's current picUrl.
                ivPic.setOnClickListener(new CommentDialogPicClickListener(this));

                ivDelete.setOnClickListener(new PicRemoveListener(this, picUrl));
            }

            @Override
            public void bind(String itemData) {

            }
        }

    }
}
