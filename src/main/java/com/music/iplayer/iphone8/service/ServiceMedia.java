/*
 * Owns the play queue and drives the shared MediaPlayer from MusicPlayer. A start intent carrying
 * KEY_LIST_SONG replaces the queue and plays its first song, bound screens call the handler
 * methods through MyBinderMedia, and onCompletion moves on according to the static repeat and
 * shuffle states. Each new song resets and prepares the player and puts the service in the
 * foreground with a notification. Clicked, next and previous songs are also broadcast with an
 * action under the package prefix. The static fields are the state that screens read directly, and
 * index must stay a valid place in a non-empty queue for next, previous and completion to work.
 */
package com.music.iplayer.iphone8.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.music.iplayer.iphone8.R;
import com.music.iplayer.iphone8.manager.MusicPlayer;
import com.music.iplayer.iphone8.model.Song;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Plays the queue through MusicPlayer and tells the screens by broadcast what it plays.
 */
public class ServiceMedia extends Service implements MediaPlayer.OnCompletionListener {
    /** the queue handed on by the start intent; the first song of it plays */
    public static final String KEY_LIST_SONG = "KEY_LIST_SONG";
    /**
     * Every broadcast action and the close action share this prefix, for example
     * "com.music.iplayer.iphone8.next".
     */
    private static final String ACTION = "com.music.iplayer.iphone8.";
    private static final String ACTION_CLOSE = ACTION + "close";
    private static final String CHANNEL = "playing";
    /** place of the playing song in getArrSong() */
    public static int index = 0;
    /** 0 playing, other paused */
    public static int statusPlayMusic = 1;
    /** 3 on, 4 off */
    public static int stateShuffle = 4;
    /** 0 all-repeat, 1 one-repeat, 2 not-repeat */
    public static int stateRepeat = 0;
    /** 2 once the service was closed */
    public static int isRunningService = 0;
    /**
     * The queue is final and refilled in place, so a list reference taken from getArrSong() stays
     * current.
     */
    private final ArrayList<Song> arrSong = new ArrayList<>();
    private final Random random = new Random();
    private final MyBinderMedia binder = new MyBinderMedia();

    public class MyBinderMedia extends Binder {
        public ServiceMedia getServiceMedia() {
            return ServiceMedia.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification's close button comes back as a start intent with this action, and it
        // wins over any list extra.
        if (intent != null && ACTION_CLOSE.equals(intent.getAction())) {
            close();
        } else if (intent != null && intent.hasExtra(KEY_LIST_SONG)) {
            // Clearing first makes the new list replace the queue instead of adding to it; an
            // empty list extra would make get(0) throw.
            arrSong.clear();
            arrSong.addAll((ArrayList<Song>) intent.getSerializableExtra(KEY_LIST_SONG));
            index = 0;
            playSong(arrSong.get(0));
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated without a new
        // intent.
        return START_NOT_STICKY;
    }

    public ArrayList<Song> getArrSong() {
        return arrSong;
    }

    public void playAudioClickItem(Song song) {
        // Broadcasts the song under the key CLICK_ITEM_SONG with the action suffix "clicksong".
        playAndSend(song, "clicksong", "CLICK_ITEM_SONG");
    }

    public void handlerPlayAndPause() {
        MediaPlayer mediaPlayer = MusicPlayer.getInstance().getMediaPlayer();
        // The toggle follows the static flag, not the player's own state, so the flag must match
        // what the player is doing.
        if (statusPlayMusic == 0) {
            mediaPlayer.pause();
            statusPlayMusic = 1;
        } else {
            mediaPlayer.start();
            statusPlayMusic = 0;
        }
        sendBroadcast(new Intent(ACTION + "play"));
    }

    public void handlerNext() {
        // index is set before playing, so listeners see the new position when the broadcast
        // arrives.
        index = neighbour(1);
        playAndSend(arrSong.get(index), "next", "next");
    }

    public void handlerPrev() {
        index = neighbour(-1);
        playAndSend(arrSong.get(index), "prev", "prev");
    }

    /**
     * the place step songs away, wrapping round the queue, or a random other one while shuffle
     * is on
     */
    private int neighbour(int step) {
        // An empty queue makes both the random branch and the modulo fail, so callers need at
        // least one song.
        int size = arrSong.size();
        if (stateShuffle == 3 && size > 1) {
            // Draws from size - 1 places and skips over the current one, so the current song is
            // never chosen; with index 2 and size 5, draws 0,1,2,3 give 0,1,3,4.
            int other = random.nextInt(size - 1);
            return other >= index ? other + 1 : other;
        }
        // Adding size before the second modulo keeps the result positive when stepping back: index
        // 0, step -1 and size 5 give ((−1 % 5) + 5) % 5 = 4.
        return ((index + step) % size + size) % size;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Repeat-one replays the same song with no broadcast, since the song has not changed.
        if (stateRepeat == 1) {
            playSong(arrSong.get(index));
        } else if (stateRepeat == 2 && index == arrSong.size() - 1) {
            statusPlayMusic = 1;
            sendBroadcast(new Intent(ACTION + "play"));
        } else {
            // All-repeat and not-repeat before the end both advance; with shuffle on this picks a
            // random other song.
            handlerNext();
        }
    }

    private void playAndSend(Song song, String action, String key) {
        // The broadcast goes out even when playSong fails to open the file.
        playSong(song);
        sendBroadcast(new Intent(ACTION + action).putExtra(key, song));
    }

    private void playSong(Song song) {
        MediaPlayer mediaPlayer = MusicPlayer.getInstance().getMediaPlayer();
        try {
            // reset() returns the player to its idle state, which setDataSource requires even when
            // a song is already loaded or playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(song.getDataSong());
            // prepare() is synchronous, so start() right after it is valid; a large file can block
            // the calling thread here.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
            statusPlayMusic = 0;
            // The same notification id 1 each time, so every new song replaces the one
            // notification rather than adding another.
            startForeground(1, buildNotification(song));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Notification buildNotification(Song song) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists makes no new channel, so calling this for
        // every song is harmless.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW));
        // Request code 0 and an immutable intent; the service receives it back through
        // onStartCommand as ACTION_CLOSE.
        PendingIntent close = PendingIntent.getService(this, 0,
                new Intent(this, ServiceMedia.class).setAction(ACTION_CLOSE), PendingIntent.FLAG_IMMUTABLE);
        Icon icon = Icon.createWithResource(this, R.drawable.ic_play_black);
        return new Notification.Builder(this, CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(song.getNameSong())
                .setContentText(song.getArtistSong())
                .addAction(new Notification.Action.Builder(icon, getString(R.string.close), close).build())
                .build();
    }

    /**
     * the notification's close action
     */
    private void close() {
        MediaPlayer mediaPlayer = MusicPlayer.getInstance().getMediaPlayer();
        // Pauses instead of releasing, so the shared player in MusicPlayer stays usable after the
        // service stops.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        statusPlayMusic = 1;
        isRunningService = 2;
        // Passing true also removes the notification.
        stopForeground(true);
        sendBroadcast(new Intent(ACTION + "fore_service"));
        // Stopping comes after the broadcast, so screens hear about the close while the service
        // still exists.
        stopSelf();
    }
}
