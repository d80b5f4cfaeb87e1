/*
 * Row of five star check boxes acting as a rating control whose level is the number of checked
 * boxes. Each box carries its index as a tag. A tap reaches onCheckedChanged, which turns it into
 * setLevel(index + 1). setLevel checks every box up to that level with listeners detached, so its
 * own changes do not loop back. The clickable flag decides whether taps change the level.
 */
package cn.tornerio.libs.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import cn.tornerio.libs.R;

import java.util.ArrayList;
import java.util.List;

public class LevelView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    /**
     * The five boxes in display order; the box at position i also has i as its tag.
     */
    private List<CheckBox> boxs = new ArrayList<CheckBox>();
    private boolean clickable = true;

    public LevelView(Context context) {
        super(context);
        init(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public LevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < 5; i++) {
            CheckBox box = (CheckBox) inflater.inflate(R.layout.view_star,
                    this,
                    false
            );
            box.setOnCheckedChangeListener(this);
            box.setTag(i);
            if (!clickable) {
                box.setClickable(false);
            }
            boxs.add(box);
            // Each new box ends checked, so a fresh view reports level 5.
            box.setChecked(true);
            addView(box);
        }
        // Pushes the layout's current focusable state down to the boxes through the override
        // below.
        setFocusable(isFocusable());
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        for (CheckBox box : boxs) {
            box.setFocusable(focusable);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (clickable) {
            int index = (Integer) buttonView.getTag();
            if (!isChecked) {
                if (getLevel() - 1 == index) {
                }
            }
            // Tapping the box at index 2 gives level 3: boxes 0 to 2 checked, 3 and 4 unchecked.
            // Tapping the highest checked box unchecks it, but setLevel checks it again, so taps
            // never bring the level below 1.
            setLevel(index + 1);
        }
    }

    public void setLevel(int level) {
        // Values above the box count are clamped to 5; 0 or a negative level unchecks every box.
        if (level > boxs.size()) {
            level = boxs.size();
        }

        for (int i = 0; i < boxs.size(); i++) {
            CheckBox box = boxs.get(i);
            box.setOnCheckedChangeListener(null);

            if (i > level - 1) {
                box.setChecked(false);
            } else {
                box.setChecked(true);
            }
            box.setOnCheckedChangeListener(this);
        }
    }

    public int getLevel() {
        int level = 0;
        for (int i = 0; i < boxs.size(); i++) {
            CheckBox box = boxs.get(i);
            if (box.isChecked()) {
                level++;
            }
        }
        return level;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        for (int i = 0; i < boxs.size(); i++) {
            CheckBox box = boxs.get(i);
            box.setClickable(clickable);
        }
    }

}
