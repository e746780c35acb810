/*
 * Keeps its own list copy of the given items and returns new lists filtered by a predicate, where
 * a null predicate selects everything.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class FilterableCollection<T> implements ItemStore<T>, Iterable {

	public Collection<T> items;

	public FilterableCollection(Collection<T> items) {
		this.items = new ArrayList<>(items);
	}

	@Override
	public Collection<T> select(ValuePredicate<T> filter) {
		if (filter == null) {
			return new ArrayList<>(items);
		}

		Collection<T> filtered = new ArrayList<>();
		for (T obj : items) {
			if (filter.test(obj)) {
				filtered.add(obj);
			}
		}
		return filtered;
	}

	@Override
	public Iterator<T> iterator() {
		// Iterates a fresh copy, so removing through this iterator leaves items unchanged.
		return select(null).iterator();
	}
}
