/*
 * Declares an empty package-private type with no fields or behaviour.
 */
package com.xp.browser.multitab.widget;

class EmptyPlaceholder {
}
