/*
 * Exercises the short-video report screen opened for video 5. The user picks a reason from the
 * loaded list and types a text, counted against 200. Pictures come back from the album pick and
 * sit in a three-cell grid. Submitting uploads the pictures and sends their URLs with the reason
 * and text. Without a reason the submit is refused locally and nothing reaches the server.
 */
package com.britevan.shortvideo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britevan.shortvideo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import app.AppTestBase;

public class VideoReportActivityTest extends AppTestBase {

    /** VR-1 and VR-2: a reason, a text, four pictures picked (three kept), one deleted, submitted. */
    @Test
    public void reportIsSentWithItsPictures() throws Exception {
        VideoReportActivity screen = openReport();
        RecyclerView reasons = screen.findViewById(R.id.rvReport);
        click(reasons.getChildAt(1));
        ((EditText) screen.findViewById(R.id.etContent)).setText("Not my song");
        // "Not my song" is 11 characters, so the counter reads 11/200.
        assertEquals("11/200", ((TextView) screen.findViewById(R.id.tvNum)).getText().toString());

        RecyclerView images = screen.findViewById(R.id.rvImages);
        // With no pictures, the first cell is the add cell, and it opens a two-item picker.
        click(images.getChildAt(0));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{screen.getString(R.string.camera), screen.getString(R.string.alumb)}, shadowOf(picker).getItems());
        shadowOf(picker).clickOnItem(1);
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        ClipData clip = new ClipData("pictures", new String[]{"image/jpeg"}, new ClipData.Item(picture(screen, 1)));
        for (int i = 2; i <= 4; i++) {
            clip.addItem(new ClipData.Item(picture(screen, i)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Four pictures come back in one `ClipData` with `RESULT_OK`.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, picked);
        // Only three cells remain and the last one's add button is hidden, so the grid keeps three
        // pictures and offers no more.
        await(() -> images.getChildCount() == 3 && images.getChildAt(2).findViewById(R.id.tvGridAdd).getVisibility() == View.GONE);
        // Deleting the first picture (picture 1) frees a cell, and the add button shows again.
        click(images.getChildAt(0).findViewById(R.id.tvGridDelete));
        assertEquals(View.VISIBLE, images.getChildAt(2).findViewById(R.id.tvGridAdd).getVisibility());

        click(screen, R.id.tvSubmit);
        await(() -> screen.findViewById(R.id.layoutSuccess).getVisibility() == View.VISIBLE);
        Map<String, String> sent = server.received("addShortVideoAppeal").get(0);
        assertEquals("Copyright", sent.get("shortVideoAppealTypeName"));
        assertEquals("5", sent.get("shortVideoId"));
        assertEquals("Not my song", sent.get("shortVideoAppealDescription"));
        String[] urls = sent.get("shortVideoAppealImages").split(",");
        // Two URLs for the two pictures left. The first serves "picture 2", so the deleted one was
        // dropped and order kept.
        assertEquals(2, urls.length);
        try (InputStream in = new URL(urls[0]).openStream()) {
            assertEquals("picture 2", new String(in.readAllBytes()));
        }
    }

    /** No reason picked: refused with a toast, a fast second tap is dropped, nothing is sent. */
    @Test
    public void submitWithoutReasonIsRefused() {
        VideoReportActivity screen = openReport();
        click(screen, R.id.tvSubmit);
        // Only 100 ms pass before the second tap, which the toast count of 1 shows was dropped.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(100));
        screen.findViewById(R.id.tvSubmit).performClick();
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(server.received("addShortVideoAppeal").isEmpty());
        // The form stays up; the success layout is not shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutContent).getVisibility());
    }

    /** A small file in the app's cache, as a gallery hands it over. */
    private static Uri picture(Activity screen, int i) throws IOException {
        File file = new File(screen.getCacheDir(), "picture" + i + ".jpg");
        // Each file holds its own text, so an uploaded copy can be matched to the picture it came
        // from.
        Files.write(file.toPath(), ("picture " + i).getBytes());
        return Uri.fromFile(file);
    }

    private VideoReportActivity openReport() {
        signIn("audience");
        // Video id 5 is what the server later receives as `shortVideoId`.
        VideoReportActivity screen = open("/KlcShortVideo/VideoReportActivity", "videoId", 5L);
        // Waits for both reasons to be loaded before any test taps one.
        await(() -> ((RecyclerView) screen.findViewById(R.id.rvReport)).getChildCount() == 2);
        return screen;
    }
}
