// Stand-in for the Tencent open SDK's UI listener: done with a JSONObject, failed, or cancelled.
package com.tencent.tauth;

public interface b {

	void a(Object response);

	void a(d error);

	void a();
}
