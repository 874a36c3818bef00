package com.music.iplayer.iphone8.swipebackactivity;

import android.app.Activity;

/**
 * An activity whose content can be swiped away from the drag edge to finish it.
 */
public class SwipeBackActivity extends Activity {
    private SwipeBackLayoutActivity swipeBackLayout;

    @Override
    public void setContentView(int layoutResID) {
        swipeBackLayout = new SwipeBackLayoutActivity(this);
        getLayoutInflater().inflate(layoutResID, swipeBackLayout);
        super.setContentView(swipeBackLayout);
    }

    public SwipeBackLayoutActivity getSwipeBackLayoutFragment() {
        return swipeBackLayout;
    }

    public void setDragEdge(SwipeBackLayoutActivity.DragEdge dragEdge) {
        swipeBackLayout.setDragEdge(dragEdge);
    }
}
