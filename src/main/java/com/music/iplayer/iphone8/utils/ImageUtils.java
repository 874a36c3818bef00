package com.music.iplayer.iphone8.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.music.iplayer.iphone8.theme.controler.ThemeController;

public class ImageUtils {
    /**
     * shows the drawable tinted in the theme's music colour
     */
    public static void changeColorImageView(ImageView imageView, int drawable) {
        changeColorImageView(imageView, drawable, ThemeController.getInstance().getColorMusic());
    }

    public static void changeColorImageView(ImageView imageView, int drawable, int color) {
        // The drawable is tinted, not the view, so a later setImageResource shows untinted.
        Drawable image = imageView.getContext().getDrawable(drawable).mutate();
        image.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        imageView.setImageDrawable(image);
    }
}
