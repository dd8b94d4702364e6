/*
 * Empty class with no fields or methods of its own.
 */
package novel.widget.readview.page;

public class ReservedPage {
}
