/*
 * After each page finishes loading, injects a script into the stored WebView that adds a click
 * handler to every img element, calling window.imagelistner.openImage with that image's src. It
 * also passes a comma-joined list of all image sources to window.imagelistner.setImgs. This only
 * works when JavaScript is enabled and an object is registered under the name imagelistner.
 */
package cn.tornerio.libs.utils.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ImgWebViewClient extends WebViewClient {

    private WebView webView;

    public ImgWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        addImageClickListener();
    }


    // 注入js函数监听
    private void addImageClickListener() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去

        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var imgArr = \"\"; " +
                "for(var i=0;i<objs.length;i++)  " +
                "{ " +
                "imgArr =  imgArr + objs[i].src + \",\";" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);" +
                "    }  " +
                "}" +
                "window.imagelistner.setImgs(imgArr);" +
                "})()");
    }

}
