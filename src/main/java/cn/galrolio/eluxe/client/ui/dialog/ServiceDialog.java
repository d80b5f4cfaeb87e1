/*
 * Builds a popup that lets the user choose between an instant-message chat and a phone call,
 * showing the service number stored in preferences. The constructor inflates the layout and wires
 * three clickable views. It then wraps them in a focusable PopupWindow at 80% of the screen width.
 * show dims the host activity and onDismiss restores it. Any click closes the popup first, then
 * forwards the choice to the ServiceListener set through setServiceListener.
 */
package cn.galrolio.eluxe.client.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.utils.SinterPreferencesUtils;

/**
 * 用途: im或电话
 */
public class ServiceDialog implements View.OnClickListener, PopupWindow.OnDismissListener {
    private PopupWindow window;
    private Activity activity;
    private View view;

    private ServiceListener listener;

    public ServiceDialog(Activity activity) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_service, null);

        view.findViewById(R.id.service_im).setOnClickListener(this);
        TextView telTv = (TextView) view.findViewById(R.id.service_tel);
        // The number is read once, at construction, so a later change in preferences shows only in
        // a new instance.
        String tel = SinterPreferencesUtils.getServiceTel();
        telTv.setText(tel);
        view.findViewById(R.id.dialLayout).setOnClickListener(this);
        view.findViewById(R.id.service_cancel).setOnClickListener(this);

        // For example, a 1080px screen gives a popup 864px wide.
        window = new PopupWindow(view, ((int) (ScreenUtils.getScreenWidth(activity) * 0.8)), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        // The background is fully transparent, so only the layout's own drawing is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);

        window.setOnDismissListener(this);
        window.setAnimationStyle(R.style.DialogAnim);
    }

    @Override
    public void onDismiss() {
        // onDismiss runs however the popup closes, so the dim set in show is always undone.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The cancel view has no branch of its own; the dismiss here is all it does. With no
        // listener set, every click just closes the popup.
        window.dismiss();

        if (listener != null) {
            if (v.getId() == R.id.service_im) {
                listener.toIm();
            } else if (v.getId() == R.id.dialLayout) {
                listener.tel();
            }
        }
    }

    public void show(View view) {
        // The activity is dimmed to half opacity on each show. onDismiss is the only place that
        // restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void setServiceListener(ServiceListener listener) {
        this.listener = listener;
    }

    /**
     * toIm answers the service_im view and tel answers the dialLayout view.
     */
    public interface ServiceListener {
        void toIm();

        void tel();
    }
}
