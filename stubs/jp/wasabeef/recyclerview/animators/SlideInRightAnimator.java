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
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        dispatchRemoveStarting(holder);
        view.animate().translationX(view.getRootView().getWidth()).setDuration(getRemoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        view.setTranslationX(0);
                        dispatchRemoveFinished(holder);
                    }
                }).start();
        return false;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        dispatchAddStarting(holder);
        view.setTranslationX(view.getRootView().getWidth());
        view.animate().translationX(0).setDuration(getAddDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        view.setTranslationX(0);
                        dispatchAddFinished(holder);
                    }
                }).start();
        return false;
    }
}
