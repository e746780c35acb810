/*
 * Runs a drill-down picker where the user chooses a country and then one area per tier, and
 * registers the deepest choice through a remote call. Two LiveData values hold the state. A change
 * of country posts an empty path, and every change of the path refreshes the title, loads the next
 * tier's list, toggles toolbar and system back, and shows or hides the register button. List
 * clicks push an area onto the path and back pops it. Arguments are read in onCreateView, so the
 * tier limits are set before onViewCreated wires anything, and success is reported to the host
 * activity through the listener.
 */
package com.walletconnect

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.walletconnect.oh0 as AnalyticsConstants
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.Stack
import jp.co.vellera.R
import jp.co.vellera.entity.AreaEntity
import jp.co.vellera.entity.CountryEntity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication

class SelectFrequentAreasFragment: Fragment() {

    lateinit var binding: FragmentSelectFrequentAreasBinding

    lateinit var adapter: AreaListAdapter

    /**
     * Path length at which the register button appears; replaced only by a positive argument.
     */
    var minTier = 1

    /**
     * Path length at which a click on an area registers it at once.
     */
    var maxTier = 3

    /**
     * When true, a leaf shallower than maxTier does not register by itself, the button stays
     * hidden below minTier, and the country alone is never registered.
     */
    var strictMinimumTier = false

    /**
     * When set, it picks the initial country and keeps the country button disabled.
     */
    var fixedCountryCode: String? = null

    var subTitle: String? = null

    var countries: List<CountryEntity>? = null

    /**
     * Set when the country's top-tier areas are loaded, then reused as the country for every
     * deeper tier request.
     */
    var selectedCountryId: Int = 0

    var selectedCountry = MutableLiveData<CountryEntity?>(null)

    /**
     * Ordered path of chosen areas, with index 0 as the top tier. The list is mutated in place and
     * then reposted, so value already reflects a change before observers run.
     */
    var selectedAreas = MutableLiveData<MutableList<AreaEntity>>(ArrayList())

