/*
 * Masks text shown in a view by replacing every character except a space with '*'. A grouped
 * number such as "1234 5678" therefore displays as "**** ****", keeping its length and spacing.
 * The wrapper reads the source text on demand and never copies it.
 */
package jp.co.vellera.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class CreditCardNumberTransformationMethod extends
		PasswordTransformationMethod {

	public CharSequence getTransformation(CharSequence source, View view) {
		return new PasswordCharSequence(source);
	}

	public class PasswordCharSequence implements CharSequence {
		private CharSequence mSource;

		public PasswordCharSequence(CharSequence source) {
			mSource = source;
		}

		/**
		 * Reads the source on each call, so the view always shows the current text masked, and
		 * index checks are left to the source.
		 */
		public char charAt(int index) {
			return (mSource.charAt(index) == ' ') ? ' ' : '*';
		}

		public int length() {
			return mSource.length();
		}

		public CharSequence subSequence(int start, int end) {
			// Returns the masked characters of the requested range.
			return new PasswordCharSequence(mSource.subSequence(start, end));
		}
	}
}
