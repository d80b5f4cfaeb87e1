/*
 * Applies a shared WebView setup. The three-argument form applies the base settings first, then
 * sets zoom and replaces the client with the given ImgWebViewClient.
 */
package cn.tornerio.libs.utils.web;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView的默认设置
 */
public class WebViewSetting {

    /**
     * 开启JS和DOM存储，UTF-8编码，页面内的链接仍在本WebView中打开
     */
    public static void defSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Wide viewport plus overview mode lets pages use their viewport meta tag and start zoomed
        // out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * 在默认设置上换用可点击图片的ImgWebViewClient（页面JS调用名为"imagelistner"的接口，由调用方添加），
     * canZoom 决定能否双指缩放
     */
    public static void defSetting(WebView webView, ImgWebViewClient client, boolean canZoom) {
        defSetting(webView);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(canZoom);
        settings.setBuiltInZoomControls(canZoom);
        // When canZoom is true pinch zoom works, but the on-screen zoom buttons stay hidden.
        settings.setDisplayZoomControls(false);
        // Set after defSetting so it replaces the plain client installed there.
        webView.setWebViewClient(client);
    }
}
