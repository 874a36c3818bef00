/*
 * A callback for song-row taps and long taps, carrying the song, its position, type values and a
 * list.
 */
package com.music.iplayer.iphone8.callback;

import com.music.iplayer.iphone8.model.Song;

import java.util.ArrayList;

public interface OnClickItemSongRecyclerView {
    void onClickItemSong(Song song, int position, int type, int typeSearch, ArrayList<Song> arrSongsSearch);

    void onLongClickItemSong(Song song, int position, int type);
}
