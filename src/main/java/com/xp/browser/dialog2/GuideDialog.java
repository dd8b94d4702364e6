/*
 * Builds a full-screen guide dialog from dialog_guide with a transparent status bar and three
 * buttons that share one click listener. Every click dismisses the dialog. The confirm and quick
 * buttons first suspend the browser panels, and the quick button also records the first novel
 * operation and hides the top of the navigation page.
 */
package com.xp.browser.dialog2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.dialog.BaseDialog;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.view.NavigationPageManager;

public class GuideDialog extends BaseDialog {

    private ImageView closeButton, quickButton;
    private TextView confirmButton;
    private View.OnClickListener clickListener;

    public GuideDialog(Context context) {
        super(context);

    }

    /**
     * From Lollipop the content is laid out behind the status bar and the bar is painted
     * transparent; setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
     * Older versions use the translucent status flag instead.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void makeStatusBarTransparent() {
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else {
            getWindow().
                    addFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    );
        }
    }

    @Override
    public void initListeners() {
        clickListener = view -> {
            switch (view.getId()) {
                case R.id.novel_guide_iv_btn:
                    BrowserController.getInstance().suspendPanels();
                    break;

                case R.id.novel_guide_iv_quick:
                    // 快速访问
                    BrowserController.getInstance().suspendPanels();
                    SettingsStore.markNovelFirstOperate();
                    NavigationPageManager.getInstance(view.getContext().getApplicationContext()).getPage().setTopVisible(false);
                // The quick case falls through to default, which only breaks.
                default:
                    break;
            }

            // Runs for all three buttons, including close, whose id matches no case.
            dialog.dismiss();
        };
    }

    @Override
    public void bindViews() {
        closeButton = contentView.findViewById(R.id.novel_guide_iv_close);
        quickButton = contentView.findViewById(R.id.novel_guide_iv_quick);
        confirmButton = contentView.findViewById(R.id.novel_guide_iv_btn);
        ImageView arrow = contentView.findViewById(R.id.novel_guide_bg_bottom);
        // clickListener is attached here, so initListeners must have set it already; if it is
        // still null the buttons get no handler.
        closeButton.setOnClickListener(clickListener);
        quickButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        makeStatusBarTransparent();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();

        // Example: a 1080 px wide screen gives 1080 / 5 * 1.2 = 259.2, cast to 259, plus
        // dpToPx(2); if that is 6 px the right margin is 265.
        lp.rightMargin = (int) ((DeviceUtils.getScreenWidth(arrow.getContext()) / 5f) * 1.2) + DeviceUtils.dpToPx(arrow.getContext(), 2.0F);

    }

    @Override
    public void changeTheme() {
        super.changeTheme();
    }

    @Override
    public void show() {
        super.show();
        // After super.show(), the window is widened to fill the screen in both directions.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wlp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guide;
    }
}
