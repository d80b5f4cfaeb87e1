/*
 * Callback that page script calls with a clicked image's source URL.
 */
package cn.tornerio.libs.utils.web;

public interface ImgJavascriptInterface {

    void openImage(String img);
}
