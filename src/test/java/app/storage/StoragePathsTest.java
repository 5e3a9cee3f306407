/*
 * Checks where `StoragePaths` puts its directories under the running application. Gif and avatar
 * go under the private files directory, music under public DCIM, each with a trailing slash.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoragePathsTest {
    @Test
    public void pathsLieUnderTheRunningApplication() {
        String files = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        assertEquals(files + "/klc/gif/", StoragePaths.gifDir);
        assertEquals(files + "/klc/avatar/", StoragePaths.avatarDir);
        assertEquals(dcim + "/klc/music/", StoragePaths.musicDir);
        // Only equality of the two camera fields is checked, not where they lie.
        assertEquals(StoragePaths.cameraDir, StoragePaths.cameraShotDir);
    }
}
