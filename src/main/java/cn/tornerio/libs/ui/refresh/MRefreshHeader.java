/*
 * Pull-to-refresh header whose visible height follows the user's drag through onMove, flipping an
 * arrow and the hint text each time the pull crosses the header's full measured height. onRefresh
 * swaps the arrow for a spinner. refreshComplete shows a done message and schedules a Timer task
 * for 600 ms later, which posts this Runnable to the Handler. Its run then animates the height
 * back to 0 through one reused ValueAnimator. All of these share the refreshing flag: while it is
 * true, drags and animation frames leave the height alone.
 */
package cn.tornerio.libs.ui.refresh;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tornerio.libs.R;
import cn.tornerio.libs.ui.refresh.interfaces.MyAnimatorListener;
import cn.tornerio.libs.ui.refresh.interfaces.RefreshHeader;
import cn.tornerio.libs.utils.ScreenUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MRefreshHeader extends MyAnimatorListener implements RefreshHeader,Runnable, ValueAnimator.AnimatorUpdateListener
{

	private View rootView;
	private LinearLayout mContainer;

	// 显示进度
	private ProgressBar refreshImg;
	private ImageView arrowImg;

	private TextView refreshText;// 刷新提示文本

	private Timer timer;
	private ValueAnimator animator;

	private int oneDp;
	/**
	 * Full natural height of the header, measured once in the constructor. It is both the cap on
	 * the visible height and the pull distance that arms release-to-refresh.
	 */
	private int mMeasuredHeight;// 根头部的高度

	private boolean releaseToRefresh = false;
	/**
	 * rotateDown and rotateUp make each arrow flip run once per crossing of the full height,
	 * instead of on every move event.
	 */
	private boolean rotateDown = true;
	private boolean rotateUp = true;

	// 是否在刷新中
	private boolean refreshing = false;

	// 刷新的提示文字
	private String refreshStr;

	/**
	 * The Handler is bound to the constructing thread's looper, so the Timer task's post brings
	 * run back to that thread, where views are touched.
	 */
	private Handler mHandler = new Handler();

	public MRefreshHeader(Context context)
	{
		rootView = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, new LinearLayout(context), false);
		mContainer = (LinearLayout) rootView.findViewById(R.id.ll_header_content);
		arrowImg = (ImageView) rootView.findViewById(R.id.ivArrow);
		refreshImg = (ProgressBar) rootView.findViewById(R.id.progressBar);
		refreshText = (TextView) rootView.findViewById(R.id.tv_refresh_text);
		rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mMeasuredHeight = rootView.getMeasuredHeight();
		oneDp = ScreenUtils.dip2px(context, 1.0F);
		setVisibleHeight(0);
	}

	// 得到根头部可视高度
	@Override
	public int getVisibleHeight()
	{
		ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
		return lp.height;
	}

	// 设置根头部可视高度
	private void setVisibleHeight(int height)
	{
		// Heights beyond the measured height are ignored rather than clamped. With a measured
		// height of 120 and a current height of 100, a move of 30 asks for 130, so the height
		// stays at 100.
		if (Math.abs(height) <= mMeasuredHeight)
		{
			ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
			lp.height = Math.abs(height);
			mContainer.setLayoutParams(lp);
		}
	}

	@Override
	public void smoothScrollTo()
	{
		setVisibleHeight(mMeasuredHeight);
	}

	@Override
	public void refreshFail(int destHeight)
	{
		// 滑动结束后复原状态
		refreshing = false;
		if( getVisibleHeight() != 0)
			resetNormalState(0);
	}

	@Override
	public void recoverDefaultHeight()
	{
		setVisibleHeight(0);
	}

	@Override
	public boolean isReleaseToRefresh()
	{
		return releaseToRefresh;
	}

	@Override
	public boolean isRefreshing()
	{
		return refreshing;
	}

	@Override
	public void onMove(float deltaY)
	{
		// 若列表头部处于刷新中，不拦截触摸事件
		if (!isRefreshing())
		{
			// 设置根头部的高度
			setVisibleHeight((int) deltaY + getVisibleHeight());

			// Reaching full height flips the arrow 180 degrees and arms release-to-refresh. The
			// next branch flips it back once the height drops below full again.
			if (getVisibleHeight() >= mMeasuredHeight && rotateDown)
			{
				releaseToRefresh = true;
				rotateDown = false;
				rotateUp = true;

				ObjectAnimator rotate = ObjectAnimator.ofFloat(arrowImg, "rotation", new float[] { 0, 360 / 2 });
				refreshText.setText("松开立即刷新");
				rotate.setDuration(200);
				rotate.start();
			}
			else if (getVisibleHeight() < mMeasuredHeight && rotateUp)
			{
				releaseToRefresh = false;
				rotateUp = false;
				rotateDown = true;
				refreshText.setText("下拉可以刷新");
				ObjectAnimator rotate = ObjectAnimator.ofFloat(arrowImg, "rotation", new float[] { 360 / 2, 0 });
				rotate.setDuration(200);
				rotate.start();
			}
			else if (getVisibleHeight() < mMeasuredHeight)
			{
				releaseToRefresh = false;
			}

		}

	}

	@Override
	public View getContainer()
	{
		return rootView;
	}

	@Override
	public void onRefresh()
	{
		// Cancels a collapse still pending from an earlier refreshComplete, so it cannot shrink
		// the header during this refresh.
		if (timer != null)
		{
			timer.cancel();
		}

		arrowImg.setVisibility(View.GONE);
		refreshImg.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(refreshStr))
		{
			refreshText.setText("正在刷新数据...");
		}
		else
		{
			refreshText.setText(refreshStr);
		}
		if (!refreshing)
		{
			refreshing = true;
		}

	}

	@Override
	public void refreshComplete()
	{
		if (refreshing)
		{
			ObjectAnimator rotate = ObjectAnimator.ofFloat(arrowImg, "rotation", new float[] { 360 / 2, 0 });
			rotate.setDuration(200);
			rotate.start();
		}
		refreshImg.setVisibility(View.GONE);
		refreshText.setText("刷新数据完成");
		if (timer != null)
		{
			timer.cancel();
		}
		timer = new Timer();
		// The collapse runs after 1000 * 3 / 5 = 600 ms. refreshing stays true until then, so
		// drags made while the done message shows are ignored.
		timer.schedule(new MyTimerTask(), 1000 * 3 / 5);

	}

	class MyTimerTask extends TimerTask
	{
		@Override
		public void run()
		{
			// 设置根头部的位置
			mHandler.post(MRefreshHeader.this);
		}
	}

	@Override
	public void run()
	{
		// Its one task has run, so the Timer thread is ended.
		timer.cancel();
		resetNormalState(0);
	}

	// 刷新或者加载数据完毕后，重新将根头部的高度设置到destHeight处
	private synchronized void resetNormalState(int destHeight)
	{
		// Clearing refreshing first lets onAnimationUpdate apply each frame and lets
		// onAnimationEnd restore the arrow and the hint text.
		refreshing = false;
		if (animator == null)
		{
			animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
			animator.setDuration(300);
			animator.addUpdateListener(this);
			animator.addListener(this);
		}
		else
		{
			// Reuses the single animator: any run in progress is cancelled, and the next run
			// starts from the current height.
			animator.cancel();
			animator.setIntValues(getVisibleHeight(), destHeight);
		}
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// 若当前列表处于刷新中，终止动画
		if (!isRefreshing())
		{
			setVisibleHeight(Math.abs((int) animation.getAnimatedValue()));
		}
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		// 若当前列表处于刷新中，不恢复初始状态
		if (!isRefreshing())
		{
			setNormalMode();
		}
	}

	// 重置到原始位置
	private void setNormalMode()
	{
		refreshImg.setVisibility(View.GONE);
		arrowImg.setVisibility(View.VISIBLE);
		refreshText.setText("下拉可以刷新");
	}

	// 设置刷新的提示文字
	public void setRefreshText(String refreshStr)
	{
		this.refreshStr = refreshStr;
	}
}
