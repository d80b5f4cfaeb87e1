/*
 * Serializable base for request outcomes: httpCode is stored here, while subclasses supply the
 * application code, message, extra data and success test.
 */
package cn.tornerio.libs.http;

import java.io.Serializable;

public abstract class ResultInfo implements Serializable{

	private static final long serialVersionUID = -4434030422871210097L;
	public int httpCode;
	public abstract int getCode();
	public abstract int getCodeEx();
	public abstract String getMsg();
	public abstract void setMsg(String msg);
	public abstract HttpExtendData getExtendData();
	public abstract boolean isSucceed();
	/**
	 * Records the HTTP status and an error message for a failed request.
	 */
	public abstract void setFailInfo(int httpCode,String msg);
}
