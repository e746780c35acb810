/*
 * Masks text fully: the wrapper reports the source's length but every character as '*', so "abc"
 * shows as "***".
 */
package jp.co.vellera.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every character as an asterisk (instead of the platform's dot).
 */
public class AsteriskTransformationMethod extends PasswordTransformationMethod {

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		return new PasswordCharSequence(source);
	}

	private static class PasswordCharSequence implements CharSequence {
		private final CharSequence mSource;

		public PasswordCharSequence(CharSequence source) {
			mSource = source;
		}

		public char charAt(int index) {
			return '*';
		}

		public int length() {
			return mSource.length();
		}

		/**
		 * Wraps the sliced source so substrings stay masked and keep their length.
		 */
		public CharSequence subSequence(int start, int end) {
			return new PasswordCharSequence(mSource.subSequence(start, end));
		}
	}
}
