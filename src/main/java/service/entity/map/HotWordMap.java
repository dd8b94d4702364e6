/*
 * Makes a new HotWord with the input's ok flag and the same hotKeywords object, shared rather than
 * copied.
 */
package service.entity.map;

import service.entity.HotWord;

public class HotWordMap implements IMap<HotWord,HotWord>{
    @Override
    public HotWord map(HotWord data) {

        HotWord word = new HotWord();
        word.ok = data.ok;

        word.hotKeywords = data.hotKeywords;

        return word;
    }
}
