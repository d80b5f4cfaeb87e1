/*
 * Concrete ResultInfo whose public fields hold the decoded response; a result succeeds only when
 * the HTTP status is 200 and the application code is 1.
 */
package cn.tornerio.libs.http;

public class HttpResult extends ResultInfo {
	
	private static final long serialVersionUID = 5073528584516253975L;
	public int code;
	public int codeEx;
	public String message;
	public String devMessage;
	public HttpExtendData extendData;
	
	@Override
	public void setFailInfo(int httpCode, String msg) {
		// code is not set here, so a fresh instance keeps 0 and isSucceed returns false.
		this.httpCode = httpCode;
		this.message = msg;
	}
	
	@Override
	public boolean isSucceed() {
		// For example, httpCode 200 with code 0 fails, while 200 with code 1 succeeds.
		return this.httpCode == 200 && code ==1;
	}
	@Override
	public String getMsg() {
		return this.message;
	}

	@Override
	public int getCode() {
		return this.code;
	}

	@Override
	public int getCodeEx() {
		return this.codeEx;
	}

	@Override
	public void setMsg(String msg) {
		this.message = msg;
	}

	@Override
	public HttpExtendData getExtendData() {
		return extendData;
	}

}
