/*
 * Declares only the callback for three playlist events: an item tap with its position, a tap
 * reported by playlist name alone, and the more button.
 */
package com.music.iplayer.iphone8.adapter;

import com.music.iplayer.iphone8.model.PlaylistSong;

public class PlaylistSongAdapter {
    public interface OnClickPlaylistItem {
        void onClickItemPlaylist(PlaylistSong playlistSong, int position);

        void onClickItemPlaylistSongNull(String namePlaylist);

        void onClickMorePlaylist(PlaylistSong playlistSong);
    }
}
