/*
 * Mutable wrapper around a single int count, set at construction.
 */
package novel.entity;

public class CountHolder {
    public int count;
    public CountHolder(int count){
        this.count=count;
    }
}
