// Stand-in for the Sina Weibo SDK's auth listener: done with the answer's values, cancelled, or failed.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface d {

	void a(Bundle values);

	void a();

	void a(WeiboException e);
}
