/*
 * Converts response text into a ResultInfo, with separate paths for successful and failed
 * requests.
 */
package cn.tornerio.libs.http;

public interface Decoder {
	public ResultInfo onRequestSuccess(String contentString);
	public ResultInfo onRequestFail(int httpCode,String content);
}
