/*
 * Takes the images returned by the picker and starts the cover upload. The first file is uploaded
 * on an IO thread, and the resulting URL is handed on the main thread to ThumbUploadConsumer. The
 * subscription is stored on the component.
 */
package com.britevan.voicelive.component;

import com.britevan.videocommon.listener.ImagePickCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

class ImageSelectListener implements ImagePickCallback {
    final VoiceOpenLiveComponent component;

    ImageSelectListener(VoiceOpenLiveComponent component) {
        this.component = component;
    }

    @Override
    public void beforeCamera() {
    }

    @Override
    public void onSuccess(final List<File> list) {
        // A null or empty pick starts nothing, and only the first file of a non-empty list is used
        // further on.
        if (list != null && list.size() > 0) {
            component.uploadImgDisposable = Observable.create(new PictureUploadSubscriber(list))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ThumbUploadConsumer(this, list));
        }
    }
}