    /**
     * Holds every request; cleared in onDestroy so pending requests are disposed.
     */
    val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        refreshNavigation()
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.d("SelectFrequentAReaFrag", "***** handleOnBackPressed")
                onNavigateBack()
            }
        }
        // Tied to the view lifecycle, so the callback is removed with the view and a rebuilt view
        // registers a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        binding.registerButtonLayout.visibility = View.GONE
        binding.registerButton.setOnClickListener {
            registerFrequentArea()
        }
        selectedCountry.observe(viewLifecycleOwner) {
            GlideApp.with(this).load(it?.image).into(binding.countryImage)
            binding.selectedNameText.text = it?.name
            // Any country change, including the first, starts a new path. The resulting empty-path
            // emission makes refreshSelectedName load that country's top tier.
            selectedAreas.postValue(Stack())
        }
        selectedAreas.observe(viewLifecycleOwner) {
            // With no area chosen, back is left to the host (the screen closes or its step pops).
            backCallback.isEnabled = !it.isNullOrEmpty()
            refreshSelectedName()
            refreshNavigation()
            refreshRegisterButton()
        }

        binding.countrySelectButton.let {
            it.isEnabled = false
            fetchCountries { countries ->
                it.isEnabled = fixedCountryCode == null
                this.countries = countries
                // Matches the fixed code, else the device locale's country. With no match null is
                // posted, the path is reset and no areas are loaded.
                selectedCountry.postValue(countries.firstOrNull { it.code == (fixedCountryCode ?: Locale.getDefault().country ?: "US") })
            }
        }


        binding.areaList.layoutManager = LinearLayoutManager(requireContext())
        adapter = AreaListAdapter(requireContext())
        binding.areaList.adapter = adapter
        adapter.listener = object : AreaListAdapter.OnAreaClickListener {
            override fun onAreaSelected(areaEntity: AreaEntity) {
                addArea(areaEntity)
            }
        }

        binding.countrySelectButton.setOnClickListener {
            showCountryDialog()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Runs the country request off the main thread. On failure only a toast is shown, so the
     * callback never runs and the country button stays disabled.
     */
    private fun fetchCountries(callback: (List<CountryEntity>) -> Unit) {
        val disposable = (AreaServiceFactory(requireContext()).service as AreaApi).getCountries()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback(it)
            }, {
                Toast.makeText(requireContext(), getString(R.string.common_network_error), Toast.LENGTH_SHORT).show()
            })
        disposables.add(disposable)
    }

    /**
     * The last path element drives both the title and the list. An empty path shows the country
     * and its top-tier areas; otherwise the deepest area and its children are shown.
     */
    private fun refreshSelectedName() {
        val selectedAreas = selectedAreas.value
        if (selectedAreas.isNullOrEmpty()) {
            val country = selectedCountry.value ?: return
            fetchAreasForCountry(country)
            binding.selectedNameText.text = country.name
        } else {
            selectedAreas.lastOrNull()?.let {
                fetchAreas(it)
                binding.selectedNameText.text = it.name
            }
        }
    }

    private fun refreshRegisterButton() {
        val areaCount = selectedAreas.value?.let { it.size } ?: 0
        val withinRange = areaCount >= minTier
        // Whether a deeper tier exists: taken from the deepest area's has_next, or, with an empty
        // path, from the country's contains_area flag.
        val hasNext = selectedAreas.value?.lastOrNull()?.let { it.has_next } ?: selectedCountry.value?.let { it.contains_area == 1 } ?: false
        // Example with minTier 2 and not strict: after one area with has_next true the button is
        // hidden (1 < 2, more tiers exist). If that area had has_next false the button shows,
        // though addArea would already have registered it.
        binding.registerButtonLayout.visibility = if (withinRange || (!hasNext && !strictMinimumTier)) View.VISIBLE else View.GONE
    }

    private fun refreshNavigation() {
        // An empty path has nothing to pop, so the toolbar shows no back arrow and its click does
        // nothing.
        if (selectedAreas.value.isNullOrEmpty()) {
            binding.toolbar.navigationIcon = null
            binding.toolbar.setNavigationOnClickListener {  }
        } else {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow_white)
            binding.toolbar.setNavigationOnClickListener { onNavigateBack() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; any other context fails here with a
        // ClassCastException.
        listener = context as SelectFrequentAreasListener
    }

    /**
     * Back removes the deepest chosen tier. With an empty path it does nothing; the system back
     * action then goes past this screen's callback, which is off.
     */
    private fun onNavigateBack() {
        if (selectedAreas.value.isNullOrEmpty()) {
            return
        }
        // Drop the deepest selected tier
        selectedAreas.postValue(selectedAreas.value?.also { it.removeLast() })
    }

    private fun setupToolbar() {
        binding.toolbar.title = getString(R.string.common_area)
        binding.toolbar.subtitle = subTitle
    }

    private fun showCountryDialog() {
        AlertDialogFragment.create(
            getString(R.string.register_frequent_area_dialog_header),
            null,
            countries?.map { it.name }?.let { ArrayList(it) },
            "",
            getString(R.string.common_cancel)).also {

                it.setDialogListener(object : AlertDialogFragment.Listener {
                    override fun onCancel() {
                    }

                    override fun onDismiss() {
                    }
                })
                // Posting the country resets the path through the selectedCountry observer, even
                // when the same country is chosen again.
                it.setOnItemSelectedListener { position -> selectedCountry.postValue(countries?.get(position)) }
            }.show(parentFragmentManager, "dialog")
    }

    private fun addArea(areaEntity: AreaEntity) {
        // Because the existing list is mutated, registerFrequentArea below already sees the new
        // area as the last one, though postValue has not delivered yet.
        val areas = (selectedAreas.value ?: ArrayList()).apply {
            add(areaEntity)
        }
        selectedAreas.postValue(areas)

        // Example with maxTier 3: the third click registers. In non-strict mode a leaf (has_next
        // false) registers at any depth.
        if (areas.size == maxTier || (!areaEntity.has_next && !strictMinimumTier)) {
            registerFrequentArea()
        }
    }

    private fun fetchAreasForCountry(country: CountryEntity) {
        // Stored here so fetchAreas can query deeper tiers of the same country.
        selectedCountryId = country.country_id
        val disposable = (AreaServiceFactory(requireContext()).service as AreaApi).getAreasByCountry(country.country_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.areas = it
                adapter.notifyDataSetChanged()
            }, {
                LogUtils.d(it.toString())
                // On failure the list is emptied rather than left showing the previous tier.
                adapter.areas = ArrayList()
                adapter.notifyDataSetChanged()
            })
        disposables.add(disposable)
    }

    private fun fetchAreas(area: AreaEntity) {
        // Asks for the children of the area, one tier deeper than it (tier 2 gives tier 3), within
        // the stored country.
        val disposable = (AreaServiceFactory(requireActivity()).service as AreaApi).getAreas(selectedCountryId, area.area_id, area.tier.plus(1))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.areas = it
                adapter.notifyDataSetChanged()
                // A new tier's list starts at the top instead of keeping the previous scroll
                // offset.
                binding.areaList.scrollToPosition(0)
            }, {
                LogUtils.d(it.toString())
                adapter.areas = ArrayList()
                adapter.notifyDataSetChanged()
            })
        disposables.add(disposable)
    }

    private fun registerFrequentArea() {
        var registeringArea = selectedAreas.value?.lastOrNull()
        // In non-strict mode an empty path registers the country itself, wrapped as an area with
        // the country id, tier 0 and no next tier.
        if (registeringArea == null && !strictMinimumTier) {
            selectedCountry.value?.let {
                registeringArea = AreaEntity(it.country_id.toLong(), it.name, 0, false)
            }
        }
        // In strict mode with no area chosen, nothing is sent.
        val area = registeringArea ?: return
        val context = requireContext()
        // The loading dialog is shown through the application-wide view model on subscribe and
        // hidden in doFinally, so it clears after both success and failure.
        val disposable = (ApiServiceFactory4(context).service as UserImageApi).registerArea(area.area_id, area.tier)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (requireContext().applicationContext as SLApplication).applicationViewModel.isShowLoadingDialog().postValue(true)
            }
            .doFinally {
                hideLoadingDialog()
            }
            .subscribe({
                FireBaseAnalyticsUtils.sendEvent(context, AnalyticsConstants.AnalyticsEvent2.REGISTER_AREA_COMPLETE)
                // Reached only after the request succeeds; a failure shows a toast and leaves the
                // path as it was.
                listener.onRegistrationComplete()
            }, {
                Toast.makeText(context, getString(R.string.common_network_error), Toast.LENGTH_SHORT).show()
            })
        disposables.add(disposable)
    }

    private fun hideLoadingDialog() {
        (requireContext().applicationContext as SLApplication).applicationViewModel.isShowLoadingDialog().postValue(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_select_frequent_areas, container, false)
        binding.lifecycleOwner = this

        arguments?.let {
            it.getString(EXTRA_FIXED_COUNTRY_CODE)?.let {
                fixedCountryCode = it
            }
            // Bundle.getInt returns 0 for a missing key, so the positive check keeps the defaults
            // 1 and 3 unless a limit is passed.
            it.getInt(EXTRA_MINIMUM_TIER).let {
                if (it > 0) {
                    minTier = it
                }
            }
            it.getInt(EXTRA_MAXIMUM_TIER).let {
                if (it > 0) {
                    maxTier = it
                }
            }
            // A missing key reads as false, so the default is non-strict.
            strictMinimumTier = it.getBoolean(EXTRA_IS_MINIMUM_TIER_STRICT)
            subTitle = it.getString(EXTRA_SUB_TITLE)
        }

        return binding.root
    }

    companion object {

        const val EXTRA_FIXED_COUNTRY_CODE = "fixed_country_code"

        const val EXTRA_MINIMUM_TIER = "minimum_tier"

        const val EXTRA_MAXIMUM_TIER = "maximum_tier"

        const val EXTRA_IS_MINIMUM_TIER_STRICT = "is_minimum_tier_strict"

        const val EXTRA_SUB_TITLE = "sub_title"
    }

    lateinit var listener: SelectFrequentAreasListener

    /**
     * Implemented by the host activity, which learns through it that an area was registered.
     */
    interface SelectFrequentAreasListener {

        fun onRegistrationComplete()
    }
}
