/*
 * Downloads a URL to a local path over HttpURLConnection and reports success as a boolean. Empty
 * arguments return false at once; otherwise the parent folder is created, the body is read only on
 * status 200, and a file already present whose length equals the reported content length is kept
 * without reading the body. Every outcome after the connection opens passes through the finally
 * block, which disconnects and closes both streams.
 */
package com.alvaza.scene.lib.plugin;

import android.text.TextUtils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    public static boolean download(String strUrl, String targetPath) {
        boolean isRequestSuccess = false;
        HttpURLConnection connection = null;
        if ((!TextUtils.isEmpty(strUrl)) && (!TextUtils.isEmpty(targetPath))) {
            InputStream is = null;
            FileOutputStream fos = null;
            File file = new File(targetPath);
            Log.i("UtilsDownload", "download url is " + strUrl);
            Log.i("UtilsDownload", "download apk cache at " + file.getAbsolutePath());
            File dic = file.getParentFile();
            if (!dic.exists()) {
                dic.mkdirs();
            }
            try {
                connection = (HttpURLConnection) new URL(strUrl).openConnection();
                // Connect timeout is 20 seconds and read timeout 200 seconds, both given in
                // milliseconds.
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(200000);
                Log.i("UtilsDownload", "download status code: "
                        + connection.getResponseCode());
                if (connection.getResponseCode() == 200) {
                    if (file.exists()) {
                        // getContentLength returns -1 when the server sends no length, so no local
                        // file can match and it is deleted and fetched again; a 5000-byte file
                        // with Content-Length 5000 returns true here, and the finally block still
                        // disconnects.
                        if (connection.getContentLength() == file.length()) {
                            Log.d("UtilsDownload", "file exist and complete");
                            return true;
                        }
                        file.delete();
                    }
                    file.createNewFile();
                    is = connection.getInputStream();
                    fos = new FileOutputStream(file, false);
                    byte[] buf = new byte[4096];
                    while (true) {
                        int ch = is.read(buf);
                        // read returns -1 at end of stream and, with a non-empty buffer, blocks
                        // instead of returning 0, so the loop ends only at end of data or on an
                        // exception.
                        if (ch <= 0) {
                            break;
                        }
                        fos.write(buf, 0, ch);
                    }
                    isRequestSuccess = true;
                    Log.d("UtilsDownload", "download success");
                }
            } catch (Exception ex) {
                Log.d("UtilsDownload", "download fail:" + ex.getMessage());
                ex.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return isRequestSuccess;
        } else {
            return false;
        }
    }
}
