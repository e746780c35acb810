package com.walletconnect

/**
 * Represents a visibility identified by a name.
 *
 * @property isVisible: Returns whether or not this visibility is visible.
 */
abstract class Visibility(val name: String, val isVisible: Boolean) {

    open fun compare(visibility: Visibility): Int? = VisibilityUtils.compare(this, visibility)

    open val displayName: String
        get() = name

    /**
     * Final, so subclasses change the text by overriding displayName.
     */
    final override fun toString(): String = displayName

    /**
     * Returns the normalized form of this visibility; by default the visibility itself.
     */
    open fun normalize(): Visibility = this
}
