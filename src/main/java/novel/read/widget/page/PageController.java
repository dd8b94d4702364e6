/*
 * Control runs from setChapterList, which wraps each chapter in a ChapterItem and reports the
 * list, to prepareBook, which sets opened and falls back to the book's start when the saved
 * chapter is past the list's end, and then to openChapter, the one place that replaces pages,
 * currentPage and status. The fields chapterPos, pagePos and status are shared by openChapter,
 * next, prev and drawPage, and page turns act only while status is STATUS_FINISH. A chapter
 * missing from the cache goes out through onPagesRefreshed and is paged later by reloadPage.
 * Setting changes rebuild the paints in applyPaints and, for view size or text size, page the
 * chapter again.
 */
package novel.read.widget.page;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import novel.data.local.db.ChapterCacheDb;
import novel.data.local.prefs.ReadSettings;
import novel.read.model.bean.BookSource;
import novel.read.model.bean.CollBookBean;
import novel.read.utils.ReadTextUtils;

import service.entity.ChapterList;

/**
 * Lays a book's chapters out in pages for its PageView: it takes the chapter list, reads each
 * chapter's text from the chapter cache, asks its callback to fetch the chapters not cached yet,
 * splits the text into pages of the view's size and draws the current page. It also keeps the
 * reading position and the page settings (style, night mode, text size, page mode).
 */
public class PageController {
    /**
     * Page states kept in status: drawPage shows a tip for every state but STATUS_FINISH, and next
     * and prev turn pages only in STATUS_FINISH.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;

    /**
     * Page-controller events for the reading screen.
     */
    public interface PageCallback {
        /** The chapter list is known. */
        void onPagesLoaded(List<ChapterItem> data);

        /** These chapters are not cached: fetch them, then call reloadPage. */
        void onPagesRefreshed(List<ChapterItem> data);

        /**
         * Gets the new 0-based page index, after openChapter pages a cached chapter and after each
         * turn inside a chapter.
         */
        void onPageIndexChanged(int index);

        /** Page count of the current chapter. */
        void onPageIndexPreview(int index);

        /** The current chapter changed. */
        void onPageSelected(int index);

        void onLoadPrevious();

        /**
         * Called by next before it opens the following chapter, followed by reportReadProgress.
         */
        void onLoadNext();

        /**
         * Called on each prepareBook, before the saved chapter is opened.
         */
        void onUserReady();

        void reportReadProgress();
    }

    /**
     * One page: its lines and where it stands in the book.
     */
    public static class Page {
        /**
         * position is the page's 0-based index within its chapter, chapterPosition the ChapterItem
         * index, and first is set only on a chapter's first page, which drawPage gives the large
         * title.
         */
        int position;
        int chapterPosition;
        String title;
        boolean first;
        /**
         * Lines as paginate cut them, each already within the line width; drawPage draws them in
         * order.
         */
        final List<String> lines = new ArrayList<>();

        public int getChapterPosition() {
            return chapterPosition;
        }

        public int getPosition() {
            return position;
        }

        public List<String> getLines() {
            return lines;
        }
    }

    public BookSource bookSource = new BookSource();
    /**
     * Equals pages.get(pagePos) while status is STATUS_FINISH; null while loading or empty, which
     * makes drawPage show the tip instead.
     */
    public Page currentPage;
    final PageView pageView;
    final CollBookBean book;
    final List<ChapterItem> chapters = new ArrayList<>();
    /**
     * Starts as an empty immutable list; openChapter swaps in a new list rather than changing this
     * one.
     */
    List<Page> pages = Collections.emptyList();
    PageCallback listener;
    /**
     * chapterPos indexes chapters and pagePos indexes pages; both start from the saved read record
     * and are what saveRecord stores.
     */
    int chapterPos;
    int pagePos;
    int status = STATUS_LOADING;
    /**
     * Cleared by setEnabled(false); next and prev then refuse to turn.
     */
    boolean enabled = true;
    /**
     * Set by prepareBook and cleared by closeBook; openChapter does nothing while false, so calls
     * before prepareBook only move the positions.
     */
    boolean opened;
    boolean nightMode;
    PageStyle pageStyle;
    int textSize;
    int battery = 100;
    /**
     * View size from setDisplaySize; 0 until the view is measured, and paginate then uses the
     * screen's size.
     */
    int width;
    int height;
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Night mode overrides the saved style with BG_5. The read record's first two entries are the
     * chapter and page indexes; they are checked against the chapter list only in prepareBook.
     */
    PageController(PageView pageView, CollBookBean book) {
        this.pageView = pageView;
        this.book = book;
        ReadSettings settings = ReadSettings.getInstance();
        nightMode = settings.isNightMode();
        pageStyle = nightMode ? PageStyle.BG_5 : settings.getPageStyle();
        textSize = settings.getTextSize();
        int[] record = settings.getReadRecord(book.getBookId());
        chapterPos = record[0];
        pagePos = record[1];
        titlePaint.setFakeBoldText(true);
        applyPaints();
    }

