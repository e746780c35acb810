/*
 * Lets a user edit their profile, or fill it in during sign-up, and sends it to the server.
 * onCreate loads the current user detail, and populateViews fills the form and attaches the picker
 * click handlers once that detail arrives. Cover, icon, area and genre pickers report back through
 * onActivityResult, which keeps cropped image files and selections in fields until saving. The
 * toolbar's complete button runs buildValidationErrors, then saveProfile, which posts the form and
 * separately uploads any pending image files through uploadPhoto. The signUp flag from the intent
 * decides which fields are shown, which checks apply and how the screen closes.
 */
package jp.co.vellera.mypage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import io.reactivex.android.schedulers.AndroidSchedulers
import com.amplitude.api.Amplitude as Analytics
import com.walletconnect.z86 as ApiServiceFactory
import com.walletconnect.ud0
import com.walletconnect.oh0 as AnalyticsConstants
import android.os.AsyncTask as BackgroundTask
import com.walletconnect.DatePickerDialogFragment
import io.reactivex.disposables.Disposable
import com.walletconnect.gk5
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import io.reactivex.Observable
import io.reactivex.Observer
import okhttp3.RequestBody.Companion.asRequestBody
import io.reactivex.schedulers.Schedulers
import com.walletconnect.deleteIfExists

import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.PostAreaEntity
import jp.co.vellera.entity.user.UserDetailEntity
import jp.co.vellera.entity.user.UserEditEntity
import jp.co.vellera.login.SelectFavoriteGenreActivity
import jp.co.vellera.login.SelectFrequentAreasActivity
import jp.co.vellera.post.SelectBucketActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LocaleUtils
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils
import jp.co.vellera.utils.Utils
import jp.co.vellera.webapi.appApi.UserApi

import org.json.JSONObject

import retrofit2.HttpException

/**
 * Also serves as the date picker's listener: the dialog opened by onBirthdayClick hands the chosen
 * date to onDateSet.
 */
class EditProfileActivity : BaseActivity(), DatePickerDialogFragment.OnDateSetListener {

    /**
     * Cropped icon image waiting to be uploaded. A replaced file is deleted in onActivityResult,
     * an uploaded one after the server answers, and any file still held here is deleted in
     * onDestroy.
     */
    private var iconFile: File? = null
    /**
     * Birthday parts in Calendar terms, with the month 0-based; set either from the loaded
     * birthday in populateViews or from onDateSet.
     */
    private var birthYear: Int = 0
    private var birthMonth: Int = 0
    private var birthDay: Int = 0
    /**
     * Cropped cover image waiting to be uploaded, managed the same way as iconFile.
     */
    private var coverFile: File? = null
    /**
     * Read from the "profile_sign_up" extra, false when absent. In sign-up mode the area and genre
     * rows are hidden and not validated, an empty invitation code is sent as null, and the screen
     * closes differently after saving.
     */
    private var signUp = false
    /**
     * Set in onNext of the edit request and read in onComplete of the same request, which then
     * opens it.
     */
    private var promotionUri: String? = null

    private lateinit var coverImage: ImageView
    private lateinit var userIcon: ImageView
    /**
     * Null until the detail request succeeds; populateViews only runs after it has been set.
     */
    private var userDetail: UserDetailEntity? = null
    /**
     * The chosen area. saveProfile sends only the first entry, and each place that fills the list
     * leaves at most one entry in it.
     */
    private var frequentAreas = mutableListOf<PostAreaEntity>()
    /**
     * Lazy because the locale lookup needs the activity as a context. The same "yyyy/MM/dd"
     * pattern parses the loaded birthday, checks the typed one and formats picker dates, so all
     * three agree.
     */
    private val dateFormat: DateFormat by lazy { SimpleDateFormat("yyyy/MM/dd", LocaleUtils.getCurrentLocale(this)) }
    /**
     * Ids of the chosen genres, sent as they are by saveProfile; outside sign-up an empty list
     * fails validation.
     */
    private var genreIds = mutableListOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        signUp = intent.getBooleanExtra("profile_sign_up", false)
        val alertText = intent.getStringExtra("profile_alert_text")

