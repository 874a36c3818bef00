/*
 * Lets ItemTouchHelper reorder and remove queue rows by forwarding each event to
 * SongPlayingAdapter, which changes the list and notifies its listener. Vertical drags become
 * moves, and start or end swipes become removals. Drags start only when something calls startDrag,
 * as the adapter's handle touch does through OnStartDragListener.
 */
package com.music.iplayer.iphone8.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.music.iplayer.iphone8.adapter.SongPlayingAdapter;
import com.music.iplayer.iphone8.viewholder.SongPlayingViewHolder;

/**
 * Up-next rows: dragged up and down from their handle, swiped sideways to be removed.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private SongPlayingAdapter adapter;

    public SimpleItemTouchHelperCallback(SongPlayingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, only the handle can start a drag.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag directions are up and down only; swipe directions are START and END, so both
        // sideways swipes remove the row.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the step was applied; a long drag arrives as a
        // run of moves between neighbouring positions.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is ignored, so either swipe removes the row.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The cast means this callback works only with SongPlayingViewHolder rows; onItemClear
        // runs once the drag or swipe ends.
        super.clearView(recyclerView, viewHolder);
        ((SongPlayingViewHolder) viewHolder).onItemClear();
    }
}
