/*
 * Starts the upload when the Observable is subscribed. It uploads only the first file of the list
 * and reports back through a PictureUploadListener that wraps the subscriber's emitter.
 */
package com.britevan.voicelive.component;

import com.xuantongyun.storagecloud.upload.UploadUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.List;

class PictureUploadSubscriber implements ObservableOnSubscribe<String> {
    final List list;

    PictureUploadSubscriber(List list) {
        this.list = list;
    }

    @Override
    public void subscribe(ObservableEmitter<String> e) throws Exception {
        UploadUtil.getInstance().uploadPicture(
                1, (File) list.get(0), new PictureUploadListener(e));
    }
}
