/*
 * Holds one queue row's cover, title, artist and drag-handle views, looked up once from the row
 * layout, and passes the end of a drag or swipe on that row to the OnDragSuccess listener given at
 * construction.
 */
package com.music.iplayer.iphone8.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.iplayer.iphone8.R;

public class SongPlayingViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgSong;
    public TextView txtNameSong;
    public TextView txtArtistSong;
    public TextView txtDrag;
    /**
     * Must be non-null by the time onItemClear runs, because it is called there with no check.
     */
    private OnDragSuccess onDragSuccess;

    public interface OnDragSuccess {
        void onSuccessDrag();
    }

    public SongPlayingViewHolder(View itemView, OnDragSuccess onDragSuccess) {
        super(itemView);
        this.onDragSuccess = onDragSuccess;
        imgSong = itemView.findViewById(R.id.img_song_item);
        txtNameSong = itemView.findViewById(R.id.txt_name_song_item);
        txtArtistSong = itemView.findViewById(R.id.txt_artist_song_item);
        txtDrag = itemView.findViewById(R.id.txt_drag);
    }

    /**
     * a drag or swipe gesture on this row has ended
     */
    public void onItemClear() {
        onDragSuccess.onSuccessDrag();
    }
}
