/*
 * Declares the index-based operations a tab view offers: selecting, checking, scaling, enabling,
 * showing or removing an item by position, plus whole-view clear, reset, refresh, update and
 * finish.
 */
package com.xp.browser.view;

public interface TabViewActions {
    void clear();
    void select(int to);
    void setScale(int index, float scale);
    void setRange(int start, int end, boolean add);
    void setChecked(int index, boolean checked);
    void setIndexes(int[] indexes);
    void reset();
    void remove(int index);
    void setEnabled(int index, boolean enabled);
    void update();
    int indexOf(int id);
    void setSelected(int index, boolean selected);
    void refresh();
    void setVisible(int index, boolean visible);
    void finish();
}
