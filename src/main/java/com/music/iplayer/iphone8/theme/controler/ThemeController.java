/*
 * Gives the colours and button background of the saved theme. Each getter reads the theme afresh
 * through SharePreThemeManager, using AppController's static context, so a theme change applies at
 * the next call with nothing to reset. It can be used only after AppController.onCreate has stored
 * that context.
 */
package com.music.iplayer.iphone8.theme.controler;

import android.content.Context;
import android.graphics.Color;

import com.music.iplayer.iphone8.AppController;
import com.music.iplayer.iphone8.R;
import com.music.iplayer.iphone8.theme.SharePreManager.SharePreThemeManager;

/**
 * Colours of the saved theme: light (white, red music colour) or dark (black, blue).
 */
public class ThemeController {
    private static ThemeController instance;

    public static ThemeController getInstance() {
        if (instance == null) {
            instance = new ThemeController();
        }
        return instance;
    }

    /**
     * Only the value 1 counts as dark; any other saved number gives the light colours.
     */
    private boolean isDark() {
        return SharePreThemeManager.getInstance().getValueTheme(AppController.getContext()) == 1;
    }

    public String getColorMusicString() {
        Context context = AppController.getContext();
        // The colour is stored as a string resource so it can also be used where text is needed.
        return context.getString(isDark() ? R.string.color_music_blue : R.string.color_music_red);
    }

    /**
     * Color.parseColor needs the resource to hold a form such as "#RRGGBB"; anything else throws
     * IllegalArgumentException.
     */
    public int getColorMusic() {
        return Color.parseColor(getColorMusicString());
    }

    public int getColorBackground() {
        return isDark() ? Color.BLACK : Color.WHITE;
    }

    public int getColorTitle() {
        return isDark() ? Color.WHITE : Color.BLACK;
    }

    public int getColorLine() {
        return isDark() ? Color.DKGRAY : Color.LTGRAY;
    }

    /**
     * name of the drawable behind an active button
     */
    public String getBackgroundButton() {
        return isDark() ? "custom_background_button_blue" : "custom_background_button_red";
    }
}
