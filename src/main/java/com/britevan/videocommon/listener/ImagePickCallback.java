/*
 * A second type with the same two methods; ImagePicker notifies both kinds of callback.
 */
package com.britevan.videocommon.listener;

import java.io.File;
import java.util.List;

public interface ImagePickCallback {
    void beforeCamera();

    void onSuccess(List<File> list);
}
