/*
 * A plain ScrollView subclass that adds nothing beyond the two constructors layouts and code use.
 */
package cn.galrolio.eluxe.client.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 业务提交表单的滚动容器
 */
public class BottomScrollView extends ScrollView {

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
