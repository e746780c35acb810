package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import jp.co.vellera.R

/**
 * The third page of the reward select walkthrough (ExchangeTargetListActivity's help): a picture and
 * a short text on linking an account.
 */
class HelpFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentWalkthroughPageRewardSelect3Binding>(
            inflater, R.layout.fragment_walkthrough_page_reward_select_3, container, false
        )
        // Uses the view's lifecycle, not the fragment's, so bound LiveData stops updating once the
        // view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
