/*
 * Holds two string maps, with a shallow copy and value equality over both.
 */
package com.walletconnect;

import java.util.HashMap;
import java.util.Map;

public class StringMapHolder {

	public Map<String, String> values;
	public Map<String, String> extras;

	public StringMapHolder copy() {
		StringMapHolder copy = new StringMapHolder();

		// A null map stays null in the copy; a non-null one gets a new HashMap with the same
		// entries.
		if (values != null) {
			copy.values = new HashMap<>(values);
		}
		if (extras != null) {
			copy.extras = new HashMap<>(extras);
		}

		return copy;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so a subclass instance never equals a base instance.
		if (getClass() != obj.getClass()) {
			return false;
		}

		StringMapHolder other = (StringMapHolder) obj;

		if (!ObjectUtil.equal(values, other.values)) {
			return false;
		}
		if (!ObjectUtil.equal(extras, other.extras)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 37;

		int hash = 17;

		// For example, map hashes of 5 and 3 give (17*37+5)*37+3 = 23461, and larger values wrap
		// around int.
		hash = hash * prime + ObjectUtil.hash(values);
		hash = hash * prime + ObjectUtil.hash(extras);

		return hash;
	}

}
