/*
 * Masks an ID in a text view without changing its text. Masked reads through to the source on
 * every call, so edits show at once.
 */
package com.zentania.common;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/** Shows an ID number with the digits between the first six and the last four as '*'. */
public class IdCardMaskTransformation implements TransformationMethod {

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		return new Masked(source);
	}

	@Override
	public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
	}

	private static class Masked implements CharSequence {
		private final CharSequence source;

		Masked(CharSequence source) {
			this.source = source;
		}

		@Override
		public int length() {
			return source.length();
		}

		@Override
		public char charAt(int index) {
			// Length is kept, so cursor positions still match. An 18-character number shows 6
			// digits, 8 stars and 4 digits, and 10 or fewer characters show no stars.
			return index >= 6 && index < source.length() - 4 ? '*' : source.charAt(index);
		}

		@Override
		public CharSequence subSequence(int start, int end) {
			StringBuilder sb = new StringBuilder();
			for (int i = start; i < end; i++) {
				sb.append(charAt(i));
			}
			return sb.toString();
		}

		@Override
		public String toString() {
			return subSequence(0, length()).toString();
		}
	}
}
