package com.xp.browser.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Resolves every relative name against the external storage root, which is stored with a trailing
 * separator.
 */
public class SdcardFileUtils {
    private String sdPath;
    private int bufferSize;
    private static SdcardFileUtils instance;

    public SdcardFileUtils() {
        this.bufferSize = 4096;

        // Names are appended to this path as given, so "my/x.txt" becomes the storage root
        // followed by "my/x.txt".
        this.sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

        System.out.println("SDPATH: " + sdPath);
    }


    /**
     * Lazily creates one shared instance. The public constructor can still create others.
     */
    public static SdcardFileUtils getInstance(){
        if(instance == null){
            instance= new SdcardFileUtils();
        }


        return instance;
    }

    /**
     * examples.
     * getParentPath("/mnt/sdcard/abc.png") = "/mnt/sdcard"
     * getParentPath("/mnt/sdcard/a/b.png") = "/mnt/sdcard/a"
     * getParentPath("/mnt/sdcard/") = "/mnt/sdcard"
     *
     * @param path - File path
     * @return path up to the last separator, or "" if there is none; null or empty input is returned as is
     */
    public static String getParentPath(String path) {
        if (path == null || path.length() == 0) return path;

        int lastSlash = path.lastIndexOf(File.separator);
        if (lastSlash == -1) { // no parent
            return "";
        }

        return path.substring(0, lastSlash); // remove suffix slash
    }

    /**
     * Ensure all parent dirs exist for a given file.
     *
     * @param path - Full path to a file. e.g.) /mnt/sdcard/app/a/b/c/dd.txt
     * @return true for success, false for failed (or path is null/empty)
     */
    public static boolean ensureParentDir(String path) {
        // getParentPath passes null and empty input through unchanged, so the check below tests
        // the original path.
        String parentPath = getParentPath(path);
        if (path == null || path.length() == 0) {
            return false;
        }
        final File parent = new File(parentPath);
        // If a regular file already sits at the parent path, mkdirs returns false because the path
        // exists.
        if (parent.exists() && parent.isDirectory()) {
            return true; // exists already
        }

        return parent.mkdirs();
    }

