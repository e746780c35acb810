/*
 * Runs sign-up in a single fragment container. Each listener callback from the hosted fragments
 * swaps in the next screen with a replace that is also pushed on the back stack, so Back walks the
 * steps in reverse until only the start screen remains, then closes the activity. Profile editing
 * runs in EditProfileActivity through resultLauncher, and an OK result marks the profile complete
 * and ends the flow. Results from the older onActivityResult path go to the visible
 * RegisterFragment or LoginFragment. sendFavoriteGenres is shared with RegisterResumeActivity for
 * the genre step.
 */
package jp.co.vellera.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.walletconnect.LoginFragment
import com.walletconnect.RegisterFragment
import com.walletconnect.SelectFrequentAreasFragment
import com.walletconnect.gp4
import com.walletconnect.ya5
import com.walletconnect.yp4
import com.walletconnect.z86
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.mypage.EditProfileActivity
import jp.co.vellera.utils.Settings
import jp.co.vellera.utils.login.GoogleLoginUtil

class RegisterActivity : BaseActivity(),
    yp4.a,
    RegisterFragment.RegisterListener,
    LoginFragment.LoginListener,
    SelectFrequentAreasFragment.SelectFrequentAreasListener,
    ya5.b,
    gp4.a {
    /**
     * Registered as a property so it exists before the activity starts, which the result API
     * requires. Any result other than RESULT_OK is dropped and the current screen stays.
     */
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
        // Runs only on a fresh start. After recreation the fragment manager restores the container
        // and back stack itself, and adding the start screen again would stack a duplicate.
        if (savedInstanceState == null) {
            showStartFragment()
        }
    }

    override fun onBackPressed() {
        popBackOrFinish()
    }

    /**
     * Pushes LoginFragment; onNext does the same.
     */
    override fun i() {
        supportFragmentManager.commit {
            replace(R.id.fragment_container, LoginFragment())
            addToBackStack(null)
        }
    }

    override fun q() {
        val fragmentToShow = RegisterFragment()
        supportFragmentManager.commit {
            replace(R.id.fragment_container, fragmentToShow)
            addToBackStack(null)
        }
    }

    override fun onNext() {
        val fragment = LoginFragment()
        supportFragmentManager.commit {
            replace(R.id.fragment_container, fragment)
            addToBackStack(null)
        }
    }

    /**
     * Shows the area step with the same subtitle argument as showAreaFragment.
     */
    override fun onRegistrationCompleted() {
        val fragment = SelectFrequentAreasFragment().apply {
            arguments = bundleOf(
                "sub_title" to this@RegisterActivity.getString(R.string.register_frequent_area_instruction)
            )
        }

        supportFragmentManager.commit {
            replace(R.id.fragment_container, fragment)
            addToBackStack(null)
        }
    }

    /**
     * The profile_sign_up extra is set to true, and the outcome arrives in resultLauncher.
     */
    override fun w() {
        val intent = Intent(this, EditProfileActivity::class.java)
        intent.putExtra("profile_sign_up", true)
        resultLauncher.launch(intent)
    }

    /**
     * If not canceled, the flow moves on to the area step; if canceled, the whole flow closes.
     */
    override fun onAcceptedChanged(isCanceled: Boolean) {
        if (!isCanceled) {
            showAreaFragment()
            return
        }
        finish()
    }

    private fun showAreaFragment() {
        val bundle = Bundle()
        bundle.putString(
            "sub_title",
            getString(R.string.register_frequent_area_instruction)
        )

        val fragmentToShow = SelectFrequentAreasFragment()
        fragmentToShow.setArguments(bundle)

        supportFragmentManager.commit {
            replace(R.id.fragment_container, fragmentToShow)
            addToBackStack(null)
        }
    }

    override fun onRegistrationComplete() {
        replaceFragment(ya5())
    }

    override fun onLoginStatusChanged(isCanceled: Boolean) {
        if (!isCanceled) {
            showAreaFragment()
            return
        }
        finish()
    }

    /**
     * The registration flag is stored before the request, so it stays true even when sending
     * fails. gp4 is pushed only after the server call succeeds.
     */
    override fun J(genres: List<Int>) {
        Settings.setRegistrationComplete(this, true)

        sendFavoriteGenres(genres) { replaceFragment(gp4()) }
    }

    override fun a() {
        finish()
    }

    override fun onCloseRequested() {
        finish()
    }

    /**
     * The start screen is itself on the back stack, so one entry means it is showing. Example:
     * start then LoginFragment gives a count of 2, and Back pops to the start; at a count of 1,
     * Back finishes instead of emptying the container.
     */
    private fun popBackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * Every screen change goes through a replace with addToBackStack, which is what
     * popBackOrFinish counts on.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.commit {
            replace(R.id.fragment_container, fragment)
            addToBackStack(null)
        }
    }

    private fun showStartFragment() {
        replaceFragment(yp4())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("RegsiterAct", "***** onActivityResult")

        // Only request code 140 and the Google sign-in request code are forwarded, and only when
        // the container shows RegisterFragment or LoginFragment. super still runs for every
        // result.
        if (requestCode == 140 ||
            requestCode == GoogleLoginUtil.REQUEST_CODE
        ) {
            val fragment = supportFragmentManager
                .findFragmentById(R.id.fragment_container)

            Log.d("RegsiterAct", "***** onActivityResult: $fragment")

            // 表示中の Fragment に結果を渡す
            if (fragment is RegisterFragment || fragment is LoginFragment) {
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}

/**
 * The picked genres go to the server in the genre field of the user edit API, with the rest of
 * the profile as the server holds it (the area of the step before); then [next] runs. RegisterActivity
 * and RegisterResumeActivity send them when the genre step completes.
 */
internal fun BaseActivity.sendFavoriteGenres(genres: List<Int>, next: () -> Unit) {
    // Detail is fetched first and edit is chained on it. A null name is sent as an empty string, a
    // missing frequent area as id 0 and tier 0, and the second list is empty. Both calls run on
    // the io scheduler with callbacks on the main thread; on any failure only a network error
    // toast shows and next is not called.
    val service = z86(this).service
    service.detail().flatMap { d ->
        service.edit(d.name ?: "", d.self_introduction, d.birthday, d.sex, genres, emptyList(),
            d.frequent_area?.area_id ?: 0, d.frequent_area?.tier ?: 0)
    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ next() }, { Toast.makeText(this, R.string.common_network_error, Toast.LENGTH_SHORT).show() })
}
