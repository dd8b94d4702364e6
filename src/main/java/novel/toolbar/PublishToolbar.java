/*
 * Builds a toolbar with a publish action in the left slot, a title in the center, and the plain
 * toolbar_back layout on the right. Chainable setters store the publish text and title, which are
 * applied at inflation or pushed straight to the live views afterwards. getPublishView and
 * getWriteIcon expose the inflated views so callers can attach handlers or change them. Both
 * getters return null until createLeftView has run.
 */
package novel.toolbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarConfig;

public class PublishToolbar extends AppBarConfig {
    String title;
    String publishText;
    TextView titleView;
    TextView publishView;

    int badgeCount;
    ImageView writeIcon;

    @Override
    protected View createLeftView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar_publish, null);
        publishView = view.findViewById(R.id.txt);
        writeIcon = view.findViewById(R.id.ivWriteIcon);
        if (!TextUtils.isEmpty(publishText)) {
            publishView.setText(publishText);
        }
        return view;
    }

    public TextView getPublishView() {
        return publishView;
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
        // The back layout is returned as inflated, with no icon or listener set by this class.
        return inflater.inflate(R.layout.toolbar_back, null);
    }

    public PublishToolbar setTitle(String title){
        this.title = title;
        if(titleView!=null){
            titleView.setText(title);
        }
        return this;
    }
    public PublishToolbar setPublishText(String publishText){
        this.publishText = publishText;
        if(publishView!=null){
            publishView.setText(publishText);
        }
        return this;
    }

    public ImageView getWriteIcon(){
        return writeIcon;
    }
}
