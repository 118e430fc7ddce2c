/*
 * Shows a non-cancelable dialog whose image counts down, then dismisses itself and reports
 * completion. show() builds a fresh countdown drawable and plays two animators on it together for
 * 4000 ms: a progress value from 1 to 0 and a displayed number from 3 to 0. The progress
 * animator's listener closes the dialog when the set stops. On a natural end it also calls the
 * completion listener. A repeated show() first detaches and cancels the earlier set.
 */
package com.talsarix.dialogs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.talsarix.image.CountdownDrawable;
import com.xiaoju.record.R;

public class CountdownDialog {

    private Dialog dialog = null;
    private ImageView imageAnim = null;
    private Activity activity;
    /**
     * Holds the set from the latest show(). The cast in startAnim relies on prepareAnimator always
     * returning an AnimatorSet.
     */
    private Animator mAnimator;
    /**
     * Replaced on every startAnim. The animators drive it by the property names "progress" and
     * "showNumber", so it needs matching setters.
     */
    private CountdownDrawable mCdDrawable; // 倒计时动画drawable

    public CountdownDialog(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity.getApplication()).inflate(R.layout.countdown_dialog, null, false);
        imageAnim = view.findViewById(R.id.imageStartAnim);
        dialog = new Dialog(activity, R.style.dialog);
        // Back presses and outside taps cannot close it, so the animation's end or cancel is what
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
    }

    public void show() {
        dialog.show();
        startAnim();
    }

    private void startAnim() {
        mCdDrawable = new CountdownDrawable(activity.getResources().getDimensionPixelSize(R.dimen.dp_4),
                activity.getResources().getColor(R.color.dark_grey),
                activity.getResources().getColor(R.color.theme_color),
                activity.getResources().getColor(R.color.theme_color),
                3,
                activity.getResources().getColor(R.color.white));
        imageAnim.setImageDrawable(mCdDrawable);
        // This stops the set from an earlier show() before replacing it. Its listeners are taken
        // off first, so the stopped set neither dismisses this showing nor reports completion.
        if (mAnimator != null) {
            // The dismissing listener sits on a child animator, not on the set, so it is the
            // children's listeners that must be removed.
            for (Animator child : ((AnimatorSet) mAnimator).getChildAnimations()) {
                child.removeAllListeners();
            }
            mAnimator.cancel();
        }
        mAnimator = prepareAnimator();
        mAnimator.start();
    }

    private Animator prepareAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        // A linear interpolator makes progress fall evenly, for example 0.5 at 2000 ms.
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(mCdDrawable, "progress", 1, 0);
        progressAnimator.setDuration(4000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                dialog.dismiss();
                if (mOnAnimCompleteListener != null) {
                    mOnAnimCompleteListener.onComplete();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel only closes the dialog and does not call the completion listener here.
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // IntEvaluator truncates toward zero. At 2000 ms the value is 3 - 3 * 0.5 = 1.5, shown as
        // 1, so 3 appears only at the very start.
        ObjectAnimator numAnimator = ObjectAnimator.ofInt(mCdDrawable, "showNumber", 3, 0);
        numAnimator.setDuration(4000);
        numAnimator.setInterpolator(new LinearInterpolator());
        // Both animators share the same duration, so they finish together and the set ends when
        // they do.
        animatorSet.playTogether(progressAnimator, numAnimator);
        return animatorSet;
    }

    /**
     * Null means nothing is told about completion. It is read when the animation ends, so it may
     * be set after show().
     */
    private OnAnimCompleteListener mOnAnimCompleteListener = null;

    public void setOnAnimCompleteListener(OnAnimCompleteListener mOnAnimCompleteListener) {
        this.mOnAnimCompleteListener = mOnAnimCompleteListener;
    }

    public interface OnAnimCompleteListener {
        void onComplete();
    }

}
