/*
 * Robolectric checks of launching the app. With two songs the play screen opens on the first,
 * playing at index 0; with an empty library no play screen opens and a toast gives the reason.
 */
package com.music.iplayer.iphone8.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.music.iplayer.iphone8.Host;
import com.music.iplayer.iphone8.manager.MusicPlayer;
import com.music.iplayer.iphone8.service.ServiceMedia;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Host host = new Host(Arrays.asList("Alpha\tAnn\tA1\t200000\t/music/a.mp3",
            "Beta\tBen\tB1\t100000\t/music/b.mp3"));

    @Test
    public void startOpensThePlayScreenOnTheFirstSong() {
        PlayActivity play = host.start().get();
        assertEquals("Alpha", play.txtNameSong.getText().toString());
        assertEquals("Ann-A1", play.txtArtistSong.getText().toString());
        assertEquals(2, host.service.getArrSong().size());
        assertEquals(0, ServiceMedia.index);
        assertEquals(0, ServiceMedia.statusPlayMusic);
        assertEquals(true, MusicPlayer.getInstance().getMediaPlayer().isPlaying());
    }

    @Test
    public void startWithNoSongsOpensNothing() {
        // A second Host with no songs is built inside the test, after the rule's two-song one; its
        // start() must return null.
        assertNull(new Host(Collections.<String>emptyList()).start());
        assertEquals("No songs on this device", ShadowToast.getTextOfLatestToast());
    }
}
