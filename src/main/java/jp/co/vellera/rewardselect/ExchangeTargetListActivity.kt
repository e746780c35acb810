/*
 * Shows a list of exchange targets that the user picks a reward from, backed by
 * ExchangeTargetListViewModel through data binding and LiveData. onCreate binds the layout,
 * registers the view model as a lifecycle observer, and then wires the toolbar, the list and the
 * link buttons. The view model does its fetching on resume, and the activity only observes
 * targetsLiveData and forwards each emitted list to the adapter. Taps lead elsewhere: a list item
 * opens the detail screen, the help item opens a walkthrough, and the three link views open the
 * coin trade link flow.
 */
package jp.co.vellera.rewardselect

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.walletconnect.ActivityExchangeTargetListBinding
import com.walletconnect.HelpFragment
import com.walletconnect.TargetListAdapter
import com.walletconnect.WalkthroughPage
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.walkthrough.WalkthroughActivity

class ExchangeTargetListActivity : BaseActivity() {
    lateinit var binding: ActivityExchangeTargetListBinding

    private val viewModelDelegate = viewModels<ExchangeTargetListViewModel>()
    val viewModel by viewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_exchange_target_list
        )
        // Without a lifecycle owner, the layout's bindings to the view model's LiveData would not
        // update after the first bind.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // This registration is what makes the view model's ON_RESUME and ON_DESTROY handlers run,
        // so fetching and clean-up depend on it.
        lifecycle.addObserver(viewModel)
        setupHelpMenu()
        setupTargetList()
        // The button, banner and footer all start the same flow with no extras.
        binding.coinTradeLinkButton.setOnClickListener {
            startActivity(Intent(this, CoinTradeLinkFlowActivity::class.java))
        }
        binding.coinTradeLinkBanner.setOnClickListener {
            startActivity(Intent(this, CoinTradeLinkFlowActivity::class.java))
        }
        binding.coinTradeLinkFooter.setOnClickListener {
            startActivity(Intent(this, CoinTradeLinkFlowActivity::class.java))
        }
    }

    fun setupHelpMenu() {
        setupToolbar(
            binding.toolbar,
            0,
            true,
            getString(R.string.reward_select_list_title),
            menuResId = R.menu.menu_help_red
        ) { item ->
            when (item?.itemId) {
                // Up navigation just closes this screen instead of going to a parent activity.
                android.R.id.home -> {
                    finish()
                }
                R.id.action_help -> {
                    // The walkthrough gets four pages in display order, and the third is a
                    // fragment built lazily by the lambda rather than an image.
                    val intent = Intent(this, WalkthroughActivity::class.java)
                    val rms = arrayListOf(
                        WalkthroughPage.Image(
                            R.drawable.reward_select_walkthrough_1,
                            getString(R.string.reward_select_walkthrough_1)
                        ),
                        WalkthroughPage.Image(
                            R.drawable.reward_select_walkthrough_2,
                            getString(R.string.reward_select_walkthrough_2)
                        ),
                        WalkthroughPage.Fragment { HelpFragment() },
                        WalkthroughPage.Image(
                            R.drawable.reward_select_walkthrough_4,
                            getString(R.string.reward_select_walkthrough_4)
                        )
                    )
                    // The page list goes in under the "PAGES" key, so the key must match what the
                    // walkthrough screen reads.
                    intent.putExtra("PAGES", rms)
                    startActivity(intent)
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    fun setupTargetList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Only the tapped target's id is passed on, under "TARGET_ID", for the detail screen to
        // use.
        val adapter = TargetListAdapter { target ->
            val intent = Intent(this, ExchangeTargetDetailActivity::class.java)
            intent.putExtra("TARGET_ID", target.id)
            startActivity(intent)
        }
        binding.recyclerView.adapter = adapter

        // With this activity as owner, updates stop after destroy, and each new list from a fetch
        // replaces the whole adapter content.
        viewModel.targetsLiveData.observe(this) { list ->
            adapter.submitList(list)
        }
    }

}
