/*
 * Native graphics mode and a fixed 360×740 dp screen let the window be drawn into a real bitmap.
 * Host is built inside the test rather than as a rule, so it reads the song file at run time, and
 * the play screen is destroyed by hand at the end. If start() returns no screen, only the latest
 * toast is printed.
 */
package com.music.iplayer.iphone8.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.music.iplayer.iphone8.Host;
import com.music.iplayer.iphone8.model.Song;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on the song list named by -Dsongs, prints what the play screen shows and saves
 * a picture of it to target/play-screen.png. Run as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartExample {
    @Test
    public void start() throws Exception {
        // Each line of the file is one song in Host's tab-separated form; a missing file makes
        // readAllLines throw and the run fail.
        Host host = new Host(Files.readAllLines(Paths.get(System.getProperty("songs", "sample/songs.tsv"))));
        ActivityController<PlayActivity> controller = host.start();
        // A null controller means MainActivity opened no play screen, as happens with an empty
        // list; the latest toast gives the reason.
        if (controller == null) {
            System.out.println(ShadowToast.getTextOfLatestToast());
            return;
        }
        PlayActivity play = controller.get();
        // Four rounds give 2 s on the looper clock (4 × 500 ms) and 1 s of real time (4 × 250 ms).
        for (int i = 0; i < 4; i++) {
            // the cover loads on Glide's threads; the queue shows after 1.5 s
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        System.out.println("Now playing: " + play.txtNameSong.getText() + " (" + play.txtArtistSong.getText() + ")  "
                + play.txtTimeBegin.getText() + " / " + play.txtTimeEnd.getText());
        System.out.println("Up next:");
        for (Song song : host.service.getArrSong()) {
            System.out.println("  " + song.getNameSong() + " - " + song.getArtistSong());
        }
        View screen = play.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the screen-size qualifier fixes.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/play-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/play-screen.png");
        // Destroying the screen ends its clock tasks; no rule does this here.
        controller.destroy();
    }
}
