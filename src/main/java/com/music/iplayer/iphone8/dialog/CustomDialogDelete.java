/*
 * Asks for confirmation with the song's name in the message; on confirm it deletes the file at the
 * song's path and then calls the listener with type 0 and that same path, so the caller can find
 * and drop the song by its path.
 */
package com.music.iplayer.iphone8.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.music.iplayer.iphone8.R;
import com.music.iplayer.iphone8.model.Song;

import java.io.File;

/**
 * Asks before a song's file is deleted; on confirm deletes it and hands on its path.
 */
public class CustomDialogDelete extends AlertDialog {
    public interface OnClickDeleteSongLibrary {
        void onRemoveSong(int type, String dataSong);
    }

    public CustomDialogDelete(Context context, final Song song, final OnClickDeleteSongLibrary onClickDeleteSongLibrary) {
        super(context);
        setMessage(context.getString(R.string.delete_song, song.getNameSong()));
        setButton(BUTTON_POSITIVE, context.getString(R.string.delete), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new File(song.getDataSong()).delete();
                // The listener is called after the delete call, and always with type 0.
                onClickDeleteSongLibrary.onRemoveSong(0, song.getDataSong());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
    }
}
