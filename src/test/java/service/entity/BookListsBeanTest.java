/*
 * Checks that buildBean copies comment_count into the bean it returns when a chapter count is also
 * set.
 */
package service.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BookListsBeanTest {

    @Test
    public void buildBeanKeepsTheCommentCount() {
        BookListsBean bean = new BookListsBean();
        bean.chaptersCount = 120;
        bean.comment_count = 7;

        assertEquals(7, bean.buildBean().comment_count);
    }
}
