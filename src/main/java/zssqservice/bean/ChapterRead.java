package zssqservice.bean;

import java.util.List;

/** A chapter's text as the content source answers it: data[0] (copied to chapter) holds title and content. */
public class ChapterRead {
    public boolean ok;
    public ChapterBean chapter;
    public List<ChapterBean> data;

    public static class ChapterBean {
        public String title;
        public String content;
    }
}
