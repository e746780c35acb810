/*
 * Matches views whose tag equals the marker string set on reward-rate tag text views.
 */
package com.walletconnect

import android.view.View

object RewardTagPredicate : Function1<View, Boolean> {
        override operator fun invoke(it: View): Boolean =
            it.tag == "REWARD_RATE_TAG_TEXT_VIEW_TAG"

}
