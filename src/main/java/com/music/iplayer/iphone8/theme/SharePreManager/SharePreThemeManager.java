/*
 * Reads the saved theme settings from one private preferences file, with 0 as the default for both
 * keys, so the light theme with no blur applies until a value is saved.
 */
package com.music.iplayer.iphone8.theme.SharePreManager;

import android.content.Context;

/**
 * Saved theme choice: "theme" 0 light, 1 dark; "theme_custom" 1 blurs the cover behind the
 * play screen.
 */
public class SharePreThemeManager {
    private static final String PREFS = "theme_settings";
    private static SharePreThemeManager instance;

    public static SharePreThemeManager getInstance() {
        if (instance == null) {
            instance = new SharePreThemeManager();
        }
        return instance;
    }

    /**
     * The file is looked up on every call, so a saved change shows at the next read.
     */
    public int getValueTheme(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("theme", 0);
    }

    public int getValueThemeCustom(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("theme_custom", 0);
    }
}
