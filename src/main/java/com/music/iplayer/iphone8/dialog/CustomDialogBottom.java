/*
 * Builds an alert dialog for one song, with its title and artist, whose positive button opens a
 * CustomDialogDelete for that song. The delete callback is kept in a field and read only when the
 * button is pressed. So setClickDeleteSongLibrary works whether it is called before or after the
 * dialog is built, as long as it comes before the press.
 */
package com.music.iplayer.iphone8.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.music.iplayer.iphone8.R;
import com.music.iplayer.iphone8.model.Song;

/**
 * The song menu: its name and artist, "Delete from Library" and cancel.
 */
public class CustomDialogBottom extends AlertDialog {
    private CustomDialogBlurSong.OnListenerDialogBlur onListenerDialogBlur;
    private CustomDialogDelete.OnClickDeleteSongLibrary clickDeleteSongLibrary;

    public CustomDialogBottom(final Context context, final Song song) {
        super(context);
        setTitle(song.getNameSong());
        setMessage(song.getArtistSong());
        setButton(BUTTON_POSITIVE, context.getString(R.string.delete_from_library), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field is read at click time and handed on to the delete dialog as it stands
                // then.
                new CustomDialogDelete(context, song, clickDeleteSongLibrary).show();
            }
        });
        // A null listener makes the negative button just dismiss the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
    }

    public void setOnListenerDialogBlur(CustomDialogBlurSong.OnListenerDialogBlur onListenerDialogBlur) {
        this.onListenerDialogBlur = onListenerDialogBlur;
    }

    public void setClickDeleteSongLibrary(CustomDialogDelete.OnClickDeleteSongLibrary clickDeleteSongLibrary) {
        this.clickDeleteSongLibrary = clickDeleteSongLibrary;
    }
}
