/*
 * A TextView that sets the sans-serif family at weight 600; only the attribute-set constructor
 * exists, so it is built from layout XML.
 */
package com.music.iplayer.iphone8.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextIOSSemiBold extends TextView {
    public TextIOSSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create(Typeface.SANS_SERIF, 600, false));
    }
}
