/*
 * A full-screen popup offering four options, each row reporting its clicks to the single listener
 * the caller passes in. Tapping the dimmed area around the rows, or outside the popup, dismisses
 * it.
 */
package cn.galrolio.eluxe.client.ui.customView;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.galrolio.eluxe.client.R;

public class PopupWindowNetMode extends PopupWindow {
    private Activity activity;

    public View menuview;

    LinearLayout LLDv, LLTest, LL_zhiQiang, LLOnline;

    /**
     * All four rows share the caller's listener, so it has to tell them apart by view id.
     */
    public PopupWindowNetMode(Activity context, View.OnClickListener itemsOnclick) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        menuview = inflater.inflate(R.layout.popupwindows_net_mode, null);
        LLDv = (LinearLayout) menuview.findViewById(R.id.LL_dv);
        LLTest = (LinearLayout) menuview.findViewById(R.id.LL_test);
        LL_zhiQiang = (LinearLayout) menuview.findViewById(R.id.LL_zhiQiang);
        LLOnline = (LinearLayout) menuview.findViewById(R.id.LL_online);
        LLDv.setOnClickListener(itemsOnclick);
        LLTest.setOnClickListener(itemsOnclick);
        LL_zhiQiang.setOnClickListener(itemsOnclick);
        LLOnline.setOnClickListener(itemsOnclick);
        this.setContentView(menuview);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key events such as back, which then dismisses it.
        this.setFocusable(true);
        // Black with partial alpha, dimming whatever lies beneath the popup.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.bottomDialogAnim);
        // Only clicks on the root view close the popup here; row clicks go to the caller's
        // listener, which decides whether to dismiss.
        menuview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
