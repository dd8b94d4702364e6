/*
 * Loads pages of books for a CatActivity, always querying by the selected tag and the current sort
 * order. onCreate takes the tag from the "tag" extra, or builds one whose only cat_id is the "id"
 * extra, then loads page 1. Choosing another tag or sort order reloads from page 1, while
 * setCategory and setType only change the state that isTagSelected reads. Results arrive on the
 * main thread; page 1 replaces the list and later pages are appended.
 */
package novel.ui.book;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.TagList;

/**
 * The books of a category ("tag" extra) or of one of its subcategories, sorted as picked
 * (1 hot, 2 collected), page by page.
 */
public class CatPresenter extends BasePresenter<CatActivity> {
    static final int PAGE_SIZE = 20;
    final BookObservableApi api;
    TagList.Tag selectedTag;
    int category;
    int type;
    /**
     * Sent as a string to getBookListsByTag; starts at 1.
     */
    int sortType = 1;
    int page = 1;

    @Inject
    CatPresenter(BookObservableApi api) {
        this.api = api;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        selectedTag = (TagList.Tag) view.getIntent().getSerializableExtra("tag");
        if (selectedTag == null) {
            selectedTag = new TagList.Tag();
            selectedTag.cat_id = view.getIntent().getStringExtra("id");
        }
        refresh();
    }

    boolean isTagSelected(TagList.Tag tag) {
        // True only when type is 1 and the tag's non-null cat_id equals the selected one. For
        // example, after setCategory resets type to 0, no tag reports as selected.
        return type == 1 && selectedTag != null && tag.cat_id != null && tag.cat_id.equals(selectedTag.cat_id);
    }

    void setCategory(int category) {
        this.category = category;
        type = 0;
    }

    void setType(int type) {
        this.type = type;
    }

    void setTag(TagList.Tag tag) {
        loadByTag(tag);
    }

    void setSortType(int sortType) {
        this.sortType = sortType;
        refresh();
    }

    void loadByTag(TagList.Tag tag) {
        // A null tag keeps the current selection but still reloads page 1.
        if (tag != null) {
            selectedTag = tag;
        }
        refresh();
    }

    void refresh() {
        loadPage(1);
    }

    void loadPage(int page) {
        this.page = page;
        // The page is recorded even when no tag is selected; in that case nothing is requested.
        if (selectedTag == null) {
            return;
        }
        addSubscription(api.getBookListsByTag(selectedTag, 0, page, PAGE_SIZE, String.valueOf(sortType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    view.refreshComplete();
                    if (page == 1) {
                        view.showBooks(list.data != null ? list.data.getBookList() : null);
                    } else if (list.data != null) {
                        view.appendBooks(list.data.getBookList());
                    }
                }, e -> {
                    view.refreshComplete();
                    view.showMessage(e.getMessage());
                }));
    }
}
