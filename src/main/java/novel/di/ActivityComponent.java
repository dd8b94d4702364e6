/*
 * Wires presenters into each activity screen, the in-app browser activity and ShelfEditFragment.
 * ActivityComponentBuilder collects an ActivityModule and a NovelAppComponent, and build checks
 * both. The private constructor then runs initialize, which creates one presenter provider and one
 * members injector per target type, in dependency order. Each inject method forwards its argument
 * to the matching injector, which takes a presenter from its provider. Presenters that talk to the
 * server receive apiProvider, an ApiServiceFactory that asks the app component for its
 * BookObservableApi on each get, so the API object stays owned by the app component.
 */
package novel.di;

import android.app.Activity;

import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.appbrowser.AppBrowserActivityPresenter;
import com.x.mvp.appbrowser.AppBrowserActivityPresenter_Factory;
import com.x.mvp.appbrowser.AppBrowserActivity_MembersInjector;
import com.x.mvp.di.module.ActivityModule;
import com.x.mvp.di.module.ActivityProvidesFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import novel.ui.book.BookDetialActivity;
import novel.ui.book.BookDetialActivityMembersInjector;
import novel.ui.book.BookDetailPresenter_Factory;
import novel.ui.book.BookLstActivity;
import novel.ui.book.BookLstActivityPresenter_Factory;
import novel.ui.book.BookLstActivity_MembersInjector;
import novel.ui.book.CatActivity;
import novel.ui.book.CatActivityMembersInjector;
import novel.ui.book.CatPresenterFactory;
import novel.ui.book.MoreClassifyActivity;
import novel.ui.book.MoreClassifyActivityMembersInjector;
import novel.ui.book.MoreClassifyPresenter;
import novel.ui.book.MoreClassifyPresenterFactory;
import novel.ui.book.MoreRecommendActivity;
import novel.ui.book.MoreRecommendActivityMembersInjector;
import novel.ui.book.MoreRecommendPresenter;
import novel.ui.book.MoreRecommendPresenterFactory;
import novel.ui.book.SearchBookActivity;
import novel.ui.book.SearchBookActivity_MembersInjector;
import novel.ui.book.SearchBookPresenter_Factory;
import novel.ui.bookshelf.ShelfEditFragment;
import novel.ui.bookshelf.ShelfEditFragment_MembersInjector;
import novel.ui.bookshelf.ShelfEditPresenterFactory;
import novel.ui.bookstack.BillActivity;
import novel.ui.bookstack.BillActivityMembersInjector;
import novel.ui.bookstack.BillActivityPresenterFactory;
import novel.ui.bookstack.CatTabActivity;
import novel.ui.bookstack.CatTabActivityMembersInjector;
import novel.ui.bookstack.CatTabActivityPresenterFactory;
import novel.ui.download.ChapterDownloadActivity;
import novel.ui.download.ChapterDownloadActivityMembersInjector;
import novel.ui.download.ChapterDownloadPresenter;
import novel.ui.download.ChapterDownloadPresenter_Factory;
import novel.ui.download.DownloadActivity;
import novel.ui.download.DownloadActivityMembersInjector;
import novel.ui.download.DownloadPresenter_Factory;
import novel.ui.read.AgreementActivity;
import novel.ui.read.AgreementActivity_MembersInjector;
import novel.ui.read.AgreementPresenter_Factory;
import novel.ui.read.BookChapterActivity;
import novel.ui.read.BookChapterActivityInjector;
import novel.ui.read.ChapterPresenter;
import novel.ui.read.BookChapterPresenterFactory;
import novel.ui.read.BookEndActivity;
import novel.ui.read.BookEndActivityInjector;
import novel.ui.read.BookEndPresenterFactory;
import novel.ui.read.ChaptersActivity;
import novel.ui.read.ChaptersActivityMembersInjector;
import novel.ui.read.ChaptersPresenterFactory;
import novel.ui.read.ReadActivityNew;
import novel.ui.read.ReadActivityNew_MembersInjector;
import novel.ui.read.ReadPresenterFactory;
import novel.ui.search.SearchActivity;
import novel.ui.search.SearchActivityPresenter_Factory;
import novel.ui.search.SearchActivity_MembersInjector;
import novel.ui.setup.AgreementPresenterFactory;
import novel.ui.setup.SettingActivity;
import novel.ui.setup.SettingActivity_MembersInjector;
import novel.ui.setup.SettingPresenterFactory;
import novel.ui.user.data.PersonDataActivity;
import novel.ui.user.data.PersonDataActivity_MembersInjector;
import novel.ui.user.data.UserInfoPresenter;
import novel.ui.user.data.UserInfoPresenter_Factory;
import novel.ui.user.login.LoginActivity;
import novel.ui.user.login.LoginActivity_MembersInjector;
import novel.ui.user.login.LoginPresenter_Factory;

