/*
 * Callback that receives a decoded ResultInfo together with a caller-supplied tag object.
 */
package cn.tornerio.libs.http;

public interface CallBack {
	void onRequested(ResultInfo result, Object tag);
}
