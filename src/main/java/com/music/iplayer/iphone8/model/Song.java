/*
 * A track as read from MediaStore, with a title, artist, album, optional cover and the file path.
 * It is Serializable so whole lists can travel in intent extras, and it has no setters, so a song
 * stays as it was built.
 */
package com.music.iplayer.iphone8.model;

import java.io.Serializable;

public class Song implements Serializable {
    private String nameSong;
    private String artistSong;
    private String nameAlbum;
    /**
     * cover path or URI; null or empty when the song has none
     */
    private String imageSong;
    /**
     * path of the audio file
     */
    private String dataSong;

    /**
     * Any argument may be null; MainActivity passes a null cover when the album has no art entry.
     */
    public Song(String nameSong, String artistSong, String nameAlbum, String imageSong, String dataSong) {
        this.nameSong = nameSong;
        this.artistSong = artistSong;
        this.nameAlbum = nameAlbum;
        this.imageSong = imageSong;
        this.dataSong = dataSong;
    }

    public String getNameSong() {
        return nameSong;
    }

    public String getArtistSong() {
        return artistSong;
    }

    public String getNameAlbum() {
        return nameAlbum;
    }

    public String getImageSong() {
        return imageSong;
    }

    public String getDataSong() {
        return dataSong;
    }
}
