/*
 * Shows a user's emblems in a grid. onCreate records an analytics event, reads the user id from
 * the intent, and wires an adapter whose click listener shows a fragment built for the tapped
 * emblem. onResume then fetches the emblem list each time the screen comes back and hands it to
 * the adapter. Fetch failures are only logged, so the grid keeps whatever it last showed.
 */
package jp.co.vellera.mypage

import android.os.Bundle
import android.widget.GridView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager

import jp.co.vellera.webapi.ApiService.UserApiService
import com.walletconnect.EmblemListAdapter
import com.walletconnect.ai4
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer
import com.walletconnect.x61
import com.walletconnect.z86

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.EmblemEntity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LogUtils

class EmblemListActivity : BaseActivity() {
    lateinit var adapter: EmblemListAdapter
    private var userId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sent on every creation, including recreation after a configuration change.
        FireBaseAnalyticsUtils.sendEvent(this, oh0.k.USER_EMBLEM)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_emblem_list)

        setupToolbar()
        adapter = EmblemListAdapter(this)
        adapter.setOnEmblemClickListener(object : EmblemListAdapter.OnEmblemClickListener {
            override fun onEmblemClick(emblemEntity: EmblemEntity) {
                val emblemDataDialogFragment = x61()
                // The entity is handed to the fragment before show, and the tag names it in the
                // fragment manager.
                emblemDataDialogFragment.f(emblemEntity)

                val fragmentManager: FragmentManager = supportFragmentManager
                emblemDataDialogFragment.show(fragmentManager, "EmblemDataDialogFragment")
            }
        })
        // A missing extra gives 0, which onResume then sends as the user id.
        userId = intent.getLongExtra(KEY_USER_ID, 0)

        val gridView: GridView = findViewById(ai4.V0)
        gridView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        val userImageService = z86(this).service as UserApiService
        // Requested on each resume, so the grid refreshes whenever the screen returns to view;
        // results arrive on the main thread, where the adapter is touched.
        userImageService.emblem(userId, 0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(gi.mainThread())
                .subscribe(object : Observer<List<EmblemEntity>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(value: List<EmblemEntity>) {
                        adapter.setEmblems(value)
                        // Makes the GridView redraw with the list just set.
                        adapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.d(e.toString())
                    }

                    override fun onComplete() {
                    }
                })
    }

    fun setupToolbar() {
        val toolbar = (findViewById<Toolbar>(R.id.header))
        initToolbar(toolbar, 0,
                true, getString(R.string.common_emblem))
    }

    companion object {
        private const val KEY_USER_ID: String = "userId"
    }
}
