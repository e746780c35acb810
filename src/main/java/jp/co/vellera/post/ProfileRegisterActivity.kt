/*
 * Decides whether the user may go on or must first fill in their profile, finishing with RESULT_OK
 * once the profile is complete. The ViewModel is attached as a lifecycle observer, so the check
 * starts when the activity is created, and the outcome comes back as one of three LiveData events.
 * An incomplete profile opens EditProfileActivity for a result, and returning OK from it marks the
 * profile complete. The editLaunched flag is saved across recreation so that neither the check nor
 * the edit screen runs twice.
 */
package jp.co.vellera.post

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.walletconnect.xa
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.mypage.EditProfileActivity
import jp.co.vellera.utils.Settings

class ProfileRegisterActivity : BaseActivity() {
    private lateinit var binding: xa
    private val viewModelDelegate: Lazy<ProfileRegisterViewModel> = viewModels()
    private val viewModel: ProfileRegisterViewModel get() = viewModelDelegate.value
    private var editLaunched = false

    /**
     * Any result other than RESULT_OK finishes without calling setResult, so the caller sees the
     * default cancelled result.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                Settings.setProfileComplete(this, true)
                setResult(RESULT_OK)
            }
            finish()
            overridePendingTransition(0, 0)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_register)
        binding.lifecycleOwner = this
        editLaunched = savedInstanceState?.getBoolean("profile_edit_launched") ?: false
        // After recreation while the edit screen is open, the observer is not added again, so
        // ON_CREATE does not trigger a second check.
        if (!editLaunched) lifecycle.addObserver(viewModel)

        // This listener finishes without a result, the same as backing out.
        binding.a.setOnClickListener {
            finish()
            overridePendingTransition(0, 0)
        }

        viewModel.profileCompleteEvent.observe(this) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(0, 0)
        }

        viewModel.profileIncompleteEvent.observe(this) {
            // Guards against a repeated incomplete event opening a second edit screen.
            if (editLaunched) return@observe
            editLaunched = true
            resultLauncher.launch(Intent(this, EditProfileActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "profile_sign_up" to true,
                        "profile_alert_text" to getString(R.string.register_prompt_to_fill_proilfe)
                    )
                )
            })
        }

        viewModel.errorEvent.observe(this) {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to restore editLaunched.
        outState.putBoolean("profile_edit_launched", editLaunched)
    }
}
