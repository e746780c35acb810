/*
 * Lets the user pick favorite genres from a grid and returns them to the caller. onCreate sets up
 * the toolbar, binds qa5 to the grid and loads the genre list from the server. The complete item
 * then checks that at least three are picked and, if so, finishes with the picks in the result.
 */
package jp.co.vellera.login

import android.content.Intent
import android.os.Bundle
import android.widget.GridView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.walletconnect.ai4
import com.walletconnect.cw1
import io.reactivex.disposables.Disposable
import jp.co.vellera.webapi.ApiService.GenreApiService
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.qa5
import io.reactivex.Observer
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.GenreEntity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.LogUtils

class SelectFavoriteGenreActivity : BaseActivity() {
    /**
     * Set in onCreate before loadGenres runs, since the load callback writes into it.
     */
    private lateinit var adapter: qa5

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_favorite_genre)
        setupToolbar()

        adapter = qa5(this)
        findViewById<GridView>(ai4.T0).apply {
            adapter = this@SelectFavoriteGenreActivity.adapter
        }
        loadGenres()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ai4.Y0)
        val title = getString(R.string.common_favorite_genre)
        val menu = R.menu.menu_complete_button
        initToolbar(toolbar, 0, true, title, "", menu) { item ->
            when {
                item?.itemId == android.R.id.home -> finish()
                // The analytics event is sent after confirmSelection whether or not the picks
                // passed the minimum check.
                item?.itemId == R.id.action_complete -> {
                    confirmSelection()
                    FireBaseAnalyticsUtils.sendEvent(
                        applicationContext,
                        oh0.k.REGISTER_AREA
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * A failed load is only logged, and the grid stays empty.
     */
    private fun loadGenres() {
        val service = cw1(this).service as GenreApiService
        service.genre()
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe(object : Observer<List<GenreEntity>> {
                override fun onSubscribe(d: Disposable) {}
                // The whole list is passed to the adapter's i, then notifyDataSetChanged redraws
                // the grid.
                override fun onNext(resultJSON: List<GenreEntity>) {
                    adapter.i(resultJSON)
                    adapter.notifyDataSetChanged()
                }
                override fun onError(e: Throwable) {
                    LogUtils.d(e.toString())
                }
                override fun onComplete() {}
            })
    }

    private fun confirmSelection() {
        // The adapter read back from the grid is the same object held in the adapter field.
        val adapter = findViewById<GridView>(ai4.T0)
            .adapter as qa5
        // 二つ以下だったら完了できない
        if (adapter.d().size < 3) {
            // Example: with 2 picked, the toast fills 3 into the subtitle text and the screen
            // stays open; with 3 or more, the result is set.
            Toast.makeText(
                this@SelectFavoriteGenreActivity,
                String.format(getString(R.string.mypage_edit_genre_subtitle), 3),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // ジャンルIDとジャンル名を結果として返す
        setResult(RESULT_OK, Intent().apply {
            this.putExtra("favoriteGenres", adapter.d().toIntArray())
            this.putExtra("favoriteGenreNames", adapter.e().toTypedArray<String>())
        })
        finish()
    }
}
