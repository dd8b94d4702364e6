/*
 * Publishes app events on the shared RxBus instance and defines the small holder classes they
 * carry. Two posting styles are mixed: an object posted alone reaches subscribers by its type,
 * while a post with a tag from EventNames reaches only subscribers registered for that tag and
 * parameter type. The event classes are plain holders with public fields, and no method here keeps
 * state between posts.
 */
package novel.manager;

import com.hwangjr.rxbus.RxBus;

import novel.entity.CacheMarker;
import novel.entity.KeyValue;
import novel.entity.ShelfMarker;

import service.entity.ChapterList;

public class BusEvents {

    /**
     * The int is stored as chapterIndex, and payload stays null, so subscribers reading payload
     * must handle null; postChapterProgressWithPayload is the variant that fills it.
     */
    public static void postChapterProgress(int progress) {
        RxBus.get().post(new ChapterProgressEvent(progress));
    }

    public static void postChapterIndex(int index) {
        RxBus.get().post(new ChapterIndexEvent(index));
    }

    /**
     * Tagged post: only a subscriber registered for GO_TO_NEW_CHAPTER with a ValueEvent parameter
     * receives it; an untagged ValueEvent subscriber does not.
     */
    public static void postGoToNewChapter(ValueEvent valueEvent) {
        RxBus.get().post(EventNames.GO_TO_NEW_CHAPTER, valueEvent);
    }

    /**
     * A new CacheMarker is posted each time; its type alone is the message, as with ShelfMarker in
     * postBookRefresh.
     */
    public static void postChapterRefresh() {
        RxBus.get().post(new CacheMarker());
    }

    public static void postBookRefresh() {
        RxBus.get().post(new ShelfMarker());
    }

    public static void postReaderLoaded() {
        RxBus.get().post(new ReaderLoadedEvent());
    }

    public static void postReaderClosed() {
        RxBus.get().post(new ReaderClosedEvent());
    }

    public static void postReaderScroll() {
        RxBus.get().post(new ReaderScrollEvent());
    }
    /**
     * The string values, not the constant names, are what the bus matches, so changing a value
     * breaks delivery to subscribers using the old string. This class posts only BAR_COLOR,
     * GO_TO_NEW_CHAPTER, ALARM_TIMEOUT, SYS_BOOKS and SYS_BOOKS_ADD.
     */
    public static final class EventNames {
        public static final String BAR_COLOR = "set_bar_color";
        public static final String GO_TO_NEW_CHAPTER = "GO_TO_NEW_CHAPTER";
        public static final String ALARM_TIMEOUT = "ALARM_TIME_OUT";
        public static final String SYS_BOOKS = "SYS_BOOKS";
        public static final String SYS_BOOKS_ADD = "SYS_BOOKS_ADD";
        public static final String BOOK_COMMENT = "BOOK_COMMENT";
        public static final String COMMENT_SUBMIT = "COMMENT_SUBMIT";
        public static final String BOOK_LIKE = "BOOK_LIKE";
        public static final String BOOK_DETAILS = "book_details";
        public static final String SEARCH_EMPTY = "SEARCH_EMPTY";
        public static final String SHOW_MASK = "SHOW_MASK";
        public static final String SCROLL_TOP = "SCROLL_TOP";
        public static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    }
    /**
     * Carries a chapter index and an optional payload; the TYPE_ constants are not read anywhere
     * in this class.
     */
    public static class ChapterProgressEvent {

        public static final int TYPE_FIRST = 1;
        public static final int TYPE_SECOND = 2;
        public static final int TYPE_THIRD = 3;

        public int chapterIndex;
        public ProgressPayload payload;

        public ChapterProgressEvent(int chapterIndex) {
            this.chapterIndex = chapterIndex;
        }

        public void setPayload(ProgressPayload payload) {
            this.payload = payload;
        }

        public static class ProgressPayload {
            public int code;
            public String message;
        }
    }

