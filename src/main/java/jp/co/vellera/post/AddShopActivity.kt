/*
 * Registers a new shop through the API and hands the created shop back to the screen that opened
 * this one. The name is typed in directly, while area, genre and a web address come back from
 * other screens through onActivityResult, matched by request codes from
 * AnalyticsConstants.RequestCodes. Tapping the toolbar's complete item runs createErrorMessage
 * first and calls submitNewShop only when it returns an empty string, so the area is always set
 * once the request is built. On a successful response the activity sets RESULT_OK with the new
 * shop and finishes.
 */
package jp.co.vellera.post

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.walletconnect.ud0
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.walletconnect.ApiClient
import com.walletconnect.oh0 as AnalyticsConstants
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observer as Observer2
import io.reactivex.rxjava3.schedulers.Schedulers

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.entity.PostAreaEntity
import jp.co.vellera.entity.genre.GenreShopEntity
import jp.co.vellera.entity.shop.ShopDigestEntity
import jp.co.vellera.entity.shop.ShopSelectEntity
import jp.co.vellera.login.SelectFrequentAreasActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication

class AddShopActivity : BaseActivity() {
    /**
     * True from subscription until the request terminates; the complete item is ignored while it
     * is set, so repeated taps cannot send the shop twice.
     */
    private var loading = false
    /**
     * Required before submitting; createErrorMessage reports an error while it is null, which is
     * what makes the non-null assertions in submitNewShop hold.
     */
    private var selectedArea: PostAreaEntity? = null
    /**
     * Optional; when no genre was picked the request sends a null genre id.
     */
    private var selectedGenre: GenreShopEntity? = null

    //      name
    lateinit var nameValue: EditText

    //      location
    lateinit var locationValue: TextView

    //      genre
    lateinit var genreValue: TextView

    //      search word / url
    lateinit var urlValue: TextView

    /**
     *  Android Lifecycle
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Each branch acts only on RESULT_OK with non-null data, so a cancelled picker leaves the
        // earlier selection and text unchanged.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AnalyticsConstants.RequestCodes.locationRequestCode()) {
            if (resultCode == RESULT_OK && data != null) {
                // The area entity and its display name are read as two separate extras from the
                // returned bundle.
                selectedArea = data.extras?.getSerializable("frequentAreaEntity")
                    as PostAreaEntity
                // Switches the label to black once a value has been chosen.
                locationValue.setTextColor(Color.BLACK)
                locationValue.text = data.extras?.getString("areaName")
            }
        } else if (requestCode == AnalyticsConstants.RequestCodes.genreRequestCode()) {
            if (resultCode == RESULT_OK && data != null) {
                // Unlike the area branch, the genre's label is taken from the entity itself.
                selectedGenre = data.getSerializableExtra("genreShopEntity")
                    as GenreShopEntity
                genreValue.setTextColor(Color.BLACK)
                genreValue.text = selectedGenre!!.name
            }
        } else if (requestCode == AnalyticsConstants.RequestCodes.urlRequestCode()) {
            if (resultCode == RESULT_OK && data != null) {
                // The address chosen in the web view becomes the url value that is sent with the
                // shop.
                urlValue.text = data.getStringExtra("url")
            }
        }
    }

    /**
     *  Android Lifecycle
     *  onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logs a screen event before the layout is set up.
        FireBaseAnalyticsUtils.sendEvent(this, AnalyticsConstants.ReviewConstants.REVIEW_ADD_SHOP)
        setContentView(R.layout.activity_add_shop)

        setupToolbar()

        nameValue = findViewById(R.id.name_value)
        locationValue = findViewById(R.id.location_value)
        genreValue = findViewById(R.id.genre_value)
        urlValue = findViewById(R.id.url_value)

        //  location
        findViewById<MaterialCardView>(R.id.add_shop_area_container).setOnClickListener {
            val intent = Intent(this, SelectFrequentAreasActivity::class.java)
            // Marks the area picker as opened from this screen.
            intent.putExtra("add_shop", true)
            this.startActivityForResult(intent, AnalyticsConstants.RequestCodes.locationRequestCode())
        }

        //  genre
        findViewById<MaterialCardView>(R.id.add_shop_genre_container).setOnClickListener {
            val intent = Intent(this, SelectShopGenreActivity::class.java)
            this.startActivityForResult(intent, AnalyticsConstants.RequestCodes.genreRequestCode())
        }

        //  web search
        findViewById<TextInputEditText>(R.id.add_shop_url).setOnEditorActionListener {
                // On the search key, a non-empty query is forwarded by clicking the search
                // container, which runs the listener installed in onTextChanged; callOnClick does
                // nothing when no listener is set.
                _, actionId, _ -> when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                //  if url is empty, abort search
                if (findViewById<TextInputEditText>(R.id.add_shop_url).text.isNullOrEmpty()) {
                    //  abort search
                } else {
                    //  search
                    findViewById<MaterialCardView>(R.id.add_shop_url_container).callOnClick()
                }
            }
            else -> {

            }
        }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            false
        }

        //  web search
        findViewById<TextInputEditText>(R.id.add_shop_url).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Swaps the search icon and either removes the container's click listener, so the
            // search button does nothing, or installs one that opens the search.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //  change icon
                findViewById<AppCompatImageView>(R.id.add_shop_url_icon).setImageResource(
                    if (count > 0) R.drawable.ic_search else R.drawable.ic_search_dim)

                if (count <= 0) {
                    //  disable button
                    findViewById<MaterialCardView>(R.id.add_shop_url_container).setRippleColor(
                        ResourcesCompat.getColorStateList(resources, R.color.transparent, null))
                    findViewById<MaterialCardView>(R.id.add_shop_url_container).setOnClickListener(null)
                } else {
                    //  enable button
                    findViewById<MaterialCardView>(R.id.add_shop_url_container)
                        .setOnClickListener {
                        findViewById<MaterialCardView>(R.id.add_shop_url_container).setRippleColor(
                            ResourcesCompat.getColorStateList(resources, R.color.colorPrimary, null))

                        // Opens a search results page for the typed words; Uri.encode
                        // percent-escapes the query, so "cafe latte" becomes q=cafe%20latte.
                        val intent = Intent(this@AddShopActivity, WebViewActivity::class.java)
                        intent.putExtra(
                            "url",
                            "https://www.google.com/search?q=${Uri.encode(findViewById<TextInputEditText>(R.id.add_shop_url).text.toString())}"
                        )
                        intent.putExtra("title", getString(R.string.shop_select_add))
                        // Marks the web view as opened with search words rather than a direct
                        // address.
                        intent.putExtra("is_search_word", true)
                        this@AddShopActivity.startActivityForResult(intent, AnalyticsConstants.RequestCodes.urlRequestCode())

                        // initialize input text
                        urlValue.text = ""
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Sends the form to the API off the main thread and delivers the result on the main thread;
     * the non-null assertions rely on createErrorMessage having already checked the area.
     */
    private fun submitNewShop() {
        val apiClient = ApiClient(this@AddShopActivity)
        val apiService = apiClient.service
        apiService.addShop(
            nameValue.text.toString(),
            selectedArea!!.area_id,
            selectedArea!!.area_tier,
            selectedGenre?.genre_id,
            urlValue.text.toString()
        )
            .doOnSubscribe { _ ->
                loading = true
                (application as SLApplication).applicationViewModel.isShowLoadingDialog
                    .postValue(true)
            }
            .doFinally {
                // doOnSubscribe and doFinally sit above subscribeOn, so they may run on the io
                // scheduler, which is why the loading dialog is driven with postValue.
                loading = false
                (application as SLApplication).applicationViewModel.isShowLoadingDialog
                    .postValue(false)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer2<ShopDigestEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(shopDigestEntity: ShopDigestEntity) {
                    // Copies the returned digest into the entity the caller expects, leaving its
                    // last two fields as empty strings.
                    val shopSelectEntity = ShopSelectEntity(
                        shopDigestEntity.shop_id,
                        shopDigestEntity.name,
                        shopDigestEntity.genre,
                        shopDigestEntity.display_area,
                        shopDigestEntity.image,
                        shopDigestEntity.distance,
                        shopDigestEntity.tags, // tags
                        "",
                        ""
                    )

                    val intent = Intent()
                    intent.putExtra("shopSelectEntity", shopSelectEntity)
                    // Tells the caller that the entity is a freshly created shop rather than one
                    // picked from a list.
                    intent.putExtra("isNewShop", true)
                    setResult(RESULT_OK, intent)
                    Toast.makeText(
                        this@AddShopActivity,
                        getString(R.string.shop_add_complete),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Ending the activity delivers the RESULT_OK intent set just above to the
                    // caller.
                    finish()
                }

                override fun onError(e: Throwable) {
                    // A failed request is only logged; the form stays open with its input, and
                    // doFinally still clears the loading state.
                    LogUtils.d(e.toString())
                }

                override fun onComplete() {
                }
            })
    }

