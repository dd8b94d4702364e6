/*
 * Puts an icon and a title, both from the toolbar_left_title layout, into the right slot and
 * leaves the left and center slots empty. setTitle and setIconRes store their values for
 * createRightView to apply at inflation, and they also update the views directly once those exist.
 * Unlike the other toolbars, these setters return nothing and cannot be chained.
 */
package novel.toolbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarConfig;

public class LeftTitleToolbar extends AppBarConfig {

    ImageView icon;
    TextView titleView;
    int iconRes;
    String title;

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected View createLeftView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected View createCenterView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected View createRightView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar_left_title, null);
        icon = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.txt);
        // A zero id means no icon was chosen, and an empty or null title leaves the layout's own
        // text.
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return view;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (icon != null) {
            icon.setImageResource(iconRes);
        }
    }
}
