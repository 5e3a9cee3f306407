/*
 * Resolves each resource id to its text once and shows the texts as an AlertDialog list. On a tap
 * it passes the text and the id at the same index to the listener.
 */
package com.britevan.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A list of choices given as string resource ids; the listener gets the picked item's text and
 * its resource id.
 */
public class ListPickerDialog {

    public interface OnPickerItemClickListener {
        void onItemClick(String item, int stringResId);
    }

    /**
     * An empty array shows an empty list; a null element fails when it is unboxed for getString.
     */
    public static void show(Context context, final Integer[] itemStringResIds, final OnPickerItemClickListener listener) {
        final String[] items = new String[itemStringResIds.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = context.getString(itemStringResIds[i]);
        }
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes both arrays, since items was filled in the same order.
                        listener.onItemClick(items[which], itemStringResIds[which]);
                    }
                })
                .show();
    }
}
