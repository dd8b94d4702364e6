/*
 * Dagger members injector for ReadRecordView that sets the view's presenter from a
 * ReadRecordPresenter provider via MvpFragment_MembersInjector.
 */
package novel.ui.book;

import com.x.mvp.base.contract.fragment.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadRecordView_MembersInjector implements MembersInjector<novel.ui.book.ReadRecordView> {
  private final Provider<novel.ui.book.ReadRecordPresenter> presenterProvider;

  public ReadRecordView_MembersInjector(Provider<novel.ui.book.ReadRecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<novel.ui.book.ReadRecordView> create(Provider<novel.ui.book.ReadRecordPresenter> presenterProvider) {
      return new ReadRecordView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(novel.ui.book.ReadRecordView instance) {
    // A null target is refused with a NullPointerException. For a real instance the provider, not
    // a presenter, is passed to the fragment helper, which performs the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
