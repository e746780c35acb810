/*
 * Shows the current account's identifiers, the stored latitude and longitude, and the stored link
 * settings as one text block. The account comes from the SLApplication instance, and each other
 * value comes from Settings. The values are joined into label:value lines.
 */
package jp.co.vellera.settings

import android.os.Bundle
import android.widget.TextView
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings

class BasicInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic_info)
        // The application object must be an SLApplication, or the cast throws.
        val account = (application as SLApplication).account
        val basicInfoText = findViewById<TextView>(R.id.basic_info_text)
        // Every entry, including the last, ends with the platform line separator, so the text ends
        // with a line break. Any null value shows as the text null through string concatenation.
        basicInfoText.setText(
            "suuid:" + account.getSuuid() + System.getProperty("line.separator")
                    + "uuid:" + account.uuid + System.getProperty("line.separator")
                    + "userId:" + account.userId + System.getProperty("line.separator")
                    + "token:" + account.token + System.getProperty("line.separator")
                    + "latitude:" + Settings.getLatitude(this) + System.getProperty("line.separator")
                    + "longitude:" + Settings.getLongitude(this) + System.getProperty("line.separator")
                    + "terms:" + Settings.getTermsUrl(this) + System.getProperty("line.separator")
                    + "privacy:" + Settings.getPrivacyUrl(this) + System.getProperty("line.separator")
                    + "company:" + Settings.getCompanyUrl(this) + System.getProperty("line.separator")
                    + "contact:" + Settings.getContactUrl(this) + System.getProperty("line.separator")
                    + "faq:" + Settings.getFaqUrl(this) + System.getProperty("line.separator")
                    + "guideline:" + Settings.getGuidelineUrl(this) + System.getProperty("line.separator")
                    + "snsType:" + account.m() + System.getProperty("line.separator")
        )
    }
}
