/*
 * Lets a screen be asked to reload its content; UserFragment implements it by asking its presenter
 * to load user info again.
 */
package novel.ui.main;

public interface Refreshable {
    void refresh();
}
