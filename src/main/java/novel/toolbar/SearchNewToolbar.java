/*
 * Builds a toolbar whose center slot is a search box from toolbar_search_edittext_new, with empty
 * left and right slots. setReadOnly must be called before createCenterView, because that is the
 * only place the flag is read. When the flag is false, an EmptyTextWatcher is attached and the
 * cancel view gets the inherited leftClickListener. Clicks on the finish button go to this
 * object's onClick, and getSearchEdit returns the box, which is null until inflation.
 */
package novel.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarConfig;

    public class SearchNewToolbar extends AppBarConfig implements View.OnClickListener {
        EditText searchEdit;
        View cancelView;
        boolean readOnly;
        public SearchNewFinishListener listener;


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
            View view = inflater.inflate(R.layout.toolbar_search_edittext_new, null);

            searchEdit = view.findViewById(R.id.search);
            view.findViewById(R.id.iv_finish).setOnClickListener(this);
            cancelView = view.findViewById(R.id.cancel);
            if (!readOnly) {
                searchEdit.addTextChangedListener(new EmptyTextWatcher(this));
                // The listener is read at this moment, so it must be set on the base config before
                // the center view is created; a later reassignment does not reach the cancel view.
                cancelView.setOnClickListener(leftClickListener);
            }
            return view;
        }

        public void setCancelVisible(boolean visible) {

        }

        public EditText getSearchEdit() {
            return searchEdit;
        }

        @Override
        public void onClick(View v) {
        }

        public interface SearchNewFinishListener {
            void onFinish();
        }

        public void setReadOnly(boolean readOnly) {
            this.readOnly = readOnly;
        }

        public void setListener(SearchNewFinishListener listener) {
            this.listener = listener;
        }
    }
