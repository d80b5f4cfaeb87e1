package cn.tornerio.libs.ui.refresh.interfaces;

import android.view.View;

/**
 * 下拉刷新尾部工具接口
 */
public interface LoadingFooter {

    void setReloadListener(OnReloadListener listener);

    void setFooterLoading(int footerLoading);

    /**
     * loadState true shows the loading state, false the failure state that reloads on a tap.
     */
    void setLoadingState(boolean loadState);

    View getContainer();
}
