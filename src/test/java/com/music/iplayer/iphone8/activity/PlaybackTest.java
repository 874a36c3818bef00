/*
 * Robolectric tests of playback driven from the play screen over a queue of 200, 100 and 50 second
 * songs. They cover play and pause, next and previous wrapping at the ends, shuffle, what the end
 * of a song does under each repeat mode, the clock labels, and service events that redraw or close
 * the screen. ServiceMedia's static fields index, statusPlayMusic, stateRepeat and
 * isRunningService are read directly as the shared playback state.
 */
package com.music.iplayer.iphone8.activity;

import static com.music.iplayer.iphone8.activity.PlayScreenTest.awaitClockTick;
import static com.music.iplayer.iphone8.activity.PlayScreenTest.drawableOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.media.MediaPlayer;

import com.music.iplayer.iphone8.Host;
import com.music.iplayer.iphone8.R;
import com.music.iplayer.iphone8.manager.MusicPlayer;
import com.music.iplayer.iphone8.service.ServiceMedia;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @Rule
    public final Host host = new Host(Arrays.asList("Alpha\tAnn\tA1\t200000\t/music/a.mp3",
            "Beta\tBen\tB1\t100000\t/music/b.mp3", "Gamma\tGus\tG1\t50000\t/music/g.mp3"));
    /**
     * Read once when the test object is built, so every assertion relies on the MusicPlayer
     * singleton keeping this same MediaPlayer.
     */
    private final MediaPlayer player = MusicPlayer.getInstance().getMediaPlayer();
    private PlayActivity play;

    @Before
    public void start() {
        play = host.start().get();
    }

    /**
     * Drains the main looper after the click so posted UI updates land before the asserts.
     */
    private void click(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private String shown() {
        return play.txtNameSong.getText().toString();
    }

    @Test
    public void playPauseFollowsTheButton() {
        click(play.imgPlaySong);
        assertFalse(player.isPlaying());
        // In these asserts, statusPlayMusic 1 means paused and 0 means playing.
        assertEquals(1, ServiceMedia.statusPlayMusic);
        assertEquals(R.drawable.ic_play_black, drawableOf(play.imgPlaySong));
        click(play.imgPlaySong);
        assertTrue(player.isPlaying());
        assertEquals(0, ServiceMedia.statusPlayMusic);
        assertEquals(R.drawable.ic_pause_black_24dp, drawableOf(play.imgPlaySong));
    }

    @Test
    public void nextAndPreviousWrapRoundTheQueue() {
        // Going back from the first song wraps to the last, index 2; going next from the last
        // wraps to index 0.
        click(play.imgBackSong);
        assertEquals(2, ServiceMedia.index);
        assertEquals("Gamma", shown());
        assertEquals(50000, play.seekBar.getMax());
        click(play.imgNextSong);
        assertEquals(0, ServiceMedia.index);
        assertEquals("Alpha", shown());
        click(play.imgNextSong);
        assertEquals("Beta", shown());
        assertTrue(player.isPlaying());
    }

    @Test
    public void shuffleNextPlaysAnotherSong() {
        click(play.linearShuffle);
        // Each next with shuffle on must choose a different index from the one before, and the
        // screen must show that song; ten rounds give a repeated index many chances to appear.
        for (int i = 0; i < 10; i++) {
            int before = ServiceMedia.index;
            click(play.imgNextSong);
            assertNotEquals(before, ServiceMedia.index);
            assertEquals(host.service.getArrSong().get(ServiceMedia.index).getNameSong(), shown());
        }
    }

    @Test
    public void theEndOfASongFollowsRepeat() {
        // all-repeat: the last song goes on to the first
        click(play.imgBackSong);
        // Gamma is 50 s long, so moving the clock 50 s ends it, and repeat-all carries on to
        // Alpha.
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        assertEquals("Alpha", shown());
        assertTrue(player.isPlaying());
        // one-repeat: the same song again
        click(play.linearRepeat);
        click(play.linearRepeat);
        assertEquals(1, ServiceMedia.stateRepeat);
        // A full 200 s ends Alpha, and one-repeat starts it again at index 0.
        ShadowLooper.idleMainLooper(200, TimeUnit.SECONDS);
        assertEquals(0, ServiceMedia.index);
        assertTrue(player.isPlaying());
        // not-repeat: goes on, then stops after the last song
        click(play.linearRepeat);
        click(play.linearRepeat);
        assertEquals(2, ServiceMedia.stateRepeat);
        // Next goes to Beta; after its 100 s Gamma plays, and when Gamma's 50 s end playback stops
        // on Gamma, shown as paused.
        click(play.imgNextSong);
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
        assertEquals("Gamma", shown());
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        assertEquals("Gamma", shown());
        assertFalse(player.isPlaying());
        assertEquals(1, ServiceMedia.statusPlayMusic);
        assertEquals(R.drawable.ic_play_black, drawableOf(play.imgPlaySong));
    }

    @Test
    public void theClockFollowsThePlayer() throws InterruptedException {
        awaitClockTick(5);
        assertEquals("0:05", play.txtTimeBegin.getText().toString());
        assertEquals(5, play.seekBar.getProgress() / 1000);
        // After 65 s of Alpha's 200 s, 135 s remain, but the label shows -2:14, one second under,
        // as in PlayScreenTest.
        awaitClockTick(60);
        assertEquals("1:05", play.txtTimeBegin.getText().toString());
        assertEquals("-2:14", play.txtTimeEnd.getText().toString());
    }

    @Test
    public void serviceEventsRedrawOrCloseTheScreen() throws Exception {
        host.service.playAudioClickItem(host.service.getArrSong().get(2));
        ShadowLooper.idleMainLooper();
        assertEquals("Gamma", shown());
        Notification notification = shadowOf(host.service).getLastForegroundNotification();
        assertEquals("Gamma", notification.extras.getString(Notification.EXTRA_TITLE));
        // Fires the notification's first action; the test treats its intent as a start request, so
        // deliverStarts hands it to the service, which should stop playback, set isRunningService
        // to 2 and finish the screen.
        notification.actions[0].actionIntent.send();
        host.deliverStarts();
        assertEquals(2, ServiceMedia.isRunningService);
        assertFalse(player.isPlaying());
        assertTrue(play.isFinishing());
    }
}
