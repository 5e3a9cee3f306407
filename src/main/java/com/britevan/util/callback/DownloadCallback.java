/*
 * Receives the outcome of a download once, when the download ends.
 */
package com.britevan.util.callback;

public interface DownloadCallback<T> {
    /**
     * null when the download failed.
     */
    void onResult(T result);
}
