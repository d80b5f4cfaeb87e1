/*
 * Runs a WeChat Pay request and reports its outcome to the activity that started it. weixinPay
 * checks that WeChat is installed and that all seven payment fields are present, then starts this
 * activity for a result with those fields as extras. onCreate builds a PayReq from the extras and
 * sends it through the IWXAPI. The reply arrives as a new intent, which handleIntent routes to
 * onResp; onResp shows a toast, sets RESULT_OK only on success and finishes. A receiver also
 * finishes the page when the Home key closes system dialogs, and onDestroy releases both the API
 * and the receiver.
 */
package cn.galrolio.eluxe.client.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.tornerio.libs.utils.MyLog;
import cn.tornerio.libs.utils.SystemUtils;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.common.PayInfoResult;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends TornerioBaseActivity implements IWXAPIEventHandler{
	/**
	 * Created in onCreate and used again by onNewIntent and onDestroy, so it must exist before
	 * either runs.
	 */
	private IWXAPI api;
	private HomeWatcherReceiver mHomeWatcherReceiver = null;


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent() pointing at the callback intent; handleIntent then calls
		// onReq or onResp on this activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wechat_pay);
		Intent intent = getIntent();
		String appId = intent.getStringExtra("appId");
		String partnerId = intent.getStringExtra("partnerId");
		String prepayId = intent.getStringExtra("prepayId");
		String packageValue = intent.getStringExtra("packageValue");
		String nonceStr = intent.getStringExtra("nonceStr");
		String timeStamp = intent.getStringExtra("timeStamp");
		String sign = intent.getStringExtra("sign");

		// The same appId both creates the API and registers the app with WeChat before the request
		// is sent.
		api = WXAPIFactory.createWXAPI(this,appId,false);
		api.registerApp(appId);
		PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign= sign;
        api.sendReq(request);

		registerMyReceiver();
	}

	private void registerMyReceiver() {
		mHomeWatcherReceiver = new HomeWatcherReceiver();
		IntentFilter mHomeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(mHomeWatcherReceiver, mHomeFilter);
	}

	/**
	 * An inner, non-static class, so finish() closes the enclosing payment activity.
	 */
	public class HomeWatcherReceiver extends BroadcastReceiver {
		private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
		private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {

			String intentAction = intent.getAction();
			MyLog.e("intentAction =" + intentAction);
			String reason;
			if (TextUtils.equals(intentAction, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				MyLog.e("reason =" + reason);
				// Only the "homekey" reason closes the page; other reasons for closing system
				// dialogs are logged and ignored.
				if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
					// 按下home键时关闭支付页
					finish();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		api.detach();

		// The receiver is null if onCreate stopped before registering it, and unregistering one
		// that was never registered would throw.
		if(mHomeWatcherReceiver != null){
			unregisterReceiver(mHomeWatcherReceiver);
		}
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
			case ConstantsAPI.COMMAND_PAY_BY_WX:
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		MyLog.e("resp.errStr="+resp.errStr);

		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			MyLog.e("onPayFinish,errCode=" + resp.errCode);
		}

		// Every code other than ERR_OK leaves the result at the activity default, RESULT_CANCELED,
		// so the caller sees success only here.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK://支付成功
				setResult(Activity.RESULT_OK);
				showToast("支付成功");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				showToast("支付取消");
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				showToast("支付被拒绝");
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				showToast("不支持错误");
				break;
			default:
				showToast("未知错误，支付失败");
				break;
		}

		// The page closes after any response, whatever its code.
		finish();
	}

	public static void weixinPay(Activity activity, int requestCode, PayInfoResult result){
		// Assumes result.data and its wechatPayResDto are present; a missing installation or any
		// empty field ends with a toast instead of starting the activity.
		PayInfoResult.WechatPayResDto wxPayResponseDto = result.data.wechatPayResDto;
		if(SystemUtils.isApkExist(activity, "com.tencent.mm")){
			if(!TextUtils.isEmpty(wxPayResponseDto.appId)
					&& !TextUtils.isEmpty(wxPayResponseDto.partnerId)
					&& !TextUtils.isEmpty(wxPayResponseDto.prepayId)
					&& !TextUtils.isEmpty(wxPayResponseDto.packageValue)
					&& !TextUtils.isEmpty(wxPayResponseDto.nonceStr)
					&& !TextUtils.isEmpty(wxPayResponseDto.timeStamp)
					&& !TextUtils.isEmpty(wxPayResponseDto.sign)){
				Intent intent = new Intent(activity, WXPayEntryActivity.class);
				intent.putExtra("appId", wxPayResponseDto.appId);
				intent.putExtra("partnerId", wxPayResponseDto.partnerId);
				intent.putExtra("prepayId", wxPayResponseDto.prepayId);
				intent.putExtra("packageValue", wxPayResponseDto.packageValue);
				intent.putExtra("nonceStr", wxPayResponseDto.nonceStr);
				intent.putExtra("timeStamp", wxPayResponseDto.timeStamp);
				intent.putExtra("sign", wxPayResponseDto.sign);

				activity.startActivityForResult(intent, requestCode);
			}else {
				APP.getInstance().showToast("发起支付失败");
			}
		}else {
			APP.getInstance().showToast("未安装微信");
		}

	}
}
