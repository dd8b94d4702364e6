/*
 * Produces a new AutoComplete with the input's ok flag and the same keywords object, which is
 * shared by reference rather than copied.
 */
package service.entity.map;

import service.entity.AutoComplete;

public class AutoCompleteMap implements IMap<AutoComplete,AutoComplete>{

    @Override
    public AutoComplete map(AutoComplete autoComplete) {
        AutoComplete entity = new AutoComplete();

        entity.keywords = autoComplete.keywords;
        entity.ok = autoComplete.ok;

        return entity;
    }
}
