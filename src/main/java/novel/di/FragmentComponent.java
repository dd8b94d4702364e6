/*
 * Wires presenters into the app's fragments, the four app bar fragment types, the in-app browser
 * fragment and ReadRecordView. FragmentComponentBuilder takes a FragmentModule and a
 * NovelAppComponent. build validates both, and the private constructor runs initialize, which
 * creates a presenter provider and a members injector per target type. Server-backed presenters
 * receive apiProvider, a FragmentApiServiceFactory that asks the app component for the API on each
 * get, and the three login presenters also receive Gson through GsonFactory. Each inject method
 * forwards its argument to the matching injector.
 */
package novel.di;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.AppBarFragmentInjector;
import com.x.mvp.appbar.AppBarPresenter;
import com.x.mvp.appbar.AppBarPresenterFactory;
import com.x.mvp.appbar.AppBarWithMenuFragment;
import com.x.mvp.appbar.AppBarWithMenuFragmentInjector;
import com.x.mvp.appbar.LAppBarFragment;
import com.x.mvp.appbar.LAppBarFragmentInjector;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.appbar.TransAppBarFragmentInjector;
import com.x.mvp.appbrowser.AppBrowserFragment;
import com.x.mvp.appbrowser.AppBrowserFragmentPresenter;
import com.x.mvp.appbrowser.AppBrowserFragmentPresenter_Factory;
import com.x.mvp.appbrowser.AppBrowserFragment_MembersInjector;
import com.x.mvp.di.module.FragmentModule;
import com.x.mvp.di.module.FragmentProvidesFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import novel.ui.book.BookLstFragment;
import novel.ui.book.BookLstFragment_MembersInjector;
import novel.ui.book.BookLstPresenter_Factory;
import novel.ui.book.ReadRecordPresenter;
import novel.ui.book.ReadRecordPresenter_Factory;
import novel.ui.book.ReadRecordView;
import novel.ui.book.ReadRecordView_MembersInjector;
import novel.ui.bookshelf.BookshelfFragmentMembersInjector;
import novel.ui.bookshelf.BookshelfPresenter_Factory;
import novel.ui.bookshelf.BookshelfFragment;
import novel.ui.bookshelf.HomeBookshelfFragment;
import novel.ui.bookshelf.HomeBookshelfFragment_MembersInjector;
import novel.ui.bookshelf.HomeBookshelfPresenter_Factory;
import novel.ui.bookstack.CatTabFragment;
import novel.ui.bookstack.CatTabFragmentMembersInjector;
import novel.ui.bookstack.CatTabFragmentPresenter;
import novel.ui.bookstack.CatTabFragmentPresenterFactory;
import novel.ui.bookstack.CatsFragment;
import novel.ui.bookstack.CatsFragmentMembersInjector;
import novel.ui.bookstack.CatsPresenter_Factory;
import novel.ui.bookstack.RankingLstFragment;
import novel.ui.bookstack.RankingLstFragment_MembersInjector;
import novel.ui.bookstack.RankingLstPresenter_Factory;
import novel.ui.bookstack.TagsFragment;
import novel.ui.bookstack.TagsFragment_MembersInjector;
import novel.ui.bookstack.TagsPresenterFactory;
import novel.ui.main.UserFragment;
import novel.ui.main.UserFragment_MembersInjector;
import novel.ui.main.UserPresenter;
import novel.ui.main.UserPresenterFactory;
import novel.ui.read.ChapterFragment;
import novel.ui.read.ChapterFragmentMembersInjector;
import novel.ui.read.ChapterFragmentPresenter;
import novel.ui.read.ChapterFragmentPresenterFactory;
import novel.ui.recommend.BookCityFragment;
import novel.ui.recommend.BookCityFragment_MembersInjector;
import novel.ui.recommend.BookCityPresenter;
import novel.ui.recommend.BookCityPresenter_Factory;
import novel.ui.recommend.BookRecommendFragmentNew;
import novel.ui.recommend.BookRecommendFragmentNew_MembersInjector;
import novel.ui.recommend.RecommendPresenterFactory;
import novel.ui.search.AutoCompleteFragment;
import novel.ui.search.AutoCompleteFragment_MembersInjector;
import novel.ui.search.AutoCompletePresenter_Factory;
import novel.ui.search.HotwordFragment;
import novel.ui.search.HotwordFragment_MembersInjector;
import novel.ui.search.HotwordPresenter_Factory;
import novel.ui.search.SearchFragment;
import novel.ui.search.SearchFragment_MembersInjector;
import novel.ui.search.SearchPresenter;
import novel.ui.search.SearchPresenter_Factory;
import novel.ui.user.login.LoginBindPhoneFragment;
import novel.ui.user.login.LoginBindPhoneFragment_MembersInjector;
import novel.ui.user.login.LoginBindPhonePresenter;
import novel.ui.user.login.LoginBindPhonePresenter_Factory;
import novel.ui.user.login.LoginFragment;
import novel.ui.user.login.LoginFragment_MembersInjector;
import novel.ui.user.login.LoginFragmentPresenter;
import novel.ui.user.login.LoginFragmentPresenter_Factory;
import novel.ui.user.login.LoginSmsFragment;
import novel.ui.user.login.LoginSmsFragment_MembersInjector;
import novel.ui.user.login.SmsPresenter;
import novel.ui.user.login.SmsPresenter_Factory;

