/*
 * Draws two expanding, fading circles while a 1200 ms ValueAnimator runs, and draws nothing once
 * it stops. The animator field doubles as the running flag: non-null means a spread is under way.
 * The again flag asks the end listener for one replay. All the start and stop aliases lead to
 * startSpread and stopSpread.
 */
package com.britevan.commonview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The speaking ripple around an avatar: rings spreading out and fading from the middle of the
 * view. sex picks the colour (1 blue, otherwise pink). A start plays one spread that ends by
 * itself; a start while it runs carries it on for one more spread.
 */
public class VoiceAnchorAnimation extends View {
    /**
     * Read on every frame, so a change shows at the next redraw.
     */
    public int sex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;
    /**
     * Set by a start during a run; several starts in one run still add only one more spread.
     */
    private boolean again;

    public VoiceAnchorAnimation(Context context) {
        super(context);
    }

    public VoiceAnchorAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceAnchorAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void startSpread() {
        if (animator != null) {
            again = true;
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // stopSpread nulls the field before calling cancel, and cancel also ends the
                // animator, so this check keeps a cancelled run from replaying or calling
                // stopSpread again.
                if (animation != animator) {
                    return;
                }
                if (again) {
                    again = false;
                    // Restarts the same animator, so both listeners stay attached and the field
                    // needs no change.
                    animation.start();
                } else {
                    stopSpread();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopSpread() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        again = false;
        progress = 0;
        invalidate();
    }

    public void startVoiceAnim() {
        startSpread();
    }

    public void stopVoiceAnim() {
        stopSpread();
    }

    public void startRipple() {
        startSpread();
    }

    public void stopRipple() {
        stopSpread();
    }

    public void startWave() {
        startSpread();
    }

    public void stopWave() {
        stopSpread();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the animator before the view leaves its window, so no further updates invalidate a
        // detached view.
        stopSpread();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After stopSpread, its invalidate redraws the view empty.
        if (animator == null) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(sex == 1 ? Color.rgb(79, 163, 255) : Color.rgb(255, 111, 168));
        // two rings half a cycle apart, each growing from half the radius to the edge
        for (float phase : new float[]{progress, (progress + 0.5f) % 1f}) {
            // Set after setColor, because setColor would otherwise reset the alpha to fully
            // opaque.
            paint.setAlpha((int) (160 * (1 - phase)));
            // Example: progress 0.2 gives phases 0.2 and 0.7, so the alphas are 128 and 48 and the
            // radii are 0.6 and 0.85 of max.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * (0.5f + 0.5f * phase), paint);
        }
    }
}
