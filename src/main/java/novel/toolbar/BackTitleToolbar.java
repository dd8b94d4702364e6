/*
 * Builds a toolbar with a title in the center slot and a back icon from the toolbar_back layout in
 * the right slot, leaving the left slot empty. Each setter stores its value in a field and returns
 * this for chaining. If the matching view already exists, the setter also applies the value at
 * once. The create methods read those fields when they inflate, so a value set before or after
 * inflation ends up on screen.
 */
package novel.toolbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarConfig;

public class BackTitleToolbar extends AppBarConfig {
    String title;
    String subtitle;
    int backIconRes;
    ImageView backIcon;
    TextView titleView;

    @Override
    protected View createLeftView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected View createCenterView(LayoutInflater inflater) {
        View rightView = inflater.inflate(R.layout.toolbar_title, null);
        titleView = rightView.findViewById(R.id.title);
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        return rightView;

    }

    @Override
    protected View createRightView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar_back, null);
        backIcon = view.findViewById(R.id.iv_toolbar_left);
        // Zero means no icon was chosen, so the drawable defined by the layout stays in place.
        if (backIconRes != 0) {
            backIcon.setImageResource(backIconRes);
        }
        return view;
    }

    public BackTitleToolbar setBackIconRes(int backIconRes) {
        this.backIconRes = backIconRes;
        if (backIcon != null) {
            backIcon.setImageResource(backIconRes);
        }
        return this;
    }

    public BackTitleToolbar setTitle(String title){
        this.title = title;
        if(titleView!=null){
            titleView.setText(title);
        }
        return this;
    }
}