import service.api.BookObservableApi;

public final class FragmentComponent implements NovelFragmentComponent, MainFragmentComponent {
  /**
   * Wrapped in DoubleCheck, so the Fragment from the module is resolved once and reused for this
   * component's life.
   */
  private Provider<Fragment> fragmentProvider;

  /**
   * The only presenter provider here wrapped in DoubleCheck; all four app bar injectors share it,
   * so every app bar fragment injected through the same component gets the same AppBarPresenter
   * instance.
   */
  private Provider<AppBarPresenter> appBarProvider;

  private MembersInjector<TransAppBarFragment> transAppBarMembersInjector;

  private MembersInjector<AppBarFragment> appBarMembersInjector;

  private MembersInjector<LAppBarFragment> lAppBarMembersInjector;

  private MembersInjector<AppBarWithMenuFragment> appBarWithMenuMembersInjector;

  private Provider<AppBrowserFragmentPresenter> appBrowserProvider;

  private MembersInjector<AppBrowserFragment> appBrowserMembersInjector;

  /**
   * Feeds every presenter factory below that needs server access; a single
   * FragmentApiServiceFactory is created in initialize.
   */
  private Provider<BookObservableApi> apiProvider;

  private Provider bookshelfPresenterProvider;

  private MembersInjector<BookshelfFragment> bookshelfMembersInjector;

  private Provider catsPresenterProvider;

  private MembersInjector<CatsFragment> catsMembersInjector;

  private Provider rankingLstPresenterProvider;

  private MembersInjector<RankingLstFragment> rankingLstMembersInjector;

  private Provider tagsPresenterProvider;

  private MembersInjector<TagsFragment> tagsMembersInjector;

  private Provider bookLstPresenterProvider;

  private MembersInjector<BookLstFragment> bookLstMembersInjector;

  private Provider hotwordPresenterProvider;

  private MembersInjector<HotwordFragment> hotwordMembersInjector;

  private Provider autoCompletePresenterProvider;

  private MembersInjector<AutoCompleteFragment> autoCompleteMembersInjector;

  /**
   * Built from noOp alone, like the app bar, browser and search presenters, so it takes no API
   * dependency.
   */
  private Provider<ReadRecordPresenter> readRecordPresenterProvider;

  private MembersInjector<ReadRecordView> readRecordMembersInjector;

  private Provider homeBookshelfPresenterProvider;

  private MembersInjector<HomeBookshelfFragment> homeBookshelfMembersInjector;

  private Provider<CatTabFragmentPresenter> catTabPresenterProvider;

  private MembersInjector<CatTabFragment> catTabMembersInjector;

  /**
   * The novel.ui.search SearchPresenter, built without the API provider.
   */
  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchFragment> searchMembersInjector;

  private Provider<ChapterFragmentPresenter> chapterFragmentPresenterProvider;

  private MembersInjector<ChapterFragment> chapterMembersInjector;

  private Provider<UserPresenter> userPresenterProvider;

  private MembersInjector<UserFragment> userMembersInjector;

  /**
   * Comes from GsonFactory, which reads Gson from the app component; only the three login-flow
   * presenter factories take it.
   */
  private Provider<Gson> gsonProvider;

  private Provider<LoginFragmentPresenter> loginFragmentPresenterProvider;

  private MembersInjector<LoginFragment> loginMembersInjector;

  private Provider<SmsPresenter> smsPresenterProvider;

  private MembersInjector<LoginSmsFragment> loginSmsMembersInjector;

  private Provider<LoginBindPhonePresenter> loginBindPhonePresenterProvider;

  private MembersInjector<LoginBindPhoneFragment> loginBindPhoneMembersInjector;

  private Provider recommendPresenterProvider;

  private MembersInjector<BookRecommendFragmentNew> bookRecommendMembersInjector;

  private Provider<BookCityPresenter> bookCityPresenterProvider;

  private MembersInjector<BookCityFragment> bookCityMembersInjector;

