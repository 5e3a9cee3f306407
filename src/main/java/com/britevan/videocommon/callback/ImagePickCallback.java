/*
 * Callback for picked images: beforeCamera runs before the camera opens, and onSuccess receives
 * the files.
 */
package com.britevan.videocommon.callback;

import java.io.File;
import java.util.List;

public interface ImagePickCallback {
    void beforeCamera();

    void onSuccess(List<File> files);
}
