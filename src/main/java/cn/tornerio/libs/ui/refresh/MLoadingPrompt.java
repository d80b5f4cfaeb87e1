/*
 * Inflates an empty-state view holding one TextView, whose text and top image the owner sets
 * through setLoadPrompt and setLoadImageResource. The static image helper works on any TextView
 * and picks the side the image is drawn on.
 */
package cn.tornerio.libs.ui.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.R;
import cn.tornerio.libs.ui.refresh.interfaces.LoadingPrompt;

public class MLoadingPrompt implements LoadingPrompt
{
    private final View rootView;
    private TextView tvPrompt;
    private int loadPrompt = R.layout.view_empty_item;

    public MLoadingPrompt(Context context)
    {
        //设置根布局
        rootView = LayoutInflater.from(context).inflate(loadPrompt,new LinearLayout(context), false);
        tvPrompt = (TextView) rootView.findViewById(R.id.tvPrompt);

    }

    @Override
    public View getContainer()
    {
        return rootView;
    }

    @Override
    public void setLoadPrompt(String prompt)
    {
        tvPrompt.setText(prompt);
    }

    @Override
    public void setLoadImageResource(int resId)
    {
        // Uses the application context from APP rather than the constructor's context. Position 1
        // places the image above the text.
        setTextViewDrawableImage(APP.getApplication(),tvPrompt,resId,1);
    }

    /** 
     * 加载图片资源是drawable 
     * @param resId  ：图片资源ID 
     * @param position ：图片位置  0代表左  1代表 上  2代表右   其他值代表下 
     */  
    public static void setTextViewDrawableImage(Context mContext,TextView view,int resId,int position) {  
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);  
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are first set
        // to the drawable's minimum size so the image has a size to draw at.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
        // Any position other than 0, 1 or 2, such as 3 or -1, puts the image below the text.
        switch (position) {  
        case 0:  
            view.setCompoundDrawables(drawable, null, null, null);  
            break;  
        case 1:  
            view.setCompoundDrawables(null, drawable, null, null);  
            break;  
        case 2:  
            view.setCompoundDrawables(null, null, drawable, null);  
            break;  
        default:  
            view.setCompoundDrawables(null, null, null, drawable);  
            break;  
        }  
    }

}