    public static class ChapterIndexEvent {

        public int index;

        public ChapterIndexEvent(int index) {
            this.index = index;
        }
    }

    /**
     * The payload is attached before posting, so subscribers already see it set when the event is
     * delivered.
     */
    public static void postChapterProgressWithPayload(int chapterIndex, ChapterProgressEvent.ProgressPayload payload) {
        ChapterProgressEvent e = new ChapterProgressEvent(chapterIndex);
        e.setPayload(payload);
        RxBus.get().post(e);
    }

    public static void postSetBarColor(ValueEvent valueEvent) {
        RxBus.get().post(EventNames.BAR_COLOR, valueEvent);
    }

    /**
     * Tagged post of a bare String; a subscriber needs the SYS_BOOKS_ADD tag and a String
     * parameter, so it is kept apart from the SYS_BOOKS post below even though both carry a code.
     */
    public static void postSysBooksAdd(String code) {
        RxBus.get().post(EventNames.SYS_BOOKS_ADD, code);
    }

    public static void postBookListChanged() {
        RxBus.get().post(new BookListChangedEvent());
    }

    public static void postRefreshAll() {
        RxBus.get().post(new RefreshAllEvent());
    }

    public static void postSysBooks(String code) {
        RxBus.get().post(EventNames.SYS_BOOKS, code);
    }

    public static class TextEvent {
        public String text;

        public TextEvent(String text) {
            this.text = text;
        }
    }

    public static void postText(String text) {
        RxBus.get().post(new TextEvent(text));
    }

    public static class NameCountEvent {
        public String name;
        public int count;

        public NameCountEvent(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    public static void postNameCount(String name, int count) {
        RxBus.get().post(new NameCountEvent(name, count));
    }

    public static class RangeEvent {
        public long start;
        public long end;

        public RangeEvent(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    public static void postRange(long start, long end) {
        RxBus.get().post(new RangeEvent(start, end));
    }

    /**
     * Both arguments go into one KeyValue in the order given; subscribers receive it by the
     * KeyValue type.
     */
    public static void postBookSelection(String bookDetails, String book_details) {
        RxBus.get().post(new KeyValue(bookDetails, book_details));
    }

    public static void postFlag(boolean aBoolean) {
        RxBus.get().post(new FlagEvent(aBoolean));
    }

    public static class ValueEvent {
        public int value;

        public ValueEvent(int value) {
            this.value = value;
        }
    }

    /**
     * Empty marker classes: the class type is the whole message, so each needs its own class to
     * stay distinguishable on the bus.
     */
    public static class RefreshAllEvent {
    }

    public static class BookListChangedEvent {
    }

    public static class BookUpdateEvent {
    }

    public static class ReaderLoadedEvent {
    }

    public static class ReaderClosedEvent {
    }

    public static class ReaderScrollEvent {
    }

    public static class FlagEvent {
        /**
         * The false default is always overwritten by the constructor.
         */
        public boolean flag = false;

        public FlagEvent(boolean aBoolean) {
            this.flag = aBoolean;
        }
    }

    public static class EnabledEvent {
        public boolean enabled;

        public EnabledEvent(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Writes the given id into the list's _id before posting, so subscribers receive the id on the
     * list itself; a null list skips the assignment and is handed to post unchanged.
     */
    public static void postChapterList(String id, ChapterList chapterList) {
        if (chapterList != null) {
            chapterList._id = id;
        }
        RxBus.get().post(chapterList);
    }

    /**
     * Uses the ALARM_TIMEOUT tag, so it never reaches subscribers of the untagged ValueEvent type.
     */
    public static void postAlarmTimeout(ValueEvent valueEvent) {
        RxBus.get().post(EventNames.ALARM_TIMEOUT, valueEvent);
    }

    public static void postBookUpdate() {
        RxBus.get().post(new BookUpdateEvent());
    }

}
