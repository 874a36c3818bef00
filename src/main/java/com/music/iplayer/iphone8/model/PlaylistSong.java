package com.music.iplayer.iphone8.model;

import java.io.Serializable;

/**
 * A playlist, as passed to PlaylistSongAdapter.OnClickPlaylistItem.
 */
public class PlaylistSong implements Serializable {
}
