/*
 * Shows a user's profile page with a four-tab pager, and decides from the fragment arguments and
 * the logged-in account whether the page is the viewer's own. onCreateView reads the arguments,
 * sets isMyPage, sends analytics, inflates the binding, wires either the edit or the unblock
 * action and builds the tabs. onViewCreated then observes the activity-scoped user and the
 * application's team alliance to fill the profile and recolour the tab bar. All of these steps
 * share one binding, so the observers rely on onCreateView having assigned it first. Returning
 * from the edit screen with RESULT_OK reloads the user through the same view model.
 */
package com.walletconnect

import com.walletconnect.oh0 as Constants
import com.walletconnect.oh0.AnalyticsEvent
import com.walletconnect.oh0.RequestCodes
import com.walletconnect.oh0.UserEventName
import com.walletconnect.oh0.ViewEventName
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import jp.co.vellera.R
import jp.co.vellera.activity.MyPageViewModel
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.mypage.EditProfileActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils
import jp.co.vellera.R.id as ViewIds
import com.amplitude.api.Amplitude as Analytics

class MyPageFragment : BaseFragment() {

    /**
     * Scoped to the hosting activity, so getUser, loadUser and unblockUser all act on the instance
     * that activity and its other fragments share.
     */
    private val viewModel by activityViewModels<MyPageViewModel>()

    var isLoggedIn = false

    var isMyPage = false

    var userId: Long = -1

    var userName: String? = null

    lateinit var adapter: MyPagePagerAdapter

    private lateinit var binding: FragmentMyPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sent on every view creation, before any argument or login check.
        FireBaseAnalyticsUtils.sendEvent(requireContext(), UserEventName.OTHER_NOTIFICATION)
        context?.let { context ->

            userId = -1
            userName = null

            arguments?.let {
                // If arguments exist but lack "userId", getLong returns 0 rather than keeping -1.
                userId = it.getLong("userId")
                userName = it.getString("userName")
                // The comparison with the account id below overwrites this value whenever a
                // context exists, so the argument only counts when context is null.
                isMyPage = it.getBoolean("isMyPage", false)
            }

            LogUtils.d("userId:$userId")
            LogUtils.d("userName:$userName")

            // ログイン状態を調べる
            val application = requireContext().applicationContext as SLApplication
            val account = application.account
            isLoggedIn = account.isLoggedIn()

            // 自分のページか判別
            isMyPage = (userId == account.getUserId())
        }

        // The page-view event goes to both Firebase and Amplitude, and the two events differ for
        // own and others' pages.
        if (isMyPage) {
            FireBaseAnalyticsUtils.sendEvent(
                requireContext(),
                ViewEventName.VIEW_MY_PAGE,
            )
            Analytics.getInstance().logEvent(AnalyticsEvent.VIEW_MY_PAGE.eventName())
        } else {
            FireBaseAnalyticsUtils.sendEvent(
                requireContext(),
                ViewEventName.VIEW_OTHER_USER_PROFILE,
            )
            Analytics.getInstance().logEvent(AnalyticsEvent.VIEW_USER_PROFILE.eventName())
        }

        LogUtils.d("isLoggedIn:$isLoggedIn")
        LogUtils.d("isMyPage:$isMyPage")
        LogUtils.d("userId:$userId")

        // A third event carries the viewed user as its target; for example, userId 42 is sent as
        // the string "42".
        FireBaseAnalyticsUtils.sendEvent(
            requireContext(),
            if (isMyPage) UserEventName.USER_MY_PAGE else UserEventName.USER_PROFILE,
            FireBaseAnalyticsUtils.putTarget(userId.toString()),
        )

        // Must be assigned before setupTabs and setupRootView, which both read the binding.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_my_page, container, false)

        if (isMyPage) {
            // The button is found by id inside profileView, and onActivityResult matches the
            // result by the same request code.
            binding.profileView.findViewById<MaterialButton>(ViewIds.editProfileButton).setOnClickListener {
                activity?.let {
                    val intent =
                        Intent(it, EditProfileActivity::class.java)
                    startActivityForResult(intent, Constants.RequestCodes.editProfileRequestCode())
                }
            }
        } else {
            // On another user's page, profileView's unblock callback hands the action to the
            // shared view model.
            binding.profileView.onUnblockButtonClickListener = {
                viewModel.unblockUser()
            }
        }

        setupTabs()

