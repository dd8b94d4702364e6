/*
 * Empty class; it declares no fields or methods of its own.
 */
package novel.entity;

public class SyncMarker {
}
