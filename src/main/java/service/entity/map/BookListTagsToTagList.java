/*
 * Turns BookListTags into a TagList with one Tag per data entry, copying only the entry's name
 * into cat_name and keeping the ok flag.
 */
package service.entity.map;

import java.util.ArrayList;
import java.util.List;

import service.entity.TagList;

import zssqservice.bean.BookListTags;

public class BookListTagsToTagList implements IMap<BookListTags,TagList> {
    @Override
    public TagList map(BookListTags bookListTags) {

        TagList target = new TagList();

        target.ok = bookListTags.ok;
        target.data = new ArrayList<>();
        // A null data field throws NullPointerException, and the tags follow the order of data.
        for (BookListTags.DataBean bean : bookListTags.data) {
                TagList.Tag tag = new TagList.Tag();
                tag.cat_name = bean.name;
                ((List) target.data).add(tag);
        }

        return target;

    }
}
