/*
 * Base activity that other screens extend for shared toolbar setup, location-permission prompting,
 * a loading spinner and a timed store-review prompt. setupToolbar (or initToolbar) stores the menu
 * resource and item handler, then invalidateOptionsMenu leads to onCreateOptionsMenu, which
 * inflates the menu and runs any menu changes queued before it existed. Location requests go
 * through requestLocationPermission, which picks a rationale or settings dialog; the rationale
 * dialog stores the caller's callback, which onRequestPermissionsResult later calls with the
 * outcome. onCreate must run before startRegistration, since it creates the registration helper,
 * and onResume registers the activity as current with the application.
 */
package jp.co.vellera.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.walletconnect.aq4
import com.amplitude.api.Amplitude as ch
import com.walletconnect.oh0
import com.walletconnect.oz4
import com.walletconnect.td1
import jp.co.vellera.R
import jp.co.vellera.entity.user.UserEntity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Ties the permission request made in showLocationRationaleDialog to its result in
         * onRequestPermissionsResult; results with any other request code are ignored there.
         */
        private const val REQUEST_CODE_LOCATION: Int = 10
    }

    /**
     * Set only when the rationale dialog actually asks the system, called with the grant outcome,
     * and not cleared afterwards.
     */
    private var locationCallback: ((select: Boolean) -> Unit)? = null
    /**
     * Menu resource to inflate; 0 means nothing is inflated and optionsMenu stays null.
     */
    private var menuResId = 0
    /**
     * Null until onCreateOptionsMenu inflates a non-zero menu resource; until then
     * setMenuItemEnabled queues its changes.
     */
    private var optionsMenu: Menu? = null
    /**
     * Gate for userObserver; set true once a toolbar asks for the home icon, and never set back to
     * false here.
     */
    private var homeIconEnabled: Boolean = false
    var progressDialog: ProgressDialog? = null
    /**
     * Created in onCreate; using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var registerUtil: aq4

    private val viewById = mutableMapOf<Int, View>()
    /**
     * Defaults to doing nothing, so menu taps before setupToolbar are consumed without effect.
     */
    private var optionMenuHandler: (MenuItem) -> Unit = NoOpMenuItemListener
    /**
     * Menu edits requested before a menu exists; replaced by a fresh list once they have run.
     */
    private var pendingMenuActions = arrayListOf<() -> Unit>()
    /**
     * Subclasses override this to choose how setupToolbar colours the toolbar and status bar; None
     * leaves them untouched.
     */
    open val toolbarTheme: oz4 = oz4.None
    /**
     * Loads the user's image, or the blank icon when the image is null or empty, circle-cropped at
     * td1.b(32) on each side, into the home-as-up indicator through ToolbarIconTarget.
     */
    private val userObserver = Observer<UserEntity> {
        // Profile updates are ignored unless a toolbar requested the home icon.
        if (!homeIconEnabled) return@Observer
        GlideApp.with(this)
            .asDrawable()
            .circleCrop()
            .load(if (it.image.isNullOrEmpty()) R.drawable.blank_icon else it.image)
            .override(td1.b(32), td1.b(32))
            .into(ToolbarIconTarget(this))
    }

    /**
     * May return null; the toolbar code then falls back to the primary colour.
     */
    fun getAllianceDesign() = (application as SLApplication).applicationViewModel.allianceDesign()

    fun hideKeyboard(context: Context, view: View) {
        val ime: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        ime.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun AppCompatActivity.hideKeyboard() {
        if (currentFocus == null) {
            View(this)
        } else {
            currentFocus?.let { hideKeyboard(this, it) }
        }
    }

    /**
     * Checks fine location only, so a coarse-only grant returns false here.
     */
    fun hasFineLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True if either fine or coarse is granted, which lets callers tell the coarse-only case apart
     * from no grant at all.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reports through onComplete: true at once when fine location is already granted, otherwise
     * after a dialog, or false immediately when canGoSetting is false and no rationale is due.
     */
    fun requestLocationPermission(canGoSetting: Boolean = true, onComplete: (Boolean) -> Unit) {
        if (hasFineLocationPermission()) {
            onComplete(true)
            return
        }
        // Coarse-only holders get the message asking to upgrade to fine, users with neither get
        // the general one; e.g. coarse granted and fine denied picks
        // dialog_fine_gps_permission_message.
        val messageStringId = when {
            hasLocationPermission() -> {
                R.string.dialog_fine_gps_permission_message
            }

            else -> {
                R.string.dialog_gps_permission_message
            }
        }

        // On the first request, explain before asking
        if (!getPreferences(Context.MODE_PRIVATE).getBoolean("is_first_location_request_completed",
                false)) {
            // The flag is written right after the dialog is shown, so every later call takes the
            // rationale or settings path below.
            showLocationRationaleDialog(messageStringId, onComplete)
            getPreferences(Context.MODE_PRIVATE).edit()
                .putBoolean("is_first_location_request_completed", true)
                .apply()
            return
        }

        // A false answer here is treated as the system no longer prompting, so the settings route
        // is offered instead.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            // Check Location rationale
            showLocationRationaleDialog(messageStringId, onComplete)
        } else {
            // canGoSetting:
            // :Set true if you want to show "go to permission settings" alert dialog
            when (canGoSetting) {
                true -> showGoToSettingsDialog(messageStringId, onComplete)
                else -> onComplete(false)
            }
        }
    }

    fun startRegistration() {
        // Delegates to the helper built in onCreate.
        registerUtil.a()
    }

    /**
     * With no menu yet the change is queued and applied in onCreateOptionsMenu; an item id absent
     * from the menu is skipped silently.
     */
    fun setMenuItemEnabled(itemId: Int, enabled: Boolean) {
        optionsMenu.let {
            if (it == null) {
                pendingMenuActions.add {
                    // optionsMenu is assigned right before queued actions run, so it is non-null
                    // when this executes.
                    optionsMenu!!.findItem(itemId)?.isEnabled = enabled
                }
            } else {
                it.findItem(itemId)?.isEnabled = enabled
            }
        }
    }

    /**
     * Does nothing when toolbar is null; the default onOptionMenu finishes the activity on any
     * item, the home button included.
     */
    fun setupToolbar(
        toolbar: Toolbar?,
        visibility: Int,
        homeAsUp: Boolean = false,
        mainTitle: String = "",
        subTitle: String = "",
        menuResId: Int = 0,
        showHomeIcon: Boolean = false,
        onOptionMenu: (MenuItem) -> Unit = { finish() }
    ) {
        toolbar?.let {
            setSupportActionBar(it)
            it.visibility = visibility

            // The home-icon mode first shows a placeholder drawable, then swaps in the user's
            // image each time the profile changes.
            when (showHomeIcon) {
                true -> {
                    homeIconEnabled = true
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.setHomeButtonEnabled(true)
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_coin)
                    (application as SLApplication).applicationViewModel.userProfile.observe(this,
                        userObserver)
                }

                else -> {
                    // Without the icon, homeAsUp decides the arrow and profile updates stop
                    // reaching userObserver.
                    supportActionBar?.setDisplayHomeAsUpEnabled(homeAsUp)
                    (application as SLApplication).applicationViewModel.userProfile.removeObserver(
                        userObserver)
                }
            }

            supportActionBar?.title = mainTitle
            supportActionBar?.subtitle = subTitle
            this.menuResId = menuResId
            this.optionMenuHandler = onOptionMenu
            // Makes the system call onCreateOptionsMenu again so the new menuResId is inflated.
            invalidateOptionsMenu()
            when (toolbarTheme) {
                oz4.DEFAULT -> {
                    // Team colour when an alliance design exists, else the primary colour.
                    val color = getAllianceDesign()?.teamColor() ?: Utils.getColor(this, R.color.colorPrimary)
                    // Falls back to a solid drawable of the same colour when no gradient is
                    // supplied.
                    val gradation = getAllianceDesign()?.gradationColor() ?: ColorDrawable(color)
                    it.background = gradation
                    window?.statusBarColor = color
                }
                // Only the status bar and navigation icon are coloured; the toolbar background is
                // left as it is.
                oz4.WHITE -> {
                    val color = getAllianceDesign()?.teamColor() ?: Utils.getColor(this, R.color.colorPrimary)
                    // Black icon on a design-themed screen, primary colour otherwise.
                    val iconColor =
                        if (getAllianceDesign() != null) Utils.getColor(this, R.color.black) else Utils.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    window?.statusBarColor = color
                    it.navigationIcon?.setTint(iconColor)
                }
                else -> {}
            }
        }
    }

    /**
     * The same as setupToolbar, under the name the other screens call it; the handler gets the
     * tapped item.
     */
    fun initToolbar(
        toolbar: Toolbar?,
        visibility: Int,
        homeAsUp: Boolean = false,
        title: String = "",
        subTitle: String = "",
        toolbarMenuId: Int = 0,
        showHomeIcon: Boolean = false,
        listener: (MenuItem?) -> Unit = { finish() }
    ) = setupToolbar(toolbar, visibility, homeAsUp, title, subTitle, toolbarMenuId, showHomeIcon, listener)

    /**
     * Calling with true while a dialog exists does nothing, so repeated calls don't stack
     * spinners; false dismisses it and clears the field so the next true builds a new one.
     */
    fun showProgressDialog(isShowing: Boolean) {
        when (isShowing) {
            true -> {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog(
                        this,
                        R.style.AppCompatAlertDialogStyle
                    )
                    progressDialog?.apply {
                        setProgressStyle(ProgressDialog.STYLE_SPINNER)
                        setMessage(getString(R.string.common_loading))
                        // Not cancelable, so only showProgressDialog(false) removes it.
                        setCancelable(false)
                        ownerActivity = this@BaseActivity
                        show()
                    }
                }
            }

            false -> {
                progressDialog?.let {
                    it.dismiss()
                    progressDialog = null
                }
            }
        }
    }

    /**
     * onComplete gets false on any dismissal, including after the settings screen opens, since the
     * outcome there is not observed.
     */
    fun showGoToSettingsDialog(
        stringId: Int,
        onComplete: (Boolean) -> Unit
    ) {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setCancelable(true)
            .setTitle(R.string.dialog_gps_permission_title)
            .setMessage(stringId)
            .setPositiveButton(android.R.string.yes) { _, _ ->
                try {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    )
                    // Points the settings screen at this app's own details page.
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: Exception) {
                    // The failure is logged and a toast shown; dismissal still reports false.
                    Log.e(javaClass.simpleName, "Failed to open setting. error: ", e)
                    Toast.makeText(this, R.string.common_error, Toast.LENGTH_SHORT).show()
                }
            }
            .setOnDismissListener {
                onComplete(false)
            }
            .create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs the notification check on the launch intent too, not only on later intents.
        onNewIntent(intent)
        super.onCreate(savedInstanceState)
        registerUtil = aq4(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (menuResId != 0) {
            menuInflater.inflate(menuResId, menu)
            optionsMenu = menu
            // Applies edits queued by setMenuItemEnabled before the menu existed, then empties the
            // queue so each runs once.
            for (action in pendingMenuActions) {
                action.invoke()
            }
            pendingMenuActions = arrayListOf()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent) {

        intent?.let {
            // When the intent was opened from a notification, an event under the same key is
            // logged.
            if (it.getBooleanExtra(oh0.d.OPEN_FROM_NOTIFICATION.c(), false)) {
                ch.getInstance().logEvent(oh0.d.OPEN_FROM_NOTIFICATION.c())
            }
        }
        super.onNewIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Activity's menu click handler
        optionMenuHandler(item)
        // Every item, the home button included, is reported as handled, so the default handling
        // never runs.
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_LOCATION -> {
                // Only the first result is checked, which is fine location given the request
                // order; e.g. fine denied and coarse granted counts as not granted, and an empty
                // result array also counts as not granted.
                val granted =
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (granted) {
                    (applicationContext as SLApplication).startLocationUpdates()
                }
                // The callback stored by showLocationRationaleDialog receives the outcome.
                locationCallback?.invoke(granted)
            }
        }
    }

    fun showLocationRationaleDialog(stringId: Int, onComplete: (Boolean) -> Unit) {
        // Set when the user accepts, so the dismiss listener, which also fires after the positive
        // button, does not report false while the system prompt is pending.
        var showPermissionDialog = false
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setCancelable(true)
            .setTitle(R.string.dialog_gps_permission_title)
            .setMessage(stringId)
            .setPositiveButton(android.R.string.yes) { _, _ ->
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    REQUEST_CODE_LOCATION
                )
                // Stored for onRequestPermissionsResult; a later request replaces any earlier
                // callback.
                locationCallback = onComplete
                showPermissionDialog = true
            }
            .setOnDismissListener {
                if (!showPermissionDialog) {
                    onComplete(false)
                }
            }
            .create()
            .show()
    }

    override fun onResume() {
        LogUtils.d("${javaClass.simpleName} onResume")
        val app = application as SLApplication
        // Registered before super.onResume, so the application sees this activity as current from
        // this point on.
        app.setCurrentActivity(this)
        super.onResume()
    }

    fun showReviewDialog() {
        val prefs = getSharedPreferences("review_dialog_prefs", 0)
        // Default 0 means the first call always shows the dialog.
        val showTime = prefs.getLong("next_show_time", 0L)
        // Still inside the waiting period set by an earlier button press.
        if (System.currentTimeMillis() <= showTime) return
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(getString(R.string.review_dialog_title))
            .setIcon(R.mipmap.ic_launcher)
            .setMessage(getString(R.string.review_dialog_description))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.common_write_review)) { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse("https://play.google.com/store/apps/details?id=jp.co.vellera")
                    setPackage("com.android.vending")
                }
                // Times are milliseconds since the epoch: 120 days is 120 × 86,400,000 =
                // 10,368,000,000, and 60 days is 5,184,000,000.
                startActivity(intent)
                // Ask again in 120 days
                prefs.edit().putLong("next_show_time",
                    System.currentTimeMillis() + 10368000000L)
                    .apply()
            }
            .setNegativeButton(getString(R.string.common_not_now)) { _, _ ->
                // Ask again in 60 days
                prefs.edit().putLong("next_show_time",
                    System.currentTimeMillis() + 5184000000L)
                    .apply()
            }
            .show()
    }
}