    // check errors, returns an empty string when the input is valid
    private fun createErrorMessage(): String {
        // Collects one bullet line per failed check, so an empty name with no area gives two
        // lines, while a valid form gives an empty string.
        val errorMessage = StringBuilder()

        // check name, location
        if (TextUtils.isEmpty(nameValue.text.toString())) {
            errorMessage.append("・").append(getString(R.string.shop_add_name_error))
                .append(System.getProperty("line.separator"))
        }

        // Runs even when the name is empty, but an empty name cannot contain a newline, so at most
        // one of the two name errors appears.
        if (nameValue.text.contains("\n")) {
            errorMessage.append("・").append(getString(R.string.shop_add_name_single_line_error))
                .append(System.getProperty("line.separator"))
        }

        if (selectedArea == null) {
            errorMessage.append("・").append(getString(R.string.shop_add_area_error))
                .append(System.getProperty("line.separator"))
        }

        // The caller treats an empty result as valid input.
        return errorMessage.toString()
    }

    /**
     * Wires the back arrow to close without a result and the complete item to validate and then
     * submit.
     */
    private fun setupToolbar() = run {
        initToolbar(
            toolbar = findViewById<Toolbar>(R.id.review_toolbar),
            0,
            true,
            title = getString(R.string.shop_select_add),
            "",
            toolbarMenuId = R.menu.menu_complete_button,
            listener = { menuItem ->
                if (menuItem?.itemId == android.R.id.home) {
                    // Finishing here sets no result, so the caller gets no new shop.
                    finish()
                } else if (menuItem?.itemId == R.id.action_complete) {
                    // Ignores the tap while a submit request is still running.
                    if (loading) return@initToolbar

                    val errorMessage = createErrorMessage()

                    if (TextUtils.isEmpty(errorMessage)) {
                        // no error
                        submitNewShop()
                    } else {
                        // Shows the collected error lines in a dialog with a single yes button.
                        val dialog = ud0.a(
                            "",
                            errorMessage,
                            null,
                            getString(R.string.common_yes),
                            ""
                        )
                        dialog.k(object : ud0.b {
                            override fun b() {}
                            override fun d() {}
                        })
                        dialog.show(supportFragmentManager, "dialog")
                    }
                }
            }
        )
    }

    companion object
}
