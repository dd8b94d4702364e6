/*
 * Full-screen popup offering male, female and a dismiss option. A choice is reported through
 * SexSelectListener as a label and a numeric code, and then the popup closes.
 * setOnSexSelectListener must be called before the user can tap a choice, because the choice
 * listeners read listener without a null check.
 */
package novel.ui.user.data;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.x.mvp.R;

public class SexPopupWindow extends PopupWindow  {
    private Context context;
    private View contentView;
    private TextView secretView;
    private LinearLayout boyLayout;
    private LinearLayout girlLayout;

    public SexPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_person_sex, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // focusable popup.
        setBackgroundDrawable(new BitmapDrawable());
        // 点击弹窗任意位置即关闭
        contentView.setOnTouchListener(new DismissTouchListener(this));
        initViews();
        boyLayout.setOnClickListener(new MaleClickListener(this));
        girlLayout.setOnClickListener(new FemaleClickListener(this));

        secretView.setOnClickListener(new DismissClickListener(this));
    }
    public void setOnSexSelectListener(SexSelectListener l) {
        // Null is ignored, so a listener, once set, cannot be cleared here.
        if (l != null) {
            listener = l;
        }
    }

    private void initViews() {
        secretView = contentView.findViewById(R.id.tvSecret);
        boyLayout = contentView.findViewById(R.id.llBoy);
        girlLayout = contentView.findViewById(R.id.llGirl);
    }


    public void show(View parent) {
        // A null parent shows nothing; otherwise the popup sits at the bottom of parent's window
        // with no offset.
        if (parent == null) return;
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
    public SexSelectListener listener;

    interface SexSelectListener {
        void onSexSelected(String genderId,int type);
    }
}
