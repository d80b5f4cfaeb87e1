/*
 * Contract that supplies the animators to run on a given view.
 */
package cn.tornerio.libs.ui.refresh.animation;

import android.animation.Animator;
import android.view.View;

/**
 * 列表item弹窗动画监听类
 */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
