/*
 * Returns two animators that scale a view's scaleX and scaleY together from half size to full
 * size. The caller plays them and sets their duration.
 */
package cn.tornerio.libs.ui.refresh.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 列表item出现时从一半大小放大到原大小
 */
public class ScaleInAnimation implements BaseAnimation {

    /**
     * Starting scale for both axes.
     */
    private static final float DEFAULT_SCALE_FROM = .5f;

    @Override
    public Animator[] getAnimators(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", DEFAULT_SCALE_FROM, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", DEFAULT_SCALE_FROM, 1f);
        return new ObjectAnimator[]{scaleX, scaleY};
    }
}
