/*
 * Ad response whose sources list holds BookDetialCategory entries, with Base's fields inherited.
 */
package service.entity;

import java.util.List;

public class AdList extends Base {
    public List<BookDetialCategory> sources;
}
