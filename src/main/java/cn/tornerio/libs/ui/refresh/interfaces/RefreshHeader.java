/*
 * Contract for a pull-to-refresh header: it follows drag distance, reports release and refreshing
 * states, and handles refresh completion or failure.
 */
package cn.tornerio.libs.ui.refresh.interfaces;

import android.view.View;

/**
 * 下拉刷新头部接口，事件监听类
 */
public interface RefreshHeader {

    void onMove(float delta);

    void smoothScrollTo();

    boolean isReleaseToRefresh();

    boolean isRefreshing();

    void onRefresh();

    void refreshComplete();

    void refreshFail(int status);

    void recoverDefaultHeight();

    int getVisibleHeight();

    View getContainer();
}
