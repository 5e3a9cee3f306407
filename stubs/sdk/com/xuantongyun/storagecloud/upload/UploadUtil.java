/*
 * Stand-in for the cloud-storage upload SDK (not served): uploads the files to the app's server
 * (POST /upload, answered with {code, msg, data: url}) and hands back the URLs it serves them at,
 * comma-separated when there are several. Callbacks come on the main thread.
 */
package com.xuantongyun.storagecloud.upload;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuantongyun.storagecloud.upload.base.PictureUploadCallback;

import app.storage.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadUtil {
    private static final UploadUtil instance = new UploadUtil();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UploadUtil getInstance() {
        return instance;
    }

    public void uploadPicture(int type, File file, PictureUploadCallback callback) {
        uploadPictures(type, Collections.singletonList(file), callback);
    }

    public void uploadPictures(int type, final List<File> files, final PictureUploadCallback callback) {
        final String server = Settings.get(Settings.SERVER);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> urls = new ArrayList<>();
                try {
                    for (File file : files) {
                        urls.add(upload(server, file));
                    }
                } catch (Exception e) {
                    urls.clear();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (urls.isEmpty()) {
                            callback.onFailure();
                        } else {
                            callback.onSuccess(String.join(",", urls));
                        }
                    }
                });
            }
        }).start();
    }

    private String upload(String server, File file) throws Exception {
        HttpUrl url = HttpUrl.get(server + "/upload").newBuilder().addQueryParameter("name", file.getName()).build();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("application/octet-stream"), file)).build();
        try (Response response = client.newCall(request).execute()) {
            JsonObject ret = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (ret.get("code").getAsInt() != 1) {
                throw new IllegalStateException(ret.get("msg").getAsString());
            }
            return ret.get("data").getAsString();
        }
    }
}
