/*
 * Fetches a URL into a named file under StoragePaths.airDir on one background thread and hands the
 * file back on the main thread. The local name alone decides reuse: an existing file is returned
 * without asking the server, whatever URL was passed. The executor has one thread, so requests run
 * one after another. A second request for the same name therefore finds the file the first one
 * wrote.
 */
package com.britevan.commonview.download;

import android.os.Handler;
import android.os.Looper;

import com.britevan.util.callback.DownloadCallback;

import app.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP into the app's files (StoragePaths.airDir). A file already there is
 * used as it is. The callback runs on the main thread with the file, or null on failure.
 */
public class DownloadUtils {
    /**
     * A single worker serialises all downloads, so a slow one delays every later one.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void download(final String fileName, final String url, final DownloadCallback<File> callback) {
        final File file = new File(StoragePaths.airDir, fileName);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Existence is checked first, so fetch runs only for a missing file; a failed
                // fetch gives null.
                final File result = file.exists() || fetch(url, file) ? file : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        });
    }

    /**
     * Writes to a temporary file first, so a broken download leaves no file behind.
     */
    private static boolean fetch(String url, File file) {
        // Example: gifts/a.mp4 downloads into gifts/a.mp4.part and is renamed only after the whole
        // body has been copied.
        File part = new File(file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 counts as failure, and the finally block still
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            // The result of the rename is the result of the whole download.
            return part.renameTo(file);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            part.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
