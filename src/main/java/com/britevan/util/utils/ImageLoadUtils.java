/*
 * A wrapper around ImageLoader.load for layouts' bindings; loadImage is an alias.
 */
package com.britevan.util.utils;

import android.widget.ImageView;

import com.britevan.util.glide.ImageLoader;

/**
 * Image loading for layouts' bindings.
 */
public class ImageLoadUtils {
    /**
     * errorRes and placeholderRes 0 mean none; circle crops the image to a circle.
     */
    public static void load(ImageView view, String url, int errorRes, int placeholderRes, boolean circle) {
        // The error id comes before the placeholder here but after it in ImageLoader, so the two
        // are swapped when forwarded.
        ImageLoader.load(url, view, placeholderRes, errorRes, circle);
    }

    public static void loadImage(ImageView view, String url, int errorRes, int placeholderRes, boolean circle) {
        load(view, url, errorRes, placeholderRes, circle);
    }
}
