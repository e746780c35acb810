/*
 * Shows a tutorial layout through data binding and closes itself when the root view is tapped,
 * finishing with no exit animation.
 */
package jp.co.vellera.rewardselect

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.walletconnect.hb
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class RewardSelectTutorialActivity : BaseActivity() {
    private lateinit var binding: hb

    /**
     * closes the tutorial without animation when the screen is tapped
     */
    fun onCloseClicked(view: View) {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reward_select_tutorial)
        binding.lifecycleOwner = this

        // A listener on the root makes a tap anywhere on the layout close the screen, unless a
        // child view handles the click.
        binding.root.setOnClickListener(this::onCloseClicked)
    }
}
