/*
 * Turns the storage upload callback into emissions on the upload stream. A non-empty URL is
 * emitted at once, or first sent for review when monitoring is on. Failures and empty results show
 * a failure toast and emit nothing, so the consumer never runs for them.
 */
package com.britevan.voicelive.component;

import android.text.TextUtils;

import com.britevan.busplugin.httpApi.HttpApiMonitoringController;
import com.britevan.util.utils.ToastUtil;
import com.xuantongyun.storagecloud.upload.base.PictureUploadCallback;

import framework.lib.base.manager.DataCache;

import io.reactivex.ObservableEmitter;

class PictureUploadListener implements PictureUploadCallback {
    final ObservableEmitter emitter;

    PictureUploadListener(ObservableEmitter e) {
        this.emitter = e;
    }

    @Override
    public void onFailure() {
        ToastUtil.show("上传失败");
    }

    @Override
    public void onSuccess(final String data) {
        if (!TextUtils.isEmpty(data)) {
            // The flag defaults to 0 when it is absent, so review happens only when the cache
            // holds exactly 1.
            int delProblem = (int) DataCache.getInstance().get("haveMonitoring", 0);
            // 开启图片审核时，先提交审核再继续
            if (delProblem == 1) {
                // The emission then waits for PictureMonitoringCallback, which emits only if the
                // review call returns code 1.
                HttpApiMonitoringController.imageMonitoring(data, 10,
                        -1L, "-1",new PictureMonitoringCallback(this, data));
            } else {
                emitter.onNext(data);
            }

        } else {
            ToastUtil.show("上传失败");
        }
    }
}
