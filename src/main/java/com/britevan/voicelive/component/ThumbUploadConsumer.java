/*
 * Receives the uploaded image URL on the main thread and sends it in a user profile update. Every
 * other argument of that update is null, -1 or -1.0, and ThumbUserUpdateCallback handles the
 * reply. An empty URL only shows a failure toast.
 */
package com.britevan.voicelive.component;

import android.text.TextUtils;

import com.britevan.buspersonalcenter.httpApi.HttpApiAppUser;
import com.britevan.util.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

class ThumbUploadConsumer implements Consumer<String> {
    final ImageSelectListener listener;
    final List list;

    ThumbUploadConsumer(ImageSelectListener listener, List list) {
        this.listener = listener;
        this.list = list;
    }

    @Override
    public void accept(final String data) throws Exception {
        if (!TextUtils.isEmpty(data)) {
            HttpApiAppUser.userUpdate(null, null, null, null,
                    null, -1, -1.0,
                    data, -1.0, null, null,
                    -1, null, null, null, null,
                    -1, new ThumbUserUpdateCallback(this, data));
        } else {
            ToastUtil.show("上传图片失败");
        }
    }
}
