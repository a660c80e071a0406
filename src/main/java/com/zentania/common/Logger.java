/*
 * Writes Android log lines whose tag is the calling class and whose message is prefixed with the
 * caller's method and line number. All output is skipped when enabled is false.
 */
package com.zentania.common;

import android.util.Log;

public final class Logger {

	private static String tag = null;
	private static boolean enabled = true;

	protected static String getCallerInfo() {
		return formatWithCaller("");
	}

	public static void logDebug(String msg) {
		if (enabled) {
			String fullMessage = formatWithCaller(msg);
			Log.d(tag, fullMessage);
		}
	}

	public static void logThrowable(Throwable error) {
		if (enabled) {
			String fullMessage = formatWithCaller("");
			Log.e(tag, fullMessage, error);
		}
	}

	public static void logInfo(String msg) {
		if (enabled) {
			String fullMessage = formatWithCaller(msg);
			Log.i(tag, fullMessage);
		}
	}

	public static void logErrorMessage(String msg) {
		if (enabled) {
			String fullMessage = formatWithCaller(msg);
			Log.e(tag, fullMessage);
		}
	}
	
	// 以调用者的类名作为tag，并在消息前加上调用者的方法名和行号
	protected static String formatWithCaller(String msg) {
		// Index 2 skips this method and the public log method that called it, reaching their
		// caller. The shared tag is overwritten on every call.
		StackTraceElement element = new Throwable().fillInStackTrace()
				.getStackTrace()[2];
		tag = element.getClassName();
		return String.format("[method:%s, lineNumber:%d]:%s", element.getMethodName(), element.getLineNumber(), msg);
	}

}
