/*
 * Base response holding a list of BookSource entries.
 */
package service.entity;

import java.util.List;

public class SourceList extends Base {
    public List<BookSource> sources;
}
