/*
 * Wraps one public name string that the constructor sets.
 */
package novel.entity;

public class NameHolder {
    public String name;
    public NameHolder(String name){
        this.name=name;
    }
}
