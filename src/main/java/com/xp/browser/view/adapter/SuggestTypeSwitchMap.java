/*
 * Declares an empty package-private class with no members.
 */
package com.xp.browser.view.adapter;

class SuggestTypeSwitchMap {
}
