/*
 * Robolectric tests of the play screen's queue list over four songs, A to D, starting on A at
 * index 0. The list must appear once the spinner hides, and a tapped row plays its song. Drags and
 * swipes, driven through SimpleItemTouchHelperCallback, reorder or remove songs in the service's
 * list, while ServiceMedia.index keeps pointing at the song that is playing.
 */
package com.music.iplayer.iphone8.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.music.iplayer.iphone8.Host;
import com.music.iplayer.iphone8.R;
import com.music.iplayer.iphone8.adapter.SongPlayingAdapter;
import com.music.iplayer.iphone8.helper.SimpleItemTouchHelperCallback;
import com.music.iplayer.iphone8.model.Song;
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
public class QueueTest {
    @Rule
    public final Host host = new Host(Arrays.asList("A\tAnn\tA1\t200000\t/music/a.mp3",
            "B\tBen\tB1\t100000\t/music/b.mp3", "C\tCid\tC1\t50000\t/music/c.mp3", "D\tDee\tD1\t90000\t/music/d.mp3"));
    private PlayActivity play;
    private ItemTouchHelper.Callback callback;

    @Before
    public void start() {
        play = host.start().get();
        // Moves the clock past the spinner delay so the rows are bound;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Feeds moves and swipes to the adapter through the same callback the touch helper would
        // use, with no touch events.
        callback = new SimpleItemTouchHelperCallback((SongPlayingAdapter) play.recyclerPlaying.getAdapter());
    }

    private RecyclerView.ViewHolder row(int position) {
        return play.recyclerPlaying.findViewHolderForAdapterPosition(position);
    }

    /**
     * Drags a row one step at a time, as the touch helper reports it, and lets it go.
     */
    private void drag(int from, int to) {
        RecyclerView.ViewHolder dragged = row(from);
        // One onMove per step, each to the neighbouring row, always with the same dragged holder:
        // dragging 0 to 2 sends 0→1 and then 1→2.
        for (int position = from; position != to; position += Integer.signum(to - from)) {
            callback.onMove(play.recyclerPlaying, dragged, row(position + Integer.signum(to - from)));
            ShadowLooper.idleMainLooper();
        }
        // clearView ends the gesture; the tests read the final queue and index only after this
        // call.
        callback.clearView(play.recyclerPlaying, dragged);
    }

    private String queue() {
        StringBuilder names = new StringBuilder();
        for (Song song : host.service.getArrSong()) {
            names.append(song.getNameSong());
        }
        return names.toString();
    }

    private String playing() {
        return host.service.getArrSong().get(ServiceMedia.index).getNameSong();
    }

    @Test
    public void theListShowsTheQueueAfterTheSpinner() {
        assertEquals(View.GONE, play.linearProgress.getVisibility());
        assertEquals(4, play.recyclerPlaying.getAdapter().getItemCount());
        assertEquals("B", ((TextView) row(1).itemView.findViewById(R.id.txt_name_song_item)).getText().toString());
    }

    @Test
    public void aTappedRowPlaysAndASecondQuickTapDoesNot() throws InterruptedException {
        row(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ServiceMedia.index);
        assertEquals("C", play.txtNameSong.getText().toString());
        // A second tap soon after the first is ignored and index stays 2; only Thread.sleep, not
        // the looper, lets a later tap through, so that gap is measured in real time.
        row(1).itemView.performClick();
        assertEquals(2, ServiceMedia.index);
        Thread.sleep(1000);
        row(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ServiceMedia.index);
        assertEquals("B", play.txtNameSong.getText().toString());
    }

    @Test
    public void draggingThePlayingSongMovesItInTheQueue() {
        // Moving the playing A from 0 to 2 gives BCAD, and index follows A to 2.
        drag(0, 2);
        assertEquals("BCAD", queue());
        assertEquals(2, ServiceMedia.index);
        assertEquals("A", playing());
    }

    @Test
    public void songsDraggedAcrossThePlayingOneShiftTheIndex() {
        drag(0, 2);
        // Moving D from 3 to 0 passes over A, pushing it to index 3 (DBCA); moving D back to 3
        // crosses A again and returns it to 2 (BCAD).
        drag(3, 0);
        assertEquals("DBCA", queue());
        assertEquals("A", playing());
        drag(0, 3);
        assertEquals("BCAD", queue());
        assertEquals("A", playing());
    }

    @Test
    public void aSwipedRowLeavesTheQueue() {
        // In BCAD, swiping B at position 0 leaves CAD, so A is still playing, now at index 1.
        drag(0, 2);
        RecyclerView.ViewHolder swiped = row(0);
        callback.onSwiped(swiped, ItemTouchHelper.END);
        callback.clearView(play.recyclerPlaying, swiped);
        ShadowLooper.idleMainLooper();
        assertEquals("CAD", queue());
        assertEquals(3, play.recyclerPlaying.getAdapter().getItemCount());
        assertEquals("A", playing());
    }
}
