package com.britevan.commonview.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.britevan.util.callback.DownloadCallback;
import com.sun.net.httpserver.HttpServer;

import app.storage.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {
    private static final byte[] EFFECT = {1, 2, 3, 4, 5};
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/effect.bin");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? EFFECT.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(EFFECT);
                }
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadsOnceAndReusesTheFile() throws Exception {
        File file = download("effect.bin", base + "/effect.bin");
        assertArrayEquals(EFFECT, Files.readAllBytes(file.toPath()));
        // the same name is served from the file, not fetched again
        assertArrayEquals(EFFECT, Files.readAllBytes(download("effect.bin", base + "/gone.bin").toPath()));
    }

    @Test
    public void aFailedDownloadGivesNullAndLeavesNoFile() throws Exception {
        assertNull(download("gone.bin", base + "/gone.bin"));
        assertFalse(new File(StoragePaths.airDir, "gone.bin").exists());
        assertFalse(new File(StoragePaths.airDir, "gone.bin.part").exists());
    }

    private static File download(String name, String url) throws InterruptedException {
        final AtomicReference<File> result = new AtomicReference<>();
        final boolean[] done = {false};
        DownloadUtils.download(name, url, new DownloadCallback<File>() {
            @Override
            public void onResult(File file) {
                result.set(file);
                done[0] = true;
            }
        });
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }
}
