/*
 * Replaces the contents of a layout with one rounded text badge that shows the sex sign and the
 * age.
 */
package com.britevan.commonview.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fills a small badge with the sex sign and the age: blue for 1 (male), pink otherwise.
 */
public class GenderAgeHelper {
    private static final GenderAgeHelper instance = new GenderAgeHelper();

    public static GenderAgeHelper getInstance() {
        return instance;
    }

    public void showSexAge(Context context, LinearLayout layout, int sex, int age) {
        // Cleared first, so repeated calls still leave a single badge.
        layout.removeAllViews();
        TextView badge = new TextView(context);
        // Example: sex 1 and age 20 give ♂ 20; sex 0 or 2 both give the ♀ sign.
        badge.setText((sex == 1 ? "♂" : "♀") + " " + age);
        badge.setTextSize(10);
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        // This is 4 dp in pixels: density 3 gives 12 px of side padding and a 24 px corner radius.
        int padding = Math.round(4 * context.getResources().getDisplayMetrics().density);
        badge.setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(sex == 1 ? Color.rgb(79, 163, 255) : Color.rgb(255, 111, 168));
        background.setCornerRadius(padding * 2);
        badge.setBackground(background);
        layout.addView(badge);
    }
}
