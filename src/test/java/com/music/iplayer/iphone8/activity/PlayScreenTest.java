/*
 * Robolectric tests of the play screen that Host.start() opens on a two-song library. They cover
 * the labels, colours and icons in the light, dark and custom themes, and the seek bar moving the
 * time labels before it moves the player. They also cover the volume bar's gain curve and shuffle
 * and repeat settings surviving a reopened screen. Theme choices are written to the theme_settings
 * shared preferences before start() is called. drawableOf and awaitClockTick are shared with
 * PlaybackTest.
 */
package com.music.iplayer.iphone8.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.music.iplayer.iphone8.Host;
import com.music.iplayer.iphone8.R;
import com.music.iplayer.iphone8.manager.MusicPlayer;
import com.music.iplayer.iphone8.service.ServiceMedia;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    /**
     * Alpha is 200000 ms with no cover; Beta is 3725000 ms, that is 1:02:05, and has a cover file,
     * so the hour form of the remaining-time label and a real cover can both be checked.
     */
    @Rule
    public final Host host = new Host(Arrays.asList("Alpha\tAnn\tA1\t200000\t/music/a.mp3",
            "Beta\tBen\tB1\t3725000\t/music/b.mp3\tsample/cover.png"));

    /**
     * Gives the resource id the ImageView's current drawable was created from, so icons can be
     * compared with R.drawable ids.
     */
    static int drawableOf(ImageView imageView) {
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    /**
     * Lets the player run on for the given seconds, then waits for the screen's clock to tick.
     */
    static void awaitClockTick(int seconds) throws InterruptedException {
        // Moving the looper clock also moves the shadow player's position, which is what lets
        // elapsed-time labels be predicted.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        // The sleep gives the screen's clock task real time to tick, because advancing the looper
        // alone does not wait for it.
        Thread.sleep(2000);
        // Runs whatever the tick posted to the main thread, so the labels are updated before the
        // caller reads them.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The left channel's volume on the shadow player, read as the gain the volume bar last
     * applied.
     */
    private float gain() {
        return shadowOf(MusicPlayer.getInstance().getMediaPlayer()).getLeftVolume();
    }

    @Test
    public void showsTheSongInTheLightTheme() throws InterruptedException {
        PlayActivity play = host.start().get();
        awaitClockTick(1);
        assertEquals("Alpha", play.txtNameSong.getText().toString());
        assertEquals("Ann-A1", play.txtArtistSong.getText().toString());
        assertEquals(200000, play.seekBar.getMax());
        assertEquals("0:01", play.txtTimeBegin.getText().toString());
        // While playing, the remaining label reads one second under duration minus elapsed: 200 −
        // 1 = 199 s would be 3:19, but the screen shows -3:18; PlaybackTest expects the same
        // offset.
        assertEquals("-3:18", play.txtTimeEnd.getText().toString());
        assertEquals(R.drawable.ic_pause_black_24dp, drawableOf(play.imgPlaySong));
        assertEquals(Color.parseColor("#FF2D55"), play.txtArtistSong.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) play.relativeListView.getBackground()).getColor());
        // With fresh preferences, shuffle starts off and repeat starts on all.
        assertEquals(R.drawable.ic_not_shuffle, drawableOf(play.imgShuffle));
        assertEquals(R.drawable.ic_all_repeat, drawableOf(play.imgRepeat));
        assertNotNull(play.imageView.getDrawable());
    }

    @Test
    public void darkThemeSwitchesColoursAndIcons() {
        // Theme 1 selects the dark look; commit() writes it synchronously, so it is stored before
        // the screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("theme_settings", Context.MODE_PRIVATE)
                .edit().putInt("theme", 1).commit();
        PlayActivity play = host.start().get();
        assertEquals(Color.parseColor("#007AFF"), play.txtArtistSong.getCurrentTextColor());
        assertEquals(Color.WHITE, play.txtNameSong.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) play.relativeListView.getBackground()).getColor());
        assertEquals(R.drawable.ic_pause_white, drawableOf(play.imgPlaySong));
        // Pausing in the dark theme swaps to the white-on-gray play icon rather than the light
        // theme's black one.
        play.imgPlaySong.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_play_gray_white, drawableOf(play.imgPlaySong));
    }

    @Test
    public void customThemeBlursTheCoverBehind() throws InterruptedException {
        // With theme_custom set to 1, the test skips to Beta, the only song with a cover file, and
        // waits a tick so the blurred copy has time to be set.
        RuntimeEnvironment.getApplication().getSharedPreferences("theme_settings", Context.MODE_PRIVATE)
                .edit().putInt("theme_custom", 1).commit();
        PlayActivity play = host.start().get();
        play.imgNextSong.performClick();
        awaitClockTick(1);
        assertNotNull(play.imgBlur1.getDrawable());
    }

    @Test
    public void seekingMovesTheLabelsThenThePlayer() {
        PlayActivity play = host.start().get();
        // Beta is 1:02:05 long, so the remaining label has to show hours.
        play.imgNextSong.performClick();
        ShadowLooper.idleMainLooper();
        play.onStartTrackingTouch(play.seekBar);
        assertEquals(Color.parseColor("#FF2D55"), play.txtTimeBegin.getCurrentTextColor());
        // While the thumb is held, setProgress moves only the labels: 65000 ms shows 1:05, and
        // 3725000 − 65000 = 3660000 ms shows -1:01:00, while the player stays near its start.
        play.seekBar.setProgress(65000);
        assertEquals("1:05", play.txtTimeBegin.getText().toString());
        assertEquals("-1:01:00", play.txtTimeEnd.getText().toString());
        assertTrue(MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition() < 1000);
        // Letting go seeks the player to the held 65 s and starts an animation on the cover card.
        play.onStopTrackingTouch(play.seekBar);
        ShadowLooper.idleMainLooper();
        assertEquals(65, MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition() / 1000);
        assertNotNull(play.cardView.getAnimation());
    }

    @Test
    public void volumeGainIsSavedAndComesBack() {
        PlayActivity play = host.start().get();
        assertEquals(1f, gain(), 0.001f);
        play.sbVol.setProgress(40);
        // Progress 40 is expected to give 1 − ln 10 / ln 50 ≈ 0.41, which fits 1 − ln(50 − p) / ln
        // 50; 0 gives silence and 50 gives full gain.
        assertEquals(1 - Math.log(10) / Math.log(50), gain(), 0.001f);
        play.sbVol.setProgress(50);
        assertEquals(1f, gain(), 0.001f);
        play.sbVol.setProgress(0);
        assertEquals(0f, gain(), 0.001f);
        play.sbVol.setProgress(40);
        // The second start() builds a new screen that must read back the saved progress 40 and
        // apply the same gain again.
        assertEquals(40, host.start().get().sbVol.getProgress());
        assertEquals(1 - Math.log(10) / Math.log(50), gain(), 0.001f);
    }

    @Test
    public void shuffleAndRepeatAreSavedAndComeBack() {
        // One shuffle click turns shuffle on and colours its label white; one repeat click moves
        // repeat from all to not-repeat, which the reopened screen's icons confirm.
        PlayActivity play = host.start().get();
        play.linearShuffle.performClick();
        assertEquals(Color.WHITE, play.txtShuffle.getCurrentTextColor());
        play.linearRepeat.performClick();
        play = host.start().get();
        // In these asserts, stateShuffle 3 means on and 4 means off.
        assertEquals(3, ServiceMedia.stateShuffle);
        assertEquals(R.drawable.ic_shuffle, drawableOf(play.imgShuffle));
        assertEquals(R.drawable.ic_not_repeat, drawableOf(play.imgRepeat));
        play.linearShuffle.performClick();
        assertEquals(4, ServiceMedia.stateShuffle);
        assertEquals(R.drawable.ic_not_shuffle, drawableOf(play.imgShuffle));
        // Starting from not-repeat (2), clicks step through one (1), all (0) and back to not (2).
        int[] cycle = {1, 0, 2};
        int[] icons = {R.drawable.ic_one_repeat, R.drawable.ic_all_repeat, R.drawable.ic_not_repeat};
        for (int i = 0; i < cycle.length; i++) {
            play.linearRepeat.performClick();
            assertEquals(cycle[i], ServiceMedia.stateRepeat);
            assertEquals(icons[i], drawableOf(play.imgRepeat));
        }
    }
}
