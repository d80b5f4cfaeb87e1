/*
 * Builds the three cells in code, each a grey TextView of fixed width, and keeps amount and
 * salesNumber as its state. A tap on an outer cell moves amount by one within those bounds,
 * refreshes the middle text and the button colours, then calls the listener. setAmount and
 * setSalesNumber refresh the display the same way without calling the listener.
 */
package cn.galrolio.eluxe.client.ui.customView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减: "-", 数量, "+". The amount stays between 1 and the sales number (stock); a tap that
 * changes it is reported to OnAmountChangeListener, setAmount is not.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    /**
     * Starts at 1, matching the "1" the middle cell is created with.
     */
    private int amount = 1;
    /**
     * Upper bound for taps on "+"; setSalesNumber changes only this bound and the button colours
     * and leaves amount as it is.
     */
    private int salesNumber = 1;
    private TextView btnDecrease;
    private TextView tvAmount;
    private TextView btnIncrease;
    private OnAmountChangeListener mListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Widths are in dp: 30 for each button and 40 for the amount, so the row is 100dp wide.
        btnDecrease = addText("-", 30);
        tvAmount = addText("1", 40);
        btnIncrease = addText("+", 30);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    private TextView addText(String text, int widthDp) {
        TextView tv = new TextView(getContext());
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics());
        tv.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setBackgroundColor(Color.parseColor("#F2F2F2"));
        tv.setText(text);
        addView(tv);
        return tv;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    /**
     * 库存(最大数量)
     */
    public void setSalesNumber(int salesNumber) {
        this.salesNumber = salesNumber;
        updateButtons();
    }

    public void setAmount(int amount) {
        this.amount = amount;
        tvAmount.setText(String.valueOf(amount));
        updateButtons();
    }

    @Override
    public void onClick(View v) {
        // With salesNumber 3 and amount 3, a tap on "+" matches neither branch and reaches the
        // return, so nothing is reported; a tap on "-" makes the amount 2.
        if (v == btnDecrease && amount > 1) {
            amount--;
        } else if (v == btnIncrease && amount < salesNumber) {
            amount++;
        } else {
            return;
        }
        tvAmount.setText(String.valueOf(amount));
        updateButtons();
        // The listener gets the new amount only after the text and colours are updated.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    /**
     * A button at its bound is greyed out.
     */
    private void updateButtons() {
        btnDecrease.setTextColor(Color.parseColor(amount > 1 ? "#333333" : "#CCCCCC"));
        btnIncrease.setTextColor(Color.parseColor(amount < salesNumber ? "#333333" : "#CCCCCC"));
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
