/*
 * Calls the subclass's heartbeat repeatedly on a Handler. start posts a runnable that runs
 * heartbeat and, while onRun stays set, reposts itself period milliseconds later; stop clears the
 * flag and removes the pending post.
 */
package cn.tornerio.libs.utils;

import android.os.Handler;

public abstract class TimerUtils {
	private Handler handler;
	private boolean onRun;
	private long period = 1000L;

	public TimerUtils(long period, Handler handler) {
		this.period = period;

		this.handler = handler;
	}

	public TimerUtils() {
		this(1000L);
	}

	public TimerUtils(long period) {
		// new Handler() binds to the calling thread's Looper, so these constructors need a thread
		// that has one.
		this(period,new Handler());
	}

	private Runnable timer = new Runnable() {
		public void run() {
			if (onRun){
				heartbeat() ;
				handler.postDelayed(this, period);
			}

		}
	};

	protected abstract void heartbeat();

	public synchronized void stop() {
		onRun = false;
		handler.removeCallbacks(timer);
	}
	
	public boolean isOnRun(){
		return onRun ;
	}

	public synchronized void start() {
		this.onRun = true;
		// A chain already posted is dropped, so one heartbeat runs per period.
		this.handler.removeCallbacks(timer);
		this.handler.post(timer);
	}
	
}