        setupRootView(binding.root)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so that updates stop once the view is destroyed and never
        // reach a stale binding.
        viewModel.getUser().observe(viewLifecycleOwner) {
            bindProfile(it)
        }

        observeSportsTeamAlliance()
    }

    private fun observeSportsTeamAlliance() {
        activity?.let {
            val applicationViewModel = (it.application as SLApplication).applicationViewModel
            // A non-null alliance gives a black indicator and tint, and a null alliance gives
            // synchroRed; in both cases unselected tabs are gray.
            applicationViewModel.sportsTeamAlliance.observe(viewLifecycleOwner) { alliance ->
                binding.profileView.updateAllianceView(alliance, isMyPage)

                alliance?.let {
                    // ColorStateList uses the first matching row: selected tabs take the first
                    // colour and every other tab takes the second.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_selected)
                    )

                    val colors = intArrayOf(
                        Utils.getColor(context, R.color.black),
                        Utils.getColor(context, R.color.gray),
                    )

                    binding.tabLayout.setSelectedTabIndicatorColor(
                        Utils.getColor(context, R.color.black)
                    )

                    binding.tabLayout.tabRippleColor = ColorStateList(states, colors)

                    binding.tabLayout.tabIconTint = ColorStateList(states, colors)
                } ?: run {
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_selected)
                    )
                    val colors = intArrayOf(
                        Utils.getColor(context, R.color.synchroRed),
                        Utils.getColor(context, R.color.gray),
                    )
                    binding.tabLayout.setSelectedTabIndicatorColor(
                        Utils.getColor(context, R.color.synchroRed)
                    )
                    binding.tabLayout.tabRippleColor = ColorStateList(states, colors)

                    binding.tabLayout.tabIconTint = ColorStateList(states, colors)
                }
            }
        }
    }

    /**
     * Missing optional fields are replaced: no title gives id 0 and a null image, no block_status
     * gives false, and no frequent area gives a null name.
     */
    private fun bindProfile(user: UserEntity) {
        binding.profileView.bindProfile(
            this,
            user.background,
            user.emblem_count,
            user.review_count,
            user.follow_count,
            user.follower_count,
            user.image,
            user.title?.title_id ?: 0,
            user.title?.image,
            user.user_id,
            user.name,
            user.level,
            user.experience,
            user.received_like_count,
            user.received_want_count,
            user.self_introduction,
            user.country.image,
            user.frequent_area?.name,
            user.synchro_rate,
            user.follow_status,
            user.block_status ?: false,
            isMyPage
        )
    }

    private fun setupTabs() {
        val viewPager = binding.viewPager

        // The adapter receives userId so its pages show content for the displayed user, not
        // necessarily the logged-in one.
        adapter = MyPagePagerAdapter(childFragmentManager, requireContext(), userId)
        // With four pages, a limit of 2 keeps the two pages on each side alive; on tab 0, tabs 1
        // and 2 stay and tab 3 may be destroyed.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = adapter

        // setupWithViewPager rebuilds the tabs from the adapter, so the icons must be set after
        // this call.
        binding.tabLayout.setupWithViewPager(viewPager)
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL


        // getTabAt returns null when the adapter has fewer tabs, and the safe call then skips that
        // icon.
        binding.tabLayout.getTabAt(0)?.setIcon(R.drawable.mypage_tab_0_selector)
        binding.tabLayout.getTabAt(1)?.setIcon(R.drawable.mypage_tab_1_selector)
        binding.tabLayout.getTabAt(2)?.setIcon(R.drawable.mypage_tab_2_selector)
        binding.tabLayout.getTabAt(3)?.setIcon(R.drawable.mypage_tab_3_selector)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // Position 0, or a null tab, is reported as USER_REPEATER.
                val key = when (tab?.position) {
                    1 -> UserEventName.USER_REVIEW
                    2 -> UserEventName.USER_PHOTO
                    3 -> UserEventName.USER_SPECIAL
                    else -> UserEventName.USER_REPEATER
                }
                // Throws if a tab is selected while the fragment is detached from its context.
                FireBaseAnalyticsUtils.sendEvent(
                    context!!,
                    key,
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // a saved profile: the page reloads the user it shows
        if (requestCode == Constants.RequestCodes.editProfileRequestCode() && resultCode == Activity.RESULT_OK) {
            // Reloads by the userId taken from the arguments, the same user the page was opened
            // for.
            viewModel.loadUser(userId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
