/*
 * Keeps its own copy of a result list together with a count and a selection flag. Equality and
 * hashing use the list and the flag but not the count.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a copy of a list of results together with a count and a selection flag.
 */
public final class ItemGroup {
    public final List<CompositeResult> items;
    public final int count;
    public final boolean selected;

    public ItemGroup(List<CompositeResult> items, int count, boolean selected) {
        // Copying means later changes to the caller's list do not affect this group; a null list
        // throws NullPointerException.
        this.items = new ArrayList<>(items);
        this.count = count;
        this.selected = selected;
    }

    public List<CompositeResult> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    /**
     * Compares only the list, ignoring count and selected.
     */
    public boolean matches(List<CompositeResult> items) {
        return this.items.equals(items);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemGroup)) {
            return false;
        }

        ItemGroup itemGroup = (ItemGroup) o;

        return this.items.equals(itemGroup.getItems()) && this.selected == itemGroup.selected;
    }

    @Override
    public int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(selected).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + this.items + " }";
    }
}
