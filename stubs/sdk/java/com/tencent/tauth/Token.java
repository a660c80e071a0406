// Stand-in for the Tencent open SDK's login token (the code only hands it on, never names its type).
package com.tencent.tauth;

public class Token {

	public final String openId;
	public final String accessToken;

	public Token(String openId, String accessToken) {
		this.openId = openId;
		this.accessToken = accessToken;
	}
}
