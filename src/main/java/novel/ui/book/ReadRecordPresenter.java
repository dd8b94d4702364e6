/*
 * Loads the reading-record list from the app settings and hands it to the view.
 */
package novel.ui.book;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.x.mvp.base.recycler.BaseRecyclerPresenter;

import java.util.List;

import javax.inject.Inject;

import novel.utils.EventLogger;

public class  ReadRecordPresenter extends BaseRecyclerPresenter<ReadRecordView> {

    @Inject
     ReadRecordPresenter() {
    }

    @Override
    public void onPageChanged(int page) {

    }

    @Override
    public void loadRecords() {
        String recordId = EventLogger.getSettings().getString("READRECORDID", null);
        Gson gson = new Gson();
        // A missing or empty READRECORDID value leaves the view untouched. Otherwise the stored
        // JSON is parsed into a list using the type from BookListTypeToken and passed to setBooks.
        if (!TextUtils.isEmpty(recordId)) {
            List list = gson.fromJson(recordId, new BookListTypeToken(this).getType());
            ((ReadRecordView) view).setBooks(list);
        }
    }
}
