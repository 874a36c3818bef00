package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for jp.wasabeef:recyclerview-animators' SlideInRightAnimator, whose served versions are
 * built on androidx rather than android.support.v7's RecyclerView. Added rows slide in from the
 * right and removed rows slide out to the right; moves and changes are DefaultItemAnimator's.
 */
public class SlideInRightAnimator extends DefaultItemAnimator {
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        dispatchRemoveStarting(holder);
        slide(holder, false, getRemoveDuration());
        return false;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        dispatchAddStarting(holder);
        slide(holder, true, getAddDuration());
        return false;
    }

    private void slide(final RecyclerView.ViewHolder holder, final boolean add, long duration) {
        final View view = holder.itemView;
        int width = view.getRootView().getWidth();
        view.setTranslationX(add ? width : 0);
        view.animate().translationX(add ? 0 : width).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        view.setTranslationX(0);
                        if (add) {
                            dispatchAddFinished(holder);
                        } else {
                            dispatchRemoveFinished(holder);
                        }
                    }
                }).start();
    }
}
