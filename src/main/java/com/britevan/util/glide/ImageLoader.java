/*
 * Every loading method ends in a Glide request on the target view, mostly through load with its
 * placeholder, error and circle options. The other method names only forward with fixed defaults.
 * Glide.with(view) ties each request to that view, so a newer load into the same view replaces the
 * earlier one.
 */
package com.britevan.util.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads images into views through Glide. A null or empty URL shows the error image, if given.
 * Placeholder and error ids of 0 mean none.
 */
public class ImageLoader {

    public static void load(String url, ImageView view) {
        load(url, view, 0, 0, false);
    }

    public static void load(String url, ImageView view, int placeholder, int error) {
        load(url, view, placeholder, error, false);
    }

    public static void load(String url, ImageView view, int placeholder, int error, boolean circle) {
        // The placeholder shows while loading and the error image on failure; circleCrop is added
        // only when asked for.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        if (circle) {
            options = options.circleCrop();
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    /**
     * Resource and file loads take no options, so no placeholder, error image or crop applies to
     * them.
     */
    public static void load(int resId, ImageView view) {
        Glide.with(view).load(resId).into(view);
    }

    public static void loadImage(String url, ImageView view) {
        load(url, view);
    }

    public static void loadImage(String url, ImageView view, int placeholder, int error) {
        load(url, view, placeholder, error);
    }

    public static void display(String url, ImageView view) {
        load(url, view);
    }

    public static void display(String url, ImageView view, int placeholder, int error) {
        load(url, view, placeholder, error);
    }

    public static void display(int resId, ImageView view) {
        load(resId, view);
    }

    public static void displayResource(int resId, ImageView view) {
        load(resId, view);
    }

    public static void displayFile(File file, ImageView view) {
        Glide.with(view).load(file).into(view);
    }

    public static void displayImage(String url, ImageView view) {
        load(url, view);
    }
}
