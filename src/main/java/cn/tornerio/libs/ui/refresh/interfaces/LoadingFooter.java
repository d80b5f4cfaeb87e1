package cn.tornerio.libs.ui.refresh.interfaces;

import android.view.View;

/**
 * 下拉刷新尾部工具接口
 */
public interface LoadingFooter {

    void setReloadListener(OnReloadListener listener);

    void setFooterLoading(int i);

    /**
     * isEndData true means no more data is left to load.
     */
    void setLoadingState(boolean isEndData);

    View getContainer();
}
