/*
 * Shows the reader's settings panel as a full-width dialog at the bottom of the screen. When the
 * dialog is created, each control is set from ReadSettings before its listener is attached, so
 * setting it up writes nothing back. Each user change is then saved to ReadSettings and pushed at
 * once to the PageController or the window's brightness. Style picks and the auto-read button also
 * notify the listeners the activity registered. release dismisses the dialog and drops the
 * activity and the listeners.
 */
package novel.read.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.x.mvp.R;

import novel.data.local.prefs.ReadSettings;
import novel.read.utils.BrightnessUtils;
import novel.read.widget.page.PageController;
import novel.read.widget.page.PageStyle;

/**
 * The reader's settings panel at the bottom of the screen: brightness, text size, page mode, page
 * style (the last one is night), volume-key paging, full screen and the auto page turn.
 */
public class ReadSettingDialog extends Dialog {

    public interface NightModeListener {
        /** mode: the index of the page style picked; 5 is night. */
        void onNightModeChanged(int mode);
    }

    public interface ReadSettingListener {
        /** The auto page turn was asked for. */
        void onReadStart();
    }

    private static final int MIN_TEXT_SIZE = 12;
    private static final int MAX_TEXT_SIZE = 40;
    /**
     * Index i of this array is page mode i. Both the initial check and the reverse lookup rely on
     * this order.
     */
    private static final int[] MODE_IDS = {R.id.read_setting_rb_none, R.id.read_setting_rb_slide,
            R.id.read_setting_rb_cover, R.id.read_setting_rb_scroll};

    private Activity activity;
    private PageController pageController;
    private NightModeListener nightModeListener;
    private ReadSettingListener readSettingListener;
    private TextView fontView;
    private CheckBox brightnessAuto;
    private LinearLayout styles;
    /**
     * Loaded in the constructor, so the style can be marked in onCreate and setPageStyle can be
     * called before the views exist.
     */
    private PageStyle pageStyle;

    public ReadSettingDialog(Activity activity, PageController pageController) {
        super(activity);
        this.activity = activity;
        this.pageController = pageController;
        pageStyle = ReadSettings.getInstance().getPageStyle();
    }

    public void setNightModeListener(NightModeListener listener) {
        nightModeListener = listener;
    }

    public void setReadSettingListener(ReadSettingListener listener) {
        readSettingListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_read_setting);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ReadSettings settings = ReadSettings.getInstance();

