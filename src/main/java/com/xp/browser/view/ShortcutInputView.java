/*
 * Provides a row of fixed shortcut strings plus a paste button for URL input. A tapped item's
 * text, or the clipboard text for paste, goes through sendText to the UrlBarView that CacheHelper
 * reports as the top view, and nothing happens when there is none. All clicks route through one
 * ShortcutClickListener. applyTheme and updatePasteEnabled are public and refresh the colors and
 * the paste button's enabled state when called.
 */
package com.xp.browser.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.ThemeManager;

/**
 * 快捷输入栏,
 * 包含快捷方式字符串及粘贴
 */
public class ShortcutInputView extends LinearLayout {

    private Context context;
    private LinearLayout itemParent;
    private ClipboardManager clipboardManager;
    private TextView pasteView;

    private OnClickListener itemClickListener = new ShortcutClickListener(this);

    public ShortcutInputView(Context context) {
        super(context);
        init(context);
    }

    public ShortcutInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ShortcutInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The clipboard manager is fetched before inflation; inflating with this as root attaches the
     * layout to this view.
     */
    private void init(Context context) {
        this.context = context;
        clipboardManager = (ClipboardManager) this.context.getSystemService(Context
                .CLIPBOARD_SERVICE);
        View v = LayoutInflater.from(this.context).inflate(R.layout.shortcut_input_view_layout,
                this);
        itemParent = v.findViewById(R.id.text_item_parent);
        bindItemClicks(itemParent);
        bindPaste(itemParent);
    }

    private void bindPaste(View v) {
        pasteView = v.findViewById(R.id.shortcut_paste);
        pasteView.setOnClickListener(itemClickListener);
    }

    /**
     * The view passed in already has the id text_item_parent, and findViewById matches a view
     * against itself, so container is that same row. The last child is skipped: with 5 children,
     * only indices 0 to 3 are cast to TextView and get the listener.
     */
    private void bindItemClicks(View v) {
        LinearLayout container = v.findViewById(R.id.text_item_parent);
        int count = container.getChildCount();
        for (int i = 0; i < count - 1; i++) {
            TextView view = (TextView) container.getChildAt(i);
            view.setOnClickListener(itemClickListener);
        }
    }

    /**
     * v must be a TextView; its current text is sent unchanged.
     */
    final void onItemClick(View v) {
        TextView view = (TextView) v;
        String text = view.getText().toString();
        sendText(text);
    }

    /**
     * Day colors are the defaults, and night mode replaces them. The same first count - 1 children
     * are recolored as in bindItemClicks; the paste view and the row only get new backgrounds.
     */
    public void applyTheme() {
        int shortcutTextColor = getColorById(R.color.choose_dialot_bg);
        Drawable divideColor = getDrawableById(R.color.setting_item_divider);
        int shortcutTextBg = R.drawable.shortcut_input_text_bg_selector;
        int container_bg = R.color.shortcut_input_view_bg;
        if (isDarkTheme()) {
            shortcutTextColor = getColorById(R.color.content_text_color_dark);
            container_bg = R.color.nomal_page_btn_nomal_dark;
            shortcutTextBg = R.drawable.app_bar_selector_dark;
            divideColor = getDrawableById(R.color.listview_divider_dark);
        }
        LinearLayout textItemParent = itemParent.findViewById(R.id
                .text_item_parent);
        int count = textItemParent.getChildCount();
        for (int i = 0; i < count - 1; i++) {
            TextView textView = (TextView) textItemParent.getChildAt(i);
            textView.setTextColor(shortcutTextColor);
            textView.setBackgroundResource(shortcutTextBg);
        }
        pasteView.setBackgroundResource(shortcutTextBg);
        itemParent.setBackgroundResource(container_bg);
    }

    private Drawable getDrawableById(int id) {
        return context.getResources().getDrawable(id);
    }

    private int getColorById(int id) {
        return context.getResources().getColor(id);
    }

    private boolean isDarkTheme() {
        return ThemeManager.getInstance().isNightMode();
    }

    private UrlBarView getCurrentTopView() {
        return CacheHelper.getInstance().getTopView();
    }

    /**
     * With no top view the text is dropped without notice.
     */
    private void sendText(String text) {
        UrlBarView urlBarView = getCurrentTopView();
        if (urlBarView != null)
            urlBarView.setShortcutText(text);
    }

    /**
     * Empty clipboard text is not sent.
     */
    final void pasteFromClipboard() {
        String text = getTextFromClipboard();
        if (TextUtils.isEmpty(text))
            return;
        sendText(text);
    }

    /**
     * 粘贴按钮可用状态判断
     *
     * @return 剪贴板是否有文本
     */
    private boolean hasClipboardText() {
        String text = getTextFromClipboard();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return true;
    }

    /**
     * Call this when the clipboard may have changed; the paste button is disabled when there is no
     * text.
     */
    public void updatePasteEnabled() {
        boolean enabled = hasClipboardText();
        pasteView.setEnabled(enabled);
    }

    /**
     * Reads only the first clip item. A clip whose item has no text makes getText return null and
     * toString throw, which is caught and yields an empty string; a missing clipboard service also
     * yields an empty string.
     */
    private String getTextFromClipboard() {
        if (clipboardManager == null) {
            return "";
        }
        String clipboardText = "";
        try {
            if (clipboardManager.hasPrimaryClip()) {
                clipboardText = clipboardManager.getPrimaryClip().getItemAt(0)
                        .getText().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clipboardText;
    }

}
