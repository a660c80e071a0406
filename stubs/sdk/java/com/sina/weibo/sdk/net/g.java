// Stand-in for the Sina Weibo SDK's request parameters.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class g {

	final Map<String, String> values = new LinkedHashMap<String, String>();

	public void a(String key, String value) {
		values.put(key, value);
	}

	public void a(String key, long value) {
		values.put(key, String.valueOf(value));
	}
}
