/*
 * Shows a profile image full screen. The URL comes from the EXTRA_IMAGE_URL intent extra, and
 * Glide loads it into the image view, showing the default user icon if the load fails. Tapping the
 * layout closes the screen through onBackPressed.
 */
package jp.co.vellera.mypage

import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.walletconnect.ai4

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.utils.GlideApp

class ProfilePhotoDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_photo_detail)

        val profileImageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)

        // Go back on tap
        findViewById<ConstraintLayout>(ai4.x).setOnClickListener {
            onBackPressed()
        }

        // Display image
        GlideApp
                .with(this)
                .load(profileImageUrl)
                .error(R.drawable.user_icon_default)
                .into(findViewById<AppCompatImageView>(ai4.Z1))
    }

    companion object {
        /**
         * Callers put the image URL under this key, and onCreate reads it back as a String.
         */
        const val EXTRA_IMAGE_URL = "extra_image_url"
    }
}
