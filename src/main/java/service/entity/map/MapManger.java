/*
 * Holds one ready instance of each listed mapper as a public field, created when a MapManger is
 * constructed. Callers reach a converter through this single object instead of constructing one
 * each time. None of the shown mapper classes declares instance fields, so one instance per
 * manager can serve repeated calls. The caller must pick the field whose source type matches the
 * data in hand.
 */
package service.entity.map;

/**
 * 数据映射管理
 */
public class MapManger {

    public AutoCompleteMap autoCompleteMap = new AutoCompleteMap();
    public BookDetialMap bookDetialMap = new BookDetialMap();
    public BookListTagsToTagList bookListTagsToTagList = new BookListTagsToTagList();
    public BookMixATocToChapterList bookMixATocToChapterList = new BookMixATocToChapterList();
    public BooksByCatsToBookList booksByCatsToBookList = new BooksByCatsToBookList();
    public BooksByTagToBookList booksByTagToBookList = new BooksByTagToBookList();
    public CategoryListToCatsList categoryListToCatsList = new CategoryListToCatsList();
    public HotWordMap hotWordMap = new HotWordMap();
    public RankingListToRangeList rankingListToRangeList = new RankingListToRangeList();
    public RankingsToBookList rankingsToBookList = new RankingsToBookList();
    public RecommendLstTpBookList recommendLstTpBookList = new RecommendLstTpBookList();
    public SearchDetailToBookList searchDetailToBookList = new SearchDetailToBookList();
    public ChapterReadToChapter chapterReadToChapter = new ChapterReadToChapter();
    public BookSourceMap bookSourceMap = new BookSourceMap();
    public BookATocToChapterList bookATocToChapterList = new BookATocToChapterList();
}
