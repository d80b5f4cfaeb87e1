/*
 * Static helpers used across the client. The login helpers write the signed-in user to
 * preferences, to the application object and to the Udesk customer-service SDK, and clear all
 * three again on logout. Text helpers format prices, distances, phone numbers, timestamps and
 * goods quality labels, and check password strength. Small view helpers cover animations, compound
 * drawables, refresh colors and card-number spacing. Apart from the public dialogIsShowing flag
 * the class stores nothing; the helpers share the application from APP.getApplication() and the
 * last location held in BaiduLocationUtil.
 */
package cn.galrolio.eluxe.client.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.utils.PreferencesUtils;
import cn.tornerio.sinter.base.utils.BaiduLocationUtil;
import cn.tornerio.sinter.base.utils.ImageLoader;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.user.UserBean;
import cn.galrolio.eluxe.client.ui.customView.SpaceText;
import cn.udesk.UdeskSDKManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserUtils {

    public static boolean dialogIsShowing = false;
    
    /**
     * 断开Udesk连接并清理客服数据
     */
    public static void logoutHx() {
    	// Disconnect first, then clean the SDK's data for the application context, so no live
    	// session is left using cleared data.
    	UdeskSDKManager.getInstance().disConnectXmpp();
    	UdeskSDKManager.getInstance().clean(APP.getApplication());
    }

	/**
	 * 设置UDesk客户头像地址
	 * 
	 * @param headPhoto
	 */
	public static void setUdeskUserHeadPhoto(String headPhoto) {
		UdeskSDKManager.getInstance().setCustomerUrl(
				ImageLoader.jointUrl(
						headPhoto));
	}
	/**
	 *   验证是否包含中文
	 * @param str
	 * @return
	 */
	public static boolean isContainChinese(String str) {
		// The range is the CJK Unified Ideographs block; a single matching character anywhere is
		// enough, so "9成新" counts as Chinese.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		 Matcher m = p.matcher(str);
		if (m.find()) {
			return true;
		}
		return false;
	}

	public static String getTwoPointDistance(LatLng startPoint,LatLng endPoint){
		// DistanceUtil returns metres, so 1500 m becomes "1.50km" after the division and two-digit
		// format.
		double distance = DistanceUtil.getDistance(startPoint, endPoint);
		String kilometreNum = new DecimalFormat("#0.00").format(distance/1000.0);//米转化为千米，并保留两位小数点
		return kilometreNum + "km";
	}

	public static String keepTwoDecimal(double price){
		// The leading # digits allow any integer width with no grouping, so 3.5 gives "3.50" and
		// 12345.678 gives "12345.68".
		DecimalFormat df = new DecimalFormat("######0.00");
		return df.format(price);
	}
	/**
	 * 调用百度步行地图
	 * @param context
	 */
	public static void toBaiduNavi(Context context, double endlat, double endLog){
		String BAIDU_HEAD = "baidumap://map/direction?region=0";
		String BAIDU_ORIGIN = "&origin=";
		String BAIDU_DESTINATION = "&destination=";
		String BAIDU_MODE = "&mode=walking";//&mode=walking 步行
		String BAIDU_PKG = "com.baidu.BaiduMap";
		if(checkMapAppsIsExist(context, BAIDU_PKG)){
			Intent intent = new Intent();
			// The start point is whatever location BaiduLocationUtil last stored in its static
			// fields, not a fresh fix.
			double startLat = BaiduLocationUtil.lat;
			double startLog = BaiduLocationUtil.lon;
			intent.setData(Uri.parse(BAIDU_HEAD + BAIDU_ORIGIN +
							startLat + "," + startLog +
							BAIDU_DESTINATION + endlat + "," + endLog + BAIDU_MODE));
			context.startActivity(intent);
		}else {
			ToastUtil.showShortBottom("百度地图未安装");
		}
	}
	/**检查地图软件
	 * @param context
	 * @param packagename
	 */
	public static boolean checkMapAppsIsExist(Context context, String packagename) {
		PackageInfo packageInfo = null;
		try {
			// getPackageInfo throws when the package is not installed; the catch turns that into
			// null and therefore false.
			packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (Exception e) {
			packageInfo = null;
			e.printStackTrace();
		}
		return packageInfo != null;
	}

	public static String getNumberFromString(String str){
		String regEx = "[^0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		// Every non-digit is removed, so "a1b2c3" gives "123".
		return m.replaceAll("").trim();
	}

	/**
	 * 设置当前窗口亮度
	 * 该方法不改变系统亮度
	 **/
	public static void setLight(Activity context, int percent) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		// -1 is passed straight through, which hands brightness back to the system setting.
		if (percent != -1) {
			// The value is scaled by 1/255, so a percent of 128 gives about 0.502 window
			// brightness and 255 gives full brightness.
			float f = Float.valueOf(percent) * (1f / 255f);
			lp.screenBrightness = f;
		} else {
			lp.screenBrightness = -1;
		}
		context.getWindow().setAttributes(lp);
	}
	public static String phoneNumberFormat(String phoneNumber) {
		String phoneStr = "";
		// Null or fewer than 11 characters yields an empty string; otherwise 3-4-rest groups, e.g.
		// "12345678901" becomes "123 4567 8901".
		if (phoneNumber != null && phoneNumber.length() >= 11) {
			phoneStr = phoneStr + phoneNumber.substring(0, 3) + " ";
			phoneStr = phoneStr + phoneNumber.substring(3, 7) + " ";
			phoneStr = phoneStr + phoneNumber.substring(7, phoneNumber.length());
		}
		return phoneStr;
	}
	public static String phoneNumberFormat2(String phoneNumber) {
		if(TextUtils.isEmpty(phoneNumber)) {
			return "";
		}
		// Masks the middle four digits of an 11-digit run, e.g. "12345678901" becomes
		// "123****8901"; strings without such a run come back unchanged.
		return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
	}

	public static String checkPwdInput(String pwd) {
		String res = "";
		boolean f1;
		// Null, empty or shorter than six characters fails before any class checks run.
		if(TextUtils.isEmpty(pwd)||pwd.length()<6) {
			 res = "密码长度至少6位";
		}else {
			boolean f2;
			boolean f3;
			if(Pattern.compile("\\d").matcher(pwd).find()) {
				f1 = true;
			}else {
				f1 = false;
			}
			// t counts how many of the three classes (digit, letter, listed symbol) appear at
			// least once.
			int t = 0;
			if(f1) {
				t++;
			}
			if(Pattern.compile("[a-zA-Z]").matcher(pwd).find()) {
				f2 = true;
			}else {
				f2 = false;
			}
			if(f2) {
				t++;
			}

			if (Pattern.compile("[-.!@#$%^&*()+?><,/;:'{}|\\\\`]").matcher(pwd).find()) {
				f3 = true;
			}else {
				f3 = false;
			}
			if(f3) {
				t++;
			}

			// f1 is reused here as the final verdict: two classes suffice, so "abc123" returns
			// "ok" while "abcdefg" (t = 1) returns the hint text.
			if(t >= 2) {
				f1 = true;
			}else {
				f1 = false;
			}

			if(f1) {
				res = "ok";
			}else {
				res = "密码至少包含数字/字母";
			}
		}
		return res;
	}

    /**
     * 注册或者登录成功后，进行一些必要的信息缓存
     *
     * @param userBean
     */
    public static void registerAndLoginSuccess(UserBean userBean) {
        SinterPreferencesUtils.setUserName(userBean.phone);
        // The password is stored separately before being nulled, so setUserInfo below saves the
        // user without it; the caller's userBean is changed too.
        SinterPreferencesUtils.setPwd(userBean.password);
        userBean.password = null;//密码也不随用户信息保存
        SinterPreferencesUtils.setToken(userBean.token);
        SinterPreferencesUtils.setUserInfo(userBean);
        SinterApplication application = (SinterApplication) APP.getApplication();
        // The in-memory login is set before Udesk and the broadcast so listeners refreshing the
        // home goods see the new user.
        application.setLoginInfo(userBean);
        setUdeskUserInfo(APP.getApplication(), userBean);
        application.sendBroadcast(new Intent("cn.galrolio.eluxe.client.REFRESH_HOME_GOODS"));
    }

    /**
     * 清除用户登录相关信息
     */
    public static void clearUserLoginInfo() {
    	SinterApplication application = (SinterApplication) APP.getApplication();
    	// Clears the in-memory login first, then the stored keys, then the Udesk session.
    	application.removeLoginInfo();
    	removeLoginInfo();
        UserUtils.logoutHx();
    }

    /**
     * 移除登录信息
     */
    public static void removeLoginInfo() {
        // Only these four preference keys are removed.
        PreferencesUtils.remove("TOKEN", APP.getApplication());
        PreferencesUtils.remove("CLIENT_password", APP.getApplication());
        PreferencesUtils.remove("USER_INFO", APP.getApplication());
        PreferencesUtils.remove("USER_ID", APP.getApplication());
    }
    /**
	 * 将毫秒数转为时间
	 * 
	 * @param millisecond
	 * @return
	 */
	public static String secondStampToDate2(String millisecond) {
		if (millisecond != null) {
			String date = "";
			try {
				// Unparseable input leaves date as "", so "abc" returns an empty string; the
				// output uses the device's default time zone.
				Date dat = new Date(Long.parseLong(millisecond));
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				date = format.format(dat);
			} catch (NumberFormatException e) {
			}
			return date;
		} else {
			return "";
		}
	}
	/**
	 * 更新个人信息，一般在登录或者更新信息之后
	 */
	public static void setUdeskUserInfo(Context mContext, UserBean result) {
		Map<String, String> udeskInfo = new HashMap<>();
		// The phone number serves as both the Udesk identity token and the cellphone field, so
		// users without a phone share no stable identity.
		udeskInfo.put("sdk_token", result.phone);
		udeskInfo.put("nick_name", result.username);
		udeskInfo.put("cellphone", result.phone);
		UdeskSDKManager.getInstance().setUserInfo(mContext, result.phone,
				udeskInfo);
		UdeskSDKManager.getInstance().setCustomerUrl(
				ImageLoader.jointUrl(
						result.headPhoto));
	}
	/*
	 * 设置银行卡卡号输入的空格间隔
	 */
	public static void setBrandCartNumber(EditText etBrankNumber) {
		// Each call adds a new watcher, so calling it twice on one field attaches two.
		TextWatcher spaceText = new SpaceText(etBrankNumber);
		etBrankNumber.addTextChangedListener(spaceText);
	}
	//对象转换为JSON字符串
	public static String toJsonString(Object object) {
		Gson gson = new Gson();
		String json = gson.toJson(object);
		return json;
	}
	
	
	public static void setColorSchemeResources(SwipeRefreshLayout mRefreshLayout) {
		// The refresh spinner cycles through these three colors in order.
		mRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, 
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light);
	}

    /**
     * 格式化价格
     *
     * @param price_f
     * @return
     */
    public static String formatPrice(double price_f, boolean halfUp) {
        DecimalFormat formater = new DecimalFormat();
        // Equal min and max force exactly two decimals; HALF_UP gives "1,234.57" for 1234.567
        // while FLOOR gives "1,234.56", with separators from the default locale.
        formater.setMaximumFractionDigits(2);
        formater.setMinimumFractionDigits(2);
        formater.setGroupingSize(3);
        formater.setRoundingMode(halfUp ? RoundingMode.HALF_UP : RoundingMode.FLOOR);
        return formater.format(price_f);
    }

    public static String formatNumber(double price_f) {
        DecimalFormat formater = new DecimalFormat();
        // No decimals and the default half-even rounding, so 1234.6 gives "1,235".
        formater.setMaximumFractionDigits(0);
        formater.setMinimumFractionDigits(0);
        formater.setGroupingSize(3);
        return formater.format(price_f);
    }
    
    public static void copyContent(String content) {
		// Empty or null content leaves the clipboard untouched and reports failure.
		if(TextUtils.isEmpty(content)) {
			ToastUtil.showShortBottom("复制失败");			
		}else {
			ClipboardManager cm =(ClipboardManager)APP.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(content);
			ToastUtil.showShortBottom("复制成功");
		}
	}
    
    
    
    public static void setGoodsQualityName(TextView textView,String qualityName) {
		if(qualityName!= null && !"".equals(qualityName)) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(getGoodsQualityName(qualityName));
		} else {
			// INVISIBLE keeps the label's layout space, so neighbouring views do not shift.
			textView.setVisibility(View.INVISIBLE);
		}
    }
    
    public static String getGoodsQualityName(String qualityName) {
		if(qualityName!= null && !"".equals(qualityName)) {
			// Chinese names are shown as "#name"; others are treated as a number, so "9" becomes
			// "#9成新". Null or empty is returned unchanged.
			if(isContainChinese(qualityName)) {
				qualityName = "#"+qualityName;
			}else{
				qualityName = "#"+qualityName+"成新";
			}
		}
		return qualityName;
    }
    
    /**
     * 获取渠道名称
     * @param mContext
     * @return
     */
    public static String getChannelValue(Context mContext) {
    	String msg = null;
    	try {
    		String pkgName =mContext.getPackageName();
    		ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
    		// Reads the UMENG_CHANNEL meta-data from the manifest; null is returned if the package
    		// lookup fails or the key is absent.
    		msg = ai.metaData.getString("UMENG_CHANNEL");
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
    	return msg;
    }
    
    
    /**
     * 设置View的显示和隐藏动画
     * @param mContext 
     * @param view  ：获取要显示的view
     * @param needVisible :true false
     */
    public static void hiddenOrShowView( Context mContext, View view, boolean  needVisible) {
    	if(needVisible) {
    		// Only a change of state animates, so repeated calls with the same flag do not replay
    		// the animation.
    		if(view.getVisibility() != View.VISIBLE) {
    			//设置动画
				Animation inNimation = AnimationUtils.loadAnimation(mContext, R.anim.popu_push_in);
				view.startAnimation(inNimation);
				view.setVisibility(View.VISIBLE);
    		}
    	}else {
    		if(view.getVisibility() != View.GONE) {
    			//设置动画
				Animation outNimation = AnimationUtils.loadAnimation(mContext, R.anim.popu_push_out);
				view.startAnimation(outNimation);
				view.setVisibility(View.GONE);
    		}
    	}
	}
    /**
     *设置左右上下的图片显示
     * @param mContext 
     * @param view 
     * @param drawableId  对应图片   
     * @param position 对应图片对应的位置   0  左  1 上 2 右3下 
     */
    public  static void  setTextViewDrawableImage(final Context mContext,
			final TextView view,final int drawableId,final int position) {
    	 Drawable img = ContextCompat.getDrawable(mContext,drawableId); // 获取要显示的图片
    	 // setCompoundDrawables draws using the drawable's bounds, so they are set to its
    	 // intrinsic minimum size first.
    	 img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());// 规定图片的范围        
    	 if(position == 0) {
    		 view.setCompoundDrawables( img, null, null, null);
    	 }else if(position == 1) {
    		 view.setCompoundDrawables( null, img, null, null);
    	 }else if(position == 2) {
    		 view.setCompoundDrawables( null, null, img, null);
    	 }else {
    		 view.setCompoundDrawables( null, null, null, img);
    	 }
}
}
