/*
 * Contract for objects that reload their content when refresh is called.
 */
package com.xp.browser.activity;

public interface Refreshable {

    public void refresh();

}