import service.api.BookObservableApi;

public final class ActivityComponent implements NovelActivityComponent, ReadActivityComponent {
  /**
   * Wrapped in DoubleCheck, so the Activity from the module is resolved once on first use and the
   * same object is returned for the life of this component.
   */
  private Provider<Activity> activityProvider;

  private Provider<AppBrowserActivityPresenter> appBrowserPresenterProvider;

  private MembersInjector<AppBrowserActivity> appBrowserMembersInjector;

  private Provider bookLstPresenterProvider;

  private MembersInjector<BookLstActivity> bookLstMembersInjector;

  /**
   * Shared by every presenter factory below that needs server access; it is one ApiServiceFactory
   * per component, not a cached API object.
   */
  private Provider<BookObservableApi> apiProvider;

  private Provider bookDetailPresenterProvider;

  private MembersInjector<BookDetialActivity> bookDetailMembersInjector;

  private Provider searchPresenterProvider;

  private MembersInjector<SearchActivity> searchMembersInjector;

  private Provider billPresenterProvider;

  private MembersInjector<BillActivity> billMembersInjector;

  private Provider catTabPresenterProvider;

  private MembersInjector<CatTabActivity> catTabMembersInjector;

  private Provider settingPresenterProvider;

  private MembersInjector<SettingActivity> settingMembersInjector;

  private Provider chaptersPresenterProvider;

  private MembersInjector<ChaptersActivity> chaptersMembersInjector;

  private Provider downloadPresenterProvider;

  private MembersInjector<DownloadActivity> downloadMembersInjector;

  private Provider searchBookPresenterProvider;

  private MembersInjector<SearchBookActivity> searchBookMembersInjector;

  /**
   * Belongs to the setup package's AgreementActivity, which is distinct from the imported
   * novel.ui.read.AgreementActivity served by agreementPresenterProvider, hence the fully
   * qualified type on the next field.
   */
  private Provider setupAgreementPresenterProvider;

  private MembersInjector<novel.ui.setup.AgreementActivity> setupAgreementMembersInjector;

  private Provider agreementPresenterProvider;

  private MembersInjector<AgreementActivity> agreementMembersInjector;

  private Provider bookEndPresenterProvider;

  private MembersInjector<BookEndActivity> bookEndMembersInjector;

  private Provider shelfEditPresenterProvider;

  private MembersInjector<ShelfEditFragment> shelfEditMembersInjector;

  private Provider<ChapterDownloadPresenter> chapterDownloadPresenterProvider;

  private MembersInjector<ChapterDownloadActivity> chapterDownloadMembersInjector;

  private Provider catPresenterProvider;

  private MembersInjector<CatActivity> catMembersInjector;

  private Provider loginPresenterProvider;

  private MembersInjector<LoginActivity> loginMembersInjector;

  private Provider<UserInfoPresenter> userInfoPresenterProvider;

  private MembersInjector<PersonDataActivity> personDataMembersInjector;

  private Provider readPresenterProvider;

  private MembersInjector<ReadActivityNew> readMembersInjector;

  private Provider<ChapterPresenter> bookChapterPresenterProvider;

  private MembersInjector<BookChapterActivity> bookChapterMembersInjector;

  private Provider<MoreClassifyPresenter> moreClassifyPresenterProvider;

  private MembersInjector<MoreClassifyActivity> moreClassifyMembersInjector;

  private Provider<MoreRecommendPresenter> moreRecommendPresenterProvider;

  private MembersInjector<MoreRecommendActivity> moreRecommendMembersInjector;

