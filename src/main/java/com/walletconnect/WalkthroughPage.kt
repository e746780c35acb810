package com.walletconnect

import java.io.Serializable

/**
 * One page of WalkthroughActivity (the list travels in the Intent extra "PAGES"): an image with
 * its text, or a fragment that the page builds when shown.
 */
sealed class WalkthroughPage : Serializable {

    data class Image(val drawableRes: Int, val text: String) : WalkthroughPage()

    class Fragment(val factory: Factory) : WalkthroughPage()

    /**
     * Serializable because the pages travel in an Intent extra. A lambda given here must capture
     * only serializable values, or writing the extra fails.
     */
    fun interface Factory : Serializable {
        fun create(): androidx.fragment.app.Fragment
    }

    // The names that WalletFragment builds its pages by.
    typealias ImagePage = Image
    typealias FragmentPage = Fragment
}

/** The older name of the image page. */
object Walkthrough {
    typealias Page = WalkthroughPage.Image
}
