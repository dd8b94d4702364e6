/*
 * Extracts the sources list from a SourceList. When the wrapper or its list is null, or the list
 * is empty, it returns a new empty list instead.
 */
package service.entity.map;

import java.util.ArrayList;
import java.util.List;

import service.entity.BookSource;
import service.entity.SourceList;

/**
 * Tags : 书籍源
 */
public class MfxsBookSourceMap implements IMap<SourceList, List<BookSource>> {

    @Override
    public List<BookSource> map(SourceList sourceList) {

        List<BookSource> sources = new ArrayList<>();
        if(sourceList!=null&&sourceList.sources!=null&&sourceList.sources.size()>0){
            // This returns the source list itself, so later changes to the result also show in
            // sourceList.sources.
            sources = sourceList.sources;
        }
        return sources;
    }
}
