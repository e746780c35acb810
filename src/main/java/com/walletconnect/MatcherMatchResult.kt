/*
 * Adapts a java.util.regex.Matcher to Kotlin's MatchResult by reading group data from the matcher
 * on each access instead of copying it, so both views follow the matcher's current match. Sizes
 * are groupCount() + 1 because index 0 is the whole match.
 */
package com.walletconnect

import java.util.regex.Matcher

/** Implements [MatchResult] interface using Java regex API. */
class MatcherMatchResult(val matcher: Matcher, val input: CharSequence) : MatchResult {
    override val groups: MatchGroupCollection = MatchGroups()
    /**
     * Built once and then cached; a group that did not take part in the match reads as an empty
     * string.
     */
    override val groupValues: List<String> get() {
        if (cachedGroupValues == null) {
            cachedGroupValues = object : AbstractList<String>() {
                override val size: Int get() = matchResult.groupCount() + 1

                override fun get(index: Int): String = matchResult.group(index) ?: ""
            }
        }
        return cachedGroupValues!!
    }

    private var cachedGroupValues: List<String>? = null

    private inner class MatchGroups : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        override val size: Int get() = matchResult.groupCount() + 1

        override fun isEmpty(): Boolean = false

        override fun contains(element: MatchGroup?): Boolean = super.contains(element)

        override fun get(index: Int): MatchGroup? {
            val range = matchResult.groupRange(index)
            // A negative start is treated as a group that did not take part in the match, so it
            // yields null.
            if (range.start >= 0) {
                val groupValue = matchResult.group(index)!!
                return MatchGroup(groupValue, range)
            } else {
                return null
            }
        }

        override fun iterator(): Iterator<MatchGroup?> = indices.asSequence().map { this[it] }.iterator()
    }

    private val matchResult: java.util.regex.MatchResult
        get() = matcher
}
