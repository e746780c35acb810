/*
 * Lets the user pick a country and then drill down through nested area tiers, returning the last
 * chosen area to the caller as the activity result. Two LiveData values hold the state: the
 * selected country, and the stack of areas picked under it. A new country resets the stack, and
 * each change to the stack reloads the shown list (the last area's children, or the country's
 * top-level areas), the toolbar and the footer. Back and toolbar home pop one tier. Picking an
 * area pushes it and can submit at once; the footer button submits manually.
 */
package jp.co.vellera.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.ai4
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.AreaListAdapter
import io.reactivex.schedulers.Schedulers
import com.walletconnect.ud0
import io.reactivex.Observer as ux3
import com.walletconnect.wm
import jp.co.vellera.webapi.ApiService.AreaApiService as xm
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.AreaEntity
import jp.co.vellera.entity.CountryEntity
import jp.co.vellera.entity.PostAreaEntity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils
import java.util.ArrayList
import java.util.Locale
import java.util.Stack

class SelectFrequentAreasActivity : BaseActivity() {

    companion object {
    }


    private var searchShop = false
    private var addShop = false
    /**
     * When set, this code preselects the country and keeps the country selector disabled.
     */
    private var fixedCountryCode: String? = null
    private var countries: List<CountryEntity>? = null
    /**
     * Written by loadCountryAreas and read by loadChildAreas, so child requests stay in the
     * country whose top-level areas were loaded last.
     */
    private var countryId: Int = 0
    private var minimumTier: Int = 1
    private var minimumTierStrict: Boolean = false
    private var maximumTier: Int = 3
    private var selectedCountry = MutableLiveData<CountryEntity?>(null)
    /**
     * Used as a stack: index 0 is the top-level pick and the last element is the deepest, so its
     * size is the number of tiers chosen.
     */
    private var selectedAreas = MutableLiveData<MutableList<AreaEntity>>(mutableListOf())
    val adapter = AreaListAdapter(this)

    /**
     * Implements both callbacks with empty bodies, for showCountryDialog to pass to the dialog.
     */
    class EmptyDialogListener : ud0.b {
        override fun b() {}

        override fun d() {}
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                // Only the key-up of back with at least one pick is handled here. The last pick is
                // removed in place and the same list is re-posted so the observer reloads the
                // parent level. Returning without calling super keeps the screen open.
                if (selectedAreas.value?.isNotEmpty() == true) {
                    // go back one tier instead of leaving the screen
                    selectedAreas.postValue(selectedAreas.value?.also { it.removeLast() })
                    return false
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_frequent_areas)

        searchShop = intent.getBooleanExtra("search_shop", false)
        addShop = intent.getBooleanExtra("add_shop", false)
        fixedCountryCode = intent.getStringExtra("fixed_country_code")
        minimumTier = intent.getIntExtra("minimum_tier", 1)
        maximumTier = intent.getIntExtra("maximum_tier", 3)
        minimumTierStrict = intent.getBooleanExtra("is_minimum_tier_strict", false)

        // Hidden until updateFooterVisibility decides otherwise after the first selection change.
        findViewById<FrameLayout>(ai4.U).visibility = View.GONE

        findViewById<Button>(ai4.T).setOnClickListener {
            submitSelection()
        }

        setupToolbar()

        // Shows the country's flag and name, then posts an empty stack, which fires the area
        // observer and loads that country's top-level areas.
        selectedCountry.observe(this, Observer {
            GlideApp.with(this).load(it?.image).into(findViewById<ImageView>(ai4.X))
            findViewById<TextView>(ai4.a0).text = it?.name
            selectedAreas.postValue(Stack())
        })

        selectedAreas.observe(this, Observer {
            updateSelectedLabel()
            setupToolbar()
            updateFooterVisibility()

        })

        // Kept disabled until the country list has arrived, so showCountryDialog is never opened
        // with no names.
        findViewById<LinearLayout>(ai4.a3).isEnabled = false

