/*
 * Marker interface with no members, implemented by IndexedItem to tag download entries.
 */
package com.lorlenix.download.core.model;

public interface DownloadItem {
}
