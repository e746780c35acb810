/*
 * Shows one shop from a search result as a map card. The constructor inflates the layout and sizes
 * it from the screen width. bind() stores the entity, LiveData and FragmentManager, then calls
 * each update helper to fill the views. It must run before any click, because the click listeners
 * and toggleFavourite read the lateinit fields when they run. Tapping want sends a request through
 * ng5 and posts an updated copy of the entity to the LiveData. The views are not changed directly
 * in that path.
 */
package jp.co.vellera.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.card.MaterialCardView
import com.amplitude.api.Amplitude as ch
import io.reactivex.disposables.Disposable
import com.walletconnect.AwardAdapter as dr
import com.walletconnect.SpacingItemDecoration as er
import com.bumptech.glide.request.RequestOptions
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.ng5
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import com.walletconnect.td1
import com.walletconnect.u50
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
import jp.co.vellera.utils.Utils
import org.json.JSONObject

/**
 * The card is rebound with new entities, so every helper resets the visibilities it touches
 * instead of assuming they start from layout defaults.
 */
class MapItemCardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
    private val binding: u50
    lateinit var fragmentManager: FragmentManager
    lateinit var searchShopEntity: SearchShopEntity
    lateinit var searchShopEntityLiveData: MutableLiveData<SearchShopEntity>

    init {
        val inf = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inf,
            R.layout.card_view_map_item,
            this,
            true
        )

        // If the WindowManager is null, size stays 0×0 and binding.d ends up with width 0.
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?)
        val size = Point()
        display?.defaultDisplay?.getSize(size)
        val h = binding.d
        val param = h.layoutParams
        val matchMockWidthDivider = 375
        // Scales the 304-unit mock width to the screen: a 1080 px wide display gives 1080 / 375 *
        // 304 = 875.52, truncated to 875 px.
        val width = size.x.toFloat() / matchMockWidthDivider * 304
        param.width = width.toInt()
        h.layoutParams = param

        // 影を作成（z軸方向の奥行だし）
        cardElevation = td1.a(8f)
        // 角丸にする
        radius = td1.a(4f)
    }


    private fun setIsNew(isNew: Boolean) {
        binding.j.visibility = if (isNew) View.VISIBLE else View.GONE
    }

    private fun setCampaignIcon(url: String?) {
        // A null or empty URL hides the icon, so a card reused from a shop that had a campaign
        // does not keep showing its icon.
        if (url.isNullOrEmpty()) {
            binding.e.visibility = View.GONE
        } else {
            binding.e.visibility = View.VISIBLE
            GlideApp.with(this)
                .load(url)
                .into(binding.e)
            binding.e.bringToFront()
        }
    }

    private fun setPhoto(imageUrl: String?) {
        GlideApp.with(this)
            .load(imageUrl)
            .placeholder(Utils.getCircularProgressDrawable(context))
            .error(R.drawable.user_icon_default)
            .into(binding.n)
    }

    private fun setAwardIcon(awards: List<Award>) {
        // Visibility is based on the stored searchShopEntity, not on the awards argument, so bind
        // must assign searchShopEntity before calling this.
        binding.c.visibility =
            if (searchShopEntity.shop.awards.isNullOrEmpty()) GONE else VISIBLE

        val adapter = binding.c.adapter
        // The layout manager and item decoration are added only when no adapter exists yet. This
        // keeps repeated binds from stacking extra decorations.
        if (adapter == null) {
            val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.c.layoutManager = mLayoutManager
            binding.c.addItemDecoration(
                er(context, 4, 10, 10)
            )
            val awardAdapter = dr(context)
            awardAdapter.setAwards(searchShopEntity.shop.awards ?: listOf())
            binding.c.adapter = awardAdapter
        } else {
            (adapter as? dr)?.setAwards(
                searchShopEntity.shop.awards ?: listOf()
            )
            adapter.notifyDataSetChanged()
        }
    }

    fun bind(onShopNameClicked: (SearchShopEntity) -> Unit, fragmentManager: FragmentManager, searchShopEntity: SearchShopEntity, searchShopEntityLiveData: MutableLiveData<SearchShopEntity>) {
        this.fragmentManager = fragmentManager
        this.searchShopEntity = searchShopEntity
        this.searchShopEntityLiveData = searchShopEntityLiveData

        setIsNew(searchShopEntity.shop.is_new_member)
        setCampaignIcon(searchShopEntity.shop.campaign_icon)
        setPhoto(searchShopEntity.shop.image)

        // The shop-name click passes the property searchShopEntity, which is read at click time,
        // so it always reports the entity from the latest bind.
        updateShopInfo(searchShopEntity.shop.name, searchShopEntity.shop.display_area, searchShopEntity.shop.genre, onShopNameClicked)
        updateGoodReviewUsers(searchShopEntity.review_count, searchShopEntity.good_review_users)
        updateWant(searchShopEntity.shop.shop_id, searchShopEntity.shop.want_status, searchShopEntity.want_count)
        updateAlliance(searchShopEntity.shop.is_member, searchShopEntity.shop.alliances)
        updateSynchroPay(searchShopEntity.shop.is_synchro_pay_available, searchShopEntity.shop.synchro_pay)

        setAwardIcon(searchShopEntity.shop.awards ?: listOf())
    }

    fun updateShopInfo(name: String?, area: String?, genre: String?, onShopNameClicked: (SearchShopEntity) -> Unit) {
        binding.z.text = name ?: "no name"
        "${area ?: "no area"}  ${genre ?: "no genre"}"
            .apply {
                binding.y.text = this
            }
        binding.x.setOnClickListener {
            onShopNameClicked(searchShopEntity)
        }
    }

    fun updateGoodReviewUsers(reviewCount: Int, reviewUsers: List<GoodReviewUsers>) {
        // With no reviewers, both the text and the avatar row are hidden and no avatars are built.
        if (reviewUsers.isEmpty()) {
            binding.q.visibility = View.GONE
            binding.s.visibility = View.GONE
            return
        } else {
            binding.q.visibility = View.VISIBLE
            binding.s.visibility = View.VISIBLE
        }
        // Clears avatars left from a previous bind, so rebinding does not append a second set.
        binding.s.removeAllViews()
        reviewUsers.forEach {
            val avatar = AppCompatImageView(context)
            // Each avatar is 20 dp square, with 2 dp right padding as spacing, and is loaded with
            // a circle crop.
            val params = LinearLayout.LayoutParams(
                DimensionUtils.dpToPx(context, 20),
                DimensionUtils.dpToPx(context, 20)
            )
            avatar.layoutParams = params
            avatar.setPadding(0, 0, DimensionUtils.dpToPx(context, 2), 0)
            GlideApp.with(context)
                .load(it.image).apply(RequestOptions.circleCropTransform()).into(avatar)
            binding.s.addView(avatar)
        }
        binding.q.visibility = View.VISIBLE
        // The format receives both the total review count and the number of avatars shown, e.g. 12
        // reviews with 3 users.
        binding.q.text = String.format(context.getString(R.string.search_want_to_repeat, reviewCount, reviewUsers.size))
    }

    fun updateWant(shopId: Long, want: Boolean, wantCount: Int) {
        binding.Q.text = wantCount.toString()
        // Colour and icon both follow want: accent colour with the active icon when true, grey
        // with the plain icon when false.
        binding.Q.setTextColor(ResourcesCompat.getColor(resources, if(want) R.color.colorAccent else R.color.textGray, null))
        binding.S.setImageResource(if(want) R.drawable.ic_want_active else R.drawable.ic_want)
        // The listener sends only shopId; the new count and state come back through
        // toggleFavourite's LiveData post.
        binding.O.setOnClickListener {
            toggleFavourite(shopId)
        }
        binding.O.bringToFront()
    }

    fun updateAlliance(isMember: Boolean, alliances: List<String>?) {
        // Default state: the member view follows isMember, binding.m is shown, and the alliance
        // icon is hidden but still takes space.
        binding.l.visibility = if (isMember) View.VISIBLE else View.GONE
        binding.m.visibility = View.VISIBLE
        binding.a.visibility = View.INVISIBLE
        if (!isMember || alliances.isNullOrEmpty()) {
            return
        }

        val application = context.applicationContext as SLApplication
        // containsAlliances may return null. Only a non-null match swaps the member view for its
        // icon, and ic_coin is used if the load fails.
        application.containsAlliances(alliances).apply {
            if (this != null) {

                binding.l.visibility = View.INVISIBLE
                binding.a.visibility = View.VISIBLE
                GlideApp.with(this@MapItemCardView)
                    .load(this.iconImage)
                    .error(R.drawable.ic_coin)
                    .into(binding.a)
            }
        }
    }

    fun updateSynchroPay(
        isSynchroPayAvailable: Boolean,
        synchroPay: ShopMemberEntity?
    ) {
        binding.H.visibility = View.GONE
        // sum_rate is scaled to a percentage and truncated, e.g. 0.025 becomes 2. A null
        // synchroPay clears the text.
        binding.L.text = if (synchroPay != null) {
            context.getString(R.string.common_rate_return, (synchroPay.sum_rate * 100).toInt())
        } else {
            null
        }
    }

    fun toggleFavourite(shopId: Long) {
        val apiClient = ng5(context)
        // The request runs on a new thread and its result is delivered on the main thread, so
        // onNext can touch context safely.
        apiClient.c(shopId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe(object : Observer<StatusEntity> {
                override fun onSubscribe(d: Disposable) {}
                // Failures are only logged. Nothing is posted, so the displayed want state stays
                // as it was.
                override fun onError(e: Throwable) {
                    LogUtils.d(e.toString())
                }

                override fun onComplete() {}
                override fun onNext(t: StatusEntity) {
                    // Posts copies holding the server's count and status instead of changing the
                    // stored entity; searchShopEntity itself is left unchanged here.
                    searchShopEntityLiveData.postValue(
                        searchShopEntity.copy(
                            want_count = t.count,
                            shop = searchShopEntity.shop.copy(want_status = t.status))
                    )
                    // Analytics events (Firebase, ch and vd) fire only when the returned status is
                    // true, that is, when the shop became wanted.
                    if (t.status) {
                        FireBaseAnalyticsUtils.sendEvent(context, oh0.v.ACTION_PROFILE_BOOKMARK_ALL)

                        val bundle = JSONObject()
                        bundle.put(oh0.b.RESTAURANT_ID.c(), shopId)
                        bundle.put(oh0.b.REFERRER.c(), oh0.c.AI_SEARCH.c())

                        ch.getInstance().logEvent(oh0.d.FAVOURITE_RESTAURANT.c(), bundle)

                        // 行ったことにするイベントを通知する
                        vd.trackEvent(
                            yd(
                                oh0.a.WENT_TO_GO.c()
                            )
                        )
                    }
                }
            })
    }
}
