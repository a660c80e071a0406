package com.zentania;

import com.zentania.common.DialogUtil;
import com.zentania.prefs.CachePrefs;
import com.zentania.prefs.CommonPrefs;
import com.zentania.prefs.CookiePrefs;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new application for each test, but statics live on: the prefs singletons
 * would keep the last test's preferences, and DialogUtil the last test's progress dialog.
 */
public class TestState {

	public static void reset() {
		clear(CookiePrefs.class, "instance");
		clear(CachePrefs.class, "instance");
		clear(CommonPrefs.class, "instance");
		clear(DialogUtil.class, "progressDialog");
	}

	private static void clear(Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
