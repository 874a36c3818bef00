package com.music.iplayer.iphone8;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.music.iplayer.iphone8.activity.MainActivity;
import com.music.iplayer.iphone8.activity.PlayActivity;
import com.music.iplayer.iphone8.service.ServiceMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The part of Android that Robolectric does not run, for the tests and StartExample: MediaStore
 * answers from a song list (a line a song: title, artist, album, duration in ms, file path and
 * an optional cover path, tab-separated), the player knows each song's duration, and ServiceMedia
 * exists with its start and bind requests answered.
 */
public class Host extends ExternalResource {
    public final ServiceMedia service;
    private final Application application = RuntimeEnvironment.getApplication();
    private final List<Object[]> rows = new ArrayList<>();
    private final List<Object[]> albums = new ArrayList<>();
    private final List<ActivityController<PlayActivity>> screens = new ArrayList<>();

    public Host(List<String> songs) {
        for (String line : songs) {
            String[] song = line.split("\t");
            int albumId = rows.size();
            rows.add(new Object[]{song[0], song[1], song[2], albumId, song[4]});
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song[4]),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(song[3]), 0));
            albums.add(new Object[]{albumId, song.length > 5 ? new File(song[5]).getAbsolutePath() : null});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider());
        shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        service = Robolectric.buildService(ServiceMedia.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, ServiceMedia.class), service.onBind(null));
    }

    /**
     * Hands ServiceMedia the start requests made so far, then runs the main looper.
     */
    public void deliverStarts() {
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app as its launcher does; returns the play screen it opened, or null.
     */
    public ActivityController<PlayActivity> start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        deliverStarts();
        Intent play = shadowOf(main).getNextStartedActivity();
        if (play == null) {
            return null;
        }
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, play).setup();
        screens.add(controller);
        deliverStarts();
        return controller;
    }

    /**
     * As a test rule, destroys after each test the play screens that start() opened, which ends
     * their clock tasks.
     */
    @Override
    protected void after() {
        for (ActivityController<PlayActivity> screen : screens) {
            screen.destroy();
        }
    }

    private class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            boolean isAlbums = uri.equals(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(isAlbums ? projection : new String[]{MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.DATA});
            for (Object[] row : isAlbums ? albums : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
