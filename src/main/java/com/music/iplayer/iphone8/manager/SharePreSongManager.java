/*
 * Reads and writes three playback ints in one private preferences file; each call opens the file
 * through the given Context, so the shared instance keeps no state of its own.
 */
package com.music.iplayer.iphone8.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved playback settings: shuffle (3 on, 4 off), repeat (0 all, 1 one, 2 not) and the volume
 * slider's position (0..50, 49 plays at full gain).
 */
public class SharePreSongManager {
    private static final String PREFS = "song_settings";
    private static SharePreSongManager instance;

    /**
     * The context argument is not used here; every caller gets the same instance.
     */
    public static SharePreSongManager getInstanceFavorite(Context context) {
        if (instance == null) {
            instance = new SharePreSongManager();
        }
        return instance;
    }

    /**
     * Opening the file on each call means any Context works; writes use apply(), so they go to
     * disk asynchronously after the in-memory value is set.
     */
    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getShuffle(Context context) {
        // Shuffle is off by default.
        return getPreferences(context).getInt("shuffle", 4);
    }

    public void putShuffle(Context context, int shuffle) {
        getPreferences(context).edit().putInt("shuffle", shuffle).apply();
    }

    public int getRepeat(Context context) {
        return getPreferences(context).getInt("repeat", 0);
    }

    public void putRepeat(Context context, int repeat) {
        getPreferences(context).edit().putInt("repeat", repeat).apply();
    }

    public int getValueVolume(Context context) {
        // With nothing saved, the volume slider starts at 49.
        return getPreferences(context).getInt("volume", 49);
    }

    public void putValueVolume(Context context, int volume) {
        getPreferences(context).edit().putInt("volume", volume).apply();
    }
}
