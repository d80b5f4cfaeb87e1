/*
 * Base DialogFragment that shows a subclass-supplied view inside a fixed bottom-sheet layout over
 * a translucent full-window backdrop. onCreateView wraps the result of initView in the shared
 * container, plays an enter animation on it and makes the top area dismiss the dialog through
 * onClick. onDestroyView plays the exit animation, and onCreateDialog sets the window background
 * and window animations.
 */
package cn.tornerio.libs.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import cn.tornerio.libs.R;

public abstract class BottomDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Sets the style for a dialog this fragment builds later; onCreateDialog calls setStyle
        // again before building.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; only the inner content layout, not the whole root, gets the
        // enter animation.
        View view = inflater.inflate(R.layout.dialog_bottom, null);
        view.findViewById(R.id.repair_selected_top).setOnClickListener(this);
        LinearLayout contentLayout = ((LinearLayout)view.findViewById(R.id.repair_selected_layout));
        contentLayout.addView(initView(inflater));
        contentLayout.setAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.dialog_bottom_enter));
        return view;
    }

    @Override
    public void onDestroyView() {
        // getView() is non-null here because onCreateView always returns a view.
        getView().setAnimation(AnimationUtils.loadAnimation(getView().getContext(), R.anim.dialog_bottom_exit));
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs after onCreate's setStyle, so this style and theme are the ones in effect when
        // super.onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x88000000));
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        return dialog;
    }

    /**
     * 初始化布局
     */
    public abstract View initView(LayoutInflater inflater);

    public void onClick(View v) {
        if (v.getId() == R.id.repair_selected_top) {
            dismiss();
        }
    }

}
