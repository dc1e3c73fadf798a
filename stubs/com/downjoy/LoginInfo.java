// Stand-in for the Downjoy SDK's sign-in result.
package com.downjoy;

public class LoginInfo {
	private final String umid;
	private final String token;
	private final String msg;

	public LoginInfo(String umid, String token, String msg) {
		this.umid = umid;
		this.token = token;
		this.msg = msg;
	}

	public String getUmid() {
		return umid;
	}

	public String getToken() {
		return token;
	}

	public String getMsg() {
		return msg;
	}
}
