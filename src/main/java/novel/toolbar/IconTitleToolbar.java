/*
 * Builds a toolbar with an optional icon in the left slot, a styled title in the center, and
 * nothing on the right. Setters return this for chaining and store values in fields that
 * createLeftView and createCenterView read when they inflate. The title, title color and left icon
 * setters also update the live views once these exist. setHideLeft and setBold only change fields,
 * so they must be called before the views are created to have any effect.
 */
package novel.toolbar;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarConfig;

public class IconTitleToolbar extends AppBarConfig {

    String title;
    int iconRes;
    ImageView icon;
    TextView titleView;
    /**
     * Zero means no custom color, which keeps the text color the layout defines.
     */
    int titleColor = 0;
    int leftIconRes = 0;
    ImageView leftIcon;
    boolean hideLeft = false;
    boolean bold = false;
    int marginValue = 0;

    @Override
    protected View createLeftView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar_back, null);
        leftIcon = view.findViewById(R.id.iv_toolbar_left);
        // The cast requires the icon's layout params to be LinearLayout.LayoutParams; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftIcon.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.RIGHT;
        leftIcon.setLayoutParams(layoutParams);

        // A zero resource id keeps the layout's default drawable; otherwise ContextCompat loads
        // the drawable through the inflated view's context.
        if (leftIconRes != 0) {
            leftIcon.setImageDrawable(ContextCompat.getDrawable(view.getContext(), leftIconRes));
        }
        // Both branches set visibility explicitly, so the result depends only on hideLeft and not
        // on the layout's default.
        if (hideLeft) {
            leftIcon.setVisibility(View.GONE);
        } else {
            leftIcon.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public IconTitleToolbar setMargin(int margin) {
        this.marginValue = margin;
        return this;
    }

    @Override
    protected View createCenterView(LayoutInflater inflater) {
        View rightView = inflater.inflate(R.layout.toolbar_title, null);
        titleView = rightView.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        if (bold) {
            // Fake bold thickens the glyph strokes through the paint instead of switching to a
            // bold typeface.
            titleView.getPaint().setFakeBoldText(true);
        }
        return rightView;

    }

    public IconTitleToolbar setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    @Override
    protected View createRightView(LayoutInflater inflater) {
        return null;
    }

    public IconTitleToolbar setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (icon != null) {
            icon.setImageResource(iconRes);
        }
        return this;
    }

    public IconTitleToolbar setLeftIconRes(int iconRes) {
        this.leftIconRes = iconRes;
        if (leftIcon != null) {
            leftIcon.setImageResource(iconRes);
        }
        return this;
    }

    public IconTitleToolbar setTitleColor(int color) {
        this.titleColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
        return this;
    }

    public IconTitleToolbar setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    public IconTitleToolbar setHideLeft(boolean hideLeft) {
        this.hideLeft = hideLeft;
        return this;
    }
}
