/*
 * Shows a GIF in this ImageView by loading it with Glide and playing it a single time. When the
 * last frame has been shown, the view's drawable is set to null, so nothing stays on screen. The
 * three constructors only forward to ImageView, so the view can be built from code or inflated
 * from a layout. loadGif, showGif and showGift all run the same playGif path.
 */
package com.britevan.util.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Plays a sticker gif from a URL once, then clears itself.
 */
public class VoiceGifImageView extends ImageView {

    public VoiceGifImageView(Context context) {
        super(context);
    }

    public VoiceGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playGif(String gifUrl) {
        // Glide.with(this) ties the request to this view's host lifecycle, and into(this) replaces
        // any request still running for this view, so a second call before the first finishes
        // shows only the newer GIF.
        Glide.with(this).asGif().load(gifUrl).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's default handling; this listener
                // adds nothing of its own.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable gif, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // A loop count of 1 stops the drawable after one pass, which is what lets
                // onAnimationEnd fire; with the GIF's own loop setting it may repeat forever and
                // never end.
                gif.setLoopCount(1);
                gif.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        // Clears the image once the single pass ends; this is the view's
                        // setImageDrawable, not the drawable's.
                        setImageDrawable(null);
                    }
                });
                // False lets Glide go on to set the drawable into this view and start it;
                // returning true would keep the target from being given the drawable at all.
                return false;
            }
        }).into(this);
    }

    public void loadGif(String gifUrl) {
        playGif(gifUrl);
    }

    public void showGif(String gifUrl) {
        playGif(gifUrl);
    }

    public void showGift(String gifUrl) {
        playGif(gifUrl);
    }
}
