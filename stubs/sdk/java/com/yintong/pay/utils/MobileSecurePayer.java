// Stand-in for LianLian pay's payer. No payment is made: pay keeps the order JSON it was handed in
// lastOrder and posts Message{what, obj = result JSON} to the handler, a result with ret_code "9999"
// that the app reads as not paid, unless a test has called setNextResult, whose JSON (e.g.
// {"ret_code":"0000","ret_msg":"...","result_pay":"SUCCESS"}) the next pay answers with.
package com.yintong.pay.utils;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

	public static String lastOrder;
	private static String nextResult;

	/** For tests: the result JSON the next pay answers with. */
	public static void setNextResult(String resultJson) {
		nextResult = resultJson;
	}

	public boolean pay(String orderJson, Handler handler, int what, Activity activity, boolean isTest) {
		lastOrder = orderJson;
		String result = nextResult != null ? nextResult
				: "{\"ret_code\":\"9999\",\"ret_msg\":\"未支付\",\"result_pay\":\"\"}";
		nextResult = null;
		handler.sendMessage(handler.obtainMessage(what, result));
		return true;
	}
}
