/*
 * Holds only the listener for adding a song, playing it next or playing it later.
 */
package com.music.iplayer.iphone8.dialog;

import com.music.iplayer.iphone8.model.Song;

public class CustomDialogBlurSong {
    public interface OnListenerDialogBlur {
        void onClickAdd(Song song);

        void onClickPlayNext(Song song);

        void onClickPlayLater(Song song);
    }
}
