/*
 * Singleton store for cached strings, flags and message counters in the Cache preferences file. It
 * is built lazily from the application context. Most keys join a fixed prefix with a message type
 * or message id, so each type or message gets its own entry.
 */
package com.zentania.prefs;

import android.content.Context;

import com.zentania.MyApplication;

public class CachePrefs extends BasePrefs {

	private static CachePrefs instance;

	protected CachePrefs(Context context) {
		super(context, "Cache");
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static final CachePrefs getInstance() {
		if (instance == null) {
			synchronized (CachePrefs.class) {
				if (instance == null) {
					instance = new CachePrefs(MyApplication.getInstance());
				}
			}
		}
		return instance;
	}

	public void setMaxId(String messageType, int maxId) {
		// For example, messageType "2" gives the key "cache_message_maxid2".
		String key = "cache_message_maxid" + messageType;
		putInt(key, maxId);
	}

	public void setReadedNum(String messageType, int num) {
		// Negative counts are stored as 0, so -3 is saved as 0.
		if (num < 0) {
			num = 0;
		}
		String key = "cache_message_readed_num" + messageType;
		putInt(key, num);
	}

	public void setAd(String ad) {
		String key = "cache_ad";
		putString(key, ad);
	}

	public void setRecProject(String recProject) {
		String key = "cache_recproject";
		putString(key, recProject);
	}

	public void setMessageReaded(String messageType, String messageId, boolean isReaded) {
		// The message type comes before the fixed text and the id after it, so type "a" with id
		// "5" gives "acache_message_readed5"; isMessageReaded must build the key in the same
		// order.
		String key = messageType + "cache_message_readed" + messageId;
		putBoolean(key, isReaded);
	}

	public void setValue(String key, String value) {
		// Writes the raw key into the same file. A key that matches one of the composed keys above
		// overwrites that entry.
		putString(key,value);
	}


	public int getReadedNum(String messageType) {
		String key = "cache_message_readed_num" + messageType;
		// Returns 0 when nothing has been stored for this type.
		return getInt(key, 0);
	}

	public String getAd() {
		String key = "cache_ad";
		// Returns the empty string when nothing has been cached yet; the same holds for
		// getRecProject.
		return getString(key, "");
	}

	public String getRecProject() {
		String key = "cache_recproject";
		return getString(key, "");
	}

	public boolean isMessageReaded(String messageType, String messageId) {
		String key = messageType + "cache_message_readed" + messageId;
		// A message never marked counts as unread.
		return getBoolean(key, false);
	}

}
