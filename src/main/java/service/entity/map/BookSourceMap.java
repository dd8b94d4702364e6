/*
 * Returns a new list of new BookSource objects, each a field-by-field copy of one input source.
 * Assigning fields on the result's elements therefore leaves the input's elements unchanged,
 * though the field values themselves are shared references.
 */
package service.entity.map;

import java.util.ArrayList;
import java.util.List;

import service.entity.BookSource;

/**
 * tags : 搜索书籍源
 */
public class BookSourceMap implements IMap<List<BookSource>,List<BookSource> > {
    @Override
    public List<BookSource> map(List<BookSource> bookSources) {

        List<BookSource> copies = new ArrayList<>();
        // Null or empty input skips the loop and returns an empty list, never null.
        if(bookSources!=null&&bookSources.size()>0){
            // The output keeps the input's order and size, and a null element throws
            // NullPointerException on its first field read.
            for (BookSource source : bookSources) {

                BookSource target = new BookSource();

                target._id = source._id;
                target.lastChapter = source.lastChapter;

                target.link = source.link;
                target.source = source.source;
                target.name = source.name;
                target.isCharge = source.isCharge;
                target.chaptersCount = source.chaptersCount;
                target.updated = source.updated;
                target.starting = source.starting;
                target.host = source.host;
                copies.add(target);
            }
        }
        return copies;
    }
}
