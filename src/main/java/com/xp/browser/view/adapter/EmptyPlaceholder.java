/*
 * Declares a package-private class with no fields or methods.
 */
package com.xp.browser.view.adapter;

class EmptyPlaceholder {
}
