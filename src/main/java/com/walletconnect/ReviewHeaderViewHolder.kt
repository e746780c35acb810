/*
 * Review header holder that adds nothing to ShopDetailAdapter.BlankViewHolder.
 */
package com.walletconnect

import android.view.View

class ReviewHeaderViewHolder(view: View) :
    ShopDetailAdapter.BlankViewHolder(view)
