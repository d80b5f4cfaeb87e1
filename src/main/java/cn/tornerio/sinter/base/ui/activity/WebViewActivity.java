/*
 * Builds its layout in code, with a TitleView above a WebView. It applies the shared WebView
 * settings, loads the URL from the "URL" extra, and copies each page title into the title bar.
 * Back moves through the web history first and closes the activity only when there is nothing left
 * to go back to. The WebView is destroyed along with the activity.
 */
package cn.tornerio.sinter.base.ui.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.tornerio.libs.ui.activity.TornerioBaseActivity;
import cn.tornerio.libs.utils.web.WebViewSetting;
import cn.tornerio.sinter.base.ui.view.TitleView;

/**
 * 网页界面：打开extra "URL" 给出的网页，标题栏显示网页标题
 */
public class WebViewActivity extends TornerioBaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TitleView titleView = new TitleView(this);
        layout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        webView = new WebView(this);
        // A MATCH_PARENT height in the vertical LinearLayout fills the space left below the title
        // bar.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);

        WebViewSetting.defSetting(webView);
        // The chrome client only handles titles, and navigation stays with the client set by
        // defSetting.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setTitle(title);
            }
        });
        // Loads whatever string the "URL" extra holds.
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        // 网页能后退时先后退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources, and the view must not be used after this point.
        webView.destroy();
        super.onDestroy();
    }
}
