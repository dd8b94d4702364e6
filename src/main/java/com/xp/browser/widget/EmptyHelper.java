/*
 * Empty package-private class with no members.
 */
package com.xp.browser.widget;

class EmptyHelper {
}
