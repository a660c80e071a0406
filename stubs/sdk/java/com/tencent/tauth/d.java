// Stand-in for the Tencent open SDK's error; c is its message.
package com.tencent.tauth;

public class d {

	public final String c;

	public d(String message) {
		c = message;
	}
}
