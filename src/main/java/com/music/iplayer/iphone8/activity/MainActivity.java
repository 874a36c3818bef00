/*
 * Reads the device's music from MediaStore, gives the whole list to ServiceMedia, which plays the
 * first song, and opens PlayActivity on that same first song. If the read permission is missing,
 * it first asks for it, and the answer picks between the real list and an empty one. The activity
 * never stays on screen: openSongs always calls finish(), whether or not songs were found.
 */
package com.music.iplayer.iphone8.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.music.iplayer.iphone8.R;
import com.music.iplayer.iphone8.model.Song;
import com.music.iplayer.iphone8.service.ServiceMedia;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The start: the device's songs become ServiceMedia's queue, the first one plays and PlayActivity
 * opens on it.
 */
public class MainActivity extends Activity {
    /**
     * From Android 13 on, audio files need READ_MEDIA_AUDIO instead of the general storage
     * permission.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With permission already granted, songs are read and handed on right away; otherwise the
        // work continues in onRequestPermissionsResult.
        if (checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            openSongs(readSongs());
        } else {
            // The request code 1 is not checked when the answer arrives.
            requestPermissions(new String[]{PERMISSION, Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, the audio permission, decides; refusing notifications alone still
        // loads songs, and an empty result counts as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        openSongs(granted ? readSongs() : new ArrayList<Song>());
    }

    private ArrayList<Song> readSongs() {
        HashMap<String, String> covers = new HashMap<>();
        // Builds a map from album id to cover path first, so that each song row can find its cover
        // with one lookup instead of a second query per song.
        Cursor albums = getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM_ART}, null, null, null);
        while (albums != null && albums.moveToNext()) {
            covers.put(albums.getString(0), albums.getString(1));
        }
        ArrayList<Song> songs = new ArrayList<>();
        // Only rows flagged as music are read, sorted by title, so songs.get(0) is the first title
        // alphabetically.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        while (cursor != null && cursor.moveToNext()) {
            // The cover is looked up by ALBUM_ID read as a string, the same form as the map keys;
            // an album missing from the map gives a null cover.
            songs.add(new Song(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)),
                    covers.get(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))),
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))));
        }
        // Both cursors are closed only after both loops have finished, because the album map is
        // needed while the song rows are read.
        if (albums != null) {
            albums.close();
        }
        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }

    private void openSongs(ArrayList<Song> songs) {
        // An empty list, from no music or a refused permission, shows a toast and starts nothing.
        if (songs.isEmpty()) {
            Toast.makeText(this, R.string.no_songs, Toast.LENGTH_SHORT).show();
        } else {
            // The queue travels as a Serializable extra; ServiceMedia replaces its queue with it
            // and starts at index 0.
            startService(new Intent(this, ServiceMedia.class).putExtra(ServiceMedia.KEY_LIST_SONG, songs));
            // PlayActivity is told the same first song that the service has just started.
            startActivity(new Intent(this, PlayActivity.class).putExtra("KEY_SONG_CURRENT", songs.get(0)));
        }
        // Finishing in both branches removes this activity from the back stack, so Back from
        // PlayActivity does not return here.
        finish();
    }
}
