package cn.galrolio.eluxe.client.ui.customView;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入：每 4 位数字后插入一个空格
 */
public class SpaceText implements TextWatcher {

    private EditText editText;
    private boolean isChanging;

    public SpaceText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isChanging) {
            return;
        }
        String number = s.toString().replaceAll(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(number.charAt(i));
        }
        if (!sb.toString().equals(s.toString())) {
            // setText 会再次触发本方法，用 isChanging 跳过
            isChanging = true;
            editText.setText(sb);
            editText.setSelection(sb.length());
            isChanging = false;
        }
    }
}
