/*
 * Maps each SuggestType ordinal to a fixed case number (recommend URL 1, search history 2, keyword
 * 3) so a switch can branch on suggestion types; any other ordinal stays 0.
 */
package com.xp.browser.widget;

import com.xp.browser.model.data.SuggestBean;

/**
 * SuggestType 序号到 switch 分支的映射
 */
class SuggestTypeSwitchMap {
    static final int[] $SwitchMap$com$xp$browser$model$data$SuggestBean$SuggestType = new int[SuggestBean.SuggestType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only its slot at 0
        // and the other entries are still filled.
        try {
            $SwitchMap$com$xp$browser$model$data$SuggestBean$SuggestType[SuggestBean.SuggestType.TYPE_RECOMMEND_URL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xp$browser$model$data$SuggestBean$SuggestType[SuggestBean.SuggestType.TYPE_SEARCH_HISTORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xp$browser$model$data$SuggestBean$SuggestType[SuggestBean.SuggestType.TYPE_KEY_WORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