  /**
   * Order matters because each create call receives the field's current value: appBarProvider must
   * precede its four injectors, apiProvider must precede every API-backed factory, and
   * gsonProvider must be set before the login presenters, or they would capture null. Presenter
   * factories get MembersInjectors.noOp(), so no field injection runs on presenters after
   * construction.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentComponentBuilder builder) {
    this.fragmentProvider = DoubleCheck.provider(FragmentProvidesFactory.create(builder.fragmentModule));
    // The caching here is what makes the four app bar fragments share one presenter; without
    // DoubleCheck each get would go straight to the factory.
    this.appBarProvider = DoubleCheck.provider(AppBarPresenterFactory.create(MembersInjectors.noOp()));
    this.transAppBarMembersInjector = TransAppBarFragmentInjector.create(appBarProvider);
    this.appBarMembersInjector = AppBarFragmentInjector.create(appBarProvider);
    this.lAppBarMembersInjector = LAppBarFragmentInjector.create(appBarProvider);
    this.appBarWithMenuMembersInjector = AppBarWithMenuFragmentInjector.create(appBarProvider);
    this.appBrowserProvider = AppBrowserFragmentPresenter_Factory.create(MembersInjectors.noOp());
    this.appBrowserMembersInjector = AppBrowserFragment_MembersInjector.create(appBrowserProvider);
    // build has already rejected a null app component, so the value this factory's constructor
    // reads from the builder is non-null.
    this.apiProvider = new FragmentApiServiceFactory(this, builder);
    this.bookshelfPresenterProvider = BookshelfPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.bookshelfMembersInjector = BookshelfFragmentMembersInjector.create(bookshelfPresenterProvider);
    this.catsPresenterProvider = CatsPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.catsMembersInjector = CatsFragmentMembersInjector.create(catsPresenterProvider);
    this.rankingLstPresenterProvider = RankingLstPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.rankingLstMembersInjector = RankingLstFragment_MembersInjector.create(rankingLstPresenterProvider);
    this.tagsPresenterProvider = TagsPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.tagsMembersInjector = TagsFragment_MembersInjector.create(tagsPresenterProvider);
    this.bookLstPresenterProvider = BookLstPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.bookLstMembersInjector = BookLstFragment_MembersInjector.create(bookLstPresenterProvider);
    this.hotwordPresenterProvider = HotwordPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.hotwordMembersInjector = HotwordFragment_MembersInjector.create(hotwordPresenterProvider);
    this.autoCompletePresenterProvider = AutoCompletePresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.autoCompleteMembersInjector = AutoCompleteFragment_MembersInjector.create(autoCompletePresenterProvider);
    this.readRecordPresenterProvider = ReadRecordPresenter_Factory.create(MembersInjectors.noOp());
    this.readRecordMembersInjector = ReadRecordView_MembersInjector.create(readRecordPresenterProvider);
    this.homeBookshelfPresenterProvider = HomeBookshelfPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.homeBookshelfMembersInjector = HomeBookshelfFragment_MembersInjector.create(homeBookshelfPresenterProvider);
    this.catTabPresenterProvider = CatTabFragmentPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.catTabMembersInjector = CatTabFragmentMembersInjector.create(catTabPresenterProvider);
    this.searchPresenterProvider = SearchPresenter_Factory.create(MembersInjectors.noOp());
    this.searchMembersInjector = SearchFragment_MembersInjector.create(searchPresenterProvider);
    this.chapterFragmentPresenterProvider = ChapterFragmentPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.chapterMembersInjector = ChapterFragmentMembersInjector.create(chapterFragmentPresenterProvider);
    this.userPresenterProvider = UserPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.userMembersInjector = UserFragment_MembersInjector.create(userPresenterProvider);
    // Must stay above the three login presenter factories that take it.
    this.gsonProvider = new GsonFactory(this, builder);
    // The login presenter takes both the API and Gson; the same two providers go to the SMS and
    // bind-phone presenters below.
    this.loginFragmentPresenterProvider = LoginFragmentPresenter_Factory.create(MembersInjectors.noOp(), apiProvider, gsonProvider);
    this.loginMembersInjector = LoginFragment_MembersInjector.create(loginFragmentPresenterProvider);
    this.smsPresenterProvider = SmsPresenter_Factory.create(MembersInjectors.noOp(), apiProvider, gsonProvider);
    this.loginSmsMembersInjector = LoginSmsFragment_MembersInjector.create(smsPresenterProvider);
    this.loginBindPhonePresenterProvider = LoginBindPhonePresenter_Factory.create(MembersInjectors.noOp(), apiProvider, gsonProvider);
    this.loginBindPhoneMembersInjector = LoginBindPhoneFragment_MembersInjector.create(loginBindPhonePresenterProvider);
    this.recommendPresenterProvider = RecommendPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.bookRecommendMembersInjector = BookRecommendFragmentNew_MembersInjector.create(recommendPresenterProvider);
    this.bookCityPresenterProvider = BookCityPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.bookCityMembersInjector = BookCityFragment_MembersInjector.create(bookCityPresenterProvider);
  }

  /**
   * Only way to obtain a component; set both the fragment module and the app component before
   * build.
   */
  public static FragmentComponentBuilder builder() {
    return new FragmentComponentBuilder();
  }