        fetchCountries {
            // disable if there is a fixed country code
            findViewById<LinearLayout>(ai4.a3).isEnabled = fixedCountryCode == null

            countries = it

            // auto select country
            var countryCode = fixedCountryCode
            if (countryCode == null) {
                countryCode = Locale.getDefault().country
            }

            if (countryCode == null) {
                countryCode = "US"
            }

            var selected = it.firstOrNull { item -> item.code == countryCode }
            selectedCountry.postValue(selected)
        }

        findViewById<RecyclerView>(ai4.l).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ai4.l).adapter = adapter
        adapter.listener = object : AreaListAdapter.OnAreaClickListener {
            override fun onAreaSelected(areaEntity: AreaEntity) {
                addArea(areaEntity)
            }
        }

        findViewById<LinearLayout>(ai4.a3).setOnClickListener {
            showCountryDialog()
        }

        applyAllianceTheme()

    }

    /**
     * The request runs on the io scheduler and the result is handled on the main thread. On
     * failure only a toast is shown and onFetched is never called, so the country selector stays
     * disabled.
     */
    private fun fetchCountries(onFetched: (List<CountryEntity>) -> Unit) {
        (wm(this).service as xm).countries().subscribeOn(
            Schedulers.io()
        ).observeOn(
            gi.mainThread()
        ).subscribe({ countries ->
            onFetched(countries)
        }, {
            Toast.makeText(this, getString(R.string.common_network_error), Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Observed rather than read once, so the status bar and header follow later alliance changes.
     * With no alliance both use the primary colour. With one, the status bar takes the team colour
     * and the header gets a bottom-left to top-right gradient.
     */
    private fun applyAllianceTheme() {
        val app = application as SLApplication
        app.applicationViewModel.sportsTeamAlliance.observe(this) { alliance ->
            var statusColor = Utils.getColor(this, R.color.colorPrimary)
            var headerBackground: Drawable = ColorDrawable(statusColor)

            if (alliance != null) {
                statusColor = Color.parseColor(alliance.teamColor)
                headerBackground = GradientDrawable(
                    GradientDrawable.Orientation.BL_TR,
                    intArrayOf(Color.parseColor(alliance.gradationStartColor), Color.parseColor(alliance.gradationEndColor))
                )
            }

            window?.statusBarColor = statusColor
            findViewById<View>(ai4.u).background = headerBackground
        }
    }

    /**
     * Rebuilt on every selection change so the flag passed to initToolbar tracks whether any area
     * is picked. The instruction text is blank when searching or adding a shop.
     */
    private fun setupToolbar() {
        val hasAreaSelection = selectedAreas.value?.isNotEmpty() == true
        val showInstruction = searchShop || addShop
        val instruction = getString(R.string.register_frequent_area_instruction)

        initToolbar(
            findViewById<Toolbar>(ai4.Y0),
            0,
            hasAreaSelection,
            getString(if (addShop) R.string.shop_location else R.string.common_area),
            if (showInstruction) "" else instruction,
            R.menu.menu_close_icon
        ) { item ->
            if (item != null) {
                when (item.itemId) {
                    // Home pops one tier, as the back key does; close finishes without setting a
                    // result.
                    android.R.id.home -> if (selectedAreas.value?.isNotEmpty() == true) selectedAreas.postValue(selectedAreas.value?.also { it.removeLast() })
                    R.id.action_close -> finish()
                }
            }
        }
    }

    private fun addArea(entity: AreaEntity) {
        // The current value is mutated in place. Because the value already holds this list,
        // submitSelection below sees the new entry before the posted update is delivered.
        val updatedSelection = selectedAreas.value ?: mutableListOf()
        updatedSelection.add(entity)
        selectedAreas.postValue(updatedSelection)

        // With maximumTier 3, the third pick makes the size 3 and submits. A pick with no children
        // also submits at once unless the minimum tier is strict.
        val isMax = updatedSelection.size == maximumTier
        val isChild = !entity.has_next && !minimumTierStrict

        if (isMax || isChild) {
            submitSelection()
        }
    }

    private fun submitSelection() {
        // With no pick and a non-strict minimum, a synthetic AreaEntity is built from the selected
        // country's id and name, so the country itself is returned. If nothing results (strict
        // with no pick, or no country), nothing happens and the screen stays open.
        val area = selectedAreas.value?.lastOrNull() ?: if (!minimumTierStrict) {
            selectedCountry.value?.let { AreaEntity(it.country_id.toLong(), it.name, 0, false) }
        } else {
            null
        }

        area?.let {
            val data = Intent()
            // The caller receives the area's id and tier plus its display name.
            data.putExtra("frequentAreaEntity", PostAreaEntity(it.area_id, it.tier))
            data.putExtra("areaName", it.name)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    private fun showCountryDialog() {
        val dialog = ud0.g.a(
            getString(R.string.register_frequent_area_dialog_header),
            null,
            countries?.map { it.name }?.let { ArrayList(it) },
            "",
            getString(R.string.common_cancel)
        )

        dialog.k(EmptyDialogListener())
        dialog.j(object : ud0.d {
            override fun a(position: Int) {
                // The position indexes countries directly; this relies on the dialog listing names
                // in the same order as countries.
                selectedCountry.postValue(countries?.get(position))
            }
        })

        dialog.show(supportFragmentManager, "dialog")
    }

    private fun updateFooterVisibility() {
        // Example: with minimumTier 2 and one pick whose has_next is true, the size is 1 and
        // hasNext is true, so the footer stays hidden. With no picks, hasNext comes from the
        // country's contains_area flag. A country without areas therefore shows the footer when
        // the minimum is not strict.
        val isMinimumAreaHit = (selectedAreas.value?.size ?: 0) >= minimumTier
        val hasNext = selectedAreas.value?.lastOrNull()?.has_next
            ?: (selectedCountry.value?.contains_area == 1)
        val showFooter = isMinimumAreaHit || (!hasNext && !minimumTierStrict)
        findViewById<FrameLayout>(ai4.U).visibility = if (showFooter) View.VISIBLE else View.GONE
    }

    private fun updateSelectedLabel() {
        // The label shows the deepest pick's name, or the country's name when nothing is picked,
        // and the matching list is loaded.
        if (selectedAreas.value?.isNotEmpty() == true) {
            selectedAreas.value?.lastOrNull()?.let {
                loadChildAreas(it)
                findViewById<TextView>(ai4.a0).text = it.name
            }
        } else {
            selectedCountry.value?.let {
                loadCountryAreas(it)
                findViewById<TextView>(ai4.a0).text = it.name
            }
        }
    }

    /**
     * Requests the next tier (tier + 1) beneath this area. Each result replaces the adapter's
     * whole list and scrolls back to the top. Errors are only logged, so the previous list stays
     * on screen.
     */
    private fun loadChildAreas(area: AreaEntity) {
        (wm(this).service as xm).area(
            countryId,
            area.area_id,
            area.tier + 1
        ).subscribeOn(
            Schedulers.newThread()
        ).observeOn(
            gi.mainThread()
        ).subscribe(object : ux3<List<AreaEntity>> {
            override fun onNext(value: List<AreaEntity>) {
                adapter.areas = value
                adapter.notifyDataSetChanged()
                findViewById<RecyclerView>(ai4.l).scrollToPosition(0)
            }

            override fun onError(e: Throwable) {
                LogUtils.d(e.toString())
            }

            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}
        })
    }

    private fun loadCountryAreas(country: CountryEntity) {
        // Must be set before any child request, since loadChildAreas reads it.
        countryId = country.country_id

        (wm(this).service as xm).area(
            countryId
        ).subscribeOn(
            Schedulers.newThread()
        ).observeOn(
            gi.mainThread()
        ).subscribe(object : ux3<List<AreaEntity>> {
            // Unlike loadChildAreas, this path does not scroll the list back to the top.
            override fun onNext(value: List<AreaEntity>) {
                adapter.areas = value
                adapter.notifyDataSetChanged()
            }

            override fun onError(e: Throwable) {
                LogUtils.d(e.toString())
            }

            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {}
        })
    }

}
