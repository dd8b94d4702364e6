/*
 * Binds a BookDetialActivity to a view tree. The constructor looks up each view by id and stores
 * it in the activity's fields, then attaches a listener object to ten clickable views; unbind
 * undoes both. Every lookup is a required one, so a missing id fails at construction, reported
 * with the quoted field or method description. The binding's only state is the target and the
 * clickable views, and unbind can run once: a second call finds target already null and throws.
 */
package novel.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

/**
 * Looks up BookDetialActivity's views, routes its buttons to charpterInfo and clears both on
 * unbind.
 */
public class BookDetialActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that to reject a second call.
   */
  private BookDetialActivity target;

  /**
   * The ten views that got listeners, kept in the order the constructor indexes them so unbind can
   * detach each one.
   */
  private View[] clickViews;

  /**
   * Searches the whole window from its decor view, so the ids may sit anywhere in the activity's
   * content.
   */
  @UiThread
  public BookDetialActivity_ViewBinding(BookDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetialActivity_ViewBinding(BookDetialActivity target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.book_detail_cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.book_detail_title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.book_detail_author, "field 'author'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.book_detail_info, "field 'info'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.book_detail_intro, "field 'intro'", TextView.class);
    target.lastChapter = Utils.findRequiredViewAsType(source, R.id.book_detail_last_chapter, "field 'lastChapter'", TextView.class);
    target.addShelf = Utils.findRequiredViewAsType(source, R.id.book_detail_add_shelf, "field 'addShelf'", TextView.class);
    target.catalog = Utils.findRequiredViewAsType(source, R.id.book_detail_catalog, "field 'catalog'", RecyclerView.class);
    target.books = Utils.findRequiredViewAsType(source, R.id.book_detail_books, "field 'books'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.book_detail_scroll, "field 'scroll'", NestedScrollView.class);
    // Fetched without a type argument, so any kind of View is accepted for rlTopView.
    target.rlTopView = Utils.findRequiredView(source, R.id.book_detail_top, "field 'rlTopView'");
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.book_detail_top_title, "field 'tvBookName'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.book_detail_back, "field 'ivBack'", ImageView.class);
    // This field must be set before the click array is built, because the array's last entry
    // reuses target.ivBackWhite instead of looking it up again.
    target.ivBackWhite = Utils.findRequiredViewAsType(source, R.id.book_detail_back_white, "field 'ivBackWhite'", ImageView.class);
    // every button goes to charpterInfo through its own debouncing listener
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.book_detail_back, "method 'charpterInfo'"),
        Utils.findRequiredView(source, R.id.book_detail_add_shelf, "method 'charpterInfo'"),
        Utils.findRequiredView(source, R.id.book_detail_read, "method 'charpterInfo'"),
        Utils.findRequiredView(source, R.id.book_detail_download, "method 'charpterInfo'"),
        Utils.findRequiredView(source, R.id.book_detail_last_chapter, "method 'charpterInfo'"),
        Utils.findRequiredView(source, R.id.book_detail_all_chapters, "method 'charpterInfo'"),
        Utils.findRequiredView(source, R.id.book_detail_intro, "method 'charpterInfo'"),
        Utils.findRequiredView(source, R.id.book_detail_share, "method 'charpterInfo'"),
        Utils.findRequiredView(source, R.id.book_detail_author, "method 'charpterInfo'"),
        target.ivBackWhite};
    // Each index must match the array above. Entries 0 and 9 (book_detail_back and ivBackWhite)
    // both get a new BookDetialClickListener, and every other entry gets a class of its own. Every
    // listener is built with this binding and the target.
    clickViews[0].setOnClickListener(new BookDetialClickListener(this, target));
    clickViews[1].setOnClickListener(new ChapterInfoClickAction(this, target));
    clickViews[2].setOnClickListener(new ChapterInfoClickHandler(this, target));
    clickViews[3].setOnClickListener(new ChapterInfoClickListener(this, target));
    clickViews[4].setOnClickListener(new ChapterInfoDebounceListener(this, target));
    clickViews[5].setOnClickListener(new ChapterInfoDebouncedClickListener(this, target));
    clickViews[6].setOnClickListener(new ChapterInfoOnClickListener(this, target));
    clickViews[7].setOnClickListener(new ChapterInfoTapListener(this, target));
    clickViews[8].setOnClickListener(new ChapterInfoTouchListener(this, target));
    clickViews[9].setOnClickListener(new BookDetialClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled right after the check, so a second unbind throws instead of clearing the
    // fields again.
    BookDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.author = null;
    target.info = null;
    target.intro = null;
    target.lastChapter = null;
    target.addShelf = null;
    target.catalog = null;
    target.books = null;
    target.scroll = null;
    target.rlTopView = null;
    target.tvBookName = null;
    target.ivBack = null;
    target.ivBackWhite = null;
    // Each stored view loses its listener before the array is dropped, so the views no longer hold
    // the listener objects built with this binding and the target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
