/*
 * Text view helpers; the zeros in setDrawableTop clear the start, end and bottom drawables.
 */
package com.britevan.util.utils;

import android.widget.TextView;

public class ViewUtils {
    /**
     * Puts the drawable above the text, at its own size.
     */
    public static void setDrawableTop(TextView view, int drawableRes) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }
}
