/*
 * Robolectric tests of closing the play screen. Tapping the handle finishes the screen, and raw
 * MotionEvents sent to the swipe-back layout act out a downward drag. While the drag is under way
 * the container moves down, its background turns transparent and the gray backdrop hides. A long
 * drag finishes the screen; a short one settles back and restores all three.
 */
package com.music.iplayer.iphone8.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.music.iplayer.iphone8.Host;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SwipeCloseTest {
    @Rule
    public final Host host = new Host(Arrays.asList("Alpha\tAnn\tA1\t200000\t/music/a.mp3"));
    private PlayActivity play;

    @Before
    public void start() {
        play = host.start().get();
    }

    /**
     * Each event carries the current uptime at x = 100 and goes to the swipe layout; the looper
     * then advances 100 ms so the layout can move between events.
     */
    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        play.getSwipeBackLayoutFragment().dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Drags down from near the top to y, checks the screen while it moves, and lets go.
     */
    private void dragDownTo(float y) {
        touch(MotionEvent.ACTION_DOWN, 20);
        // Moves in 20 px steps from 40 up to and including y: 14 moves for 300 and three for 80.
        for (float at = 40; at <= y; at += 20) {
            touch(MotionEvent.ACTION_MOVE, at);
        }
        assertTrue(play.container.getTop() > 0);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) play.container.getBackground()).getColor());
        assertEquals(View.GONE, play.relativeGrayBackGround.getVisibility());
        touch(MotionEvent.ACTION_UP, y);
        // One second for the release animation to finish before the caller checks the result.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void tappingTheHandleClosesTheScreen() {
        play.imgTouchDrop.performClick();
        assertTrue(play.isFinishing());
    }

    @Test
    public void aLongDragDownClosesTheScreen() {
        dragDownTo(300);
        assertTrue(play.isFinishing());
    }

    @Test
    public void aShortDragSettlesBack() {
        dragDownTo(80);
        assertFalse(play.isFinishing());
        assertEquals(0, play.container.getTop());
        assertEquals(Color.BLACK, ((ColorDrawable) play.container.getBackground()).getColor());
        assertEquals(View.VISIBLE, play.relativeGrayBackGround.getVisibility());
    }
}