    /**
     * Converts scaled pixels to pixels for this display, so text sizes follow the user's font
     * scale.
     */
    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                pageView.getResources().getDisplayMetrics());
    }

    /**
     * Must run after any change to textSize or pageStyle; paginate measures with textPaint, so a
     * size change also needs a new pagination.
     */
    private void applyPaints() {
        textPaint.setTextSize(sp(textSize));
        // The title is 4sp larger than body text; the tip paint stays at 12sp whatever the text
        // size.
        titlePaint.setTextSize(sp(textSize + 4));
        tipPaint.setTextSize(sp(12));
        textPaint.setColor(pageStyle.getFontColor());
        titlePaint.setColor(pageStyle.getFontColor());
        tipPaint.setColor(pageStyle.getFontColor());
    }

    /** The object that takes the chapter list: the controller itself. */
    public PageController getChapterLoader() {
        return this;
    }

    public void setChapterList(List<ChapterList.BookChapter> list) {
        chapters.clear();
        // A null list leaves the chapters empty. The list positions become ChapterItem indexes and
        // so Page.chapterPosition. Nothing is opened here; prepareBook does that.
        for (int i = 0; list != null && i < list.size(); i++) {
            chapters.add(new ChapterItem(i, list.get(i)));
        }
        book.setBookChapterList(list);
        if (listener != null) {
            listener.onPagesLoaded(chapters);
        }
    }

    public List<ChapterItem> getChapters() {
        return chapters;
    }

    public void setOnPageChangeListener(PageCallback listener) {
        this.listener = listener;
    }

    /** Opens the book at the saved position once the chapter list is there. */
    public void prepareBook() {
        opened = true;
        // A saved chapter beyond the list resets to chapter 0, page 0; with an empty list
        // openChapter then shows STATUS_EMPTY.
        if (chapterPos >= chapters.size()) {
            chapterPos = 0;
            pagePos = 0;
        }
        if (listener != null) {
            listener.onUserReady();
        }
        loadCurrentChapter();
    }

    public void loadCurrentChapter() {
        // Reopens at the kept pagePos, which openChapter clamps to the chapter's page count.
        openChapter(pagePos);
    }

    /**
     * Pages the current chapter from the cache. A chapter not cached yet leaves the status at
     * STATUS_LOADING and is handed to the callback to fetch; the next chapter is fetched ahead.
     */
    void openChapter(int page) {
        if (!opened) {
            return;
        }
        // With no chapters chapters.get cannot be used, so the empty state is shown instead.
        if (chapters.isEmpty()) {
            status = STATUS_EMPTY;
            pages = Collections.emptyList();
            currentPage = null;
            pageView.invalidate();
            return;
        }
        ChapterItem item = chapters.get(chapterPos);
        // The cache is keyed by book id and chapter title, so two chapters with the same title
        // share one cached text.
        String text = ChapterCacheDb.getInstance().getChapter(book.getBookId(), item.getTitle());
        List<ChapterItem> missing = new ArrayList<>();
        if (text == null) {
            status = STATUS_LOADING;
            pages = Collections.emptyList();
            currentPage = null;
            // The requested page is kept so that reloadPage opens at it once the text arrives, not
            // at page 0; prev passes Integer.MAX_VALUE here to land on the last page.
            pagePos = page;
            missing.add(item);
        } else {
            item.setContent(text);
            status = STATUS_FINISH;
            pages = paginate(item, ReadTextUtils.convertText(text, pageView.getContext()));
            // Clamps the request to the pages there are: with 12 pages Integer.MAX_VALUE becomes
            // 11 and a negative value 0. paginate returns at least one page, so pages.get has an
            // index to read.
            pagePos = Math.max(0, Math.min(page, pages.size() - 1));
            currentPage = pages.get(pagePos);
        }
        // The following chapter, if not cached, joins the same request so it is ready when the
        // reader turns to it.
        if (chapterPos + 1 < chapters.size()) {
            ChapterItem next = chapters.get(chapterPos + 1);
            if (ChapterCacheDb.getInstance().getChapter(book.getBookId(), next.getTitle()) == null) {
                missing.add(next);
            }
        }
        // onPageSelected is reported in every state; page count and index only once pages exist.
        if (listener != null) {
            listener.onPageSelected(chapterPos);
            if (status == STATUS_FINISH) {
                listener.onPageIndexPreview(pages.size());
                listener.onPageIndexChanged(pagePos);
            }
            if (!missing.isEmpty()) {
                listener.onPagesRefreshed(missing);
            }
        }
        pageView.invalidate();
    }

    /** Pages again: the chapter that was loading, or the current one after a settings change. */
    public void reloadPage() {
        openChapter(pagePos);
    }

    /**
     * Lays out by line count: each body line takes 1.5 times the text size, the first page starts
     * with twice the title size used, and the usable height leaves a margin top and bottom plus
     * two tip lines. Example: height 1920, margin 48 and tip size 36 give usable 1920 - 96 - 72 =
     * 1752; with text size 54 a line takes 81, so a later page holds 21 lines (1701), as a 22nd
     * would reach 1782.
     */
    List<Page> paginate(ChapterItem item, String text) {
        List<Page> result = new ArrayList<>();
        int w = width > 0 ? width : pageView.getResources().getDisplayMetrics().widthPixels;
        int h = height > 0 ? height : pageView.getResources().getDisplayMetrics().heightPixels;
        float margin = sp(16);
        float lineWidth = w - 2 * margin;
        float lineHeight = textPaint.getTextSize() * 1.5f;
        float titleHeight = titlePaint.getTextSize() * 2f;
        float usable = h - 2 * margin - tipPaint.getTextSize() * 2;
        Page page = newPage(item, 0);
        page.first = true;
        float used = titleHeight;
        // Splits on newlines only; each paragraph gets two full-width spaces as indent, so an
        // empty paragraph still yields one line holding just the indent.
        for (String para : text.split("\n")) {
            String line = "\u3000\u3000" + para.trim();
            while (!line.isEmpty()) {
                // breakText counts the characters that fit in lineWidth; at least 1 is taken so a
                // line narrower than one character still advances and the loop ends.
                int n = Math.max(1, textPaint.breakText(line, true, lineWidth, null));
                // A page is closed only when the next line would overflow and the page already has
                // a line, so every page holds at least one line even if the height fits none.
                if (used + lineHeight > usable && !page.lines.isEmpty()) {
                    result.add(page);
                    page = newPage(item, result.size());
                    // Later pages have no title, so their budget starts at 0 rather than
                    // titleHeight.
                    used = 0;
                }
                page.lines.add(line.substring(0, n));
                used += lineHeight;
                line = line.substring(n);
            }
        }
        result.add(page);
        return result;
    }

    private Page newPage(ChapterItem item, int position) {
        Page page = new Page();
        page.position = position;
        page.chapterPosition = item.index;
        page.title = item.getTitle();
        return page;
    }

    /**
     * Repages only while a chapter is shown; a chapter still loading is paged with the new size
     * when it arrives.
     */
    void setDisplaySize(int w, int h) {
        width = w;
        height = h;
        if (status == STATUS_FINISH) {
            reloadPage();
        }
    }

    /** Draws the current page, or the loading/error/empty state, on the canvas. */
    public void drawPage(Canvas canvas) {
        canvas.drawColor(pageStyle.getBgColor());
        float margin = sp(16);
        int h = canvas.getHeight();
        if (status != STATUS_FINISH || currentPage == null) {
            // The loading text also covers STATUS_FINISH with no current page.
            String tip = status == STATUS_EMPTY ? "没有章节" : status == STATUS_ERROR ? "加载失败" : "正在拼命加载中...";
            canvas.drawText(tip, (canvas.getWidth() - textPaint.measureText(tip)) / 2, h / 2f, textPaint);
            return;
        }
        float y = margin;
        // A chapter's first page draws the title in the title paint over two title heights,
        // matching titleHeight in paginate; other pages show the title small in the tip paint.
        if (currentPage.first) {
            y += titlePaint.getTextSize();
            canvas.drawText(currentPage.title, margin, y, titlePaint);
            y += titlePaint.getTextSize();
        } else {
            canvas.drawText(currentPage.title, margin, y + tipPaint.getTextSize(), tipPaint);
            y += tipPaint.getTextSize() * 2;
        }
        float lineHeight = textPaint.getTextSize() * 1.5f;
        for (String line : currentPage.lines) {
            y += lineHeight;
            canvas.drawText(line, margin, y, textPaint);
        }
        // Page number from 1 over the chapter's page count, e.g. 3/12 when pagePos is 2 of 12
        // pages.
        String footer = (pagePos + 1) + "/" + pages.size();
        canvas.drawText(footer, canvas.getWidth() - margin - tipPaint.measureText(footer), h - margin, tipPaint);
        // Battery and clock at the footer's left; the time is read on each draw, so updateTime
        // only needs to redraw.
        String time = battery + "%  " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        canvas.drawText(time, margin, h - margin, tipPaint);
    }

    /** Turns one page on; at the end of a chapter opens the next. False at the book's end. */
    boolean next() {
        if (!enabled || status != STATUS_FINISH) {
            return false;
        }
        if (pagePos + 1 < pages.size()) {
            pagePos++;
            currentPage = pages.get(pagePos);
            if (listener != null) {
                listener.onPageIndexChanged(pagePos);
            }
            pageView.invalidate();
            return true;
        }
        // On the book's last page nothing changes and false is returned.
        if (chapterPos + 1 >= chapters.size()) {
            return false;
        }
        // The chapter index moves before openChapter, which opens page 0 or, if the chapter is
        // uncached, waits in STATUS_LOADING; next returns true in both cases.
        chapterPos++;
        if (listener != null) {
            listener.onLoadNext();
            listener.reportReadProgress();
        }
        openChapter(0);
        return true;
    }

    /** Turns one page back; at a chapter's start opens the previous chapter's last page. */
    boolean prev() {
        if (!enabled || status != STATUS_FINISH) {
            return false;
        }
        if (pagePos > 0) {
            pagePos--;
            currentPage = pages.get(pagePos);
            if (listener != null) {
                listener.onPageIndexChanged(pagePos);
            }
            pageView.invalidate();
            return true;
        }
        if (chapterPos <= 0) {
            return false;
        }
        chapterPos--;
        // Integer.MAX_VALUE asks openChapter for the last page, clamped there to pages.size() - 1.
        openChapter(Integer.MAX_VALUE);
        return true;
    }

    /**
     * Goes through the view so the turn gets its animation and touch callbacks; the view then
     * calls next.
     */
    public boolean skipToNextPage() {
        return pageView.nextPage();
    }

    public boolean skipToPrePage() {
        return pageView.prevPage();
    }

    public void skipToChapter(int pos) {
        // Before the book is opened the upper bound is not checked, as the chapter list may not be
        // set; prepareBook later resets an out-of-range position to 0.
        if (pos < 0 || (opened && pos >= chapters.size())) {
            return;
        }
        chapterPos = pos;
        pagePos = 0;
        openChapter(0);
    }

    public boolean skipNextChapter() {
        if (chapterPos + 1 >= chapters.size()) {
            return false;
        }
        skipToChapter(chapterPos + 1);
        return true;
    }

    public boolean skipPreChapter() {
        if (chapterPos <= 0) {
            return false;
        }
        skipToChapter(chapterPos - 1);
        return true;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public int getPageStatus() {
        return status;
    }

    /** Keeps the chapter and page being read for the next time the book opens. */
    public void saveRecord() {
        // Skipped before prepareBook and with no chapters, when the positions have not been
        // checked against a list.
        if (opened && !chapters.isEmpty()) {
            ReadSettings.getInstance().saveReadRecord(book.getBookId(), chapterPos, pagePos);
        }
    }

    /**
     * Saves first, while opened is still true, since saveRecord checks it; afterwards openChapter
     * does nothing and no callback is made.
     */
    public void closeBook() {
        saveRecord();
        opened = false;
        listener = null;
    }

    /** A disabled controller (a time-limited book) turns no pages. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Leaving night mode restores the saved style, not the one in use before.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        setPageStyle(nightMode ? PageStyle.BG_5 : ReadSettings.getInstance().getPageStyle());
    }

    /**
     * Colours only: pagination is unchanged, so a redraw is enough.
     */
    public void setPageStyle(PageStyle style) {
        pageStyle = style;
        applyPaints();
        pageView.invalidate();
    }

    public void setTextSize(int size) {
        textSize = size;
        applyPaints();
        if (status == STATUS_FINISH) {
            reloadPage();
        }
    }

    /**
     * Passed to the view, which picks the turn animation from it.
     */
    public void setPageMode(int mode) {
        pageView.setPageMode(mode);
    }

    public void updateBattery(int level) {
        battery = level;
        pageView.invalidate();
    }

    public void updateTime() {
        pageView.invalidate();
    }
}
