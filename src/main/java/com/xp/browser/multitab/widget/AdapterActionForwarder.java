/*
 * Relays click events from tab item views back to the owning adapter. A selection becomes an
 * operator click, and a delete becomes a tab removal.
 */
package com.xp.browser.multitab.widget;

class AdapterActionForwarder implements MultiTabAdapter.TabActionListener {

    final MultiTabAdapter adapter;

    AdapterActionForwarder(MultiTabAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onItemSelected(int position) {
        adapter.notifySelected(position);
    }

    @Override
    public void onItemDeleted(int position) {
        adapter.notifyDeleted(position);
    }
}
