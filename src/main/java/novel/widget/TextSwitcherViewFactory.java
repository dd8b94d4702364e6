package novel.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Dimension;

import com.x.mvp.R;

class TextSwitcherViewFactory implements ViewSwitcher.ViewFactory {
    private final TextVerticalSwitcherRedEnvelope switcher;

    TextSwitcherViewFactory(TextVerticalSwitcherRedEnvelope textVerticalSwitcherNocle) {
        this.switcher = textVerticalSwitcherNocle;
    }

    @Override
    public View makeView() {
        // getDimensionPixelSize rounds the dimension to whole pixels.
        int padding = switcher.getContext().getResources().getDimensionPixelSize(R.dimen.textverticalswitcher_padding);
        TextView textView = new TextView(switcher.getContext());
        textView.setTextSize(Dimension.SP, 14);
        textView.setTextColor(switcher.getContext().getResources().getColor(R.color.color_999999));
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // FrameLayout params are used because ViewSwitcher is a FrameLayout. MATCH_PARENT on both
        // axes lets each view fill the switcher, so the two children overlap while they swap.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setOnClickListener(switcher);
        return textView;
    }
}
