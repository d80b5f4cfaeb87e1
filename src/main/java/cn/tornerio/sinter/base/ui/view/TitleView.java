/*
 * A reusable title bar: it inflates a layout with a centered title, a left back area and three
 * right-hand slots, applies XML attributes, then offers setters that swap icons, texts, listeners
 * and visibility at runtime. Construction runs init, which inflates the layout and caches every
 * child view in fields, and then setViewInfo, which reads the titleView styleable and writes to
 * those cached views. Until a caller installs its own listener, the left area finishes the hosting
 * activity through onClick. Getter methods hand out the underlying views for changes the setters
 * do not cover.
 */
package cn.tornerio.sinter.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornerio.libs.APP;
import cn.tornerio.sinter.base.R;

public class TitleView extends LinearLayout implements View.OnClickListener {
    private TextView tv_left_btn;
    private ImageView iv_left_btn;
    private TextView titleView;
    private ImageView iv_right_btn;
    private ImageView iv_right_btn2;
    private ImageView iv_right_btn3;
    private TextView tv_right_btn;
    private TextView tv_right_btn2;
    private LinearLayout backLayout;
    /**
     * Click listeners are attached to these containers, not to the image and text views inside the
     * right slots.
     */
    private LinearLayout rightLayout2, rightLayout3, rightLayout;
    private View titleLine;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before setViewInfo, because setViewInfo dereferences the view fields that
        // init fills.
        init(context);
        // 4.获取属性,同时设置给和View对应的属性
        setViewInfo(context, attrs);
    }

    // 3.初始化View
    private void init(Context context) {
        // The layout is inflated without a parent and then added, so it becomes child 0 of this
        // LinearLayout; setViewInfo colors it through getChildAt(0).
        View view = LayoutInflater.from(context).inflate(R.layout.view_title,
                null);
        addView(view);

        titleView = (TextView) findViewById(R.id.title_name);// 字符中间
        backLayout = (LinearLayout) findViewById(R.id.title_back);// 左键
        rightLayout = (LinearLayout) findViewById(R.id.rightLayout);// 右1键
        rightLayout2 = (LinearLayout) findViewById(R.id.rightLayout2);// 右2键
        rightLayout3 = (LinearLayout) findViewById(R.id.rightLayout3);// 右3键

        tv_right_btn = (TextView) findViewById(R.id.tv_right_btn);
        tv_left_btn = (TextView) findViewById(R.id.tv_left_btn);
        iv_right_btn = (ImageView) findViewById(R.id.iv_right_btn);
        tv_right_btn2 = (TextView) findViewById(R.id.tv_right_btn2);
        iv_right_btn2 = (ImageView) findViewById(R.id.iv_right_btn2);
        iv_right_btn3 = (ImageView) findViewById(R.id.iv_right_btn3);
        iv_left_btn = (ImageView) findViewById(R.id.iv_left_btn);
        titleLine = findViewById(R.id.titleLine);

        // This is the default back behaviour, where onClick finishes the activity; setLeftBackBtn
        // and both setLeftTextBtnClickListener overloads replace this listener.
        backLayout.setOnClickListener(this);

    }

    // 4.获取属性,同时设置给和View对应的属性
    private void setViewInfo(Context context, AttributeSet attrs) {
        // 2.获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.titleView);
        // Unset resource ids and colors default to 0, which the checks below treat as not given;
        // needLeftBtn defaults to true, so the left area shows unless it is disabled.
        String title = ta.getString(R.styleable.titleView_titleName);//字符中间
        boolean needLeftBtn = ta.getBoolean(R.styleable.titleView_needLeftBtn, true);
        int rightImage1 = ta.getResourceId(R.styleable.titleView_rightImage1, 0);
        int rightImage2 = ta.getResourceId(R.styleable.titleView_rightImage2, 0);
        int rightImage3 = ta.getResourceId(R.styleable.titleView_rightImage3, 0);
        String rightText = ta.getString(R.styleable.titleView_rightText);
        String leftText = ta.getString(R.styleable.titleView_leftText);
        int leftImage = ta.getResourceId(R.styleable.titleView_leftImage, 0);
        int textColor = ta.getColor(R.styleable.titleView_titleTextColor, 0);
        int bacColor = ta.getColor(R.styleable.titleView_titleBackgroundColor, 0);

        // Every value is already copied into a local, so the TypedArray can be recycled before any
        // of them is applied.
        ta.recycle();
        if (leftImage != 0) {
            iv_left_btn.setImageResource(leftImage);
        }
        // A color attribute set to 0x00000000 (fully transparent) reads the same as an absent one
        // and is ignored. The color reaches the title, tv_left_btn and tv_right_btn, but not
        // tv_right_btn2.
        if (textColor != 0) {
            titleView.setTextColor(textColor);
            tv_left_btn.setTextColor(textColor);
            tv_right_btn.setTextColor(textColor);
        }

        if (bacColor != 0) {
            getChildAt(0).setBackgroundColor(bacColor);
        }
        if (!needLeftBtn) {
            backLayout.setVisibility(View.GONE);
        }
        // A missing titleName yields null, which TextView shows as empty text.
        setTitle(title);
        // For slot 1 only the ImageView is made visible, while slots 2 and 3 reveal their
        // container layouts instead.
        if (rightImage1 != 0) {
            iv_right_btn.setVisibility(View.VISIBLE);
            iv_right_btn.setImageResource(rightImage1);
        }
        if (rightImage2 != 0) {
            rightLayout2.setVisibility(View.VISIBLE);
            iv_right_btn2.setImageResource(rightImage2);
        }
        if (rightImage3 != 0) {
            rightLayout3.setVisibility(View.VISIBLE);
            iv_right_btn3.setImageResource(rightImage3);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tv_right_btn.setText(rightText);
        }
        // Left text replaces the left icon by hiding iv_left_btn; tv_left_btn's own visibility
        // stays as the layout sets it.
        if (!TextUtils.isEmpty(leftText)) {
            tv_left_btn.setText(leftText);
            iv_left_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // A context that only wraps an activity, such as a theme wrapper, is not an Activity
        // instance, so it falls through to the activity that APP reports as current.
        Context act = view.getContext();
        if (act instanceof Activity) {
            ((Activity) act).finish();
        } else {
            APP.getInstance().getCurrentActivity().finish();
        }
    }

    /**
     * GONE removes the left area from the layout; setLeftBtnVisibility uses INVISIBLE instead,
     * which keeps the area's space.
     */
    public void setLeftBtnVisible(boolean isVisible) {
        backLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * Hiding uses INVISIBLE, so the line's space stays reserved.
     */
    public void setTitleLine(boolean show) {
        titleLine.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }


    /**************************************************
     * 定制TitleBar的基础样式
     ****************************************/

    /**
     * 设置title左边按钮的点击监听器
     */
    public void setLeftBackBtn(OnClickListener listener) {
        backLayout.setOnClickListener(listener);
    }

    /**
     * Switches the left area from icon to text and replaces the default finish-on-click listener.
     */
    public void setLeftTextBtnClickListener(OnClickListener listener, String btnText) {
        backLayout.setOnClickListener(listener);
        tv_left_btn.setVisibility(View.VISIBLE);
        tv_left_btn.setText(btnText);
        iv_left_btn.setVisibility(View.GONE);
    }

    /**
     * Works like the two-argument overload but keeps whatever text tv_left_btn already holds.
     */
    public void setLeftTextBtnClickListener(OnClickListener listener) {
        backLayout.setOnClickListener(listener);
        tv_left_btn.setVisibility(View.VISIBLE);
        iv_left_btn.setVisibility(View.GONE);
    }

    /**
     * Only the display changes here; the left listener stays as it was.
     */
    public void setLeftTextBtnText(String btnText) {
        tv_left_btn.setVisibility(View.VISIBLE);
        iv_left_btn.setVisibility(View.GONE);
        tv_left_btn.setText(btnText);
    }


    /**
     * 设置左边按钮的图片
     */
    public void setLeftImageBtn(int resId) {
        // Visibility is not changed, so after any text-mode call the new image stays hidden.
        iv_left_btn.setImageResource(resId);
    }

    /**
     * 设置右边按钮[图片]点击的点击监听器和背景图片
     */
    public void setRightImageBtn(OnClickListener listener, int resId) {
        // The listener goes on the container rightLayout, while visibility is set on the inner
        // ImageView.
        rightLayout.setOnClickListener(listener);
        iv_right_btn.setVisibility(View.VISIBLE);
        iv_right_btn.setImageResource(resId);
    }

    public void setRightGrayImageBtn(int resId) {
        iv_right_btn.setVisibility(View.VISIBLE);
        iv_right_btn.setImageResource(resId);
        // Nothing in this class clears the gray filter, so it also tints images set later through
        // the other setRightImageBtn overloads.
        iv_right_btn.setColorFilter(getResources().getColor(R.color.color999999));
    }

    /**
     * 设置右边按钮[图片]点击的点击监听器和背景图片
     */
    public void setRightImageBtn2(OnClickListener listener, int resId) {
        rightLayout2.setOnClickListener(listener);
        rightLayout2.setVisibility(View.VISIBLE);
        iv_right_btn2.setImageResource(resId);
    }

    /**
     * 设置右边按钮[文字]点击的点击监听器和文字
     */
    public void setRightTextBtn2(OnClickListener listener, String btnText) {
        // Makes both the container and tv_right_btn2 visible; iv_right_btn2 is left untouched.
        rightLayout2.setOnClickListener(listener);
        rightLayout2.setVisibility(View.VISIBLE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        tv_right_btn2.setText(btnText);
    }

    /**
     * 设置右边按钮[图片]点击的点击监听器和背景图片
     */
    public void setRightImageBtn3(OnClickListener listener, int resId) {
        rightLayout3.setOnClickListener(listener);
        rightLayout3.setVisibility(View.VISIBLE);
        iv_right_btn3.setImageResource(resId);
    }

    /**
     * 设置右边按钮[图片]点击的点击监听器
     */
    public void setRightImageBtn2(OnClickListener listener) {
        // Only the listener and the container's visibility change; the image stays whatever it
        // was.
        rightLayout2.setOnClickListener(listener);
        rightLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边按钮[图片]点击的点击监听器
     */
    public void setRightImageBtn3(OnClickListener listener) {
        rightLayout3.setOnClickListener(listener);
        rightLayout3.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边按钮[图片]点击的点击监听器
     */
    public void setRightImageBtn(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
        rightLayout.setVisibility(View.VISIBLE);
    }

    public void setTitleViewClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    /**
     * 设置右边按钮[文字]点击的点击监听器,按钮字体为btnText，颜色为默认
     */
    public void setRightTextBtn(OnClickListener listener, String btnText) {
        // Keeps the current text color, which may be the XML titleTextColor or the gray from
        // setRightTextGrayBtn.
        rightLayout.setOnClickListener(listener);
        tv_right_btn.setVisibility(View.VISIBLE);
        tv_right_btn.setText(btnText);
    }

    /**
     * 设置右边按钮[文字]点击的点击监听器,颜色为自定义
     *
     * @param btnTextColor 颜色资源id
     */
    public void setRightTextBtn(OnClickListener listener, String btnText, int btnTextColor) {
        rightLayout.setOnClickListener(listener);
        tv_right_btn.setVisibility(View.VISIBLE);
        // btnTextColor is looked up as a color resource id through ContextCompat, not used
        // directly as a color value.
        tv_right_btn.setTextColor(ContextCompat.getColor(getContext(), btnTextColor));
        tv_right_btn.setText(btnText);
    }


    /**
     * 设置右边按钮的显示隐藏
     *
     * @param isVisibility True为显示，false为隐藏
     */
    public void setRightBtnVisibility(boolean isVisibility) {
        rightLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边按钮2的显示隐藏
     *
     * @param isVisibility True为显示，false为隐藏
     */
    public void setRightBtn2Visibility(boolean isVisibility) {
        rightLayout2.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边按钮3的显示隐藏
     *
     * @param isVisibility True为显示，false为隐藏
     */
    public void setRightBtn3Visibility(boolean isVisibility) {
        rightLayout3.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置左边按钮
     *
     * @param isVisibility False if want to Invisible.
     */
    public void setLeftBtnVisibility(boolean isVisibility) {
        backLayout.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * These listener-less variants only change appearance; clicks still go to whatever listener
     * the container already has.
     */
    public void setRightImageBtn(int resId) {
        iv_right_btn.setVisibility(View.VISIBLE);
        iv_right_btn.setImageResource(resId);
    }

    public void setRightImageBtn2(int resId) {
        rightLayout2.setVisibility(View.VISIBLE);
        iv_right_btn2.setImageResource(resId);
    }

    public void setRightImageBtn3(int resId) {
        rightLayout3.setVisibility(View.VISIBLE);
        iv_right_btn3.setImageResource(resId);
    }

    public void setRightTextBtn(String btnText) {
        tv_right_btn.setVisibility(View.VISIBLE);
        tv_right_btn.setText(btnText);
    }

    public void setRightTextGrayBtn(String btnText) {
        tv_right_btn.setVisibility(View.VISIBLE);
        tv_right_btn.setText(btnText);
        // The gray color persists for later right-text calls that do not pass a color.
        tv_right_btn.setTextColor(getResources().getColor(R.color.color999999));
    }

    /**
     * These getters expose the live views, so changes made through them bypass the visibility
     * handling in the setters.
     */
    public ImageView getRightImageViewBtn() {
        return iv_right_btn;
    }

    public ImageView getRightImageViewBtn2() {
        return iv_right_btn2;
    }

    public ImageView getRightImageViewBtn3() {
        return iv_right_btn3;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
