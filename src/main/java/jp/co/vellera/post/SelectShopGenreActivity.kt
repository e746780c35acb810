/*
 * Lists shop genres and returns the one the user taps. onCreate sets up a vertical list with
 * dividers and attaches a GenreAdapter. Its click listener puts the chosen GenreShopEntity into
 * the result under "genreShopEntity" and finishes. It then requests genres from GenreApiService on
 * a new thread. The response is delivered on the main thread to GenreListObserver, which replaces
 * the adapter's genres and redraws the list.
 */
package jp.co.vellera.post

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.walletconnect.ai4
import com.walletconnect.cw1
import io.reactivex.disposables.Disposable
import jp.co.vellera.webapi.ApiService.GenreApiService
import com.walletconnect.GenreAdapter
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.genre.GenreShopEntity
import jp.co.vellera.utils.LogUtils

class SelectShopGenreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_shop_genre)

        setupToolbar()

        val genreList = findViewById<RecyclerView>(R.id.shop_genre_list)
        genreList.layoutManager = LinearLayoutManager(this)
        genreList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // The adapter is attached before any data arrives; its genres are set later by
        // GenreListObserver.
        val fc=GenreAdapter(this)
        fc.onItemClickListener = object: GenreAdapter.GenreSelectListener {
            override fun onItemClick(genreShopEntity: GenreShopEntity) {
                val intent = Intent()
                intent.putExtra("genreShopEntity",genreShopEntity)
                // RESULT_OK with the genre extra is the only result this screen sets; leaving by
                // the back arrow sets none.
                setResult(RESULT_OK,intent)
                finish()
            }
        }
        genreList.adapter = fc

        val genreApi : GenreApiService=cw1(this).getService()

        // subscribeOn keeps the request off the UI thread. observeOn is needed because onNext
        // changes the adapter, which must happen on the main thread.
        genreApi.shop()
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe(GenreListObserver(fc))
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ai4.Y0)

        initToolbar(
            toolbar,
            0,
            true,
            getString(R.string.shop_add_genre)) {
            // The back arrow closes the screen with no result.
            if (it != null && it.itemId == android.R.id.home) {
                finish()
            }
        }
    }


    /**
     * Holds only the adapter it fills; the Disposable from onSubscribe is not kept.
     */
    class GenreListObserver(private val adapter: GenreAdapter) :
        Observer<List<GenreShopEntity>> {


        override fun onSubscribe(disposable: Disposable) {
            // nothing to do
        }

        /**
         * Replaces the whole list, then redraws every row.
         */
        override fun onNext(value: List<GenreShopEntity>) {
            adapter.genres = value
            adapter.notifyDataSetChanged()
        }

        /**
         * Errors are only logged: the list keeps its current contents and no result is set.
         */
        override fun onError(e: Throwable) {
            LogUtils.d(e.toString())
        }

        override fun onComplete() {
        }
    }
}
