/*
 * A small focusable popup of 200 by 130 dp that dims its host activity while shown and closes
 * itself two seconds later. showAtLocation lowers the activity window alpha to 0.7 with
 * FLAG_DIM_BEHIND, then posts a DismissRunnable on the content view. DismissListener sets the
 * alpha back to 1.0 on any dismiss. After release detaches that listener, dismissing no longer
 * restores the alpha.
 */
package novel.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.x.mvp.R;

import novel.utils.ScreenUtils;

public class VideoPopup extends PopupWindow {

    private View contentView;
    private DismissListener dismissListener;

    public VideoPopup(Activity ctx, final Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)
                context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_videopop, null);
        setWidth((int) ScreenUtils.dpToPx(200));
        setHeight((int) ScreenUtils.dpToPx(130));
        setContentView(contentView);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
        dismissListener = new DismissListener(this);
        setOnDismissListener(dismissListener);
    }

    public static class DismissListener implements OnDismissListener {

        VideoPopup popup;

        public DismissListener(VideoPopup popup) {
            this.popup = popup;
        }

        @Override
        public void onDismiss() {
            // popup becomes null after release, and restoring is also skipped when the content
            // view or its context is missing.
            if (popup == null || popup.contentView == null || popup.contentView.getContext() == null
                    ) {
                return;
            }
            popup.setWindowAlpha(getActivity(popup.contentView.getContext()), 1.0F);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(getActivity(parent.getContext()), 0.7F);
        super.showAtLocation(parent, gravity, x, y);
        // 两秒后自动关闭
        contentView.postDelayed(new DismissRunnable(this), 2_000);
    }

    public void release() {
        if (dismissListener != null) {
            dismissListener.popup = null;
            dismissListener = null;
            setOnDismissListener(null);
        }
    }

    public static Activity getActivity(Context context) {
        // Returns the context itself when it is an Activity, or the base context of a
        // ContextThemeWrapper cast to Activity. Any other context gives null.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextThemeWrapper) {
            ContextThemeWrapper wrapper = (ContextThemeWrapper) context;
            return (Activity) wrapper.getBaseContext();
        }
        return null;
    }

    public void setWindowAlpha(Activity ctx, float alpha) {
        WindowManager.LayoutParams lp = ctx.getWindow().getAttributes();
        //窗口透明度
        lp.alpha = alpha;
        //去除黑色背景
        if (alpha == 1.0F) {
            ctx.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            //让背景变暗
            ctx.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ctx.getWindow().setAttributes(lp);
    }
}
