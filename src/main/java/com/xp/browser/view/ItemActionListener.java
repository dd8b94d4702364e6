/*
 * Callback for actions on NewsCard items; actionType takes DEFAULT_ACTION or ALTERNATE_ACTION.
 */
package com.xp.browser.view;

import com.xp.browser.model.data.NewsCard;

public interface ItemActionListener {
    int DEFAULT_ACTION = 0;
    int ALTERNATE_ACTION = 1;

    void onItemAction(NewsCard newsCard, int actionType);

    void onItemSelected(NewsCard newsCard);

    void onReset();
}
