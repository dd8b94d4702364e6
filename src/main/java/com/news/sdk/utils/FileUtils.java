package com.news.sdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Path helpers rooted at external storage. Names passed in are appended to SDPATH as-is, so they
 * must not start with a separator.
 */
public class FileUtils {
	private static FileUtils sInstance;
	/**
	 * Ends with a separator, so callers append relative names directly.
	 */
	private String SDPATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ File.separator;
	/**
	 * Copy buffer size for write2SDFromInput: 4 * 1024 = 4096 bytes.
	 */
	private int FILESIZE = 4 * 1024;

	/**
	 * Deletes a file or a whole directory tree. Missing paths are ignored and delete failures are
	 * not reported.
	 */
	public void DeleteFile(File file) {
		if (file.exists() == false) {
			return;
		} else {
			if (file.isFile()) {
				file.delete();
				return;
			}
			if (file.isDirectory()) {
				File[] childFile = file.listFiles();
				if (childFile == null || childFile.length == 0) {
					file.delete();
					return;
				}
				// Children go first because a directory can only be deleted once it is empty.
				for (File fil : childFile)
					DeleteFile(fil);
				file.delete();
			}
		}
	}

	/**Create a folder to the file system*/
	public File createSDDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		dir.mkdirs();
		return dir;
	}

	/**Create the specified file*/
	public File createSDFile(String fileName) throws IOException {
		File file = new File(SDPATH + fileName);
		file.createNewFile();

		return file;
	}

	/**Delete the specified file*/
	public void deleteFile(String fileName) {
		fileName = SDPATH + fileName;
		File file = new File(fileName);
		DeleteFile(file);
	}

	/**Inspection of the path of the file system*/
	public String getSDPATH() {
		return SDPATH;
	}

	/**Inspection of a specified file in the file system for*/
	public boolean isFileExist(String filename) {
		File file = new File(SDPATH + filename);
		return file.exists();
	}

	public String readFile(Context context, String filename) throws Exception {
		String filePath = SDPATH + filename;
		// ".txt" is added only when it is missing, so "a" and "a.txt" name the same file.
		if (!filePath.endsWith(".txt"))
			filePath += ".txt";
		File file = new File(filePath);

		// First create a FileInputStream object to connect to the file
		FileInputStream inStream = new FileInputStream(file);
		// Create a byte array output stream
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// The size byte buffer
		byte[] buf = new byte[1024];
		// The size of the buffer read
		int readLen = 0;
		// The size of the buffer read and output, call outStream object's the
		// write method
		while ((readLen = inStream.read(buf)) != -1) {
			outStream.write(buf, 0, readLen);
		}

		inStream.close();
		outStream.close();
		// Decodes the bytes with the platform default charset.
		return outStream.toString();

	}

	/**
	 * Appends to the file rather than replacing it. The file is created if absent, and the text is
	 * encoded with the platform default charset.
	 */
	public void saveFile(Context context, String saveStr, String filename)
			throws Exception {
		String filePath = SDPATH + filename;
		if (!filePath.endsWith(".txt"))
			filePath += ".txt";
		File file = new File(filePath);
		FileOutputStream out = new FileOutputStream(file, true);
		out.write(saveStr.getBytes());
		out.close();
	}

	/**
	 * Copies the stream into path/fileName under SDPATH. The caller still owns the input stream
	 * and must close it. Returns null if the file could not be created, and may return a partial
	 * file if the copy failed.
	 */
	public File write2SDFromInput(String path, String fileName,
			InputStream input) {
		File file = null;
		OutputStream output = null;
		try {
			// The directory has to exist before createNewFile can succeed.
			createSDDir(path);
			file = createSDFile(path + File.separator + fileName);

			output = new FileOutputStream(file);
			byte[] buffer = new byte[FILESIZE];
			int num = 0;
			while ((num = input.read(buffer)) != -1) {
				output.write(buffer, 0, num);
			}
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	public FileUtils() {
		System.out.println("SDPATH: "+SDPATH);
	}
	
	public static FileUtils getInstance() {
		if (sInstance == null) {
			sInstance = new FileUtils();
		}
		return sInstance;
	}
}
