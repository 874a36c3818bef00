/*
 * Robolectric tests of deleting the playing song from the play screen's more menu. Each test
 * creates a real file as Beta's path, starts on Alpha, skips to Beta, then answers the delete
 * confirmation. Confirming should delete the file, drop Beta from the service's list and move on
 * to Gamma; cancelling leaves both the file and the queue as they were.
 */
package com.music.iplayer.iphone8.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.music.iplayer.iphone8.Host;
import com.music.iplayer.iphone8.dialog.CustomDialogBottom;
import com.music.iplayer.iphone8.dialog.CustomDialogDelete;
import com.music.iplayer.iphone8.service.ServiceMedia;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SongMenuTest {
    /**
     * A real file relative to the working directory, so exists() can check deletion; it is
     * declared before host so its path is already set when the song list is built.
     */
    private final File beta = new File("target/beta.mp3");
    @Rule
    public final Host host = new Host(Arrays.asList("Alpha\tAnn\tA1\t200000\t/music/a.mp3",
            "Beta\tBen\tB1\t100000\t" + beta, "Gamma\tGus\tG1\t50000\t/music/g.mp3"));
    private PlayActivity play;

    @Before
    public void start() throws Exception {
        // createNewFile returns false without error if the file is left over from an earlier run.
        beta.createNewFile();
        play = host.start().get();
        play.imgNextSong.performClick();
        // Lets the skip to Beta and the queue's delayed display settle before the menu opens.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    /**
     * Opens the song menu, picks "Delete from Library" and answers the confirmation.
     */
    private void deleteFromMenu(int answer) {
        play.imgMorePlay.performClick();
        // The menu is expected to be a CustomDialogBottom titled with the playing song, and its
        // positive button opens the confirmation.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof CustomDialogBottom);
        assertEquals("Beta", shadowOf(menu).getTitle().toString());
        menu.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CustomDialogDelete);
        // answer is a DialogInterface button constant, BUTTON_POSITIVE to confirm or
        // BUTTON_NEGATIVE to cancel.
        confirm.getButton(answer).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void confirmedDeleteRemovesTheFileAndTheQueueEntry() {
        deleteFromMenu(DialogInterface.BUTTON_POSITIVE);
        assertFalse(beta.exists());
        // Two songs remain, and both the screen and index move on to Gamma, the song after the
        // deleted one.
        assertEquals(2, host.service.getArrSong().size());
        assertEquals(2, play.recyclerPlaying.getAdapter().getItemCount());
        assertEquals("Gamma", play.txtNameSong.getText().toString());
        assertEquals("Gamma", host.service.getArrSong().get(ServiceMedia.index).getNameSong());
    }

    @Test
    public void cancelledDeleteKeepsBoth() {
        deleteFromMenu(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(beta.exists());
        assertEquals(3, host.service.getArrSong().size());
        assertEquals("Beta", play.txtNameSong.getText().toString());
    }
}
