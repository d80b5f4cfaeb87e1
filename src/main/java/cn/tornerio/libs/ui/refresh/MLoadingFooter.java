/*
 * Builds the load-more footer view and switches it between a loading state and a tap-to-retry
 * failure state. The owner calls setLoadingState to switch states and registers an
 * OnReloadListener, which a tap on the failure text triggers through onClick.
 */
package cn.tornerio.libs.ui.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tornerio.libs.R;
import cn.tornerio.libs.ui.refresh.interfaces.LoadingFooter;
import cn.tornerio.libs.ui.refresh.interfaces.OnReloadListener;

public class MLoadingFooter implements LoadingFooter,View.OnClickListener
{
    private final View rootView;
    private LinearLayout mContainer;
    private TextView tvLoadException;
    private ProgressBar progressBar;
    private OnReloadListener reloadListener;
    private int footerLoading = R.layout.view_footer_loading;


    public MLoadingFooter(Context context)
    {
        //设置根布局
        rootView = LayoutInflater.from(context).inflate(footerLoading,new LinearLayout(context), false);
        mContainer = (LinearLayout) rootView.findViewById(R.id.ll_header_content);
        tvLoadException = (TextView) rootView.findViewById(R.id.tvLoadException);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    }

    @Override
    public View getContainer()
    {
        return rootView;
    }

    @Override
    public void setFooterLoading(int footerLoading)
    {
        this.footerLoading = footerLoading;
    }

    @Override
    public void setReloadListener(OnReloadListener reloadListener)
    {
        this.reloadListener = reloadListener;
    }

    @Override
    public void setLoadingState(boolean loadState)
    {
        if(loadState) {
            //可见
            tvLoadException.setText("正在加载更多...");
            progressBar.setVisibility(View.VISIBLE);
            // Clearing the click listener means taps made while loading do not start another
            // reload.
            tvLoadException.setOnClickListener(null);
        }else{
            //不可见
            tvLoadException.setText("加载失败,点击加载.");
            progressBar.setVisibility(View.GONE);
            // The text is clickable only in the failure state, and taps on it reach onClick.
            tvLoadException.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v)
    {
        // If no listener has been set, a tap does nothing.
        if(reloadListener!=null)
        {
            reloadListener.onReload();
        }
    }
}
