package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.vellera.R

/**
 * The notice tab of the main screen (fragment_notice): it holds the notification list.
 */
class fs3 : BaseFragment() {

    private lateinit var binding: zq1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // false: the fragment manager attaches the returned root itself.
        binding = zq1.inflate(inflater, container, false)
        // Ties the binding's LiveData observers to the view's lifecycle, so they stop when the
        // view is destroyed even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // The list is added once; after a configuration change the fragment manager restores it.
        if (childFragmentManager.findFragmentById(R.id.notice_container) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.notice_container, NotificationFragment())
                .commit()
        }
        return binding.root
    }
}
