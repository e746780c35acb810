/*
 * Shows the tutorial screen, whose continue button records that the tutorial was seen and then
 * moves on to the main screen. The press increments the counter SplashActivity reads, sets two
 * flags for later in-app tutorials, and, on Android 13 and later, asks for notification permission
 * first if it is missing. Either answer to that request goes on to MainActivity, which receives a
 * flag extra and this activity's intent data. The terms note below the button turns its two link
 * phrases into tappable text that opens WebViewActivity with the terms or privacy URL.
 */
package jp.co.vellera.activity.startup

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.google.android.material.button.MaterialButton
import com.amplitude.api.Amplitude as Analytics
import com.walletconnect.oh0 as AnalyticsConstants
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.utils.Settings

class TutorialActivity : BaseActivity() {

    /**
     * Registered as a field initializer, as the result API requires, before the activity starts.
     * The result is ignored, so both denial and grant open the main screen.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        openMainActivity()
    }

    /**
     * Incrementing, for example from 0 to 1, makes the next launch go from SplashActivity straight
     * to MainActivity.
     */
    private fun onContinueClicked(view: View) {
        val tutorialPreferences = getSharedPreferences("tutorial", MODE_PRIVATE)
        val currentCount = tutorialPreferences.getInt("tutorial_show_count", 0)
        tutorialPreferences
            .edit {
                putInt("tutorial_show_count", currentCount + 1)
            }

        getSharedPreferences("tutorial_shared_prefs", MODE_PRIVATE)
            .edit {
                putBoolean("show_feed_tutorial", true)
                putBoolean("show_recommend_tutorial", true)
            }

        // The runtime notification permission exists only from API 33 (TIRAMISU); on older
        // versions the main screen opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            openMainActivity()
        }
    }

    private fun setupTermsText() {
        val termsLink = getString(R.string.use_terms_link)
        val privacyLink = getString(R.string.privacy_policy_link)
        // The link phrases are inserted into the template, and their positions are then found by
        // searching the formatted text.
        val fullText = String.format(getString(R.string.use_terms_message_template), termsLink, privacyLink)

        val textView = findViewById<TextView>(R.id.use_terms_note)
        val spannable = SpannableStringBuilder(fullText)

        // Add span for terms link
        addLinkSpan(spannable, fullText, termsLink) { openTermsOfUse() }

        // Add span for privacy link
        addLinkSpan(spannable, fullText, privacyLink) { openPrivacyPolicy() }

        textView.text = spannable
        textView.linksClickable = true
        textView.isClickable = true
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it, the links are
        // only styled.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun addLinkSpan(spannable: SpannableStringBuilder, fullText: String, linkText: String, onClick: () -> Unit) {
        // Only the first occurrence is styled, so if both link phrases are the same, both spans
        // land on one range.
        val startIndex = fullText.indexOf(linkText)

        // ClickableSpan that runs the given action
        spannable.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                onClick.invoke()
            }

        }, startIndex, startIndex + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Color and underline
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            startIndex, startIndex + linkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            UnderlineSpan(),
            startIndex, startIndex + linkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Bold
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex, startIndex + linkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


    }

    /**
     * Forwards the deep link that SplashActivity put into this activity's intent. finish runs
     * after startActivity so that back does not return to the tutorial.
     */
    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("fromTutorialActivity", true)
            data = getIntent().data
        }
        startActivity(intent)
        // Logs the welcome event whenever the tutorial hands over to the main screen.
        Analytics.getInstance().logEvent(AnalyticsConstants.AnalyticsEvent.WELCOME.value)
        finish()
    }


    private fun openPrivacyPolicy() {
        val openBrowserIntent = Intent(this, WebViewActivity::class.java)
        openBrowserIntent.putExtra(
            "url",
            Settings.getPrivacyUrl(this)
        )
        startActivity(openBrowserIntent)
    }

    private fun openTermsOfUse() {
        val openBrowserIntent = Intent(this, WebViewActivity::class.java)
        openBrowserIntent.putExtra(
            "url",
            Settings.getTermsUrl(this)
        )
        startActivity(openBrowserIntent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        findViewById<MaterialButton>(R.id.continueButton).setOnClickListener { view ->
            onContinueClicked(view)
        }

        setupTermsText()
    }

}
