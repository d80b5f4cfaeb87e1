/*
 * HTTP request wrapper that detects a server code of 3, shows its message and broadcasts
 * TOKEN_INVALID. It also acts as a callback: a successful login result updates the stored user and
 * reposts this same request with the fresh token. A failed login toasts, broadcasts, cancels this
 * request and drops the self reference.
 */
package cn.galrolio.eluxe.client.http;

import android.content.Intent;

import cn.tornerio.libs.APP;
import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.sinter.base.http.HttpUtils;
import cn.galrolio.eluxe.client.SinterApplication;
import cn.galrolio.eluxe.client.bean.RespEntity.user.LoginResult;
import cn.galrolio.eluxe.client.constants.AppConstant;
import cn.galrolio.eluxe.client.utils.ToastUtil;
import cn.galrolio.eluxe.client.utils.UserUtils;

public class SinterHttpUtils extends HttpUtils implements CallBack {

	/**
	 * Points back to this instance, so the callback methods can re-post or cancel the same
	 * request.
	 */
	private SinterHttpUtils httpUtils;

	public SinterHttpUtils(String url, CallBack callBack, Class cls, Object reqTag) {
		super(url, callBack, cls, reqTag);
		httpUtils = this;
	}

	@Override
	public void onRequestedBack(ResultInfo resultInfo, Object requestTag) {
		// Every result is still passed to the parent handler; code 3 adds a toast of the server
		// message and a TOKEN_INVALID broadcast.
		if (resultInfo.getCode() == 3) {
			super.onRequestedBack(resultInfo, requestTag);
			ToastUtil.showShortBottom(resultInfo.getMsg());
			// The TOKEN_INVALID action below is the one SinterHttpUtils broadcasts when a request
			// reports code 3 or a re-login fails.
			APP.getApplication().sendBroadcast(new Intent(AppConstant.TOKEN_INVALID));
		} else {
			super.onRequestedBack(resultInfo, requestTag);
		}
	}

	@Override
	public void onRequested(ResultInfo resultInfo, Object requestTag) {
		// On success the result is cast to LoginResult, so this callback must only receive login
		// responses; the new token replaces the old param before the post.
		if (resultInfo.isSucceed()) {
			LoginResult result = (LoginResult) resultInfo;
			UserUtils.registerAndLoginSuccess(result.data);
			httpUtils.addParam("token", SinterApplication.getUserToken());
			httpUtils.post();
		} else {
			ToastUtil.showShortBottom(resultInfo.getMsg());
			APP.getApplication().sendBroadcast(new Intent(AppConstant.TOKEN_INVALID));
			httpUtils.cancel();
			httpUtils = null;
		}
	}
}
