package com.lorlenix.browser.downloadtrace;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Callback interface used by FileViewInteractionHub
 */
public interface FileViewHost {

	/**
	 * Get the host context
	 */
	public Context getContext();

	/**
	 * Finds a view of the host by id
	 */
	public View findViewById2(int id);

	public void setSortHelper(FileSortHelper sortHelper);

	/**
	 * Adds a newly created file
	 */
	public void addFile(FileInfo fileInfo);

	public void post(Runnable r);

	/**
	 * Shows the given directory with the given sorting
	 */
	public boolean canOpenPath(String path, FileSortHelper sort);

	/**
	 * A null result means no item at that position, and callers check for it.
	 */
	public FileInfo getItem(int pos);

	/**
	 * Refreshes the file list
	 */
	public void refresh();

	public void startActivity(Intent intent);

}
