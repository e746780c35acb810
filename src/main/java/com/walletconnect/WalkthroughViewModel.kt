package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of WalkthroughActivity: the pages and the page on screen.
 */
class WalkthroughViewModel : ViewModel() {

    /**
     * Holds no value until one is set, so observers receive nothing before that.
     */
    val currentPage = MutableLiveData<Int>()

    var pages: List<Any?> = emptyList()
}
