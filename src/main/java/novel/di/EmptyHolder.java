/*
 * An empty package-private class with no fields or methods.
 */
package novel.di;

class EmptyHolder {
}
