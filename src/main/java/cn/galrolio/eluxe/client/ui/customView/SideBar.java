/*
 * Draws 27 index letters in equal bands down its height and maps each touch's y to a band. Only a
 * change of band reports the letter and updates the floating TextView; lifting or cancelling
 * clears the highlight and hides that TextView. choose carries the touched band from the touch
 * handling to the drawing.
 */
package cn.galrolio.eluxe.client.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条(A-Z, #): while touched, shows the letter under the finger in the given TextView and
 * reports it to OnTouchingLetterChangedListener.
 */
public class SideBar extends View {

    private static final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index of the touched letter, -1 when no finger is down; onDraw paints that letter red.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a height of 540, each of the 27 letters gets a band 20 pixels tall.
        float singleHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#E62E2E") : Color.parseColor("#666666"));
            // The baseline sits three quarters of the way down the band, e.g. y = 55 for the third
            // letter with 20-pixel bands.
            canvas.drawText(letters[i], getWidth() / 2f, singleHeight * i + singleHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Continuing the example, y = 45 gives 45 / 540 * 27 = 2.25, so index 2, the letter C; an
        // index outside 0 to 26, as from a finger past the bottom, is ignored below.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < letters.length) {
            // Reported only when the band changes, so a finger held in one band sends its letter
            // once.
            choose = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letters[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
        }
        // Redraws after every event so the red highlight follows choose.
        invalidate();
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
