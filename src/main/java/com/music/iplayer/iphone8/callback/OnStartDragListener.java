/*
 * Lets a row ask its owner to start dragging that row's holder.
 */
package com.music.iplayer.iphone8.callback;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
