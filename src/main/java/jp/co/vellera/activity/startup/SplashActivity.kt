/*
 * Decides where the app goes at launch and which deep link it carries there. onCreate registers
 * observers, asks for location permission if it is missing, and then posts true to the view
 * model's proceed. When ready emits true, startAppFlow starts banner loading and opens either the
 * tutorial or the main screen, chosen by a counter in the "tutorial" preferences. Initialization
 * errors from the application-wide view model show a retry/cancel dialog. A new intent whose host
 * is the update deep link shows a force-update dialog; any other deep link is kept in pendingUri
 * and passed to the next screen.
 */
package jp.co.vellera.activity.startup

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import com.walletconnect.gv
import jp.co.vellera.webapi.ApiService.BannersApiService as ApiService
import com.walletconnect.ConfirmDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.Observer as Observer2
import io.reactivex.schedulers.Schedulers
import com.walletconnect.SplashViewModel
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.entity.banners.BannersEntity
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils

class SplashActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogListener {

    private val viewModel by viewModels<SplashViewModel>()
    /**
     * Written by onNewIntent for non-update deep links and copied into the next screen's intent by
     * navigateToNext; null means that intent carries no data.
     */
    var pendingUri: Uri? = null


    /**
     * Positive button of the force-update dialog. It first targets the Play Store app package; if
     * no activity handles that, the same URI is opened without a package so a browser can take it.
     * The activity finishes in every case, including after another caught exception.
     */
    private fun openPlayStore(di: DialogInterface, i: Int) {
        val playStoreUrl = "https://play.google.com/store/apps/details?id=jp.co.vellera&hl=ja"
        val playStoreUri = Uri.parse(playStoreUrl)
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = playStoreUri
            intent.setPackage("com.android.vending")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Fallback: Open in a browser if Play Store is not available
            val browserIntent = Intent(Intent.ACTION_VIEW, playStoreUri)
            startActivity(browserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }

    private fun closeApp(di: DialogInterface, i: Int) {
        finish()
    }

    /**
     * The retry button reaches onPositiveClick and cancel reaches onNegativeClick through
     * ConfirmDialogListener.
     */
    private fun showErrorDialog(message: String) {
        ConfirmDialogFragment.newInstance(
            title = getString(R.string.common_error),
            message = message,
            positiveButtonText = getString(R.string.wallet_retry),
            negativeButtonText = getString(R.string.common_cancel)
        ).show(supportFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // False values are ignored, and each true emission runs the startup flow.
        viewModel.ready.observe(this) { ready ->
            if (!ready) return@observe
            startAppFlow()
        }

        (application as SLApplication).applicationViewModel.initializationErrorMessage.observe(this) { event ->
            val message = event.contentIfNotHandled ?: return@observe
            showErrorDialog(message)
        }

        // Update deep links skip the normal startup flow
        if (intent?.data != null && intent.data?.host == getString(R.string.deeplink_update)) {
            return
        }

        setContentView(R.layout.activity_splash)

        // Both branches post true; when permission is missing, it is posted only from the
        // request's callback. postValue hands the value to the main thread.
        if (!hasFineLocationPermission()) {
            requestLocationPermission(false) {
                viewModel.proceed.postValue(true)
            }
        } else {
            viewModel.proceed.postValue(true)
        }
    }

    private fun startAppFlow() {
        loadBanners()
        navigateToNext()
    }

    /**
     * Retries initialization on the application-wide view model; any new error comes back through
     * the initializationErrorMessage observer.
     */
    override fun onPositiveClick(tag: Int) {
        (application as SLApplication).applicationViewModel.retryInitialization()
    }

    override fun onNegativeClick(tag: Int) {
        finish()
    }

    /**
     * A stored pendingUri is used only if navigateToNext runs after this call.
     */
    override fun onNewIntent(intent: Intent) {
        if (intent?.data != null) {
            if (intent.data?.host == getString(R.string.deeplink_update)) {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.common_force_update_title))
                    .setMessage(getString(R.string.common_force_update_message_android))
                    .setPositiveButton(getString(R.string.common_ok), this::openPlayStore)
                    .setNegativeButton(getString(R.string.common_cancel), this::closeApp)
                    .show()
            } else {
                pendingUri = intent.data
            }
        }
        super.onNewIntent(intent)
    }

    private fun loadBanners() {
        gv(this).service
            .banners()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer2<List<BannersEntity.Banner>> {
                override fun onSubscribe(d: Disposable) {}

                // The loaded banner is posted to the application-wide view model, so it still
                // reaches observers after this activity finishes.
                override fun onNext(value: List<BannersEntity.Banner>) {
                    val banner = SynchroUtils.loadClosedBanner(value.toMutableList(), this@SplashActivity)
                    (application as SLApplication).applicationViewModel.banner.postValue(banner)
                }

                // Network failure only logs and toasts; navigation still goes ahead because
                // navigateToNext runs without waiting for this result.
                override fun onError(e: Throwable) {
                    LogUtils.d(e.toString())
                    Toast.makeText(
                        this@SplashActivity,
                        getString(R.string.dialog_network_error_title),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onComplete() {}
            })
    }

    /**
     * A count of 0, meaning the tutorial's continue button was never pressed, opens
     * TutorialActivity; a count of 1 or more opens MainActivity. finish removes the splash screen
     * from the back stack.
     */
    private fun navigateToNext() {
        val isTutorialVisible = getFirstAppStart()
        val lockIntent = if (isTutorialVisible < 1) {
            Intent(this@SplashActivity, TutorialActivity::class.java).apply {
                data = pendingUri
            }
        } else {
            Intent(this, MainActivity::class.java).apply {
                data = pendingUri
            }
        }

        startActivity(lockIntent)
        finish()
    }

    /**
     * Reads the same file and key that TutorialActivity.onContinueClicked increments, and defaults
     * to 0 on a fresh install.
     */
    private fun getFirstAppStart(): Int {
        val sharedPreferences =
            getSharedPreferences("tutorial", MODE_PRIVATE)
        return sharedPreferences.getInt(
            "tutorial_show_count",
            0
        )
    }
}
