/*
 * Writes downloaded bytes to the owning SplashAdDownloadRequest's savePath, replacing any existing
 * file. It then calls the owner's notifySuccess with that file, or notifyFailure with the
 * exception text.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 用于专门写缓存文件到本地的类
 */
class FileWriteListener implements Response.Listener<byte[]> {
    final SplashAdDownloadRequest owner;
    
    FileWriteListener(SplashAdDownloadRequest owner) {
        this.owner = owner;
    }
    
    @Override
    public void onResponse(byte[] response) {
        // Any exception, such as a missing parent directory or a null byte array, ends in the
        // catch and is reported through notifyFailure.
        try {
            File outputFile = new File(owner.savePath);
            InputStream in = new ByteArrayInputStream(response);
            
            FileOutputStream out = new FileOutputStream(outputFile);
            try {
                // Copies in 1024-byte chunks: a 2500-byte response is written as 1024, 1024 and
                // 452 bytes before read returns -1.
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = in.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
                out.flush();
            } finally {
                // Closes the file even when a write fails, before the exception reaches the outer
                // catch.
                out.close();
            }
            owner.notifySuccess(outputFile);
        } catch (Exception e) {
            owner.notifyFailure(e.toString());
        }
    }
}
