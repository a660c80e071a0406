package com.zentania.view.pattern;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentania.view.pattern.LockPatternView.Cell;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * The app's one gesture password. Only a SHA-1 hash of the pattern is kept, in the app's private
 * "LockPattern" preferences.
 */
public class LockPatternUtils {
	private static final String patternKey = "pattern_hash";

	private final SharedPreferences prefs;

	public LockPatternUtils(Context context) {
		prefs = context.getSharedPreferences("LockPattern", Context.MODE_PRIVATE);
	}

	public boolean savedPatternExists() {
		return prefs.contains(patternKey);
	}

	public void saveLockPattern(List<Cell> pattern) {
		prefs.edit().putString(patternKey, hash(pattern)).commit();
	}

	/** False when no pattern is saved. */
	public boolean checkPattern(List<Cell> pattern) {
		String saved = prefs.getString(patternKey, null);
		return saved != null && saved.equals(hash(pattern));
	}

	public void clearLock() {
		prefs.edit().remove(patternKey).commit();
	}

	/** Each cell is one byte, row * 3 + column, in drawing order. */
	private static String hash(List<Cell> pattern) {
		byte[] bytes = new byte[pattern.size()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (pattern.get(i).row * 3 + pattern.get(i).column);
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
