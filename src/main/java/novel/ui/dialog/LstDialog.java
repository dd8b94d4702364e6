/*
 * Bottom-anchored dialog listing strings in a RecyclerView, with a cancel button. getAdapter
 * creates the adapter lazily against listView, and createDialog attaches it, then sets the layout
 * manager and the row click listener. showItems replaces the rows and shows the dialog. Row taps
 * and cancel go to separate listener classes that use ListDialogListener's boolean results to
 * decide whether the dialog stays open. Each row is a TagsHolder whose bound dec TextView shows
 * the string.
 */
package novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.widget.dateselectdialog.BaseDialog;

import java.util.List;

public class LstDialog extends BaseDialog {

    private View contentView;

    private RecyclerView listView;

    public LstDialog(Context context) {
        this.context = context;
        createDialog();
    }

    /**
     * Last list passed to showItems. createDialog reads it only at construction, when it is still
     * null.
     */
    List<String> items;

    private void createDialog() {
        if (dialog != null) {
            return;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.lst_dialog, null);
        listView = contentView.findViewById(R.id.listView);
        // listView must already be assigned here, because this first getAdapter call builds the
        // adapter with it.
        listView.setAdapter(getAdapter());
        listView.setLayoutManager(new LinearLayoutManager(context));
        if (items != null && items.size() > 0)
            getAdapter().setItems(items);
        getAdapter().setOnItemClickListener(new ListItemClickListener(this));
        contentView.findViewById(R.id.cannel).setOnClickListener(new ListDialogCancelClickListener(this));
        // Uses the list_dialog style, unlike the quick_dialog style of the other dialogs in this
        // package.
        dialog = new Dialog(context, R.style.list_dialog);
        setupWindow();
        dialog.setContentView(contentView);
    }

    @Override
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Built on the first call and reused for the life of the dialog.
     */
    public TagsAdapter getAdapter() {
        if (adapter == null)
            adapter = new TagsAdapter(listView);
        return adapter;
    }

    /**
     * Ignored while the dialog is visible. listView is set during construction, so the rows are
     * replaced on every accepted call.
     */
    public void showItems(List<String> items) {
        if (dialog != null && !dialog.isShowing()) {
            if (listView != null)
                getAdapter().setItems(items);
            this.items = items;
            dialog.show();
        }
    }

    public void setListener(ListDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so ListItemClickListener and ListDialogCancelClickListener can call it.
     */
    ListDialogListener listener;

    public interface ListDialogListener {
        boolean onSelect(String item);

        boolean onCancel();
    }

    TagsAdapter adapter;

    @Override
    public void setupWindow() {
        Window window = dialog.getWindow();
        // Anchored to the bottom of the screen and sized to its content.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().offsetLeftAndRight(0);
        window.getDecorView().offsetTopAndBottom(0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    class TagsHolder extends BaseViewHolder<String> {
        @BindView(R.id.dec)
        TextView dec;

        public TagsHolder(View view) {
            super(view);
        }

        @Override // com.x.mvp.base.recycler.BaseViewHolder
        public void bind(String item) {
            dec.setText(item);
        }
    }

    /**
     * Single view type 0, with each row inflated from item_error. onBindHolder takes the string at
     * the position from the adapter's own item list.
     */
    class TagsAdapter extends BaseRecyclerAdapter<String, TagsHolder> {
        public TagsAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override // com.x.mvp.base.recycler.BaseRecyclerAdapter
        protected int getLayoutId(int viewType) {
            return R.layout.item_error;
        }

        @Override // com.x.mvp.base.recycler.BaseRecyclerAdapter
        protected TagsHolder onCreateHolder(View view, int viewType) {
            return new TagsHolder(view);
        }

        @Override // com.x.mvp.base.recycler.BaseRecyclerAdapter
        protected void onBindHolder(TagsHolder holder, int position, int type, boolean isInEditMode) {
            holder.bind(getItems().get(position));
        }

        @Override // com.x.mvp.base.recycler.BaseRecyclerAdapter
        protected int getItemType(int position) {
            return 0;
        }
    }
}