  /**
   * Only way to create a component, since the constructor is private; call setActivityModule and
   * setAppComponent before build.
   */
  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Returns the cached Activity; the first call asks ActivityProvidesFactory for it and later
   * calls reuse that result.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Reached only from ActivityComponentBuilder.build, after both required inputs were checked, so
   * initialize reads them without null checks of its own.
   */
  private ActivityComponent(ActivityComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Order matters: each create call receives the current value of a field, not the field itself,
   * so a provider must be assigned before any factory or injector that takes it. Moving
   * apiProvider below its users would hand them null. Presenter factories get
   * MembersInjectors.noOp(), so no field injection runs on a presenter after construction. Apart
   * from activityProvider nothing is wrapped in DoubleCheck, so this component adds no caching of
   * presenters.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityComponentBuilder builder) {
    this.activityProvider = DoubleCheck.provider(ActivityProvidesFactory.create(builder.activityModule));
    // The browser presenter takes no API dependency, like the book-list, download and search-book
    // presenters below.
    this.appBrowserPresenterProvider = AppBrowserActivityPresenter_Factory.create(MembersInjectors.noOp());
    this.appBrowserMembersInjector = AppBrowserActivity_MembersInjector.create(appBrowserPresenterProvider);
    this.bookLstPresenterProvider = BookLstActivityPresenter_Factory.create(MembersInjectors.noOp());
    this.bookLstMembersInjector = BookLstActivity_MembersInjector.create(bookLstPresenterProvider);
    // Reads builder.appComponent while being constructed; build has already rejected a null app
    // component, so the value it stores is non-null.
    this.apiProvider = new ApiServiceFactory(this, builder);
    // From here each screen follows the same pair: a presenter provider built from noOp plus
    // apiProvider, then the injector that reads it, for example BookDetialActivity fed from
    // bookDetailPresenterProvider.
    this.bookDetailPresenterProvider = BookDetailPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.bookDetailMembersInjector = BookDetialActivityMembersInjector.create(bookDetailPresenterProvider);
    this.searchPresenterProvider = SearchActivityPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.searchMembersInjector = SearchActivity_MembersInjector.create(searchPresenterProvider);
    this.billPresenterProvider = BillActivityPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.billMembersInjector = BillActivityMembersInjector.create(billPresenterProvider);
    this.catTabPresenterProvider = CatTabActivityPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.catTabMembersInjector = CatTabActivityMembersInjector.create(catTabPresenterProvider);
    this.settingPresenterProvider = SettingPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.settingMembersInjector = SettingActivity_MembersInjector.create(settingPresenterProvider);
    this.chaptersPresenterProvider = ChaptersPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.chaptersMembersInjector = ChaptersActivityMembersInjector.create(chaptersPresenterProvider);
    // Built from noOp alone, with no API dependency, as is the search-book presenter two lines
    // below.
    this.downloadPresenterProvider = DownloadPresenter_Factory.create(MembersInjectors.noOp());
    this.downloadMembersInjector = DownloadActivityMembersInjector.create(downloadPresenterProvider);
    this.searchBookPresenterProvider = SearchBookPresenter_Factory.create(MembersInjectors.noOp());
    this.searchBookMembersInjector = SearchBookActivity_MembersInjector.create(searchBookPresenterProvider);
    // AgreementPresenterFactory is the novel.ui.setup factory, while AgreementPresenter_Factory in
    // the next pair is from novel.ui.read; each must stay paired with the injector from its own
    // package.
    this.setupAgreementPresenterProvider = AgreementPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.setupAgreementMembersInjector = novel.ui.setup.AgreementActivity_MembersInjector.create(setupAgreementPresenterProvider);
    this.agreementPresenterProvider = AgreementPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.agreementMembersInjector = AgreementActivity_MembersInjector.create(agreementPresenterProvider);
    this.bookEndPresenterProvider = BookEndPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.bookEndMembersInjector = BookEndActivityInjector.create(bookEndPresenterProvider);
    this.shelfEditPresenterProvider = ShelfEditPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.shelfEditMembersInjector = ShelfEditFragment_MembersInjector.create(shelfEditPresenterProvider);
    // ChapterDownloadPresenter keeps a typed Provider, while most presenter fields here are raw.
    this.chapterDownloadPresenterProvider = ChapterDownloadPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.chapterDownloadMembersInjector = ChapterDownloadActivityMembersInjector.create(chapterDownloadPresenterProvider);
    this.catPresenterProvider = CatPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.catMembersInjector = CatActivityMembersInjector.create(catPresenterProvider);
    this.loginPresenterProvider = LoginPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    this.loginMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);
    this.userInfoPresenterProvider = UserInfoPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
    // PersonDataActivity is fed by the user info presenter, so this field's prefix differs from
    // its presenter's.
    this.personDataMembersInjector = PersonDataActivity_MembersInjector.create(userInfoPresenterProvider);
    this.readPresenterProvider = ReadPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.readMembersInjector = ReadActivityNew_MembersInjector.create(readPresenterProvider);
    this.bookChapterPresenterProvider = BookChapterPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.bookChapterMembersInjector = BookChapterActivityInjector.create(bookChapterPresenterProvider);
    this.moreClassifyPresenterProvider = MoreClassifyPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.moreClassifyMembersInjector = MoreClassifyActivityMembersInjector.create(moreClassifyPresenterProvider);
    // Last pair; an inject method whose injector is never assigned here would throw a
    // NullPointerException when called.
    this.moreRecommendPresenterProvider = MoreRecommendPresenterFactory.create(MembersInjectors.noOp(), apiProvider);
    this.moreRecommendMembersInjector = MoreRecommendActivityMembersInjector.create(moreRecommendPresenterProvider);
  }

  /**
   * Field injection for the browser activity, exposed under its own name rather than as another
   * inject overload.
   */
  @Override
  public void injectAppBrowser(AppBrowserActivity instance) {
    appBrowserMembersInjector.injectMembers(instance);
  }

  /**
   * Each inject overload is picked at compile time by the declared type of the argument and fills
   * the instance through its own injector; for example a BookLstActivity gets a presenter from
   * bookLstPresenterProvider.
   */
  @Override
  public void inject(BookLstActivity instance) {
    bookLstMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(BookDetialActivity instance) {
    bookDetailMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SearchActivity instance) {
    searchMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(BillActivity instance) {
    billMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(CatTabActivity instance) {
    catTabMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SettingActivity instance) {
    settingMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChaptersActivity instance) {
    chaptersMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(DownloadActivity instance) {
    downloadMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(SearchBookActivity instance) {
    searchBookMembersInjector.injectMembers(instance);
  }

  /**
   * Takes the setup package's AgreementActivity; the overload below takes the read package's
   * AgreementActivity, and Java chooses between them by the declared type at the call site.
   */
  @Override
  public void inject(novel.ui.setup.AgreementActivity instance) {
    setupAgreementMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(AgreementActivity instance) {
    agreementMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(BookEndActivity instance) {
    bookEndMembersInjector.injectMembers(instance);
  }

  /**
   * The only fragment type injected by this activity-level component.
   */
  @Override
  public void inject(ShelfEditFragment instance) {
    shelfEditMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ChapterDownloadActivity instance) {
    chapterDownloadMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(CatActivity instance) {
    catMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(LoginActivity instance) {
    loginMembersInjector.injectMembers(instance);
  }

  /**
   * Supplies PersonDataActivity with a UserInfoPresenter through personDataMembersInjector.
   */
  @Override
  public void inject(PersonDataActivity instance) {
    personDataMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(ReadActivityNew instance) {
    readMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(BookChapterActivity instance) {
    bookChapterMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(MoreClassifyActivity instance) {
    moreClassifyMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(MoreRecommendActivity instance) {
    moreRecommendMembersInjector.injectMembers(instance);
  }

  /**
   * Collects the two required inputs; each setter rejects null at once with a
   * NullPointerException, and build reports whichever input is still unset.
   */
  public static final class ActivityComponentBuilder {
    private ActivityComponentBuilder() {
    }

    /**
     * Checks activityModule first, so if both are missing the message names ActivityModule; the
     * result is typed as the NovelActivityComponent interface.
     */
    public NovelActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(NovelAppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new ActivityComponent(this);
    }

    /**
     * Returns this for chaining; calling it again replaces the module stored earlier.
     */
    public ActivityComponentBuilder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Returns this for chaining; the stored value is what ApiServiceFactory later reads.
     */
    public ActivityComponentBuilder setAppComponent(NovelAppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    private ActivityModule activityModule;
    /**
     * Package-private, unlike activityModule, because ApiServiceFactory in this package reads it
     * directly when it is constructed.
     */
    NovelAppComponent appComponent;
  }
}
