/*
 * Lists titles in a RecyclerView through the adapter c06, which is built with the titleId extra.
 * onCreate sets up the toolbar, the adapter and the layout manager. Every onResume requests the
 * title list on a new thread, hands it to the adapter on the main thread and redraws; errors are
 * only logged.
 */
package jp.co.vellera.mypage

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.a06
import com.walletconnect.ai4
import com.walletconnect.c06
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.oh0
import com.walletconnect.oz4
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.TitleEntity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LogUtils

class TitleListActivity : BaseActivity() {
	override val toolbarTheme: oz4 get() = oz4.DEFAULT

	/**
	 * Passed to the adapter through d in onCreate; its body adds nothing beyond c06.a.
	 */
	class TitleAdapterCallback : c06.a

	lateinit var adapter: c06

	override fun onCreate(savedInstanceState: Bundle?) {
		// Sent before super.onCreate, once for each time this screen is created.
		FireBaseAnalyticsUtils.sendEvent(this, oh0.k.USER_TITLE)
		super.onCreate(savedInstanceState)

		// Defaults to 0 when the extra is missing; the value goes only to the c06 constructor.
		val currentTitleId = intent.getIntExtra("titleId", 0)

		setContentView(R.layout.activity_title_list)
		setupToolbar()
		adapter = c06(this, currentTitleId)
		adapter.d(TitleAdapterCallback())
		findViewById<RecyclerView>(ai4.h4)!!.setLayoutManager(LinearLayoutManager(this))
		findViewById<RecyclerView>(ai4.h4)!!.setAdapter(adapter)
	}

	override fun onResume() {
		super.onResume()

		// Runs on each resume with no page index, so the list is fetched again whenever the screen
		// returns to the foreground.
		a06(this).getService().title()
			.subscribeOn(Schedulers.newThread())
			.observeOn(gi.mainThread())
			.subscribe(object : Observer<List<TitleEntity>> {
				override fun onSubscribe(d: Disposable) {

				}

				override fun onNext(value: List<TitleEntity>) {
					adapter.c(value)
					adapter.notifyDataSetChanged()
				}

				override fun onError(e: Throwable) {
					LogUtils.d(e.toString())
				}

				override fun onComplete() {

				}
			})
	}

	private fun setupToolbar() {
		val toolbar = findViewById<Toolbar>(R.id.header)
		initToolbar(
			toolbar,
			0,
			true,
			getString(R.string.post_title_prefix)
		)
	}

	companion object

}
