package com.music.iplayer.iphone8.manager;

import android.media.MediaPlayer;

/**
 * Holds the one player that ServiceMedia plays through and the screens read.
 */
public class MusicPlayer {
    private static MusicPlayer instance;
    private MediaPlayer mediaPlayer = new MediaPlayer();

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
