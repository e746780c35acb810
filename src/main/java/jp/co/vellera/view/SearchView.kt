/*
 * Fills one search-result card from a SearchShopEntity: bind stores the entity, its LiveData and
 * the FragmentManager in fields, then calls the set* methods in turn to fill the photo pager, shop
 * name and area text, review avatars, want toggle, member rate and icons, pay rate and award list.
 * bind must run before any click, because the name-click and want-click handlers read the lateinit
 * searchShopEntity and searchShopEntityLiveData. A want click runs ng5 off the main thread and, on
 * success, posts an updated copy of the entity to the LiveData instead of changing the views here,
 * so the card only changes if an observer of that LiveData binds it again.
 */
package jp.co.vellera.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.amplitude.api.Amplitude as ch
import io.reactivex.disposables.Disposable
import com.walletconnect.AwardAdapter as dr
import com.walletconnect.SpacingItemDecoration as er
import com.bumptech.glide.request.RequestOptions
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.hg6
import com.walletconnect.m54
import com.walletconnect.ng5
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.r86
import io.reactivex.Observer
import com.adjust.sdk.Adjust as vd
import com.adjust.sdk.AdjustEvent as yd
import jp.co.vellera.R
import jp.co.vellera.entity.Award
import jp.co.vellera.entity.GoodReviewUsers
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.search.SearchShopEntity
import jp.co.vellera.entity.shop.ShopMemberEntity
import jp.co.vellera.utils.DimensionUtils
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.SynchroUtils
import org.json.JSONObject

class SearchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Inflating with attachToParent true adds the layout as this FrameLayout's child at
     * construction, so the binding exists before bind is first called.
     */
    var binding: hg6 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_serach, this, true)
    /**
     * Assigned only by bind and read later by the click handlers, so a click before bind throws on
     * the uninitialized property.
     */
    lateinit var searchShopEntity: SearchShopEntity
    /**
     * Receives the copied entity after a want toggle; this view never observes it itself.
     */
    lateinit var searchShopEntityLiveData: MutableLiveData<SearchShopEntity>

    lateinit var fragmentManager: FragmentManager
    /**
     * Assigned at the end of bind, after setShopInfo has installed the click listener; the
     * listener reads this field only when clicked, so the late assignment still takes effect.
     */
    private var onShopNameClicked: ((SearchShopEntity) -> Unit)? = null

    fun bind (onShopNameClicked: ((SearchShopEntity) -> Unit), lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, searchShopEntity: SearchShopEntity, searchShopEntityLiveData: MutableLiveData<SearchShopEntity>){
        binding.lifecycleOwner = lifecycleOwner
        this.fragmentManager = fragmentManager
        this.searchShopEntity = searchShopEntity
        this.searchShopEntityLiveData = searchShopEntityLiveData

        setIsNew(searchShopEntity.shop.is_new_member)

        // A null images list becomes an empty mutable list, so the cover can still be inserted
        // below.
        var imageUrls = searchShopEntity.shop.images?.map { it.url }?.toMutableList() ?: mutableListOf()
        // Put the cover image first unless it is already the first photo
        searchShopEntity.shop.image?.let { coverImageUrl ->
            val duplicatedIndex = imageUrls.firstOrNull()?.toUri()?.let { r86.a(it) }.let { firstImageKey ->
                r86.a(coverImageUrl.toUri()) == firstImageKey
            }
            // duplicatedIndex is true when r86.a gives equal keys for the cover and the first
            // photo; with an empty list the first key is null, so the cover is inserted unless
            // r86.a also gives null for the cover.
            if (!duplicatedIndex){
                imageUrls.add(0, coverImageUrl)
            }
        }
        setPhoto(imageUrls)

        setShopInfo(searchShopEntity.shop.name, searchShopEntity.shop.display_area, searchShopEntity.shop.genre, searchShopEntity.shop.lat?.toDoubleOrNull(),
            searchShopEntity.shop.lng?.toDoubleOrNull())

        setGoodReviews(searchShopEntity.review_count, searchShopEntity.good_review_count, searchShopEntity.good_review_users)

        setWantStatus(searchShopEntity.shop.shop_id, searchShopEntity.shop.want_status, searchShopEntity.want_count)

        // A null shop_member passes a null sumRate, which setMemberInfo shows as 0.
        setMemberInfo(searchShopEntity.shop.is_member, searchShopEntity.shop.shop_member?.sum_rate, searchShopEntity.shop.campaign_icon, searchShopEntity.shop.alliances)

        setSynchroPayStatus(searchShopEntity.shop.is_synchro_pay_available, searchShopEntity.shop.synchro_pay)

        setAwardIcon(searchShopEntity.shop.awards ?: emptyList())

        this.onShopNameClicked = onShopNameClicked
    }

    fun setShopInfo(shopName: String?, shopAreaName: String?, shopGenreName: String?, lat: Double?, lng: Double?) {
        // Missing values fall back to fixed placeholder text instead of hiding the views.
        binding.y.text = shopName ?: "no name"
        var desc ="${shopAreaName ?: "no area"}　${shopGenreName ?: "no genre"}"
        if (lat != null && lng != null) {
            val d = SynchroUtils.getDistanceBetweenText(context, lat, lng)
            // The distance text is appended to the description only when it is non-empty.
            if (d.isNotEmpty()){
                desc += d
            }
        }
        binding.x.text = desc
        // Set again on each bind; it forwards the entity held in the field at click time, not the
        // one passed when the listener was created.
        binding.s.setOnClickListener {
            onShopNameClicked?.invoke(searchShopEntity)
        }
    }

    fun setSynchroPayStatus(isSynchroPayAvailable: Boolean, shopMember: ShopMemberEntity?) {
        // E is hidden whatever the arguments; H gets the rate text, or null, which shows as empty,
        // when shopMember is null. Example: sum_rate 0.1 gives 10 in common_rate_return.
        binding.E.isVisible = false
        binding.H.text = shopMember?.let { "${context.getString(R.string.common_rate_return, (it.sum_rate * 100).toInt())}" }
    }

    fun setWantStatus(shopId: Long, wantStatus: Boolean, wantCount: Int) {
        // Shows only the passed state; a new count and state arrive later through the LiveData
        // after onFavoriteClick.
        binding.O.text = wantCount.toString()
        binding.O.setTextColor(ResourcesCompat.getColor(resources, if (wantStatus) R.color.colorAccent else R.color.textGray, null))
        binding.Q.setImageResource(if (wantStatus) R.drawable.ic_want_active else R.drawable.ic_want)
        binding.L.setOnClickListener {
            onFavoriteClick(shopId)
        }
        // bringToFront moves L to the end of its parent's child list, so it draws above
        // overlapping siblings and receives touches before them.
        binding.L.bringToFront()
    }

    fun setGoodReviews(reviewCount: Int, goodReviewCount: Int, goodReviewUsers: List<GoodReviewUsers>) {
        // With no avatars both p and q are hidden, so the review counts are not shown even when
        // reviewCount is non-zero.
        if (goodReviewUsers.isEmpty()) {
            binding.p.isVisible = false
            binding.q.isVisible = false
        } else {
            binding.p.isVisible = true
            binding.q.isVisible = true
            // Cleared first because bind can run again on the same view; without this, avatars
            // from earlier binds would pile up.
            binding.q.removeAllViews()

            for (goodReviewUser in goodReviewUsers) {
                val imageView = AppCompatImageView(context).apply {
                    // Each avatar is a 20dp square, and the 2dp right padding spaces it from the
                    // next one.
                    layoutParams = LinearLayout.LayoutParams(DimensionUtils.dpToPx(context, 20), DimensionUtils.dpToPx(context, 20))
                    setPadding(0, 0, DimensionUtils.dpToPx(context, 2), 0)
                }
                GlideApp.with(context).load(goodReviewUser.image).apply(RequestOptions.circleCropTransform()).into(imageView)
                binding.q.addView(imageView)
            }

            binding.p.isVisible  = true
            // The format takes reviewCount then goodReviewCount, for example 12 reviews and 8 good
            // ones.
            binding.p.text = String.format(context.getString(R.string.search_want_to_repeat, reviewCount, goodReviewCount))
        }
    }

    fun setMemberInfo(
        isMember: Boolean,
        sumRate: Float?,
        campaignIcon: String?,
        alliances: List<String>?
    ) {
        // sumRate is a fraction scaled to a whole percent: 0.05 gives 5, 0.125 truncates to 12
        // through toInt, and null gives 0.
        if (isMember) {
            binding.h.isVisible = true
            binding.j.isVisible = true
            binding.h.bringToFront()
            binding.j.text =
                context.getString(R.string.common_rate_return, ((sumRate ?: 0f) * 100).toInt())
        } else {
            // For non-members only h is changed; j keeps the visibility set by an earlier bind.
            binding.h.isVisible = false
        }

        if (campaignIcon.isNullOrEmpty()) {
            binding.c.isVisible = false
        } else {
            binding.c.isVisible = true
            // GlideApp.with(this) ties the load to the lifecycle of whatever hosts this view.
            GlideApp.with(this).load(campaignIcon)
                    .into(binding.c)
        }

        // e is set only for members, so for a non-member it keeps the image from an earlier bind.
        if (isMember) {
            if (alliances.isNullOrEmpty()) {
                binding.e.setImageResource(R.drawable.ic_coin)
            } else {
                // A null result here, like a null or empty list, falls back to ic_coin, and
                // error() also shows ic_coin if the icon load fails.
                val alliance = (context.applicationContext as SLApplication).containsAlliances(alliances)
                if (alliance == null) {
                    binding.e.setImageResource(R.drawable.ic_coin)
                } else {
                    GlideApp.with(this).load(alliance.iconImage).error(R.drawable.ic_coin)
                            .into(binding.e)
                }
            }
        }
    }

    private fun setPhoto(photoUrls: List<String>) {
        // A new m54 adapter replaces the old one on every call, so the pager shows only the new
        // URL list.
        val pagerAdapter = m54(context, false, photoUrls,{})
        binding.m.adapter = pagerAdapter
        val onPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE, so one event is sent each time a drag or
                // fling settles.
                if (state == 0) {
                    FireBaseAnalyticsUtils.sendEvent(context, oh0.v.ACTION_SEARCH_IMAGE_SWIPE)
                }
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}

        }
        // Clearing first leaves a single listener per pager across repeated binds, so each settle
        // sends one event, not one per bind.
        binding.m.clearOnPageChangeListeners()
        binding.m.addOnPageChangeListener(onPageChangeListener)
    }

    private fun setIsNew(isNew: Boolean) {
        binding.g.isVisible = isNew
    }

    private fun setAwardIcon(awards: List<Award>){
        // The award list is hidden when there are no awards, but its adapter is still given the
        // empty list.
        binding.a.isVisible = awards.isNotEmpty()
        val adapter = binding.a.adapter
        // The layout manager and item decoration are attached only on first use; adding the
        // decoration on every bind would stack the spacing.
        if (adapter == null) {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.a.layoutManager = layoutManager
            binding.a.addItemDecoration(er(context, 4, 10, 10))
            binding.a.adapter = dr(context).apply {
                setAwards(awards)
            }
        } else {
            (adapter as? dr)?.setAwards(awards)
            // A reused adapter is fully redrawn after receiving the new list.
            adapter.notifyDataSetChanged()
        }
    }

    fun onFavoriteClick(shopId: Long) {
        // c(shopId) is subscribed on a new thread, and its results are handled on the main thread,
        // where the views can be touched.
        ng5(context).c(shopId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe(object : Observer<StatusEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(statusEntity: StatusEntity) {
                    // The entity is copied, not changed in place: want_status and want_count come
                    // from the response, and postValue passes the copy to the LiveData's
                    // observers.
                    val shopEntity = searchShopEntity.shop.copy(want_status = statusEntity.status)
                    val newSearchShopEntity = searchShopEntity.copy(want_count = statusEntity.count, shop = shopEntity)
                    searchShopEntityLiveData.postValue(newSearchShopEntity)

                    // Analytics events are sent only when the returned status is true, so turning
                    // the want state off logs nothing.
                    if (statusEntity.status) {
                        FireBaseAnalyticsUtils.sendEvent(context, oh0.v.ACTION_PROFILE_BOOKMARK_ALL)
                        val bundle = JSONObject()
                        bundle.put(oh0.b.RESTAURANT_ID.c(), shopId)
                        bundle.put(oh0.b.REFERRER.c(), oh0.c.AI_SEARCH.c())
                        ch.getInstance().logEvent(oh0.d.FAVOURITE_RESTAURANT.c(), bundle)
                        vd.trackEvent(yd(oh0.a.WENT_TO_GO.c()))
                    }
                }

                override fun onError(throwable: Throwable) {
                    // Errors are only logged, so the views and the LiveData keep their previous
                    // values.
                    LogUtils.d(throwable.toString())
                }

                override fun onComplete() {
                }

            })
    }
}
