/*
 * Binds each queued song to a row with its title, artist and cover, and passes row taps to
 * OnClickItemSongRecyclerView. Touching a row's drag handle asks OnStartDragListener to start a
 * drag. SimpleItemTouchHelperCallback then calls onItemMove and onItemDismiss, which change the
 * shared list first and then report to OnMoveSuccess. The list is held by reference, so the caller
 * that passed it sees every move and removal.
 */
package com.music.iplayer.iphone8.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.music.iplayer.iphone8.R;
import com.music.iplayer.iphone8.callback.OnClickItemSongRecyclerView;
import com.music.iplayer.iphone8.callback.OnStartDragListener;
import com.music.iplayer.iphone8.model.Song;
import com.music.iplayer.iphone8.viewholder.SongPlayingViewHolder;

import java.util.ArrayList;

/**
 * The up-next rows. Moves and swipes change the list and are handed on to OnMoveSuccess, which
 * notifies this adapter.
 */
public class SongPlayingAdapter extends RecyclerView.Adapter<SongPlayingViewHolder> {
    private Context context;
    private ArrayList<Song> songs;
    private OnStartDragListener onStartDragListener;
    private OnClickItemSongRecyclerView onClickSongPlay;
    private OnMoveSuccess onMoveSuccess;

    public interface OnMoveSuccess {
        void onItemMove(int fromPosition, int toPosition);

        void onRemoveItem(int position);
    }

    public SongPlayingAdapter(Context context, ArrayList<Song> songs, OnStartDragListener onStartDragListener) {
        this.context = context;
        // The list is stored, not copied; moves and swipes here change the caller's own list.
        this.songs = songs;
        this.onStartDragListener = onStartDragListener;
    }

    public void setOnClickSongPlay(OnClickItemSongRecyclerView onClickSongPlay) {
        this.onClickSongPlay = onClickSongPlay;
    }

    public void setOnMoveSuccess(OnMoveSuccess onMoveSuccess) {
        this.onMoveSuccess = onMoveSuccess;
    }

    @Override
    public SongPlayingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_song_playing, parent, false);
        // The context must also implement SongPlayingViewHolder.OnDragSuccess, or this cast throws
        // ClassCastException when the first row is created.
        return new SongPlayingViewHolder(view, (SongPlayingViewHolder.OnDragSuccess) context);
    }

    @Override
    public void onBindViewHolder(final SongPlayingViewHolder holder, int position) {
        final Song song = songs.get(position);
        holder.txtNameSong.setText(song.getNameSong());
        holder.txtArtistSong.setText(song.getArtistSong());
        // When the cover is null or fails to load, Glide shows the large error drawable instead.
        Glide.with(context).load(song.getImageSong()).error(R.drawable.ic_error_song_large).into(holder.imgSong);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from the bind, because drags can
                // move the row after it was bound; type and typeSearch are always 0 here, and the
                // whole list goes with the tap.
                onClickSongPlay.onClickItemSong(song, holder.getAdapterPosition(), 0, 0, songs);
            }
        });
        holder.txtDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A drag starts on finger-down on the handle; returning false lets the touch reach
                // other listeners too.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    onStartDragListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting moves one song; for example [A,B,C,D] from 2 to 3 becomes
        // [A,B,D,C].
        songs.add(toPosition, songs.remove(fromPosition));
        // onMoveSuccess must be set before any drag, and so must it before any swipe.
        onMoveSuccess.onItemMove(fromPosition, toPosition);
    }

    public void onItemDismiss(int position) {
        // The song is gone from the shared list before the listener hears of it, so the listener
        // sees the shortened list.
        songs.remove(position);
        onMoveSuccess.onRemoveItem(position);
    }
}
