/*
 * Finishes the cover upload once the profile update returns. Code 1 shows a success toast, loads
 * the first picked local file into the component's thumbnail view, and stores the new URL as
 * liveThumb in the cached "UserInfo" object. Any other code shows a failure toast.
 */
package com.britevan.voicelive.component;

import com.britevan.buscommon.model.ApiUserInfo;
import com.britevan.libbas.model.HttpNone;
import com.britevan.util.glide.ImageLoader;
import com.britevan.util.utils.ToastUtil;

import frame.net.api.http.HttpCallback;
import framework.lib.base.manager.DataCache;

import java.io.File;

class ThumbUserUpdateCallback implements HttpCallback<HttpNone> {
    final ThumbUploadConsumer consumer;
    final String url;

    ThumbUserUpdateCallback(ThumbUploadConsumer consumer, String url) {
        this.consumer = consumer;
        this.url = url;
    }

    @Override
    public void onHttpRet(int code, String msg, HttpNone data) {
        if (code == 1) {
            ToastUtil.show("上传图片成功");
            ImageLoader.displayFile((File) consumer.list.get(0),
                    consumer.listener.component.binding.ivVoiceThumb);
            // Read, change and write back, so later reads of "UserInfo" from the cache see the new
            // liveThumb.
            ApiUserInfo apiUserInfo = DataCache.getInstance().getObject("UserInfo", ApiUserInfo.class);
            apiUserInfo.liveThumb = url;
            DataCache.getInstance().putObject("UserInfo",apiUserInfo);
        } else {
            ToastUtil.show("上传图片失败");
        }
    }
}
