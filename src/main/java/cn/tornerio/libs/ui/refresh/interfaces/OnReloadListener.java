/*
 * Single callback fired when the user asks to load again.
 */
package cn.tornerio.libs.ui.refresh.interfaces;

/**
 * 重新加载监听类
 */
public interface OnReloadListener {
    void onReload();
}
