// Stand-in for the Sina Weibo SDK's request listener: the reply text, or an error.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface f {

	void a(String response);

	void a(WeiboException e);
}
