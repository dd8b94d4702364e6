/*
 * Tracks the page count and current page of one chapter and adds extra slots on top of the text
 * pages. It adds one for a leading page when enabled and the chapter has pages, one for chapter 1,
 * and one more when ads are on. Page numbers look 1-based, since the start of the book is chapter
 * 1, page 1. The ad checks treat the last two numbers, totalPageCount - 1 and totalPageCount, as
 * end-ad positions. notifyPageType turns the current position into one of the TYPE_ constants and
 * sends it to a listener.
 */
package novel.widget.readview.page;

import novel.NovelApp;

public class PageConfig {
    boolean needAd = true;
    int totalPageCount;
    int curChapter;
    int currentPage;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_FIRST= 1;
    public static final int TYPE_LAST = 2;
    public static final int TYPE_ONLY = 3;
    boolean hasLeadingPage;
    public PageConfig(boolean leadingPage) {
        this.hasLeadingPage = leadingPage;
    }

    public void setNeedAd(boolean need) {
        needAd = need;
    }

    public void setCurrentPage(int newPage) {
        currentPage = newPage;
    }

    public int getCurChapter() {
        return curChapter;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getCurrentIndex() {
        // Chapter 1 has an extra page, so its index is shifted back by one: currentPage 3 gives 2.
        int index = curChapter == 1 ? currentPage - 1 : currentPage;
        return index;
    }

    public int getLastPageIndex() {
        int lastPage = curChapter == 1 ? totalPageCount - 1 : totalPageCount;
        return lastPage;
    }

    public int getTotalPageCount(){
        return totalPageCount;
    }

    public boolean isLastPage() {
        // Uses >= so any position past the count also counts as last.
        return currentPage >= totalPageCount;
    }

    public boolean isAtEndAd(){
        return needAd && currentPage == totalPageCount;
    }

    public boolean isNearEndAd() {
        return needAd && totalPageCount - currentPage == 1;
    }

    public boolean isStartOfBook() {
        return curChapter == 1 && currentPage == 1;
    }

    public boolean isBeforeEndAd() {
        // Gives the same result as isNearEndAd.
        return needAd && totalPageCount - currentPage == 1;
    }

    public void nextPage() {
        currentPage++;
    }

    public boolean isFirstPageAd() {
        return needAd && currentPage == 1;
    }

    public boolean isSecondPageOfBook() {
        return curChapter == 1 && currentPage == 2;
    }

    public void prevPage(){
        currentPage--;
    }
    @Override
    public String toString() {
        return "PageConfig{" +
                "needAd=" + needAd +
                ", totalPageCount=" + totalPageCount +
                ", curChapter=" + curChapter +
                ", currentPage=" + currentPage +
                '}';
    }

    public void setChapterPages(int chapter, int totalPage) {
        // Example with a leading page, chapter 1, 10 text pages and ads on: 10 + 1 = 11, then 12
        // for chapter 1, then 13 for the ad. An empty chapter 3 with ads on ends up with a count
        // of 1.
        if (hasLeadingPage && totalPage != 0) {
            totalPage += 1;
        }
        this.curChapter = chapter;
        totalPageCount = totalPage;

        if (chapter == 1){
            totalPageCount +=  1;
        }
        // The ad setting is read again on every chapter change, so needAd follows the app's
        // current setting.
        setNeedAd(NovelApp.getInstance().shouldShowAd());

        if (needAd){
            totalPageCount += 1;
        }
    }

    public boolean hasNextPage() {
        // This is false only when ads are on and the current page equals the count. With ads off
        // it is always true.
        return totalPageCount - currentPage != 0 ||
                !needAd;
    }

    public boolean isAdAtCurrent() {
        if (!needAd) {
            return false;
        }
        // With 13 pages, both 12 and 13 report an ad. A count of 0 never does.
        return (currentPage == totalPageCount || totalPageCount - currentPage == 1) &&
                totalPageCount != 0;
    }

    public boolean isAdAt(int pageIndex) {
        if (!needAd) {
            return false;
        }
        return (pageIndex == totalPageCount || (totalPageCount - pageIndex) == 1) &&
                totalPageCount != 0;
    }

    public void notifyPageType(int pageIndex, PageStateListener pageStateListener) {
        setCurrentPage(pageIndex);
        // The start-of-book check comes first, so chapter 1, page 1 reports TYPE_ONLY even when it
        // is also next to last.
        if (isStartOfBook()) {
            pageStateListener.onPageType(PageConfig.TYPE_ONLY);
        } else if (isNearEndAd()) {
            pageStateListener.onPageType(PageConfig.TYPE_FIRST);
        } else if (isAtEndAd()) {
            pageStateListener.onPageType(PageConfig.TYPE_LAST);
        } else {
            pageStateListener.onPageType(PageConfig.TYPE_NONE);
        }
    }

    public void notifyPageType(PageStateListener pageStateListener) {
        if (isStartOfBook()) {
            pageStateListener.onPageType(PageConfig.TYPE_ONLY);
        } else if (isNearEndAd()) {
            // Unlike the overload above, this one does not move currentPage, and on the
            // next-to-last page it sends TYPE_NONE before TYPE_FIRST.
            pageStateListener.onPageType(PageConfig.TYPE_NONE);
            pageStateListener.onPageType(PageConfig.TYPE_FIRST);
        } else if (isAtEndAd()) {
            pageStateListener.onPageType(PageConfig.TYPE_LAST);
        } else {
            pageStateListener.onPageType(PageConfig.TYPE_NONE);
        }
    }

    public interface PageStateListener {
        public void onPageType(int type);
    }
}
