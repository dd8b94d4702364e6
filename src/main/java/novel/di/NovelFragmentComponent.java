/*
 * Declares the fragment-level Dagger component whose inject methods fill the fields of the listed
 * fragments and views, drawing on FragmentModule and on the bindings the app component exposes.
 */
package novel.di;

import com.x.mvp.component.FragmentComponent;
import com.x.mvp.di.module.FragmentModule;
import com.x.mvp.di.scope.FragmentScope;

import dagger.Component;

import novel.ui.book.BookLstFragment;
import novel.ui.book.ReadRecordView;
import novel.ui.bookshelf.BookshelfFragment;
import novel.ui.bookshelf.HomeBookshelfFragment;
import novel.ui.bookstack.CatTabFragment;
import novel.ui.bookstack.CatsFragment;
import novel.ui.bookstack.RankingLstFragment;
import novel.ui.bookstack.TagsFragment;
import novel.ui.main.UserFragment;
import novel.ui.read.ChapterFragment;
import novel.ui.recommend.BookCityFragment;
import novel.ui.recommend.BookRecommendFragmentNew;
import novel.ui.search.AutoCompleteFragment;
import novel.ui.search.SearchFragment;
import novel.ui.search.HotwordFragment;
import novel.ui.user.login.LoginBindPhoneFragment;
import novel.ui.user.login.LoginFragment;
import novel.ui.user.login.LoginSmsFragment;

/**
 * Fragment-scoped graph that depends on NovelAppComponent, so it shares the app-wide singletons.
 */
@FragmentScope
@Component(dependencies = NovelAppComponent.class,modules = FragmentModule.class)
public interface NovelFragmentComponent extends FragmentComponent {
    /**
     * Dagger picks the overload by the static type passed in, so a fragment's fields are filled
     * only if its exact class has its own inject line; a subclass passed through its parent's
     * overload gets only the parent's fields.
     */
    void inject(BookLstFragment fragment);    void inject(ReadRecordView fragment);    void inject(BookshelfFragment fragment);    void inject(HomeBookshelfFragment fragment);    void inject(CatTabFragment fragment);    void inject(CatsFragment fragment);    void inject(RankingLstFragment fragment);    void inject(TagsFragment fragment);    void inject(UserFragment fragment);    void inject(ChapterFragment fragment);    void inject(BookCityFragment fragment);    void inject(BookRecommendFragmentNew fragment);    void inject(AutoCompleteFragment fragment);    void inject(SearchFragment fragment);    void inject(HotwordFragment fragment);    void inject(LoginBindPhoneFragment fragment);    void inject(LoginFragment fragment);    void inject(LoginSmsFragment fragment);    
}
