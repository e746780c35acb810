/*
 * Resumes an unfinished sign-up at the area step, using the same layout and container as
 * RegisterActivity. From there the listener callbacks push ya5 and then gp4, the latter once
 * sendFavoriteGenres succeeds, each on the back stack. w opens EditProfileActivity, and an OK
 * result from it marks the profile complete and finishes.
 */
package jp.co.vellera.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.walletconnect.SelectFrequentAreasFragment
import com.walletconnect.gp4
import com.walletconnect.ya5
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.mypage.EditProfileActivity
import jp.co.vellera.utils.Settings

class RegisterResumeActivity : BaseActivity(),
    SelectFrequentAreasFragment.SelectFrequentAreasListener,
    ya5.b,
    gp4.a {

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            Settings.setProfileComplete(this, true)
            finish()
            Toast.makeText(this, R.string.common_complete, Toast.LENGTH_LONG).show()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // 初回
        if (savedInstanceState == null) {
            showInitialFragment()
        }
    }

    override fun w() {
        val intent = Intent(this, EditProfileActivity::class.java)
        intent.putExtra("profile_sign_up", true)
        resultLauncher.launch(intent)
    }

    override fun onRegistrationComplete() {
        replaceFragment(ya5())
    }

    /**
     * As in RegisterActivity, the flag is set before the request and stays set if the request
     * fails.
     */
    override fun J(genres: List<Int>) {
        Settings.setRegistrationComplete(this, true)

        sendFavoriteGenres(genres) { replaceFragment(gp4()) }
    }

    override fun a() {
        finish()
    }

    private fun showAreaFragment() {
        val bundle = Bundle()
        bundle.putString("sub_title", getString(R.string.register_frequent_area_instruction))

        val fragmentToShow = SelectFrequentAreasFragment()
        fragmentToShow.setArguments(bundle)

        replaceFragment(fragmentToShow)
    }

    /**
     * Every step is pushed on the back stack, including the first area step.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.commit {
            replace(R.id.fragment_container, fragment)
            addToBackStack(null)
        }
    }

    private fun showInitialFragment() {
        showAreaFragment()
    }
}
