/*
 * Hosts a feed screen in a single container: it copies the launching intent's extras into a new
 * FeedFragment's arguments, adds that fragment only when the container is empty, and sets up a
 * header toolbar titled with the rate string. Every numeric extra defaults to -1 when the intent
 * lacks it, so the fragment always receives a value under each key.
 */
package jp.co.vellera.feed

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.walletconnect.FeedFragment
import com.walletconnect.oz4
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity

class FeedActivity : BaseActivity() {

    private val policy = oz4.DEFAULT

    override val toolbarTheme get() = policy

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_feed)

        val fragment = FeedFragment()
        val bundle = Bundle()
        // The argument keys match the intent extra keys, so the fragment reads the caller's values
        // under the same names; the two boolean arguments are always false, whatever the intent
        // holds.
        bundle.putInt(
            "feedFragmentType",
            intent.getIntExtra("feedFragmentType", -1)
        )
        bundle.putBoolean("feedIsShowUserInfo", false)
        bundle.putInt("feedId", intent.getIntExtra("feedId", -1))
        bundle.putLong("userId", intent.getLongExtra("userId", -1L))
        bundle.putFloat("rating", intent.getFloatExtra("rating", -1f))
        bundle.putLong("areaId", intent.getLongExtra("areaId", -1L))
        bundle.putInt("areaTier", intent.getIntExtra("areaTier", -1))
        bundle.putBoolean("isFeedTab", false)
        fragment.arguments = bundle

        // The fragment is added only when the container holds none, so a fragment restored after
        // a configuration change is kept.
        if (supportFragmentManager.findFragmentById(R.id.root_layout) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.root_layout, fragment)
            transaction.commit()
        }

        setupToolbar()
    }

    fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.header)
        val title = getString(R.string.common_rate)
        initToolbar(
            toolbar,
            0,
            true,
            title
        )
    }
}
