/*
 * Plain holder for one file or directory entry's metadata, which the list binder reads to fill a
 * row. toString prints every field for logging.
 */
package com.lorlenix.browser.downloadtrace;

public class FileInfo {

	public String fileName;
	public String filePath;

	public long fileSize;

	public boolean isDir;
	/**
	 * Child count, read only for directories. Zero makes the row show the empty-directory text
	 * instead of a number.
	 */
	public int count;

	public long modifiedDate;

	public boolean canRead;
	public boolean canWrite;

	@Override
	public String toString() {
		return "fileName: " + fileName
				+ ", filePath: " + filePath
				+ ", fileSize: " + fileSize
				+ ", IsDir: " + isDir
				+ ", Count: " + count
				+ ", ModifiedDate: " + modifiedDate
				+ ", canRead: " + canRead
				+ ", canWrite: " + canWrite;
	}
	
}
