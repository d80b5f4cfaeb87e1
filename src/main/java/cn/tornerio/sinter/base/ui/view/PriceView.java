/*
 * Compound view that shows an amount in three TextViews: a currency sign, the whole yuan part and
 * a two-digit cent part. Sizes, colour and bold style come from XML attributes. Each setPrice
 * overload splits a double into whole yuan and rounded cents, carrying into yuan when the cents
 * round to 100. The two four-argument overloads can also append a bracketed explanation of gap
 * price, discount or sintercurrency to the cent text.
 */
package cn.tornerio.sinter.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tornerio.libs.utils.ScreenUtils;
import cn.tornerio.sinter.base.R;

/**
 * <h1>显示金额的view</h1>
 */
public class PriceView extends LinearLayout {
	private TextView yuanTV;
	private TextView centTV;
	private TextView symbolTV;
	public PriceView(Context context) {
		super(context);
	}

	public PriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public PriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}

	/**
	 * Inflates view_price into this layout, then reads the attributes with defaults of 10sp, 13sp
	 * and 12sp for sign, yuan and cent, colour red2, and style 1, meaning not bold.
	 */
	private void init(Context context, AttributeSet attrs){
		LayoutInflater.from(context).inflate(R.layout.view_price, this);
		yuanTV = (TextView) findViewById(R.id.price_yuan);
		centTV = (TextView) findViewById(R.id.price_cent);
		symbolTV = (TextView) findViewById(R.id.price_symbol);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.priceView);
		int symbol = typedArray.getDimensionPixelSize(R.styleable.priceView_text_symbol, ScreenUtils.sp2px(getContext(), 10));                //符号
		int yuan = typedArray.getDimensionPixelSize(R.styleable.priceView_text_yuan, ScreenUtils.sp2px(getContext(), 13));                    //整数
		int cent = typedArray.getDimensionPixelSize(R.styleable.priceView_text_cent, ScreenUtils.sp2px(getContext(), 12));                    //小数
		int textColor = typedArray.getColor(R.styleable.priceView_text_color, getContext().getResources().getColor(R.color.red2));    //文字颜色
		int textStyle = typedArray.getInt(R.styleable.priceView_text_style, 1);                                     //0 为粗体
		typedArray.recycle();

		// getDimensionPixelSize returns pixels while setTextSize(float) takes sp, so each size is
		// converted back; a 13sp default comes out at about 13sp again.
		symbolTV.setTextSize(ScreenUtils.px2sp(getContext(), symbol));
		yuanTV.setTextSize(ScreenUtils.px2sp(getContext(), yuan));
		centTV.setTextSize(ScreenUtils.px2sp(getContext(), cent));

		symbolTV.setTextColor(textColor);
		yuanTV.setTextColor(textColor);
		centTV.setTextColor(textColor);
		// Sets the starting display to ¥ 0 .00.
		setPrice(0);
		if(0 == textStyle) {
			yuanTV.getPaint().setFakeBoldText(true);
			symbolTV.getPaint().setFakeBoldText(true);
			centTV.getPaint().setFakeBoldText(true);
		}
	}

	public void setPrice(double price) {
		// A negative amount is shown as its absolute value behind a minus-prefixed sign, so the
		// splitting below always works on a non-negative number.
		if(price < 0) {
			price = -price;
			symbolTV.setText("-¥");
		} else {
			symbolTV.setText("¥");
		}

		int yuan = (int) price;
		double cent = (price - yuan) * 100.0;
		int centInt = (int) Math.round(cent);
		// Example: 12.999 gives yuan 12 and cents round(99.9) = 100, which carries to 13 and .00.
		if(centInt == 100) { yuan++; centInt = 0; }
		yuanTV.setText("" + yuan);

			// Single-digit cents are zero-padded: 3.05 gives yuan 3, cents 5, shown as .05.
			if(centInt > 9) {
				centTV.setText("." + centInt);
			} else if(centInt >= 0 && centInt <= 9) {
				centTV.setText(".0" + centInt);
			} else {
				centInt = -centInt;
				if(centInt < 10) {
					centTV.setText(".0" + centInt);
				} else {
					centTV.setText("." + centInt);
				}
			}
	}

	public void setPrice(double initial_price,double gap_price,double discount,boolean isShuoMing) {
		boolean isShowGapPrice=false;
		// The gap price is added before the discount is applied, and the discount counts only when
		// strictly between 0 and 1.
		if(gap_price!=0){
			initial_price+=gap_price;
			isShowGapPrice=true;
		}
		boolean isShowDiscount =false;
		if(discount <1&&discount>0){
			initial_price*=discount;
			isShowDiscount=true;
		}

		StringBuffer msg=new StringBuffer();
		if(isShowGapPrice){
			msg.append("差价为:"+gap_price+" ");
		}
		if(isShowDiscount){
			msg.append("折扣为:"+discount+" ");
		}

		int yuan = (int) initial_price;
		double cent = (initial_price - yuan) * 100.0;
		int centInt = (int) Math.round(cent);
		if(centInt == 100) { yuan++; centInt = 0; }
		yuanTV.setText("" + yuan);
		// The bracketed explanation appears only when isShuoMing is true. Example: 100, gap 20,
		// discount 0.8 gives (100 + 20) × 0.8 = 96, shown as 96 and .00 followed by the gap and
		// discount labels in brackets.
		if(isShuoMing) {
			if (!isShowGapPrice && !isShowDiscount) {
				if (centInt > 9) {
					centTV.setText("." + centInt);
				} else {
					centTV.setText(".0" + centInt);
				}
			} else {
				if (centInt > 9) {
					centTV.setText("." + centInt + "(" + msg.toString() + ")");
				} else {
					centTV.setText(".0" + centInt + "(" + msg.toString() + ")");
				}
			}
		}else{
			if (centInt > 9) {
				centTV.setText("." + centInt);
			} else {
				centTV.setText(".0" + centInt);
			}
		}
	}

	/**
	 * Unlike the overload above, pay_price is shown unchanged; gap_price, discount and
	 * sintercurrency only decide which labels go into the bracketed text.
	 */
	public void setPrice(double pay_price,double gap_price,double discount,int sintercurrency) {
		boolean isShowGapPrice=false;
		if(gap_price!=0){
			isShowGapPrice=true;
		}
		boolean isShowDiscount =false;
		if(discount <1&&discount>0){
			isShowDiscount=true;
		}

		boolean isShowSinterCurrency=false;
		if(sintercurrency!=0){
			isShowSinterCurrency=true;
		}

		StringBuffer msg=new StringBuffer();
		if(isShowGapPrice){
			msg.append("差价为:"+gap_price+" ");
		}
		if(isShowDiscount){
			msg.append("折扣为:"+discount+" ");
		}
		if(isShowSinterCurrency){
			msg.append("森特币为:"+sintercurrency+" ");
		}

		int yuan = (int) pay_price;
		double cent = (pay_price - yuan) * 100.0;
		int centInt = (int) Math.round(cent);
		if(centInt == 100) { yuan++; centInt = 0; }
		yuanTV.setText("" + yuan);
		// The bracket is added whenever any of the three labels applies. Example: 50.5 with gap 0,
		// discount 1 and sintercurrency 3 shows 50 and .50 with only the sintercurrency label in
		// brackets.
		if(!isShowGapPrice&&!isShowDiscount&&!isShowSinterCurrency) {
			if (centInt > 9) {
				centTV.setText("." + centInt);
			} else {
				centTV.setText(".0" + centInt);
			}
		}else{
			if (centInt > 9) {
				centTV.setText("." + centInt+"("+msg.toString()+")");
			} else {
				centTV.setText(".0" + centInt+"("+msg.toString()+")");
			}
		}
	}
}
