/*
 * Fills one file-list row from a FileInfo: the name, the child count or file size, the
 * modification time and the icon. Rows whose path equals one of the three storage roots or any
 * volume mount point hide their count, time and size. Directory rows at the named roots also swap
 * the folder name for a storage label and icon.
 */
package com.lorlenix.browser.downloadtrace;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.xp.browser.R;
import com.xp.browser.utils.Logger;

public class FileListItemBinder {

	private static final String	TAG		= "FileManager_FileListItem";

	public static void	bindItemView(Context context, View view, FileInfo fileInfo,
			StorageState showState, String[] storageRootPaths) {

		Logger.verbose(TAG, "setupFileListItemInfo, fileInfo: " + fileInfo.toString());

		// File name 
		Util.setTextViewText(view, R.id.file_name, fileInfo.fileName);

		// Sub items count or file size
		String fileCount = "";
		// A directory with count 0 shows the empty-directory text, while a directory with count 3
		// shows "3" followed by the count suffix string. Files leave this text empty.
		if (fileInfo.count == 0) {
			fileCount = fileInfo.isDir ? context.getString(R.string.no_file_directory): "";

		} else {

			fileCount = fileInfo.isDir ? fileInfo.count + context.getString(R.string.file_directory_count): "";
		}        
		Util.setTextViewText(view, R.id.file_count, fileCount);
		String modTime = Util.formatDateTime(context, fileInfo.modifiedDate);
		Util.setTextViewText(view, R.id.modified_time, modTime);

		String sSize = "";

		// Only files get a formatted size. Directories keep an empty size text.
		if (! fileInfo.isDir) {
			sSize = Util.formatFileSize(fileInfo.fileSize);
		}
		Util.setTextViewText(view, R.id.file_size, sSize);


		// Image
		ImageView lImageView = view.findViewById(R.id.file_image);
		ImageView lImageViewFrame = view.findViewById(R.id.file_image_frame);

		lImageView.setTag(fileInfo.filePath);

		String internalRoot = storageRootPaths[0];
		String externalRoot = storageRootPaths[1];
		String otgRoot = storageRootPaths[2];


		// Visibility is set on both branches because a recycled row may still carry GONE from an
		// earlier storage-root row.
		if ((internalRoot != null && internalRoot.equals(fileInfo.filePath))
				|| ((externalRoot != null && externalRoot.equals(fileInfo.filePath))
						||(otgRoot != null && otgRoot.equals(fileInfo.filePath))
						|| Util.isMountPointPath(fileInfo.filePath))) {
			view.findViewById(R.id.file_count).setVisibility(View.GONE);
			view.findViewById(R.id.modified_time).setVisibility(View.GONE);
			view.findViewById(R.id.file_size).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.file_count).setVisibility(View.VISIBLE);
			view.findViewById(R.id.modified_time).setVisibility(View.VISIBLE);
			view.findViewById(R.id.file_size).setVisibility(View.VISIBLE);
		}
		// Only directories change the icon and hide the frame here. For files, both keep whatever
		// the layout or an earlier binding set.
		if (fileInfo.isDir) {
			lImageViewFrame.setVisibility(View.GONE);
			// Checks run in the order internal, external, OTG, then any other mount point, and the
			// first match wins. Only the three named roots replace the displayed name.
			if ((internalRoot != null && internalRoot.equals(fileInfo.filePath)) ) {
				Util.setTextViewText(view, R.id.file_name, context.getResources().getString(R.string.storage_internall));
				lImageView.setImageResource(R.drawable.folder_light);
			} else if (externalRoot != null && externalRoot.equals(fileInfo.filePath)) {
				Util.setTextViewText(view, R.id.file_name, context.getString(R.string.storage_external));
				lImageView.setImageResource(R.drawable.folder_light);

			} else if (otgRoot != null &&otgRoot.equals(fileInfo.filePath)) {
				Util.setTextViewText(view, R.id.file_name, context.getResources().getString(R.string.storage_otg));
				lImageView.setImageResource(R.drawable.otg_storage_light);
			} else if (Util.isMountPointPath(fileInfo.filePath)) {
				lImageView.setImageResource(R.drawable.sd_card_light);
			} else {
				lImageView.setImageResource(R.drawable.folder_light);
			}
		}
	}
}
