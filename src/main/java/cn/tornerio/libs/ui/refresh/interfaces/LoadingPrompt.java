/*
 * Contract for a loading prompt that takes an image resource and text and exposes its view.
 */
package cn.tornerio.libs.ui.refresh.interfaces;

import android.view.View;

/**
 * 加载提示工具接口
 */
public interface LoadingPrompt {

    void setLoadImageResource(int resourceId);

    void setLoadPrompt(String prompt);

    View getContainer();

}
