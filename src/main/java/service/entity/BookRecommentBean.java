package service.entity;

import java.io.Serializable;

/**
 * A recommended book of a book list's recommendation strip.
 */
public class BookRecommentBean implements Serializable {
}
