/*
 * Wraps one private SharedPreferences file, opened by name in the constructor, behind protected
 * typed getters and setters for subclasses. Each put opens a new editor and commits it, which
 * blocks the caller until the value is written to storage.
 */
package com.zentania.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePrefs {
	private SharedPreferences prefs;

	protected BasePrefs(Context context, String name) {
		// MODE_PRIVATE limits the file to this app, and subclasses that pass the same name share
		// one file.
		this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	protected void putBoolean(String key, boolean value) {
		// commit writes synchronously, so calling these setters on the main thread waits for disk
		// I/O.
		prefs.edit().putBoolean(key, value).commit();
	}

	protected boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	protected void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	protected void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * Returns defValue when the key is absent. Reading a key that was stored as another type
	 * throws ClassCastException.
	 */
	protected int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	protected String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

}
