/*
 * One shared MediaPlayer, created lazily on play, loops the first file of StoragePaths.musicDir in
 * path order. Every public method ends in synchronized ones, so callers on different threads see
 * one player or none.
 */
package com.britevan.commonview.music;

import android.media.MediaPlayer;

import app.storage.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * The room's background music: the first track of the music folder, looped. play and resume
 * start or continue it, isPlaying tells whether it sounds, pause holds it, stop, reset and
 * release end it.
 */
public class BackgroundMusicManager {
    private static final BackgroundMusicManager instance = new BackgroundMusicManager();

    private MediaPlayer player;

    public static BackgroundMusicManager getInstance() {
        return instance;
    }

    public synchronized void play() {
        if (player == null) {
            // Files are sorted by path, so with a.mp3 and b.mp3 in the folder, a.mp3 plays; an
            // empty or missing folder makes play do nothing.
            File track = firstTrack();
            if (track == null) {
                return;
            }
            player = new MediaPlayer();
            try {
                player.setDataSource(track.getAbsolutePath());
                player.setLooping(true);
                player.prepare();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // A failed setup drops the half-built player, so the next play starts afresh.
                release();
                return;
            }
        }
        // This also continues a paused player from where it stopped.
        player.start();
    }

    public void resume() {
        play();
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public synchronized void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public synchronized void release() {
        // Once player is null, the next play rebuilds it from the start of the track.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void stop() {
        release();
    }

    public void reset() {
        release();
    }

    private static File firstTrack() {
        File[] files = new File(StoragePaths.musicDir).listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        Arrays.sort(files);
        return files[0];
    }
}
