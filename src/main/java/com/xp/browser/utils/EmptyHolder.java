/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.xp.browser.utils;

class EmptyHolder {
}
