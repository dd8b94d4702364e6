/*
 * ArrayAdapter for the file list that inflates a row view or reuses a recycled one. It takes each
 * row's FileInfo from the interaction hub instead of its own array. It then passes the row, the
 * hub's storage state and the three storage root paths to FileListItemBinder.
 */
package com.lorlenix.browser.downloadtrace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.xp.browser.R;

import java.util.List;

public  class FileListAdapter
extends ArrayAdapter<FileInfo> {
	private static final String	TAG					= "FileManager_FileListAdapter";

	private Context context;
	private LayoutInflater inflater;
	private FileViewInteractionHub interactionHub;

	/**
	 * Holds the internal, external and OTG mount points, filled once in the constructor in that
	 * index order, which FileListItemBinder reads by position. An entry is null when that storage
	 * type is unsupported or not found.
	 */
	private String[] storageRootPaths = new String[3];

	// Differ different item types (file OR directory)
	public static final int ITEM_TYPE_FILE	= 0;
	public static final int ITEM_TYPE_DIRECTORY = 1;
	public static final int ITEM_TYPE_STORAGE = 2;

	public FileListAdapter(Context context, int textViewResourceId,
			List<FileInfo> objects, FileViewInteractionHub mFileViewInteractionHub) {
		super(context, textViewResourceId, objects);
		this.inflater = LayoutInflater.from(context);
		this.interactionHub = mFileViewInteractionHub;
		this.context = context;

		storageRootPaths[0] = Util.getInternalSDCardMountPoint();
		storageRootPaths[1] = Util.getExternalSDCardMountPoint();
		storageRootPaths[2] = Util.getOTGStorageMountPoint();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Recycled rows are reused as they are, so the binder must reset every view it touches.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.file_browser_item, parent,
					false);
		}
		// Look up the file item for this position
		FileInfo fileInfo = interactionHub.getFileItem(position);
		// When the hub has no item for this position, the view comes back unchanged, keeping
		// whatever an earlier binding put in it.
		if (fileInfo == null) {
			return convertView;
		}
		FileListItemBinder.bindItemView(context, convertView, fileInfo, interactionHub.getStorageState(),
				storageRootPaths);
		return convertView;
	}


}
