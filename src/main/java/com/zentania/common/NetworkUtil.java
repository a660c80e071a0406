/*
 * Reports whether the device has an active network that is connected or still connecting, looked
 * up through the application context so callers need not pass one.
 */
package com.zentania.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zentania.MyApplication;

public class NetworkUtil {

	/**
	 * 判断是否有网络连接
	 *
	 * @return boolean
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

}
