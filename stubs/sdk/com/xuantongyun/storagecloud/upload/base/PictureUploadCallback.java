/*
 * Stand-in for the cloud-storage upload SDK's callback (the SDK is not served).
 */
package com.xuantongyun.storagecloud.upload.base;

public interface PictureUploadCallback {
    void onSuccess(String url);

    void onFailure();
}
