/*
 * Shows a help or policy page in a WebView. The title and infoType come from the launching intent.
 * infoType 0 loads a bundled HTML file, and any other value asks the server for the content of
 * that type. onRequested then puts either the returned content or the error message into the
 * WebView.
 */
package cn.galrolio.eluxe.client.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import cn.tornerio.libs.http.CallBack;
import cn.tornerio.libs.http.ResultInfo;
import cn.tornerio.libs.utils.web.WebViewSetting;
import cn.tornerio.sinter.base.ui.view.TitleView;
import cn.galrolio.eluxe.client.R;
import cn.galrolio.eluxe.client.bean.RespEntity.common.SysInfoResult;
import cn.galrolio.eluxe.client.http.goods.GoodsReUtils;
import cn.galrolio.eluxe.client.ui.activity.BaseActivity;

/**
 * @desc 网页(常见问题 隐私政策， 服务条款) 通用界面
 * 
 */
public class HelpActivity extends BaseActivity implements CallBack {
	protected TitleView titleView;
	protected String title;
	protected int infoType;
	
	protected String MIME_TYPE = "text/html; charset=UTF-8";
	protected WebView webView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_help);
		// Intent data is read before initView, because initView sets the title from it.
		getIntentData();
		initView();
		
		getSysInfo();
	}

	private void getIntentData() {
		title = getIntent().getStringExtra("title");
		infoType = getIntent().getIntExtra("infoType", 0);
	}

	private void initView() {
		titleView = (TitleView) findViewById(R.id.help_title);
		webView = (WebView) findViewById(R.id.help_web_view);

		titleView.setTitle(title);
		titleView.setTitleLine(true);
	}

	/**
	 * 获取网页内容
	 */
	protected void getSysInfo() {
		if (infoType == 0) {// 从本地的HTML文件夹获取数据
			webView.loadUrl("file:///android_asset/assets/agreement.html");
		} else {//正常方式获取数据
			// Web settings are applied only for server content; the local file path skips them.
			WebViewSetting.defSetting(webView);
			showLoadingDialog();
			// The callback tag is null, and onRequested never reads type.
			GoodsReUtils.getSysInfo(infoType, this, null);
		}
	}

	/**
	 * 根据请求信息设置网页内容
	 */
	@Override
	public void onRequested(ResultInfo info, Object type) {
		dismissLoadingDialog();
		if (info.isSucceed()) {
			SysInfoResult bean = (SysInfoResult) info;
			setWebViewContent(bean.data.content);
		} else {
			// A failure still shows something: the server message inside a centred table with a
			// border.
			String content = "<table border=\"1\" align=\"center\">" + info.getMsg() + "</table>";
			setWebViewContent(content);
		}
	}

	/**
	 * 设置网页显示的内容
	 */
	private void setWebViewContent(String content) {
		// Loaded with a base URL, so a '#' or '%' in the content (e.g. a CSS colour) is kept as
		// text rather than read as part of a data URL.
		webView.loadDataWithBaseURL(null, content, MIME_TYPE, "UTF-8", null);
	}
}
