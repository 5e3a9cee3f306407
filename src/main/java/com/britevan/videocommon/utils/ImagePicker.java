/*
 * Wraps four AndroidX activity-result launchers, registered once in the constructor: camera
 * permission, camera preview, single gallery pick and multiple gallery pick. openCamera checks the
 * camera permission and either launches the camera directly or asks for the permission first; a
 * granted answer then launches it. Each result is written as JPEG or copied byte for byte into new
 * files under the cache's pick folder. deliver then passes the list to whichever of the two
 * callback types are set. The callbacks and maxCount are plain fields read when results arrive, so
 * they should be set before launching.
 */
package com.britevan.videocommon.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.britevan.videocommon.callback.ImagePickCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes a photo with the camera app or picks pictures from the gallery, through Android's own
 * intents, and hands them over as files in the app's cache. Create it while the activity is being
 * created: the results come back to it, not through onActivityResult.
 */
public class ImagePicker {
    private final FragmentActivity activity;
    private final ActivityResultLauncher<String> permissionLauncher;
    private final ActivityResultLauncher<Void> cameraLauncher;
    private final ActivityResultLauncher<String> albumLauncher;
    private final ActivityResultLauncher<String> multiAlbumLauncher;
    private ImagePickCallback callback;
    private com.britevan.videocommon.listener.ImagePickCallback resultCallback;
    /**
     * Starts at 1 and keeps the last value given to openAlbum(int); only the multiple pick reads
     * it, and it stays in force for later picks.
     */
    private int maxCount = 1;

    public ImagePicker(FragmentActivity activity) {
        this.activity = activity;
        permissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean granted) {
                // A refusal does nothing further: beforeCamera has already run, but no result is
                // ever delivered.
                if (granted) {
                    launchCamera();
                }
            }
        });
        cameraLauncher = activity.registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), new ActivityResultCallback<Bitmap>() {
            @Override
            public void onActivityResult(Bitmap photo) {
                // TakePicturePreview returns a small in-memory Bitmap, or null when the user
                // cancels, and in that case nothing is delivered.
                if (photo != null) {
                    onPhoto(photo);
                }
            }
        });
        albumLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri uri) {
                // GetContent reports a cancelled pick as null.
                if (uri != null) {
                    onPicked(Collections.singletonList(uri));
                }
            }
        });
        multiAlbumLauncher = activity.registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), new ActivityResultCallback<List<Uri>>() {
            @Override
            public void onActivityResult(List<Uri> uris) {
                // A cancelled pick arrives as an empty list. subList trims the extras: with
                // maxCount 3 and 5 pictures chosen, indices 0 to 2 are kept; with maxCount 0
                // nothing is kept and onPicked delivers nothing.
                if (!uris.isEmpty()) {
                    onPicked(uris.subList(0, Math.min(maxCount, uris.size())));
                }
            }
        });
    }

    public void setCallback(ImagePickCallback callback) {
        this.callback = callback;
    }

    public void setImageResultCallback(com.britevan.videocommon.listener.ImagePickCallback callback) {
        this.resultCallback = callback;
    }

    public void takePhoto() {
        openCamera(false);
    }

    /**
     * front: unused; the camera app decides which camera it opens.
     */
    public void openCamera(boolean front) {
        // beforeCamera runs on both callbacks before the permission check, so it fires even when
        // the permission is then refused.
        if (callback != null) {
            callback.beforeCamera();
        }
        if (resultCallback != null) {
            resultCallback.beforeCamera();
        }
        // With the permission already held, the camera opens at once; otherwise the permission
        // launcher's result callback opens it on grant.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    public void openAlbum() {
        albumLauncher.launch("image/*");
    }

    /**
     * Lets the user pick several pictures; only the first maxCount are kept.
     */
    public void openAlbum(int maxCount) {
        this.maxCount = maxCount;
        multiAlbumLauncher.launch("image/*");
    }

    private void launchCamera() {
        // TakePicturePreview takes no input, so null is passed.
        cameraLauncher.launch(null);
    }

    private void onPhoto(Bitmap photo) {
        try {
            File file = newFile();
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality is 90 of 100. Try-with-resources closes the stream before deliver runs,
                // so the file is complete when the callbacks read it.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            deliver(Collections.singletonList(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onPicked(List<Uri> uris) {
        List<File> files = new ArrayList<>();
        // Each URI is copied on its own: if the second of three fails, the other two are still
        // delivered, in pick order.
        for (Uri uri : uris) {
            try {
                File file = newFile();
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies 8 KB at a time until read returns -1 at the end of the stream. Bytes
                    // are copied unchanged, so a picked PNG still ends up in a file named .jpg.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                files.add(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If every copy failed, nothing is delivered.
        if (!files.isEmpty()) {
            deliver(files);
        }
    }

    private File newFile() throws IOException {
        File dir = new File(activity.getCacheDir(), "pick");
        // The mkdirs result is not checked; if the folder still does not exist, createTempFile
        // throws IOException, which both callers catch.
        dir.mkdirs();
        // createTempFile adds a unique part to the name, so repeated picks never overwrite each
        // other; nothing in this class deletes these files.
        return File.createTempFile("pick", ".jpg", dir);
    }

    private void deliver(List<File> files) {
        // Both callback types get the same list object, the callback-package one first.
        if (callback != null) {
            callback.onSuccess(files);
        }
        if (resultCallback != null) {
            resultCallback.onSuccess(files);
        }
    }
}
