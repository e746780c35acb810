/*
 * Lets the user search shops by keyword and either pick one to return to the caller or open its
 * details. Results load page by page. onCreate fires the first request. Enter in the keyword
 * field, or a new area choice, restarts from page zero with a cleared list, and
 * PagingScrollListener asks for the next page once the last row is on screen. fetchShops searches
 * by location until an area has been chosen, then by that area, and both paths append results to
 * the adapter on the main thread. pageIndex and isLoadingMore are shared by the activity and the
 * scroll listener and must stay in step.
 */
package jp.co.vellera.post

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.walletconnect.ApiClient
import com.walletconnect.oh0 as Constants
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observer as Observer2
import io.reactivex.rxjava3.schedulers.Schedulers
import com.walletconnect.ShopSelectAdapter
import jp.co.vellera.R.id as ViewIds

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.PostAreaEntity
import jp.co.vellera.entity.post.SerializableLatLng
import jp.co.vellera.entity.shop.ShopSelectEntity
import jp.co.vellera.login.SelectFrequentAreasActivity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings

class SearchShopActivity : BaseActivity() {

    /**
     * Created in onCreate before any listener or request can use it, so the key listener and the
     * fetch callbacks may call it directly.
     */
    lateinit var searchShopListAdapter: ShopSelectAdapter

    /**
     * Zero-based page of the current search; it is reset to 0 whenever the search criteria change
     * and raised only by the scroll listener.
     */
    var pageIndex = 0
    /**
     * Optional origin passed in by the caller; when this is null, each coordinate falls back
     * separately to the one stored in Settings.
     */
    private var latLng: SerializableLatLng? = null
    /**
     * True from when the scroll listener asks for a further page until that request completes, so
     * scrolling cannot stack duplicate page requests.
     */
    var isLoadingMore = false;

    /** 都道府県 */
    private var postArea: PostAreaEntity? = null

    /**
     * @see BaseActivity#onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_shop)

        // A missing extra leaves latLng null, which selects the stored-location fallback.
        latLng = intent.getSerializableExtra("latLng") as SerializableLatLng?

        setupToolbar()

        val keywordText: EditText = findViewById(ViewIds.search_keyword)
        keywordText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Enter starts a fresh search at page 0 with an emptied list, so old results are
                // not mixed with results for the new keyword.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard()
                    pageIndex = 0
                    searchShopListAdapter.clear()
                    fetchShops(pageIndex)
                }
            }
            // Returning false leaves the key event unconsumed, so the field still handles it
            // normally.
            false
        }

        val areaSelectButton: MaterialCardView = findViewById(ViewIds.area_select_button)
        areaSelectButton.setOnClickListener {
            val intent = Intent(this, SelectFrequentAreasActivity::class.java)
            intent.putExtra("search_shop", true)
            // The chosen area comes back in onActivityResult under MY_AREA_LIST_CODE.
            startActivityForResult(intent, Constants.MY_AREA_LIST_CODE)
        }


        val list = findViewById<RecyclerView>(R.id.shop_list_view)
        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        list.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        searchShopListAdapter = ShopSelectAdapter(this)
        list?.adapter = searchShopListAdapter
        searchShopListAdapter.setOnShopActionListener(object :
            ShopSelectAdapter.OnShopActionListener {
            override fun onShopClick(shopSelectEntity: ShopSelectEntity) {
                openShopDetail(shopSelectEntity)
            }

            // Hands the picked shop back to the caller, flagged as an existing shop rather than a
            // newly added one, and closes the search.
            override fun onShopSelect(shopSelectEntity: ShopSelectEntity) {
                val result = Intent()
                result.putExtra("shopSelectEntity", shopSelectEntity)
                result.putExtra("isNewShop", false)
                setResult(RESULT_OK, result)
                finish()
            }
        })

        list.addOnScrollListener(
            PagingScrollListener(
                view = list,
                manager = layoutManager,
                activity = this
            ))

        // Initial load of page 0; postArea is still null here, so this first request is always by
        // location.
        fetchShops(pageIndex)
    }

    private fun fetchShops(page: Int) {
        // postArea stays null until the area picker returns an area; from then on every page,
        // including scroll-driven ones, is fetched by area.
        if (postArea == null) {
            fetchShopsByLocation()
        } else {
            fetchShopsByArea()
        }
    }

    /**
     * Both fetch methods share one pipeline. The network call runs on the io scheduler and results
     * arrive on the main thread, so the adapter can be changed there. The loading dialog is shown
     * on subscribe and hidden in doFinally, whether the call succeeds or fails. The keyword is
     * read fresh from the field for every page.
     */
    private fun fetchShopsByArea() {
        (ApiClient(this).service.searchShopsByArea(
            pageIndex = pageIndex,
            area_id = postArea!!.area_id,
            tier_id =  postArea!!.area_tier,
            keyword = findViewById<EditText>(ViewIds.search_keyword).text.toString()
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .doFinally {
                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)
            }.subscribe(object : Observer2<List<ShopSelectEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(value: List<ShopSelectEntity>) {
                    // Appends rather than replaces, which lets later pages extend the list; code
                    // that starts a new search clears the adapter first.
                    searchShopListAdapter.addItems(value)
                    searchShopListAdapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    LogUtils.d("$e")
                }

                override fun onComplete() {
                    // Releases the scroll listener's guard so the next page can be requested.
                    isLoadingMore = false;
                }
            })
    }