        coverImage = findViewById(R.id.cover_image)
        userIcon = findViewById(R.id.user_icon)

        // Sign-up hides the area and genre rows; a normal edit hides the invitation code field
        // instead.
        if (signUp) {
            findViewById<MaterialCardView>(R.id.frequent_area_card).visibility = View.GONE
            findViewById<TextView>(R.id.frequent_area_label).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.frequent_area_arrow).visibility = View.GONE
            findViewById<TextView>(R.id.frequent_area_selected).visibility = View.GONE
            findViewById<MaterialCardView>(R.id.favorite_genre_card).visibility = View.GONE
            findViewById<TextView>(R.id.favorite_genre_label).visibility = View.GONE
            findViewById<ImageView>(R.id.favorite_genre_arrow).visibility = View.GONE
            findViewById<TextView>(R.id.favorite_genre_selected).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.invitation_code_title).visibility = View.GONE
            findViewById<AppCompatEditText>(R.id.invitation_code).visibility = View.GONE
        }
        setupToolbar()

        // The form stays empty until this request delivers. onNext fills the views only while the
        // activity is alive, because the response can arrive after the user has left.
        val service = ApiServiceFactory(this).service
        service.detail()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UserDetailEntity> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: UserDetailEntity) {
                    userDetail = t
                    if (!isDestroyed && !isFinishing) {
                        populateViews()
                    }
                }

                // On failure populateViews is never reached, so the click handlers it attaches are
                // never set.
                override fun onError(e: Throwable) {
                    LogUtils.d(e.toString())
                    Toast.makeText(this@EditProfileActivity, getString(R.string.dialog_network_error_title), Toast.LENGTH_LONG).show()
                }

                override fun onComplete() {}
            })

        // The alert text from the intent is shown at once, without waiting for the detail request.
        if (!alertText.isNullOrEmpty()) {
            showSimpleDialog(alertText)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes cropped files that were never handed to an upload. saveProfile clears these
        // fields once an upload starts, so files still being uploaded are not deleted here.
        coverFile.deleteIfExists()
        iconFile.deleteIfExists()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.navigation_header_container)
        val title = getString(if (signUp) R.string.signup_profile_title else R.string.profile_edit_title)
        initToolbar(toolbar, 0, true, title, "", R.menu.menu_complete_button) { item ->
            when (item?.itemId) {
                android.R.id.home -> finish()
                R.id.action_complete -> {
                    // An empty string from buildValidationErrors means every check passed;
                    // otherwise the bullet list is shown and nothing is sent.
                    val error = buildValidationErrors()
                    if (TextUtils.isEmpty(error)) {
                        saveProfile()
                        Analytics.getInstance().logEvent(AnalyticsConstants.AnalyticsEvent.EDIT_PROFILE.eventName())
                    } else {
                        showInfoDialog(error)
                    }
                }
            }
        }
    }

    /**
     * Fills the form from userDetail. It is also the only place that attaches the cover, icon,
     * birthday, area and genre handlers, so they exist only after a successful load.
     */
    private fun populateViews() {
        userDetail?.let {
            // The cover is loaded through Glide with the application context, while the icon below
            // uses GlideApp bound to this activity.
            it.background?.let { background ->
                Glide.with(
                    applicationContext
                ).load(background).into(coverImage)
            }
        }
        findViewById<AppCompatImageButton>(R.id.cover_change).setOnClickListener { onCoverClick(it) }

        userDetail?.let {
            it.image?.let { image ->
                GlideApp.with(this)
                    .load(image)
                    .into(userIcon)
            }
        }
        findViewById<AppCompatImageButton>(R.id.user_icon_change).setOnClickListener { onIconClick(it) }

        val name = findViewById<AppCompatEditText>(R.id.nickname)
        name.setText(userDetail?.name)
        // Caps the nickname at 48 units. For example, 24 full-width characters make 48; typing a
        // 25th makes 50, so the text is cut back to its first 24 characters.
        val lengthFilter = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val maxLength = 48

                // Half-width characters count as 1, all others as 2.
                var length = 0
                s.toString().toCharArray().forEachIndexed { i, c: Char ->

                    val len = when {
                        // Characters that count as one unit are ASCII up to '~', plus '¥', '‾' and
                        // the half-width block from '｡' to 'ﾟ'. Every other character counts as
                        // two.
                        c in mutableListOf('¥', '‾').plus('｡'..'ﾟ') -> 1
                        c <= '~' -> 1
                        else -> 2
                    }

                    length += len

                    // setText calls this watcher again with the shorter text. That text is within
                    // the limit, so the second pass returns without another cut, and the return
                    // here stops counting the old text.
                    if (length > maxLength) {
                        name.setText(s.toString().substring(0, i))
                        // setText moves the cursor to the start, so it is put back at the end of
                        // the trimmed text.
                        name.setSelection(name.text?.length ?: 0)
                        return
                    }
                }

            }

            override fun afterTextChanged(s: Editable?) {}
        }
        name.addTextChangedListener(lengthFilter)

        val birthday = findViewById<AppCompatEditText>(R.id.birthday)
        // The field cannot take focus, so no keyboard opens; a date can only come from the picker.
        birthday.isFocusable = false
        val date = userDetail?.let { userInfo ->
            userInfo.birthday?.let {
                // An empty value or "----/--/--" means no birthday is stored. Text that cannot be
                // parsed is logged and also treated as no birthday.
                if (it.isNotEmpty() && it != "----/--/--") {
                    try {
                        dateFormat.parse(it)
                    } catch (e: Exception) {
                        Log.e("EditProfileActivity", "Failed to parse birthday.", e)
                        null
                    }
                } else {
                    null
                }
            }
        }

        // A known birthday locks the field, since clicks go to the handler that does nothing.
        // Without one, tapping opens the picker.
        if (date != null) {
            val birthdayCal = Calendar.getInstance().apply { time = date }
            birthYear = birthdayCal.get(Calendar.YEAR)
            // Calendar.MONTH is 0-based, so a stored month of "05" becomes 4.
            birthMonth = birthdayCal.get(Calendar.MONTH)
            birthDay = birthdayCal.get(Calendar.DAY_OF_MONTH)
            birthday.setText(userDetail?.birthday)
            birthday.isClickable = false
            birthday.setOnClickListener { ignoreBirthdayClick(it) }
        } else {
            birthday.isClickable = true
            birthday.setOnClickListener { onBirthdayClick(it) }
        }

        userDetail?.let {
            // A sex of 1 checks male and 2 checks female, and then neither button accepts taps.
            // Any other value leaves both unchecked and editable.
            if (it.sex == 1 || it.sex == 2) {
                if (it.sex == 1) {
                    findViewById<RadioButton>(R.id.male).isChecked = true
                } else {
                    findViewById<RadioButton>(R.id.female).isChecked = true
                }
                findViewById<RadioButton>(R.id.male).isClickable = false
                findViewById<RadioButton>(R.id.female).isClickable = false
            }
        }

        val introduction = findViewById<AppCompatEditText>(R.id.introduction)
        introduction.setText(userDetail?.self_introduction)
        // Same unit rule as the nickname, with a cap of 280. For example, 279 ASCII characters
        // followed by one full-width character make 281, so the text is cut back to the 279 ASCII
        // characters.
        val introductionLengthFilter = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val maxLength = 280

                // Half-width characters count as 1, all others as 2.
                var length = 0
                s.toString().toCharArray().forEachIndexed { i, c: Char ->

                    val len = when {
                        c in mutableListOf('¥', '‾').plus('｡'..'ﾟ') -> 1
                        c <= '~' -> 1
                        else -> 2
                    }

                    length += len

                    if (length > maxLength) {
                        introduction.setText(s.toString().substring(0, i))
                        introduction.setSelection(introduction.text?.length ?: 0)
                        return
                    }
                }

            }

            override fun afterTextChanged(s: Editable?) {}
        }
        introduction.addTextChangedListener(introductionLengthFilter)

        // The area from the detail seeds frequentAreas. Its label is replaced only when the name
        // is not empty.
        userDetail?.frequent_area?.let {
            frequentAreas.add(PostAreaEntity(it.area_id, it.tier))
            if (!TextUtils.isEmpty(it.name)) {
                findViewById<TextView>(R.id.frequent_area_selected).text = it.name
            }
        }
        findViewById<MaterialCardView>(R.id.frequent_area_card).setOnClickListener { onFrequentAreaClick(it) }

        findViewById<MaterialCardView>(R.id.favorite_genre_card).setOnClickListener { onFavoriteGenreClick(it) }
        // Collects genre ids and joins the names with commas; genres named "A" and "B" show as
        // "A,B". If the joined text is empty, the layout's label stays.
        userDetail?.genre?.let { genres ->
            val nameBuf = StringBuilder()
            genres.forEach { genre ->
                genreIds.add(genre.genre_id)
                if (!TextUtils.isEmpty(nameBuf.toString())) {
                    nameBuf.append(",")
                }
                nameBuf.append(genre.name)
            }

            val names = nameBuf.toString()
            if (!TextUtils.isEmpty(names)) {
                findViewById<TextView>(R.id.favorite_genre_selected).text = names
            }
        }
    }

    private fun showSimpleDialog(message: String) {
        val feedDialog = gk5()
        feedDialog.g(message)
        feedDialog.e { dialog, which ->
            dialog.dismiss()
        }
        // Both dialog helpers show only while the activity is alive, and both use the same
        // fragment tag.
        if (!isDestroyed && !isFinishing) {
            feedDialog.show(supportFragmentManager, "simpleDialogFragment")
        }
    }

    private fun showMessageDialog(title: String, message: String) {
        val feedDialog = gk5()
        feedDialog.h(title)
        feedDialog.g(message)
        feedDialog.e { dialog, which ->
            dialog.dismiss()
        }
        if (!isDestroyed && !isFinishing) {
            feedDialog.show(supportFragmentManager, "simpleDialogFragment")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch handles the picker started with the matching request code and ignores
        // cancelled results.
        when (requestCode) {
            AnalyticsConstants.requestCodes.coverRequestCode() -> {

                if (resultCode == RESULT_OK) {

                    // The previously cropped cover is deleted before the new one is taken, so at
                    // most one cover file waits for upload. Only the first returned path is used,
                    // and if that file is missing the return leaves onActivityResult entirely.
                    coverFile.deleteIfExists()
                    data?.getStringArrayListExtra("cropped_images")?.firstOrNull()?.let { path ->
                        val file = File(path)
                        if (!file.exists()) return
                        Glide.with(this).load(file).into(coverImage)
                        this.coverFile = file
                    }
                }

            }
            AnalyticsConstants.requestCodes.iconRequestCode() -> {

                if (resultCode == RESULT_OK) {
                    // Same handling as the cover, for the icon.
                    iconFile.deleteIfExists()
                    data?.getStringArrayListExtra("cropped_images")?.firstOrNull()
                        ?.let { path ->
                        val file = File(path)
                        if (!file.exists()) return
                        Glide.with(this).load(file).into(userIcon)
                        this.iconFile = file
                    }
                }

            }
            AnalyticsConstants.requestCodes.frequentAreaRequestCode() -> {

                if (resultCode == RESULT_OK) {
                    data?.extras?.let { extras ->
                        val entity = extras.getSerializable("frequentAreaEntity") as PostAreaEntity
                        // Replaces any earlier choice, so the list keeps only the latest area.
                        frequentAreas.clear()
                        frequentAreas.add(entity)
                        val name = extras.getString("areaName")
                        findViewById<TextView>(R.id.frequent_area_selected).text = name
                    }

                }

            }
            AnalyticsConstants.requestCodes.favoriteGenreRequestCode() -> {

                if (resultCode == RESULT_OK) {
                    data?.extras?.let { extras ->
                        val genreIds = extras.getIntArray("favoriteGenres") ?: intArrayOf()
                        val genreNames = extras.getStringArray("favoriteGenreNames") ?: arrayOf()
                        this.genreIds.clear()
                        this.genreIds = genreIds.toMutableList()
                        val nameBuf = StringBuilder()
                        genreNames.forEach { genre ->
                            if (!TextUtils.isEmpty(nameBuf.toString())) {
                                nameBuf.append(",")
                            }
                            nameBuf.append(genre)
                        }
                        val names = nameBuf.toString()
                        if (!TextUtils.isEmpty(names)) {
                            findViewById<TextView>(R.id.favorite_genre_selected).text =
                                names
                        }

                    }
                }

            }
        }
    }

    private fun onCoverClick(view: View) {
        // The picker opens only when read permission is already granted; otherwise permission is
        // requested instead. The edit-mode extra and the request code tie the returned crop to the
        // cover.
        if (Utils.checkReadExternalStoragePermission(this)) {
            val intent = Intent(this, SelectBucketActivity::class.java).apply {
                putExtra("edit_mode", AnalyticsConstants.EditMode.MODE_PROFILE_COVER)
            }
            startActivityForResult(intent, AnalyticsConstants.requestCodes.coverRequestCode())
        } else {
            Utils.requestReadExternalStoragePermission(this)
        }
    }

    private fun onIconClick(view: View) {
        // Same as the cover handler, but the mode and request code route the crop to the icon.
        if (Utils.checkReadExternalStoragePermission(this)) {
            val intent = Intent(this, SelectBucketActivity::class.java).apply {
                putExtra("edit_mode", AnalyticsConstants.EditMode.MODE_PROFILE_ICON)
            }
            startActivityForResult(intent, AnalyticsConstants.requestCodes.iconRequestCode())
        } else {
            Utils.requestReadExternalStoragePermission(this)
        }
    }

    private fun onFrequentAreaClick(view: View) {
        val intent = Intent(this, SelectFrequentAreasActivity::class.java).apply {
            // userDetail is set by the time this runs, because this handler is attached in
            // populateViews. The country id is null only if the detail has no country.
            putExtra("userCountryId", userDetail?.country?.country_id)
        }
        startActivityForResult(intent, AnalyticsConstants.requestCodes.frequentAreaRequestCode())
    }

    private fun onFavoriteGenreClick(view: View) {
        startActivityForResult(
            Intent(this, SelectFavoriteGenreActivity::class.java),
            AnalyticsConstants.requestCodes.favoriteGenreRequestCode()
        )
    }


    private fun ignoreBirthdayClick(view: View) {
        // do nothing
    }


    /**
     * Opens the picker at month 0 and day 1 of the year thirty years before the current one; if
     * the current year is Y, it starts in January of Y-30.
     */
    private fun onBirthdayClick(view: View) {

        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = 0
        val day = 1

        val datePickerDialogFragment = DatePickerDialogFragment.newInstance(
            year - 30,
            month,
            day
        )
        datePickerDialogFragment.show(supportFragmentManager, "datePickerDialog")
    }

    /**
     * Builds one bullet line per failed check: "・", the message, then the line separator. Checks
     * run in order: nickname, birthday, sex, then area and genres.
     */
    private fun buildValidationErrors(): String {
        val buf = StringBuilder()

        // Validate nickname.
        if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.nickname).text.toString())) {
            buf.append("・")
            buf.append(getString(R.string.signup_profile_name_missing))
            buf.append(System.getProperty("line.separator"))
        }

        // Validate birthday.
        val rawBirthday = findViewById<AppCompatEditText>(R.id.birthday).text.toString()
        // Empty text or "-" counts as missing. Any other text must parse with dateFormat, or it
        // counts as invalid.
        if (TextUtils.isEmpty(rawBirthday) || rawBirthday == "-") {
            buf.append("・")
            buf.append(getString(R.string.signup_profile_birthday_missing))
            buf.append(System.getProperty("line.separator"))
        } else {
            try {
                dateFormat.parse(rawBirthday)
            } catch (e: Exception) {
                buf.append("・")
                buf.append(getString(R.string.signup_profile_birthday_invalid))
                buf.append(System.getProperty("line.separator"))
            }
        }

        // Validate sex.
        if (!findViewById<RadioButton>(R.id.male).isChecked && !findViewById<RadioButton>(R.id.female).isChecked) {
            buf.append("・")
            buf.append(getString(R.string.signup_profile_gender_missing))
            buf.append(System.getProperty("line.separator"))
        }

        // Validate area and genres unless signing up.
        if (!signUp) {
            // The area fails when none has been chosen, or when the first entry has both id and
            // tier set to 0.
            if (frequentAreas.size == 0 || frequentAreas[0].let { it.area_id == 0L && it.area_tier == 0 }) {
                buf.append("・")
                buf.append(getString(R.string.register_frequent_area_instruction))
                buf.append(System.getProperty("line.separator"))
            }

            if (genreIds.size == 0) {
                buf.append("・")
                buf.append(getString(R.string.genre_select_not_enough))
                buf.append(System.getProperty("line.separator"))
            }
        }

        return buf.toString()
    }


    /**
     * Receives the picker result. Calendar.set takes the month 0-based, so month 4 and day 7
     * format as ".../05/07" in the field.
     */
    override fun onDateSet(year: Int, month: Int, day: Int) {
        this.birthYear = year
        this.birthMonth = month
        this.birthDay = day

        val cal = Calendar.getInstance()
        cal.set(year, month, day)
        val birthday = dateFormat.format(cal.time)
        findViewById<AppCompatEditText>(R.id.birthday).setText(birthday)
    }

    private fun saveProfile() {
        // Hides the keyboard from whichever view has focus before the request starts.
        currentFocus?.let {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
        FireBaseAnalyticsUtils.sendEvent(
            this@EditProfileActivity,
            AnalyticsConstants.RegistrationEvents.REGISTER_PROFILE
        )
        val service = ApiServiceFactory(this).service
        // In sign-up an empty code becomes null. In a normal edit the hidden field's text is sent
        // as it is, even when empty.
        val invitationCode: String? = if (signUp) {
            // During sign-up an empty invitation code is sent as null.
            findViewById<AppCompatEditText>(R.id.invitation_code).text?.let {
                if (it.isNotEmpty()) it.toString() else null
            }
        } else {
            findViewById<AppCompatEditText>(R.id.invitation_code).text.toString()
        }
        // With no area chosen, id and tier are both sent as 0.
        val areaEntity = frequentAreas.firstOrNull()

        // Sex is sent as 1 when male is checked and 2 otherwise; validation has already required
        // one of the two.
        service.edit(
            findViewById<AppCompatEditText>(R.id.nickname).text.toString(),
            findViewById<AppCompatEditText>(R.id.introduction).text.toString(),
            findViewById<AppCompatEditText>(R.id.birthday).text.toString(), if (findViewById<RadioButton>(
                    R.id.male
                ).isChecked
            ) 1 else 2, genreIds, emptyList<Int>(), areaEntity?.area_id ?: 0, areaEntity?.area_tier ?: 0,
            invitationCode
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(
                    true
                )
            }
            .doFinally { hideLoadingDialog() }
            .subscribe(object : Observer<UserEditEntity> {
                override fun onSubscribe(d: Disposable) {}

                // Sign-up marks the user as logged in, and every success asks My Page to refresh.
                override fun onNext(t: UserEditEntity) {
                    if (signUp) {
                        (application as SLApplication).applicationViewModel.isLoginLiveData.postValue(
                            true
                        )
                    }
                    // Update My Page Screen
                    SynchroUtils.broadcastRefreshMyPageFragment(this@EditProfileActivity)
                    // Keeps the promotion URI only when its status is true and the URI is not
                    // empty. Alliances are stored only when a non-empty invitation code was sent.
                    t.promotion?.let {
                        if (it.status) {
                            if (!it.uri.isNullOrEmpty()) {
                                promotionUri = it.uri
                            }
                        }
                        if (!invitationCode.isNullOrEmpty()) {
                            (application as SLApplication).alliances = it.alliances
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Only an HTTP error body is inspected. A JSON body whose message is
                    // "promotion_code_invalid" shows a dialog and returns before the toast. Any
                    // other message, a missing key or a body that is not JSON ends in the generic
                    // toast.
                    if ((e is HttpException)) {
                        try {
                            val responseBodyString = e.response()?.errorBody()?.string()
                            val jsonObject = JSONObject(responseBodyString)
                            if (jsonObject.get("message") != null) {
                                when (jsonObject.get("message").toString()) {
                                    "promotion_code_invalid" -> {
                                        val title =
                                            this@EditProfileActivity.getString(R.string.invalid_promotion_code_title)
                                        val message =
                                            this@EditProfileActivity.getString(R.string.invalid_promotion_code_message)
                                        showMessageDialog(title, message)
                                        return
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    Toast.makeText(
                        this@EditProfileActivity,
                        getString(R.string.common_network_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onComplete() {
                    // Sign-up completion logs an event, opens any saved promotion URI, then
                    // returns RESULT_OK and closes.
                    if (signUp)
                    {
                        FireBaseAnalyticsUtils.sendEvent(this@EditProfileActivity, AnalyticsConstants.AnalyticsEvent2.REGISTER_PROFILE_COMPLETE)
                        if (!promotionUri.isNullOrEmpty()) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(promotionUri))
                            startActivity(intent)
                        }
                        setResult(RESULT_OK)
                        finish()
                    }
                    else {
                        // A normal edit returns RESULT_OK with "profile_edit_complete" set to
                        // true.
                        val resultIntent = Intent()
                        resultIntent.extras
                        resultIntent.putExtra("profile_edit_complete", true)
                        setResult(RESULT_OK, resultIntent)
                        // Finish after a delay on a background thread.
                        BackgroundTask.execute {
                            Thread.sleep(2000)
                            finish()
                            (application as SLApplication).applicationViewModel.isLoginLiveData.postValue(true)
                        }
                    }
                }
            })

        // The uploads start right after the edit request, and neither waits for the other. Type 1
        // is used for the icon and 2 for the cover.
        iconFile?.let { file ->
            uploadPhoto(file, 1)
                .subscribe({

                }, {
                    // On failure the file is put back only if no newer file has taken the slot, so
                    // the next save retries it.
                    if (iconFile == null) iconFile = file
                    Toast.makeText(
                        this@EditProfileActivity,
                        getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    ).show()
                })
            // Clearing the field at once stops a second save from sending the same file again, and
            // keeps onDestroy from deleting a file still being uploaded.
            iconFile = null
        }

        coverFile?.let { file ->
            uploadPhoto(file, 2)
                .subscribe({

                }, {
                    if (coverFile == null) coverFile = file
                    Toast.makeText(
                        this@EditProfileActivity,
                        getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    ).show()
                })
            coverFile = null
        }
    }

    private fun hideLoadingDialog() {
        (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)
    }

    /**
     * A missing file yields a single Unit without any request. Otherwise the file is posted as a
     * multipart form with "type" and "file" parts, and it is deleted once the server answers.
     */
    private fun uploadPhoto(file: File, type: Int): Observable<Unit> {
        if (!file.exists()) {
            return Observable.just(Unit)
        }
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("type", type.toString())
            .addFormDataPart(
                "file",
                file.name,
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
            .build()
        return UserApi(application as SLApplication).service.uploadUserPhoto(multipartBody)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { file.deleteIfExists() }
    }

    /**
     * Shows the validation text from buildValidationErrors. Both listener overrides are empty, so
     * closing the dialog does nothing more.
     */
    private fun showInfoDialog(message: String) {
        val alertDialogFragment = ud0.a(
            "",
            message,
            null,
            getString(R.string.common_yes),
            ""
        )
        alertDialogFragment.k(object : ud0.b {
            override fun b() {

            }

            override fun d() {

            }
        })
        alertDialogFragment.show(supportFragmentManager, "dialog")
    }

    companion object
}
