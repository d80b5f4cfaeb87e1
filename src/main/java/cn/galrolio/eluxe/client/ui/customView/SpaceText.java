/*
 * Attached to an EditText as its TextWatcher, it rebuilds the text after each edit from the
 * characters without spaces, grouped in fours, and writes it back with the cursor at the end.
 */
package cn.galrolio.eluxe.client.ui.customView;

import android.text.Editable;
import android.widget.EditText;

import cn.galrolio.eluxe.client.interfaces.MyTextWatcher;

/**
 * 银行卡号输入：每 4 位数字后插入一个空格
 */
public class SpaceText extends MyTextWatcher {

    private EditText editText;
    private boolean isChanging;

    public SpaceText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isChanging) {
            return;
        }
        // Removing every space first lets the grouping start over: "12345 678" becomes "1234
        // 5678".
        String number = s.toString().replaceAll(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(number.charAt(i));
        }
        // Writes back only when the grouping changed; text that is already grouped is left as
        // typed, cursor included.
        if (!sb.toString().equals(s.toString())) {
            // setText 会再次触发本方法，用 isChanging 跳过
            isChanging = true;
            editText.setText(sb);
            editText.setSelection(sb.length());
            isChanging = false;
        }
    }
}
