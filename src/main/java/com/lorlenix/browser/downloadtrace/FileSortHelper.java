/*
 * Supplies the comparator used to order FileInfo entries, keyed by sort method. NAME is the only
 * method, and it maps to a NameComparator built with this helper, so the comparator shares the
 * helper's ascending flag.
 */
package com.lorlenix.browser.downloadtrace;

import java.util.Comparator;
import java.util.HashMap;

public class FileSortHelper {

    public static enum SortMethod {
        NAME,
    };
    private SortMethod sortMethod;
    private HashMap<SortMethod, Comparator> comparators = new HashMap<SortMethod, Comparator>();
    private boolean ascending;
    private Comparator nameComparator = new NameComparator(this);
    public FileSortHelper() {
        sortMethod = SortMethod.NAME;
        comparators.put(sortMethod, nameComparator);
    }
    
    public SortMethod getSortMethod() {
        return sortMethod;
    }

    public void setSortMethod(SortMethod method) {
        this.sortMethod = method;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * With NAME the only method, and it registered in the constructor, any non-null method finds a
     * comparator here.
     */
    public Comparator getComparator() {
        return comparators.get(sortMethod);
    }
    abstract class FileComparator implements Comparator<FileInfo> {
        @Override
        public int compare(FileInfo object1, FileInfo object2) {
            // Entries of the same kind are ordered by compareEntries, and mixed pairs depend on
            // ascending, which defaults to false. Then directories come first, e.g. compare(dir,
            // file) gives -1; with ascending true, directories go after files.
            if (object1.isDir == object2.isDir) {
                return compareEntries(object1, object2);
            }
            if (ascending) {
                return object1.isDir ? 1 : -1;
            } else {
                return object1.isDir ? -1 : 1;
            }
        }

        protected abstract int compareEntries(FileInfo object1, FileInfo object2);
    }
   
}
