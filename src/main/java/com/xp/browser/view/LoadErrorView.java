/*
 * An error panel with refresh and check-network buttons. The constructor inflates the layout,
 * routes both buttons to one shared click handler, and fills the frame with it. Colors stay as
 * laid out until applyTheme runs, which reads the current night-mode flag in each step and
 * restyles the background, image, text and buttons to match. A ReloadListener can be stored and
 * read back through the setter and getter.
 */
package com.xp.browser.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;

public class LoadErrorView extends FrameLayout {
    Context context;
    private View contentView;
    private View errorLayout;
    private ImageView errorImage;
    private TextView errorText;
    private Button refreshButton;
    private Button checkNetworkButton;
    ReloadListener reloadListener;
    /**
     * Created during field initialization, before the constructor body runs, so it already exists
     * when the buttons are wired below.
     */
    private OnClickListener clickListener = new LoadErrorClickListener(this);

    private static final String wifiSettingsAction = "android.settings.WIFI_SETTINGS";

    public LoadErrorView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent discards the layout root's own size parameters, which is
        // why explicit MATCH_PARENT params are supplied when adding it below.
        contentView = inflater.inflate(R.layout.layout_loaderror, null);
        errorLayout = contentView.findViewById(R.id.loaderror_layout);
        errorImage = contentView.findViewById(R.id.loaderror_image);
        errorText = contentView.findViewById(R.id.loaderror_text);
        refreshButton = contentView.findViewById(R.id.btn_refresh);
        checkNetworkButton = contentView.findViewById(R.id.btn_check_network);

        refreshButton.setOnClickListener(clickListener);
        checkNetworkButton.setOnClickListener(clickListener);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        addView(contentView, layoutParams);
    }

    /**
     * The chosen value is a color resource ID, not a color; setBackgroundResource resolves it.
     */
    private void updateBackground() {
        boolean isNightMode = isNightMode();
        int bgColor;
        if (isNightMode) {
            bgColor = R.color.navigation_page_bg_dark;
        } else {
            bgColor = R.color.page_background;
        }
        errorLayout.setBackgroundResource(bgColor);
    }

    private void updateImageAlpha() {
        float alpha;
        if (isNightMode()) {
            // Night mode halves the image opacity instead of swapping the image.
            alpha = 0.5f;
        } else {
            alpha = 1f;
        }
        errorImage.setAlpha(alpha);
    }

    private void updateErrorText() {
        int textColor;
        if (isNightMode()) {
            textColor = R.color.content_text_color_dark;
        } else {
            textColor = R.color.load_error_text_color;
        }
        errorText.setTextColor(resolveColor(textColor));
    }

    private void updateButtonTextColors() {
        int refreshTextColor;
        int checkNetworkTextColor;
        if (isNightMode()) {
            refreshTextColor = R.color.title_textcolor;
        } else {
            refreshTextColor = R.color.view_look_item_press;
        }
        // The check-network text stays white in both modes; only the refresh text changes.
        checkNetworkTextColor = R.color.white;

        refreshButton.setTextColor(resolveColor(refreshTextColor));
        checkNetworkButton.setTextColor(resolveColor(checkNetworkTextColor));
    }

    /**
     * Turns a color resource ID into a packed ARGB value, because setTextColor needs a color,
     * unlike the background setters, which take IDs.
     */
    private int resolveColor(int color) {
        return context.getResources().getColor(color);
    }

    private void updateButtons() {
        int refreshBg;
        int checkNetworkBg;
        if (isNightMode()) {
            // In night mode both buttons share one dark background; by day each gets its own.
            refreshBg = checkNetworkBg = R.drawable.btn_loaderror_dark;
        } else {
            refreshBg = R.drawable.btn_loaderror_refresh;
            checkNetworkBg = R.drawable.btn_loaderror;
        }

        refreshButton.setBackgroundResource(refreshBg);
        checkNetworkButton.setBackgroundResource(checkNetworkBg);
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public ReloadListener getReloadListener() {
        return reloadListener;
    }

    public void setOnReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public interface ReloadListener {
        public void onReload();
    }

    public interface LoadErrorActionListener {
        void onRefresh();
        void onCheckNetwork();
    }

    /**
     * Each step queries ThemeManager again, so calling this after a mode switch restyles the whole
     * panel; it touches views, so it belongs on the UI thread.
     */
    public void applyTheme() {
        updateBackground();
        updateImageAlpha();
        updateErrorText();
        updateButtonTextColors();
        updateButtons();
    }
}