    /**
     * Reads the file as one string using the platform default charset. Each line is followed by
     * one space, so "a\nb" becomes "a b ". Returns null when the path is not a regular file. After
     * an IOException it returns the text read so far.
     */
    public static String readFileAsString(String filePath) {
        String ret = "";
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        BufferedReader br = null;
        InputStreamReader reader;
        String nowLine;
        try {
            reader = new InputStreamReader(new FileInputStream(file));
            br = new BufferedReader(reader);
            while ((nowLine = br.readLine()) != null) {
                ret += nowLine + " ";
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    // On the normal path this is a second close, which has no effect on an already
                    // closed reader.
                    br.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return ret;
    }
    public String getSdPath(){
        return sdPath;
    }
    /**
     * @param fileName The file name to delete - Relative path (/my/image.jpg) is okay too.
     */
    public void deletePath(String fileName) {
        // An empty fileName resolves to the storage root itself, so everything beneath the root is
        // deleted.
        String path = sdPath + fileName;
        File file = new File(path);
        deleteRecursively(file);
    }
    /**
     * Check if a file is exists
     *
     * @param fileName -
     * @return true if exists, false otherwise
     */
    public boolean fileExists(String fileName) {
        File file = new File(sdPath + fileName);
        return file.exists();
    }
    /**
     * Create file using file name without extension
     *
     * @param fileName 新的文件名称, without any extension - Relative path (/my/image.jpg) is okay too.
     */
    public File createFile(String fileName) throws IOException {
        File file = new File(sdPath + fileName);
        // createNewFile returns false for an existing file, and that result is ignored, so an
        // existing file is returned unchanged. It throws if the parent directory does not exist.
        file.createNewFile();
        return file;
    }

    /**
     * Create empty dir using file name without extension
     *
     * @param dirName 新的文件夹名称, without extension- Relative path (e,g, /folder1/folder2) is okay too.
     */
    public File createDir(String dirName) {
        File file = new File(sdPath + dirName);
        // The mkdirs result is ignored, so the returned File may not exist.
        file.mkdirs();
        return file;
    }
    /**
     * 保存流 into file with writing as you read (no OOM)
     * @param folder      - container dir
     * @param inputStream - 文件stream, left open
     * @param fileName    - 最后文件名称
     * @return the file saved
     */
    public File saveStream(String folder, String fileName, InputStream inputStream) {
        // Creates the folder first so that createFile has a parent directory. An existing file is
        // truncated. Copying goes through a bufferSize (4096) byte buffer, so memory use does not
        // grow with stream size. If a failure happens after the file is created, the partly
        // written file is still returned. If it happens before, the result is null.
        FileOutputStream fos = null;
        File result = null;
        try {
            createDir(folder);
            File file = createFile(folder + File.separator + fileName);

            result = file;
            fos = new FileOutputStream(file);

            final byte[] buffer = new byte[bufferSize];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }

            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. When
     * listFiles returns null, the directory is deleted directly. isDirectory follows symbolic
     * links, so a link to a directory has its target's contents removed.
     */
    public void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        } else {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    file.delete();
                } else {
                    for (File child : files) {
                        deleteRecursively(child);
                    }
                    file.delete();
                }
            }
        }
    }

    /**
     * 追加 text to the SD card. 文件 will be created if not exists, appended otherwise
     *
     * @param context  , not used
     * @param Str
     * @param FileName
     * @throws Exception
     */
    public  void appendToTextFile(Context context, String Str, String FileName)   throws Exception {
        String path = sdPath + FileName;

        // ".txt" is added unless already present, so "notes" and "notes.txt" name the same file.
        // readTextFile follows the same rule.
        if(!path.endsWith(".txt")){
            path += ".txt";
        }

        // The path is encoded as UTF-8 bytes and decoded as UTF-8, so it comes out unchanged and
        // names the file that readTextFile opens.
        byte[] b = path.getBytes("utf-8");

        path =new String( b, "utf-8");
        File file = new File(path);
        // Opened in append mode. Str is encoded with the platform default charset.
        FileOutputStream fos = new FileOutputStream(file, true);
        try {
            fos.write((Str).getBytes());
        } finally {
            fos.close();
        }
    }

    /**
     * Reads the whole file into memory and decodes it with the default charset. A missing file
     * throws FileNotFoundException.
     */
    public  String readTextFile(Context context, String FileName) throws Exception {
        String  path   = sdPath + FileName;
        if(!path.endsWith(".txt")){
            path += ".txt";
        }
        File file = new File(path);
        FileInputStream fin = new FileInputStream(file);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len;
        try {
            while ((len = fin.read(b)) != -1) {
                bout.write(b, 0, len);
            }
        } finally {
            fin.close();
        }
        bout.close();

        return bout.toString();
    }

    /**
     * 覆写 text string to the file
     * @param filePath - full path of the file - will be created if not exists
     * @param text     - text to be written, will replace!
     */
    public static boolean overwriteText(String filePath, String text) {
        return writeText(filePath, text, false);
    }

    /**
     * 写文本 or 追加 text string to the file
     * @param filePath - full path of the file - will be created if not exists
     * @param text     - text to be written, (text will be appended if append == true)
     * @param append   - 追加 text if true, otherwise replace
     */
    public static boolean writeText(final String filePath, final String text, boolean append) {
        // Returns false only for a null or empty path. IO failures are thrown as RuntimeException,
        // never returned as false.
        if (filePath == null || filePath.length() == 0) return false;

        FileWriter writer = null;
        try {
            // The ensureParentDir result is ignored. If the directory is missing, the FileWriter
            // constructor reports the failure.
            ensureParentDir(filePath);
            writer = new FileWriter(filePath, append);
            writer.write(text);
            writer.close();
            return true;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            try {
                if (writer != null) writer.close();
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            }
        }
    }


}
