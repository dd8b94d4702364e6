/*
 * Builds a toolbar with a confirm text from toolbar_sure in the left slot, a title in the center,
 * and nothing on the right. Chainable setters store the text and title so the create methods can
 * apply them at inflation, and they push the values to the views directly if those already exist.
 * getSureView returns the confirm view for callers to attach a click handler, but it is null
 * before createLeftView has run.
 */
package novel.toolbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarConfig;

public class SureToolbar extends AppBarConfig {
    String title;
    String sureText;
    TextView titleView;
    TextView sureView;

    int badgeCount;

    @Override
    protected View createLeftView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar_sure, null);
        sureView = view.findViewById(R.id.txt);
        // An empty or null value keeps the layout's default text.
        if (!TextUtils.isEmpty(sureText)) {
            sureView.setText(sureText);
        }
        return view;
    }

    public TextView getSureView() {
        return sureView;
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
        return null;
    }

    public SureToolbar setTitle(String title){
        this.title = title;
        if(titleView!=null){
            titleView.setText(title);
        }
        return this;
    }
    public SureToolbar setSureText(String sureText){
        this.sureText = sureText;
        if(sureView!=null){
            sureView.setText(sureText);
        }
        return this;
    }
}
