/*
 * Plain holder for an optional message: a flag, title, content and URL.
 */
package cn.tornerio.libs.http;

public class HttpExtendData {
	public int msgFlag;
	public String msgTitle;
	public String msgContent;
	public String msgUrl;
}