        SeekBar brightness = findViewById(R.id.read_setting_sb_brightness);
        brightnessAuto = findViewById(R.id.read_setting_cb_brightness_auto);
        brightness.setProgress(settings.getBrightness());
        // Both values are set before any listener is attached, so filling them in fires nothing.
        brightnessAuto.setChecked(settings.isBrightnessAuto());
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user count; calls to setProgress from code are ignored.
                if (fromUser) {
                    // Unchecking first fires the auto listener, which applies the stored
                    // brightness. The two lines below then replace it with the dragged value.
                    brightnessAuto.setChecked(false);
                    ReadSettings.getInstance().setBrightness(progress);
                    BrightnessUtils.setBrightness(activity, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Checked hands the window back to the system brightness. Unchecked applies the last
        // manual value from ReadSettings again.
        brightnessAuto.setOnCheckedChangeListener((button, checked) -> {
            ReadSettings.getInstance().setAutoBrightness(checked);
            if (checked) {
                BrightnessUtils.setDefaultBrightness(activity);
            } else {
                BrightnessUtils.setBrightness(activity, ReadSettings.getInstance().getBrightness());
            }
        });

        fontView = findViewById(R.id.read_setting_tv_font);
        fontView.setText(String.valueOf(settings.getTextSize()));
        findViewById(R.id.read_setting_tv_font_minus).setOnClickListener(v -> changeTextSize(-1));
        findViewById(R.id.read_setting_tv_font_plus).setOnClickListener(v -> changeTextSize(1));

        RadioGroup modes = findViewById(R.id.read_setting_rg_page_mode);
        // Clamps the stored mode into the array's range. For example, a stored 7 picks index 3 and
        // -1 picks index 0.
        modes.check(MODE_IDS[Math.max(0, Math.min(MODE_IDS.length - 1, settings.getPageMode()))]);
        modes.setOnCheckedChangeListener((group, id) -> {
            // Maps the checked radio id back to its index. An id that is not in MODE_IDS, such as
            // -1 after clearCheck, changes nothing.
            for (int mode = 0; mode < MODE_IDS.length; mode++) {
                if (MODE_IDS[mode] == id) {
                    ReadSettings.getInstance().setPageMode(mode);
                    pageController.setPageMode(mode);
                }
            }
        });

        styles = findViewById(R.id.read_setting_ll_styles);
        // Swatches are added in enum order, so child i is the style whose ordinal is i.
        // setPageStyle depends on this.
        for (PageStyle style : PageStyle.values()) {
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(style == PageStyle.BG_5 ? "Night" : "Aa");
            item.setTextColor(style.getFontColor());
            item.setBackgroundColor(style.getBgColor());
            item.setOnClickListener(v -> selectStyle(style));
            // A width of 0 with weight 1 gives every swatch an equal share of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(4, 4, 4, 4);
            styles.addView(item, lp);
        }
        // Runs after the swatches exist, so the stored style can be dimmed or marked.
        setPageStyle(pageStyle);

        CheckBox volume = findViewById(R.id.read_setting_cb_volume);
        volume.setChecked(settings.isVolumeTurnPage());
        volume.setOnCheckedChangeListener((b, checked) -> ReadSettings.getInstance().setVolumeTurnPage(checked));
        CheckBox fullScreen = findViewById(R.id.read_setting_cb_full_screen);
        fullScreen.setChecked(settings.isFullScreen());
        fullScreen.setOnCheckedChangeListener((b, checked) -> ReadSettings.getInstance().setFullScreen(checked));
        findViewById(R.id.read_setting_tv_auto_read).setOnClickListener(v -> {
            // The dialog closes before the listener starts the auto page turn.
            dismiss();
            if (readSettingListener != null) {
                readSettingListener.onReadStart();
            }
        });
    }

    private void changeTextSize(int delta) {
        // Clamps the size to 12..40. At 40, a plus gives 40 again, yet the size is still saved,
        // shown and sent to the page.
        int size = Math.max(MIN_TEXT_SIZE, Math.min(MAX_TEXT_SIZE, ReadSettings.getInstance().getTextSize() + delta));
        ReadSettings.getInstance().setTextSize(size);
        fontView.setText(String.valueOf(size));
        pageController.setTextSize(size);
    }

    /** A day style is kept as the style to come back to from night. */
    private void selectStyle(PageStyle style) {
        if (style != PageStyle.BG_5) {
            ReadSettings.getInstance().setPageStyle(style);
        }
        // The page and the listener always get the picked style, night included, even when it is
        // not saved.
        setPageStyle(style);
        pageController.setPageStyle(style);
        if (nightModeListener != null) {
            // Sends the style's enum ordinal, which is also its swatch index.
            nightModeListener.onNightModeChanged(style.ordinal());
        }
    }

    /** Marks the style shown as selected. */
    public void setPageStyle(PageStyle style) {
        pageStyle = style;
        if (styles != null) {
            for (int i = 0; i < styles.getChildCount(); i++) {
                // The chosen swatch is fully opaque and the others are half transparent, matched
                // by child index against ordinal.
                styles.getChildAt(i).setAlpha(i == style.ordinal() ? 1f : 0.5f);
            }
        }
    }

    /** True while the window takes the system brightness. */
    public boolean isFollowSystemBrightness() {
        return ReadSettings.getInstance().isBrightnessAuto();
    }

    public void release() {
        dismiss();
        // Dropping the references keeps the dialog from holding the activity or its listeners
        // after release.
        activity = null;
        nightModeListener = null;
        readSettingListener = null;
    }
}
