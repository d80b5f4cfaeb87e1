/*
 * Keeps a lazily created shared instance that adds a 2-by-2 pixel transparent TextView as a
 * toast-type, non-focusable window, and later removes it. displayWindow stores the view in imgTV,
 * and removeWindow acts only while that field is set. Calls must therefore alternate: a second
 * displayWindow replaces the reference, and the earlier view can no longer be removed through this
 * class.
 */
package cn.tornerio.libs.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import android.widget.TextView;

public class SystemWindowUtils {

	public static SystemWindowUtils utils = null;

	private TextView imgTV;

	public static SystemWindowUtils getInstance() {
		if (utils == null) {
			utils = new SystemWindowUtils();
		}
		return utils;
	}

	public void displayWindow(Context cxt) {
		try {
			imgTV = new TextView(cxt);
			imgTV.setBackgroundColor(0);

			WindowManager wm = (WindowManager) cxt.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);

			WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

			wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			wmParams.format = PixelFormat.RGBA_8888;

			// Input outside the tiny view, both touches and keys, goes on to the windows below.
			wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

			wmParams.width = 2;
			wmParams.height = 2;

			wm.addView(imgTV, wmParams);

		} catch (Exception e) {
			// Not added, so removeWindow has nothing to remove.
			imgTV = null;
		}
	}

	public void removeWindow(Context cxt) {

		if (imgTV != null) {
			WindowManager wm = (WindowManager) cxt.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);

			wm.removeView(imgTV);

			imgTV = null;
		}

	}

	@SuppressWarnings("unused")
	private void setTag(Object obj) {
		if (imgTV != null) {
			imgTV.setTag(obj);
		}
	}

}
