/*
 * Dagger factory producing a fresh ReadRecordPresenter on each get(): it calls the no-argument
 * constructor, lets the members injector fill the injected fields and returns the injected
 * instance.
 */
package novel.ui.book;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReadRecordPresenter_Factory implements Factory<novel.ui.book.ReadRecordPresenter> {
  private final MembersInjector<novel.ui.book.ReadRecordPresenter> ReadRecordPresenter2Injector;

  public ReadRecordPresenter_Factory(MembersInjector<novel.ui.book.ReadRecordPresenter> ReadRecordPresenter2Injector) {
    this.ReadRecordPresenter2Injector = ReadRecordPresenter2Injector;
  }

  @Override
  public novel.ui.book.ReadRecordPresenter get() {
    // Each call allocates a new presenter; the factory itself keeps nothing between calls except
    // the injector.
    return (novel.ui.book.ReadRecordPresenter) MembersInjectors.injectMembers(ReadRecordPresenter2Injector, new novel.ui.book.ReadRecordPresenter());
  }

  public static Factory<novel.ui.book.ReadRecordPresenter> create(MembersInjector<novel.ui.book.ReadRecordPresenter> ReadRecordPresenter2Injector) {
    return new ReadRecordPresenter_Factory(ReadRecordPresenter2Injector);
  }
}
