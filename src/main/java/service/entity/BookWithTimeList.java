/*
 * Base response whose data field carries a list of HomeBookCity.BookModules entries.
 */
package service.entity;

import java.util.List;

public class BookWithTimeList extends Base {
    public List<HomeBookCity.BookModules> data;
}
