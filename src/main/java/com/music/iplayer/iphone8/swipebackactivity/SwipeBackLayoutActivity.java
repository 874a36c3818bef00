package com.music.iplayer.iphone8.swipebackactivity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content. With the edge TOP, a finger dragging down while the content is
 * scrolled to its top moves the content down; released past a quarter of the height (or flung) it
 * leaves the screen and the activity finishes, otherwise it settles back.
 */
public class SwipeBackLayoutActivity extends FrameLayout {
    public enum DragEdge {
        TOP
    }

    public interface SwipeBackListener {
        /**
         * @param fractionAnchor the offset as a share of the finish threshold
         * @param fractionScreen the offset as a share of the height
         */
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    private DragEdge dragEdge;
    private SwipeBackListener swipeBackListener;
    private final ViewDragHelper dragHelper;
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(false)) {
                postOnAnimation(this);
            }
        }
    };

    public SwipeBackLayoutActivity(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return dragEdge == DragEdge.TOP && !canScrollUp(child);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getHeight();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return Math.max(0, Math.min(top, getHeight()));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (swipeBackListener != null) {
                    swipeBackListener.onViewPositionChanged(top / getFinishAnchor(), top / (float) getHeight());
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean leave = releasedChild.getTop() > getFinishAnchor() || yvel > dragHelper.getMinVelocity() * 20;
                dragHelper.settleCapturedViewAt(0, leave ? getHeight() : 0);
                postOnAnimation(settle);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE && getChildAt(0).getTop() >= getHeight()) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    private float getFinishAnchor() {
        return getHeight() / 4f;
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(SwipeBackListener swipeBackListener) {
        this.swipeBackListener = swipeBackListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A layout pass during a swipe keeps the content where the finger has moved it.
        int offset = getChildAt(0).getTop();
        super.onLayout(changed, left, top, right, bottom);
        getChildAt(0).offsetTopAndBottom(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }
}
