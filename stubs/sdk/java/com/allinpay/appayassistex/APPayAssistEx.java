// Stand-in for AllinPay's payment assistant. No payment is made: startPay keeps the pay data JSON and
// mode it was handed in lastPayData and lastMode, then answers the activity's onActivityResult with
// request code 1356 on the main thread: RESULT_CANCELED with no data, which the app reads as not paid,
// unless a test has called setNextResult, whose JSON (e.g. {"allinpay_pay_res":"allinpay_pay_success",
// "payAmount":"100","payTime":"...","payOrderId":"..."}) the next startPay answers with RESULT_OK in
// the extra "result".
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class APPayAssistEx {

	public static final int REQUEST_CODE = 1356;

	public static String lastPayData;
	public static String lastMode;
	private static String nextResult;

	/** For tests: the result JSON the next startPay answers with. */
	public static void setNextResult(String resultJson) {
		nextResult = resultJson;
	}

	public static void startPay(final Activity activity, String payData, String mode) {
		lastPayData = payData;
		lastMode = mode;
		final Intent data = nextResult != null ? new Intent().putExtra("result", nextResult) : null;
		nextResult = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method onResult = Activity.class.getDeclaredMethod("onActivityResult",
							int.class, int.class, Intent.class);
					onResult.setAccessible(true);
					onResult.invoke(activity, REQUEST_CODE,
							data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}
}
