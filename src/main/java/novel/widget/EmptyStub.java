/*
 * Declares an empty package-private class with no members.
 */
package novel.widget;

class EmptyStub {
}
