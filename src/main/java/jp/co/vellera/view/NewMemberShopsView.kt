/*
 * A card view that shows one shop from a search result (photos, member rate, campaign and alliance
 * icons, name, area, genre and distance, and a "want" count) and opens the shop's detail screen or
 * sends a favourite request when tapped. bind stores the entity, the fragment manager and the live
 * data, then fills each part of the layout in turn. The stored entity is read again later, when a
 * click opens the detail screen or when a favourite response arrives. After a favourite request
 * succeeds, the server's count and status go into the live data as a new copy of the entity, and
 * analytics events are sent.
 */
package jp.co.vellera.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.google.android.material.card.MaterialCardView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.amplitude.api.Amplitude as Analytics
import com.walletconnect.ApiClient
import io.reactivex.rxjava3.disposables.Disposable
import com.walletconnect.EventBus
import io.reactivex.rxjava3.core.Observer as Observer2
import com.walletconnect.m54 as PhotoPagerAdapter
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.vellera.R.id as ViewIds
import com.walletconnect.WentToGoEvent
import com.walletconnect.oh0 as AnalyticsConstants
import jp.co.vellera.R
import jp.co.vellera.entity.ImageEntity
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.search.SearchShopEntity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils
import org.json.JSONObject

class NewMemberShopsView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * The layout is inflated here so that every findViewById call in the bind methods finds its
     * child views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_new_member_shops, this)
    }

    /**
     * These lateinit fields are set only by bind, so openShopDetail and the favourite response
     * handler throw if they run before bind has been called.
     */
    lateinit var fragmentManager: FragmentManager
    lateinit var searchShopEntity: SearchShopEntity
    lateinit var searchShopEntityLiveData: MutableLiveData<SearchShopEntity>

    private fun onCardClick(view: View) {
        openShopDetail()
    }

    private fun onWantClick(shopId: Long, view: View) {
        addFavourite(shopId)
    }

    /**
     * The colour and the icon both follow wrant_status: for example, true gives the accent colour
     * and ic_want_active, and false gives gray and ic_want.
     */
    fun bindWantButton(shopId: Long, wrant_status: Boolean, wrant_count: Int) {
        findViewById<AppCompatTextView>(ViewIds.wantCountText).text = wrant_count.toString()

        val wantTextColor = ResourcesCompat.getColor(resources, if (wrant_status) R.color.colorAccent else R.color.textGray, null)
        findViewById<AppCompatTextView>(ViewIds.wantCountText).setTextColor(wantTextColor)

        val wantImgRes = if (wrant_status) R.drawable.ic_want_active else R.drawable.ic_want
        findViewById<AppCompatImageView>(ViewIds.wantIcon).setImageResource(wantImgRes)

        findViewById<MaterialCardView>(ViewIds.wantButton).setOnClickListener { view -> onWantClick(shopId, view) }
        // This moves the button to the end of its parent's child order, so it is drawn last and
        // gets touches before the overlapping shop card does.
        findViewById<MaterialCardView>(ViewIds.wantButton).bringToFront()
    }

    /**
     * Null values are shown as placeholder text rather than left blank, and the distance is added
     * only when both coordinates are present.
     */
    fun bindShopInfo(shopName: String?, shopAreaName: String?, shopGenreName: String?, lat: Double?, lng: Double?) {
        findViewById<AppCompatTextView>(ViewIds.shopNameText).text = shopName ?: "no name"

        // Area and genre are joined with a full-width space, and any distance text is then added
        // straight after it with no separator.
        var secondLine = (shopAreaName ?: "no area") + "　" + (shopGenreName ?: "no genre")
        if (lat != null && lng != null) {
            val distanceStr = SynchroUtils.getDistanceBetweenText(context, lat, lng)
            if(distanceStr.isNotEmpty()) {
                secondLine += distanceStr
            }
        }
        findViewById<AppCompatTextView>(ViewIds.shopInfoText).text = secondLine
        findViewById<MaterialCardView>(ViewIds.shopCard).setOnClickListener { view -> onCardClick(view) }
    }

    /**
     * The rate text, the coin icon and the member layout are changed only for member shops, and
     * the campaign icon is set for every shop.
     */
    fun bindMemberInfo(isMember: Boolean, sumRate: Float?, campaignIcon: String?, alliances: List<String>?) {
        if (isMember) {
            findViewById<ConstraintLayout>(ViewIds.memberLayout).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(ViewIds.rateReturnText).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(ViewIds.memberLayout).bringToFront()

            // sumRate is a fraction that is shown as a whole percent and cut down, not rounded:
            // for example, 0.05 gives 5 and 0.129 gives 12, and a null rate shows 0.
            val rateText = context.getString(R.string.common_rate_return, ((sumRate?: 0f) * 100).toInt())
            findViewById<AppCompatTextView>(ViewIds.rateReturnText).text = rateText

        } else {
            findViewById<ConstraintLayout>(ViewIds.memberLayout).visibility = View.GONE
        }

        if (campaignIcon.isNullOrEmpty()) {
            findViewById<AppCompatImageView>(ViewIds.campaignIcon).visibility = View.GONE

        } else {
            findViewById<AppCompatImageView>(ViewIds.campaignIcon).visibility = View.VISIBLE

            GlideApp.with(this)
                    .load(campaignIcon)
                    .into(findViewById<AppCompatImageView>(ViewIds.campaignIcon))
        }

        if (isMember) {
            if (alliances.isNullOrEmpty()) {
                findViewById<AppCompatImageView>(ViewIds.coinIcon).setImageResource(R.drawable.ic_coin)
            } else {
                // containsAlliances returns null when it finds no match, and the plain coin icon
                // is used in that case; if the alliance image fails to load, Glide shows the same
                // coin icon.
                val shopAlliance = (context.applicationContext as SLApplication).containsAlliances(alliances)
                if (shopAlliance == null) {
                    findViewById<AppCompatImageView>(ViewIds.coinIcon).setImageResource(R.drawable.ic_coin)

                } else {
                    GlideApp.with(this)
                            .load(shopAlliance.iconImage)
                            .error(R.drawable.ic_coin)
                            .into(findViewById<AppCompatImageView>(ViewIds.coinIcon))
                }
            }
        }
    }

    /**
     * With null images the pager keeps whatever adapter it had before; otherwise a new adapter is
     * built from the image URLs in their list order.
     */
    private fun setPhoto(images: List<ImageEntity>?) {
        images?.let {
            val imageItems = it.map { it.url }
            val adapter = PhotoPagerAdapter(context, false, imageItems) {
            }
            findViewById<ViewPager>(ViewIds.photoPager).adapter = adapter
        }
    }

    /**
     * The fields are stored before the sub-binds run, because the click listeners they install
     * read searchShopEntity when a click happens.
     */
    fun bind(fragmentManager: FragmentManager, searchShopEntity: SearchShopEntity, searchShopEntityLiveData: MutableLiveData<SearchShopEntity>) {
        this.fragmentManager = fragmentManager
        this.searchShopEntity = searchShopEntity
        this.searchShopEntityLiveData = searchShopEntityLiveData


        setPhoto(searchShopEntity.shop.images)
        bindMemberInfo(searchShopEntity.shop.is_member, searchShopEntity.shop.shop_member?.sum_rate, searchShopEntity.shop.campaign_icon, searchShopEntity.shop.alliances)
        // The coordinates arrive as strings, and any value that does not parse becomes null, which
        // leaves the distance out of the second line.
        bindShopInfo(searchShopEntity.shop.name, searchShopEntity.shop.display_area, searchShopEntity.shop.genre, searchShopEntity.shop.lat?.toDoubleOrNull(), searchShopEntity.shop.lng?.toDoubleOrNull())
        bindWantButton(searchShopEntity.shop.shop_id, searchShopEntity.shop.want_status, searchShopEntity.want_count)
    }

    fun openShopDetail(){
        val intent = Intent(context, ShopDetailActivity::class.java)
        intent.putExtra("referrer", AnalyticsConstants.AnalyticsValue.NEW_SHOP_LIST.value)
        intent.putExtra("shopId", searchShopEntity.shop.shop_id)
        intent.putExtra("shopArea", searchShopEntity.shop.display_area)
        intent.putExtra("shopGenre", searchShopEntity.shop.genre)
        intent.putExtra("shopName", searchShopEntity.shop.name)
        intent.putExtra("isMemberShop", searchShopEntity.shop.is_member)
        // This is true only when the availability flag is set and the synchro_pay object is also
        // present.
        intent.putExtra("isSynchroPayAvailable", searchShopEntity.shop.is_synchro_pay_available && searchShopEntity.shop.synchro_pay != null)
        intent.putExtra("shopReserveUrl", searchShopEntity.shop.reservation_url)
        context.startActivity(intent)
    }

    /**
     * The call runs on the IO scheduler, and its result is handled on the main thread so that the
     * view and context can be used in the callbacks.
     */
    fun addFavourite(shopId: Long) {
        ApiClient(context)
                .addFavourite(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer2<StatusEntity> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // t.count and t.status are the server's values after the request, so the
                    // posted copy shows the server's state and not a guess made on this device.
                    override fun onNext(t: StatusEntity) {
                        // Only the live data receives the updated entity; the stored one stays as it was
                        val updated = searchShopEntity.copy(want_count = t.count, shop = searchShopEntity.shop.copy(want_status = t.status))
                        searchShopEntityLiveData.postValue(updated)

                        // The analytics events and the event-bus post are sent only when the
                        // returned status is true, which means the shop is now marked as wanted.
                        if(t.status) {
                            FireBaseAnalyticsUtils.sendEvent(context, AnalyticsConstants.AnalyticsEvent2.ACTION_PROFILE_BOOKMARK_ALL)

                            val params = JSONObject()
                            params.put(AnalyticsConstants.AnalyticsKey.RESTAURANT_ID.value, shopId)
                            params.put(AnalyticsConstants.AnalyticsKey.REFERRER.value, "NewShopList")
                            Analytics.getInstance().logEvent(AnalyticsConstants.AnalyticsEvent.FAVOURITE_RESTAURANT.value, params)
                            EventBus.post(WentToGoEvent(AnalyticsConstants.RequestCodes.WENT_TO_GO.value))
                        }
                    }

                    // A failure is only logged, so neither the live data nor the button changes.
                    override fun onError(e: Throwable) {
                        LogUtils.d(e.toString())
                    }

                    override fun onComplete() {
                    }

                })
    }
}
