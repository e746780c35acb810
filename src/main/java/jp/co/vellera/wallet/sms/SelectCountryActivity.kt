/*
 * Shows the country list from SynchroUtils as a vertical list with dividers. When a row is tapped,
 * it returns that country to the caller under the extra key "countryDetailBean" with RESULT_OK and
 * closes. A caller must start this screen for a result and read that key. Leaving by back sets no
 * result, so the Android default RESULT_CANCELED with no data is returned.
 */
package jp.co.vellera.wallet.sms

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.ai4
import com.walletconnect.CountryListAdapter
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.bean.CountryDetailBean
import jp.co.vellera.utils.SynchroUtils

class SelectCountryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_country)
        setupToolbar()
        // SmsSendActivity takes entry 0 of this same list as its default dial code, so this list's
        // order decides what the user sees first.
        val countries = SynchroUtils.getCountryList(this)
        findViewById<RecyclerView>(ai4.Z).setLayoutManager(LinearLayoutManager(this))
        val dividerItemDecoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        findViewById<RecyclerView>(ai4.Z).addItemDecoration(dividerItemDecoration)
        val adapter = CountryListAdapter(this)
        adapter.countries = countries
        adapter.listener = object :
            CountryListAdapter.OnCountrySelectedListener {
            override fun onCountrySelected(countryDetailBean: CountryDetailBean) {
                val intent = Intent()
                // The key must match the one SmsSendActivity.onActivityResult reads, or the choice
                // is lost.
                intent.putExtra("countryDetailBean", countryDetailBean)
                setResult(RESULT_OK, intent)
                // Closing right after setting the result hands control back to the caller with the
                // chosen country.
                finish()
            }
        }
        findViewById<RecyclerView>(ai4.Z).adapter = adapter
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ai4.Y0)
        val titleText: String = getString(R.string.common_country)
        initToolbar(
            toolbar,
            0,
            true,
            titleText
        )
    }
}