    /**
     * Same flow as fetchShopsByArea, but keyed by coordinates.
     */
    private fun fetchShopsByLocation() {
        (ApiClient(this).service.searchShopsByLocation(
            pageIndex = pageIndex,
            latitude = latLng?.latitude ?: Settings.getLatitude(this),
            longitude = latLng?.longitude ?: Settings.getLongitude(this),
            keyword = findViewById<EditText>(ViewIds.search_keyword).text.toString()
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true)
            }
            .doFinally {
                (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false)
            }.subscribe(object : Observer2<List<ShopSelectEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(value: List<ShopSelectEntity>) {
                    searchShopListAdapter.addItems(value)
                    searchShopListAdapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                    LogUtils.d("$e")
                }

                override fun onComplete() {
                    isLoadingMore = false;
                }
            })
    }

    /**
     * Requests the next page when the list's last row is on screen, using the activity's shared
     * paging state.
     */
    private class PagingScrollListener(
        private val view: RecyclerView,
        private val manager: LinearLayoutManager,
        private val activity: SearchShopActivity
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemCount = view.childCount
            val totalItemCount = manager.itemCount
            val firstVisibleItem = manager.findFirstVisibleItemPosition()

            if (!activity.isLoadingMore) {
                // Zero means the last item is visible. With 20 items, the first visible at
                // position 14 and 6 rows on screen, 20 - (6 + 14) = 0, so the next page is
                // requested.
                if ((totalItemCount - (visibleItemCount + firstVisibleItem)) == 0) {
                    // Skips paging while the adapter holds no items.
                    if (totalItemCount != 0) {
                        activity.pageIndex += 1
                        // Set before fetching so that further scroll events during the request are
                        // ignored.
                        activity.isLoadingMore = true
                        activity.fetchShops(activity.pageIndex)
                    }
                }
            }
        }
    }

    /**
     * Toolbarの設定
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar?>(ViewIds.toolbar)
        val title = getString(R.string.shop_select_title)
        // The menu adds an add-shop action beside the home button; the add-shop screen's result is
        // handled under ADD_SHOP_CODE.
        initToolbar(
            toolbar, 0, true, title, "", R.menu.menu_shop_select_add_button
        ) { item ->
            if (item != null && item.itemId == android.R.id.home) {
                finish()
            } else if (item != null && item.itemId == R.id.action_select_add_button) {
                val intent = Intent(this, AddShopActivity::class.java)
                startActivityForResult(intent, Constants.ADD_SHOP_CODE)
            }
        }

    }

    companion object

    /**
     * Opens the detail screen for browsing only; it is started without a request code, so nothing
     * comes back to this search.
     */
    private fun openShopDetail(shopSelectEntity: ShopSelectEntity) {
        val intent = Intent(this, ShopDetailActivity::class.java)
        intent.putExtra("referrer", Constants.AnalyticsValue.SHOP_SELECT.value)
        intent.putExtra("shopId", shopSelectEntity.shop_id)
        intent.putExtra("shopArea", shopSelectEntity.display_area)
        intent.putExtra("shopGenre", shopSelectEntity.genre)
        intent.putExtra("shopName", shopSelectEntity.name)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.ADD_SHOP_CODE) {
            if (resultCode == RESULT_OK) {
                // The add-shop screen's result intent is forwarded unchanged to this screen's
                // caller, so the caller receives whatever AddShopActivity returned.
                setResult(RESULT_OK, data)
                finish()
            }
        }else if (requestCode == Constants.MY_AREA_LIST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    //遷移先選択
                    val extras = data.extras
                    // Setting postArea switches every later fetch to the area search.
                    postArea = extras?.getSerializable("frequentAreaEntity") as PostAreaEntity
                    val areaSelectButton: MaterialCardView = findViewById(ViewIds.area_select_button)
                    areaSelectButton.findViewById<TextView>(ViewIds.area_name)
                        .text = extras.getString("areaName")

                    // A new area means a new search: restart at page 0 with an emptied list.
                    pageIndex = 0
                    searchShopListAdapter.clear()
                    fetchShops(pageIndex)
                }
            }
        }
    }
}