  /**
   * Private, so it is reached only through FragmentComponentBuilder.build, after both inputs were
   * checked.
   */
  private FragmentComponent(FragmentComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Returns the cached Fragment; the first call asks FragmentProvidesFactory for it and later
   * calls reuse the result.
   */
  @Override
  public Fragment getFragment() {
    return fragmentProvider.get();
  }

  /**
   * Each of the four app bar injection methods uses its own injector, but all are backed by the
   * one cached AppBarPresenter.
   */
  @Override
  public void injectTransAppBar(TransAppBarFragment instance) {
    transAppBarMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectAppBar(AppBarFragment instance) {
    appBarMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectLAppBar(LAppBarFragment instance) {
    lAppBarMembersInjector.injectMembers(instance);
  }

  @Override
  public void injectAppBarWithMenu(AppBarWithMenuFragment instance) {
    appBarWithMenuMembersInjector.injectMembers(instance);
  }

  /**
   * The browser fragment's presenter provider is not cached, unlike the app bar one.
   */
  @Override
  public void injectAppBrowser(AppBrowserFragment instance) {
    appBrowserMembersInjector.injectMembers(instance);
  }

  /**
   * inject is overloaded. This version takes BookshelfFragment and another takes
   * HomeBookshelfFragment, each with its own presenter provider.
   */
  @Override
  public void inject(BookshelfFragment instance) {
    bookshelfMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(CatsFragment instance) {
    catsMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(RankingLstFragment instance) {
    rankingLstMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(TagsFragment instance) {
    tagsMembersInjector.injectMembers(instance);
  }

  /**
   * Uses BookLstPresenter_Factory from novel.ui.book, which differs from the activity component's
   * BookLstActivityPresenter_Factory.
   */
  @Override
  public void inject(BookLstFragment instance) {
    bookLstMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(HotwordFragment instance) {
    hotwordMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(AutoCompleteFragment instance) {
    autoCompleteMembersInjector.injectMembers(instance);
  }

  /**
   * ReadRecordView receives a presenter whose factory takes no API provider.
   */
  @Override
  public void inject(ReadRecordView instance) {
    readRecordMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(HomeBookshelfFragment instance) {
    homeBookshelfMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(CatTabFragment instance) {
    catTabMembersInjector.injectMembers(instance);
  }

  /**
   * SearchFragment receives the novel.ui.search SearchPresenter, built without the API provider.
   */
  @Override
  public void inject(SearchFragment instance) {
    searchMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChapterFragment instance) {
    chapterMembersInjector.injectMembers(instance);
  }

  /**
   * UserFragment's presenter comes from UserPresenterFactory with the API provider.
   */
  @Override
  public void inject(UserFragment instance) {
    userMembersInjector.injectMembers(instance);
  }

  /**
   * LoginFragment, LoginSmsFragment and LoginBindPhoneFragment each have their own presenter type,
   * all built with the API and Gson providers.
   */
  @Override
  public void inject(LoginFragment instance) {
    loginMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(LoginSmsFragment instance) {
    loginSmsMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(LoginBindPhoneFragment instance) {
    loginBindPhoneMembersInjector.injectMembers(instance);
  }

  /**
   * BookRecommendFragmentNew is filled from the raw recommendPresenterProvider.
   */
  @Override
  public void inject(BookRecommendFragmentNew instance) {
    bookRecommendMembersInjector.injectMembers(instance);
  }

  /**
   * Injects BookCityFragment using the BookCityPresenter provider.
   */
  @Override
  public void inject(BookCityFragment instance) {
    bookCityMembersInjector.injectMembers(instance);
  }

  /**
   * Collects the fragment module and the app component; setters reject null at once with a
   * NullPointerException, and build reports any input still missing.
   */
  public static final class FragmentComponentBuilder {
    private FragmentComponentBuilder() {
    }

    /**
     * Checks fragmentModule first, so when both are unset the message names FragmentModule; the
     * result is typed as the NovelFragmentComponent interface.
     */
    public NovelFragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(NovelAppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new FragmentComponent(this);
    }

    /**
     * Returns this for chaining; a second call replaces the stored module.
     */
    public FragmentComponentBuilder setFragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Returns this for chaining; the stored value is later read by FragmentApiServiceFactory and
     * GsonFactory.
     */
    public FragmentComponentBuilder setAppComponent(NovelAppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    private FragmentModule fragmentModule;
    /**
     * Package-private, unlike fragmentModule, so the two adapter factories in this package can
     * read it when they are constructed.
     */
    NovelAppComponent appComponent;
  }
}
