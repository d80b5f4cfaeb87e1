package cn.tornerio.libs.ui.refresh.interfaces;

import android.animation.AnimatorListenerAdapter;

/**
 * 动画监听的空实现，子类只覆写需要的回调（与系统AnimatorListenerAdapter相同）
 */
public class MyAnimatorListener extends AnimatorListenerAdapter {
}
