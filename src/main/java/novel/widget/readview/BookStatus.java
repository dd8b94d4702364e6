package novel.widget.readview;

/**
 * Outcome of moving to an adjacent page or chapter.
 */
public enum BookStatus {
    NO_PRE_PAGE,// 没有上一页
    NO_NEXT_PAGE,// 没有下一页
    PRE_CHAPTER_LOAD_FAILURE,//上一个章节加载失败
    NEXT_CHAPTER_LOAD_FAILURE,//下一个章节加载失败
    LOAD_SUCCESS // 加载成功
}
