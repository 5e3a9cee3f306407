/*
 * Handles the reply to an image-review request. Code 1 pushes the uploaded image URL into the
 * upload stream through the listener's emitter. Any other code shows the server message and emits
 * nothing.
 */
package com.britevan.voicelive.component;

import com.britevan.libbas.model.HttpNone;
import com.britevan.util.utils.ToastUtil;

import frame.net.api.http.HttpCallback;

class PictureMonitoringCallback implements HttpCallback<HttpNone> {
    final PictureUploadListener listener;
    final String url;

    PictureMonitoringCallback(PictureUploadListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onHttpRet(int code, String msg, HttpNone data) {
        if (code == 1) {
            listener.emitter.onNext(url);
        } else {
            ToastUtil.show(msg);
        }
    }
}
