/*
 * Builds a toolbar whose center slot is a search box with clear, cancel and finish controls from
 * toolbar_search_edittext. The clear view starts hidden. Unless setReadOnly(true) was called
 * before createCenterView, a SearchTextWatcher shows clear and cancel while there is text,
 * ClearClickListener empties the box, and cancel runs the inherited leftClickListener. Tapping
 * finish calls onClick, which forwards to the listener given to setListener.
 */
package novel.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarConfig;

public class SearchToolbar extends AppBarConfig implements View.OnClickListener {
    EditText searchEdit;
    View cancelView;
    View clearView;
    boolean readOnly;
    public SearchFinishListener listener;


    @Override
    protected View createLeftView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected View createRightView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected View createCenterView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar_search_edittext, null);

        searchEdit = view.findViewById(R.id.search);
        view.findViewById(R.id.iv_finish).setOnClickListener(this);
        clearView = view.findViewById(R.id.clear);
        cancelView = view.findViewById(R.id.cancel);
        clearView.setVisibility(View.GONE);
        if (!readOnly) {
            searchEdit.addTextChangedListener(new SearchTextWatcher(this));
            clearView.setOnClickListener(new ClearClickListener(this));
            cancelView.setOnClickListener(leftClickListener);
        }
        return view;
    }

    /**
     * Only works after createCenterView has assigned cancelView; called earlier, it throws
     * NullPointerException.
     */
    public void setCancelVisible(boolean visible) {
        if (visible) {
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    @Override
    public void onClick(View v) {
        // A listener must be set before finish is tapped, since it is called here without a null
        // check.
        listener.onFinish();
    }

    public interface SearchFinishListener {
        void onFinish();
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setListener(SearchFinishListener listener) {
        this.listener = listener;
    }
}
