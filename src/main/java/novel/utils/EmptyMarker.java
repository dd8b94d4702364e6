/*
 * Declares an empty package-private class with no members.
 */
package novel.utils;

class EmptyMarker {
}
