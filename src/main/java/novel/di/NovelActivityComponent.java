/*
 * Declares the activity-scoped Dagger graph, built from ActivityModule on top of
 * NovelAppComponent. Its inject methods fill the fields of each reader, book, download, search,
 * settings, user and login screen. Bindings marked ActivityScope live as long as one built
 * component.
 */
package novel.di;

import com.x.mvp.component.ActivityComponent;
import com.x.mvp.di.module.ActivityModule;
import com.x.mvp.di.scope.ActivityScope;

import dagger.Component;

import novel.ui.book.BookDetialActivity;
import novel.ui.book.BookLstActivity;
import novel.ui.book.CatActivity;
import novel.ui.book.MoreClassifyActivity;
import novel.ui.book.MoreRecommendActivity;
import novel.ui.book.SearchBookActivity;
import novel.ui.bookshelf.ShelfEditFragment;
import novel.ui.bookstack.BillActivity;
import novel.ui.bookstack.CatTabActivity;
import novel.ui.download.ChapterDownloadActivity;
import novel.ui.download.DownloadActivity;
import novel.ui.read.AgreementActivity;
import novel.ui.read.BookChapterActivity;
import novel.ui.read.BookEndActivity;
import novel.ui.read.ChaptersActivity;
import novel.ui.read.ReadActivityNew;
import novel.ui.search.SearchActivity;
import novel.ui.setup.SettingActivity;
import novel.ui.user.data.PersonDataActivity;
import novel.ui.user.login.LoginActivity;

/**
 * Activity-scoped graph built on top of NovelAppComponent. Only bindings that NovelAppComponent exposes
 * through its provision methods are reachable from here.
 */
@ActivityScope
@Component(dependencies = NovelAppComponent.class,modules = ActivityModule.class)
public interface NovelActivityComponent extends ActivityComponent {
    /**
     * Two classes named AgreementActivity, from the read and setup packages, each get their own
     * overload, so the argument's static type picks which fields are filled. ShelfEditFragment is
     * injected from this activity graph rather than from the fragment graph.
     */
    void inject(BookDetialActivity activity);    void inject(BookLstActivity activity);    void inject(CatActivity activity);    void inject(MoreClassifyActivity activity);    void inject(MoreRecommendActivity activity);    void inject(SearchBookActivity activity);    void inject(ShelfEditFragment fragment);    void inject(BillActivity activity);    void inject(CatTabActivity activity);    void inject(ChapterDownloadActivity activity);    void inject(DownloadActivity activity);    void inject(AgreementActivity activity);    void inject(BookChapterActivity activity);    void inject(BookEndActivity activity);    void inject(ChaptersActivity activity);    void inject(ReadActivityNew activity);    void inject(SearchActivity activity);    void inject(novel.ui.setup.AgreementActivity activity);    void inject(SettingActivity activity);    void inject(PersonDataActivity activity);    void inject(LoginActivity activity);    
}
