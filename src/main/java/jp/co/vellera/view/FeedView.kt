/*
 * Builds one review card in a scrolling feed from a ShopReviewsEntity and handles every tap on it.
 * bindReview must run first: it stores the entity, its LiveData and the FragmentManager in
 * lateinit fields that the click handlers, dialogs and isOwnReview read later, then runs each
 * private bind step in a fixed order. Entities whose type is 4 are passed to those steps as ads,
 * which hide most rows and route photo taps to the ad URL. Follow, like, want and delete calls run
 * on RxJava background schedulers, return on the main thread and post changed entities to the
 * shared LiveData instead of touching views. The bind steps clear pager listeners, hashtag views
 * and image requests before setting new ones, so one view can be rebound with another entity.
 */
package jp.co.vellera.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.walletconnect.AlertDialogFragment
import com.amplitude.api.Amplitude as Analytics
import io.reactivex.android.schedulers.AndroidSchedulers
import com.walletconnect.AwardIconAdapter
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.oh0.ActionEvent
import com.walletconnect.oh0.BundleKey
import com.walletconnect.oh0.EatingStyle
import com.walletconnect.oh0.EventName
import com.walletconnect.oh0.EventParam
import com.walletconnect.oh0.FollowType
import com.walletconnect.oh0.LogEvent
import com.walletconnect.oh0.Referrer
import com.walletconnect.oh0.ShareOption
import com.walletconnect.oh0.ShareType
import com.walletconnect.oh0.TrackingToken
import io.reactivex.disposables.Disposable
import com.adjust.sdk.Adjust as EventTracker
import com.walletconnect.HashTagView
import com.walletconnect.m54 as ImagePagerAdapter
import io.reactivex.Observer
import com.bumptech.glide.request.RequestOptions
import com.walletconnect.mu4 as ReviewApi
import jp.co.vellera.webapi.ApiService.ReviewApiService
import io.reactivex.schedulers.Schedulers
import com.walletconnect.ow5 as ShareApi
import jp.co.vellera.webapi.ApiService.SystemApiService as ShareApiService
import com.walletconnect.SpaceItemDecoration
import com.adjust.sdk.AdjustEvent as TrackingEvent
import com.walletconnect.z86 as UserApi
import com.walletconnect.ViewFeedBinding
import com.walletconnect.findActivity

import java.io.Serializable
import java.util.concurrent.TimeUnit

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.MainActivity
import jp.co.vellera.activity.MyPageActivity
import jp.co.vellera.activity.WebViewActivity
import jp.co.vellera.entity.Award
import jp.co.vellera.entity.CampaignEntity
import jp.co.vellera.entity.ImageEntity
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.review.ReviewDeleteEntity
import jp.co.vellera.entity.review.ReviewWantEntity
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.entity.system.SystemShareEntity
import jp.co.vellera.mypage.FollowListActivity
import jp.co.vellera.post.PostActivity
import jp.co.vellera.review.ReviewDetailActivity
import jp.co.vellera.shop.ShopDetailActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.getAgoTimeString
import jp.co.vellera.utils.setEllipsizedSuffix
import jp.co.vellera.webapi.appApi.SystemApi

import org.json.JSONObject

class FeedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Assigned once in init, before any bind step can run; every view access in this class goes
     * through it.
     */
    var binding: ViewFeedBinding
    /**
     * Holds only the report requests from reportReview; onDetachedFromWindow clears it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set by bindReview. Handlers read this field, so a click or dialog before the first
     * bindReview throws UninitializedPropertyAccessException. It holds the entity as bound, not
     * the copies later posted to the LiveData.
     */
    lateinit var shopReviewsEntity: ShopReviewsEntity
    lateinit var fragmentManager: FragmentManager
    /**
     * Points at the want-to-go button after any non-ad bind; if only ads were bound so far it is
     * still uninitialized and reading it throws.
     */
    lateinit var tutorialTargetView: View
    /**
     * Receives the updated copies produced by the follow, like and want results and the flagged
     * entity after a delete.
     */
    lateinit var shopReviewsEntityLiveData: MutableLiveData<ShopReviewsEntity>
    /**
     * Whether the review text is shown in full; toggled by onCommentTextClick and reset to
     * collapsed by bindReview.
     */
    private var expanded = false

    /**
     * Shows the shop's award icons as a horizontal row. The expanded parameter shadows the field
     * of the same name and carries bindReview's commentExpand, not the review-text state.
     */
    private fun bindAwards(awards: List<Award>, expanded: Boolean) {
        binding.awardIconRecyclerView.run {
            // Forward touches on the award icons to the image pager
            setOnTouchListener { view, motionEvent ->
                binding.imagePager.onTouchEvent(motionEvent)
                // Returning true consumes the event, so the row does not scroll itself and each
                // touch drives the image pager instead.
                true
            }

                    // Hidden when commentExpand is false or the list is empty; three awards with
                    // commentExpand true show three icons.
                    visibility = if (expanded && awards.isNotEmpty()) View.VISIBLE else View.GONE
                    val commentAdapter: RecyclerView.Adapter<*>? = this.adapter
                    // The first bind creates the layout manager, decoration and adapter; later
                    // binds only swap the data, so the spacing decoration is never added twice to
                    // the same row.
                    if (commentAdapter != null) {
                        (commentAdapter as? AwardIconAdapter)?.setAward(awards)
                        commentAdapter.notifyDataSetChanged()
                    } else {
                        setLayoutManager(
                                LinearLayoutManager(
                                        context,
                                        RecyclerView.HORIZONTAL,
                                        false
                                )
                        )
                        addItemDecoration(SpaceItemDecoration(context, 4, 10, 10))
                        val adapter = AwardIconAdapter(context)
                        adapter.setAward(awards)
                        setAdapter(adapter)
                    }
                }
    }

    init {
        // Inflates with this view as parent and attaches it, so the layout root becomes the child
        // of this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_feed, this, true)
    }

    /**
     * isSearchScreen shows the user header, isFeedFragment the shop row, isWithComment the comment
     * preview; isMulti and pos only choose analytics events. A non-null onOpenPostScreen replaces
     * the default tap on the review body, and onDeleteReview runs after a successful delete.
     */
    fun bindReview(
            lifecycleOwner: LifecycleOwner,
            fragmentManager: FragmentManager,
            shopReviewsEntity: ShopReviewsEntity,
            shopReviewsEntityLiveData: MutableLiveData<ShopReviewsEntity>,
            isSearchScreen: Boolean = true,
            isWithComment: Boolean = true,
            isFeedFragment: Boolean = true,
            isMulti: Boolean = false,
            pos: Int = 0,
            onOpenPostScreen: (() -> Unit)? = null,
            onDeleteReview: (() -> Unit)? = null,
            commentExpand: Boolean = true,
    ) {
        // Lets the data-binding layout observe LiveData tied to this owner's lifecycle.
        binding.setLifecycleOwner(lifecycleOwner)
        // These three fields are stored before any bind step because isOwnReview, used by the
        // header, follow and delete steps, reads shopReviewsEntity.
        this.fragmentManager = fragmentManager
        this.shopReviewsEntity = shopReviewsEntity
        this.shopReviewsEntityLiveData = shopReviewsEntityLiveData

        // A rebound card always starts collapsed, matching the false passed to setCommentText
        // below.
        expanded = false

        // Most steps get type == 4 as their ad flag; bindLikeButton alone gets the raw type and
        // compares it later.
        bindMemberBadge(
                shopReviewsEntity.type == 4,
                shopReviewsEntity.shop.is_new_member,
                isSearchScreen
        )
        bindUserHeader(
                shopReviewsEntity.type == 4,
                isSearchScreen,
                shopReviewsEntity.user?.name,
                shopReviewsEntity.user?.image
        )
        // Runs after bindUserHeader, so the follow button visibility and click listener set here
        // are the ones that remain.
        bindUserFollow(
                shopReviewsEntity.type == 4,
                shopReviewsEntity.user?.user_id,
                shopReviewsEntity.user?.follow_status == true
        )
        bindDeleteButton(
                shopReviewsEntity.type == 4,
                shopReviewsEntity.review_id,
                shopReviewsEntity.shop.approval == 1,
                onDeleteReview
        )
        bindAllianceIcon(
                shopReviewsEntity.type == 4,
                shopReviewsEntity.shop.is_member,
                shopReviewsEntity.campaign_icon,
                shopReviewsEntity.shop.alliances
        )
        bindImagePager(
                shopReviewsEntity.type == 4,
                shopReviewsEntity.ad_url,
                shopReviewsEntity.review_id,
                shopReviewsEntity.images,
                isMulti
        )
        bindShopInfo(
                shopReviewsEntity.type == 4,
                isFeedFragment,
                shopReviewsEntity.shop.name,
                shopReviewsEntity.shop.display_area,
                shopReviewsEntity.shop.genre,
                isMulti,
                pos
        )
        bindLikeButton(
                shopReviewsEntity.review_id,
                shopReviewsEntity.like_status,
                shopReviewsEntity.like_count,
                shopReviewsEntity.type
        )
        bindWantToGo(
                shopReviewsEntity.type == 4,
                shopReviewsEntity.review_id,
                shopReviewsEntity.want_status,
                shopReviewsEntity.want_count
        )
        bindRating(shopReviewsEntity.type == 4, shopReviewsEntity.rating)
        setEatStyle(shopReviewsEntity.eating_style)
        // false selects the four-line preview with a see-more suffix.
        setCommentText(shopReviewsEntity.review, false)
        bindComment(
                shopReviewsEntity,
                isWithComment,
                shopReviewsEntity.comment_count,
                shopReviewsEntity.comment?.comment,
                shopReviewsEntity.comment?.user?.name
        )
        bindTimestamp(shopReviewsEntity.type == 4, shopReviewsEntity.timestamp)
        setHashTag(shopReviewsEntity.campaign)
        bindReviewClick(shopReviewsEntity, onOpenPostScreen)
        // A null awards list becomes empty, which hides the award row.
        bindAwards(shopReviewsEntity.shop.awards ?: emptyList(), commentExpand)
    }

    private fun bindReviewClick(
            entity: ShopReviewsEntity,
            onOpenPostScreen: (() -> Unit)?
    ) {
        // The listener captures this bind's callback and entity, so a rebind replaces both.
        binding.reviewLayout.setOnClickListener { onReviewClick(onOpenPostScreen, entity, it) }
    }

    /**
     * Ads hide all four rating views with GONE; other reviews show either the stars or the
     * no-rating pair.
     */
    private fun bindRating(isAd: Boolean, rating: Float) {
        if (isAd) {
            binding.ratingBar.visibility = View.GONE
            binding.ratingText.visibility = View.GONE
            binding.noRatingIcon.visibility = View.GONE
            binding.noRatingText.visibility = View.GONE
        } else {
            // A rating of exactly 6 shows the no-rating icon and text; the other pair becomes
            // INVISIBLE, which keeps its space in the layout.
            if (rating == 6f) {
                binding.ratingBar.visibility = View.INVISIBLE
                binding.ratingText.visibility = View.INVISIBLE
                binding.noRatingIcon.visibility = View.VISIBLE
                binding.noRatingText.visibility = View.VISIBLE
            } else {
                binding.ratingBar.visibility = View.VISIBLE
                binding.ratingText.visibility = View.VISIBLE
                binding.noRatingIcon.visibility = View.INVISIBLE
                binding.noRatingText.visibility = View.INVISIBLE
                // A rating of 3.5 gives a bar of 3.5 stars and the text "3.5".
                binding.ratingBar.rating = rating
                binding.ratingText.text = "$rating"
            }
        }
    }

    /**
     * Ads hide the want-to-go controls; other reviews show the count in accent colour when already
     * wanted and in gray otherwise.
     */
    private fun bindWantToGo(isAd: Boolean, reviewId: Long, wantStatus: Boolean, wantCount: Int) {
        if (isAd) {
            binding.wantToGoButton.visibility = View.GONE
            binding.wantToGoCountLabel.visibility = View.GONE
        } else {
            tutorialTargetView = binding.wantToGoButton
            binding.wantToGoButton.visibility = View.VISIBLE
            binding.wantToGoCountLabel.visibility = View.VISIBLE
            binding.wantToGoCountText.text = "$wantCount"
            binding.wantToGoCountText.setTextColor(
                    ResourcesCompat.getColor(
                            resources,
                            if (wantStatus) R.color.colorAccent else R.color.textGray,
                            null
                    )
            )
            binding.wantToGoIcon.setImageResource(if (wantStatus) R.drawable.ic_want_active else R.drawable.ic_want)
            // The plural form is picked from wantCount, so 1 and 2 can get different wording
            // depending on the locale.
            binding.wantToGoCountLabel.text = resources.getQuantityString(
                    R.plurals.common_bookmark_plural,
                    wantCount,
                    wantCount
            )

            // The button sends a want request, while the count label opens the list of users who
            // wanted this review.
            binding.wantToGoButton.setOnClickListener { onWantToGoClick(it) }
            binding.wantToGoCountLabel.setOnClickListener { onWantCountClick(reviewId, it) }
        }
    }

    /**
     * The new-member badge appears only on non-ad cards of new member shops.
     */
    private fun bindMemberBadge(isAd: Boolean, isNew: Boolean, isSearchScreen: Boolean) {
        binding.newMemberIcon.visibility =
                if (isNew && !isAd) View.VISIBLE else View.GONE
    }

    /**
     * Outside search screens the whole header is hidden and no image request or listener is set.
     */
    private fun bindUserHeader(
            isAd: Boolean,
            isSearchScreen: Boolean,
            userName: String?,
            userImage: String?
    ) {
        if (!isSearchScreen) {
            binding.userHeaderLayout.visibility = View.GONE
        } else {
            binding.userHeaderLayout.visibility = View.VISIBLE

            // With a null image URL the earlier request is cleared, so a recycled card does not
            // keep the previous user's picture.
            if (userImage != null) {
                GlideApp.with(context)
                        .load(userImage)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.userImage)
            } else {
                GlideApp.with(context).clear(binding.userImage)
            }

            binding.userNameText.text = userName ?: "no name"

            // Ad cards stop here, after image and name, so no click listener or follow-button
            // state is set in this call.
            if (isAd) return

            // Own reviews open the user's own page through a deep link and never show the follow
            // button.
            if (isOwnReview()) {
                binding.userHeaderLayout.setOnClickListener { onMyPageClick(it) }
                binding.followButton.visibility = View.GONE
            } else {
                binding.userHeaderLayout.setOnClickListener { onUserClick(it) }
                binding.followButton.visibility = View.VISIBLE
                binding.followButton.setOnClickListener { onFollowToggle(it) }
            }
        }
    }

    /**
     * Hidden for ads and own reviews. Otherwise the text and colour follow the current status:
     * following shows gray text, not following shows the primary colour.
     */
    private fun bindUserFollow(isAd: Boolean, userId: Long?, followStatus: Boolean) {
        if (isOwnReview() || isAd) {
            binding.followButton.visibility = View.GONE
        } else {
            binding.followButton.visibility = View.VISIBLE
            binding.followButton.text = context.getString(
                    if (followStatus) R.string.common_following
                    else R.string.common_perform_follow
            )
            binding.followButton.setTextColor(
                    ResourcesCompat.getColor(
                            resources,
                            if (followStatus) R.color.textGray else R.color.colorPrimary,
                            null
                    )
            )
            // The listener checks login on tap; a logged-out user is sent to registration instead
            // of following.
            binding.followButton.setOnClickListener { onFollowClick(userId, it) }
        }
    }

    /**
     * The shop row is hidden on non-feed screens and for ads; null fields fall back to placeholder
     * texts.
     */
    private fun bindShopInfo(
            isAd: Boolean,
            isFeedFragment: Boolean,
            shopName: String?,
            area: String?,
            genre: String?,
            isMulti: Boolean,
            pos: Int
    ) {
        if (!isFeedFragment || isAd) {
            binding.shopInfoLayout.visibility = View.GONE
            binding.shopInfoDivider.visibility = View.GONE
        } else {
            binding.shopInfoLayout.visibility = View.VISIBLE
            binding.shopNameText.text = shopName ?: "no name"
            binding.shopAreaGenreText.text = "${area ?: "no area"}　${genre ?: "no genre"}"
            // A tap first logs the analytics event for the feed position, then opens the shop
            // detail screen.
            binding.shopInfoLayout.setOnClickListener { onCategoryClick(isMulti, pos, it) }
        }
    }

    private fun bindImagePager(
            isAd: Boolean,
            url: String?,
            reviewId: Long,
            image: List<ImageEntity>?,
            isMulti: Boolean
    ) {
        // Cleared before adding a new listener, otherwise a rebound view would log one swipe event
        // per earlier bind.
        binding.imagePager.clearOnPageChangeListeners()
        // The pager gets only the image URLs; a null image list is passed on as null.
        val adapter = ImagePagerAdapter(
                context,
                isAd,
                image?.map { it.url }
        ) {
            // Tapping an ad photo logs the ad click with its URL and opens it in the in-app web
            // view; a null URL logs but opens nothing.
            if (isAd) {
                FireBaseAnalyticsUtils.sendEvent(
                        context, ActionEvent.ACTION_TIMELINE_CLICK_INFEED_AD, bundleOf(
                    BundleKey.DETAILS.value to url
                )
                )
                openWebPage(url)
            } else {
                // Tapping a normal review photo sends a like request, whose result is applied from
                // the server's reply.
                likeReview(reviewId, isAd)
            }
        }

        binding.imagePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {
                // Logs once each time the pager settles after a swipe, and only on multi feeds.
                if (isMulti && state == ViewPager.SCROLL_STATE_IDLE) FireBaseAnalyticsUtils.sendEvent(
                        context, ActionEvent.ACTION_TIMELINE_SWIPE_PHOTOS
                )
            }
        })
        binding.imagePager.adapter = adapter

        // The indicator is attached after the adapter is set, and the observer lets it redraw when
        // the adapter's data changes.
        binding.imageIndicator.setViewPager(binding.imagePager)
        adapter.registerDataSetObserver(binding.imageIndicator.dataSetObserver)
    }

    /**
     * Ads keep the timestamp's space with INVISIBLE; the stored value is in seconds and is
     * converted to milliseconds, so 90 becomes 90000.
     */
    private fun bindTimestamp(isAd: Boolean, timestamp: Long) {
        if (isAd) {
            binding.timestampText.visibility = View.INVISIBLE
        } else {
            binding.timestampText.visibility = View.VISIBLE
            binding.timestampText.text =
                    getAgoTimeString(context, System.currentTimeMillis(), TimeUnit.SECONDS.toMillis(timestamp))
        }
    }

    /**
     * The preview row shows the latest comment's author and text; placeholders stand in for null
     * values.
     */
    private fun bindComment(
            entity: ShopReviewsEntity,
            isWithComment: Boolean,
            comment_count: Int,
            commentText: String?,
            commentUserName: String?
    ) {
        // Hidden when there are no comments or the caller disabled previews.
        if (comment_count == 0 || !isWithComment) {
            binding.commentLayout.visibility = View.GONE
        } else {
            binding.commentLayout.visibility = View.VISIBLE
            binding.commentLayout.setOnClickListener { onDetailClick(entity, it) }
            binding.commentUserNameText.text = commentUserName ?: "no name"
            binding.commentText.text = commentText ?: "no comment"
            // One comment uses the review_comment_view text with 1; five comments use
            // review_comment_view_all with 5.
            if (comment_count > 1) {
                binding.commentCountText.text =
                        String.format(context.getString(R.string.review_comment_view_all), comment_count)
            } else {
                binding.commentCountText.text = String.format(context.getString(R.string.review_comment_view), comment_count)
            }
        }
    }

    /**
     * The icon shows the liked state, and the count text uses a plural form chosen by likeCount.
     */
    private fun bindLikeButton(reviewId: Long, likeStatus: Boolean, likeCount: Int, type: Int) {
        binding.likeIcon.setImageResource(if (likeStatus) R.drawable.ic_like_active else R.drawable.ic_like)
        binding.likeCountText.text =
                resources.getQuantityString(R.plurals.common_like_plural, likeCount, likeCount)

        // Tapping the count lists the users who liked; tapping the icon sends a like request with
        // the raw type for ad detection.
        binding.likeCountText.setOnClickListener { onLikeClick(reviewId, it) }
        binding.likeIcon.setOnClickListener { onLikeIconClick(reviewId, type, it) }
    }

    /**
     * Ads hide the more button; the menu it opens is chosen on tap by onMoreClick.
     */
    private fun bindDeleteButton(isAd: Boolean, reviewId: Long, isBeOwnShop: Boolean, onDeleteReview: (() -> Unit)?) {
        if (isAd) {
            binding.moreButton.visibility = View.GONE
        } else {
            binding.moreButton.visibility = View.VISIBLE
            binding.moreButton.setOnClickListener { onMoreClick(reviewId, onDeleteReview, it) }

            // Enabled when the shop's approval value is 1 or the review is the user's own;
            // otherwise it is disabled and its icon tinted.
            if (isBeOwnShop || isOwnReview()){
                binding.moreButton.isEnabled = true
                binding.moreIcon.clearColorFilter()
            }
            else {
                binding.moreButton.isEnabled = false
                binding.moreIcon.setColorFilter(ContextCompat.getColor(context,R.color.white90))
            }
        }
    }

    private fun bindAllianceIcon(isAd: Boolean, isMyAlliance: Boolean, campaignEntity: String?, shopAlliances: List<String>?) {
        // The alliance icon needs a member shop, a non-ad card and no campaign icon, so the two
        // icons never show together.
        val isWarpPoint = isMyAlliance && !isAd && campaignEntity.isNullOrEmpty()
        binding.allianceIcon.visibility = if (isWarpPoint) View.VISIBLE else View.GONE

        if (campaignEntity.isNullOrEmpty()) {
            binding.campaignIcon.visibility = View.GONE
        } else {
            binding.campaignIcon.visibility = View.VISIBLE
            // Any non-empty campaign value is loaded as an image URL into the campaign icon.
            GlideApp.with(this).load(campaignEntity).into(binding.campaignIcon)
        }

        if (isWarpPoint) {
            // Falls back to the coin icon when the shop has no alliance list or containsAlliances
            // finds no match.
            if (shopAlliances.isNullOrEmpty()) {
                binding.allianceIcon.setImageResource(R.drawable.ic_coin)
            } else {
                val res = (context.applicationContext as SLApplication).containsAlliances(shopAlliances)
                if (res == null) {
                    binding.allianceIcon.setImageResource(R.drawable.ic_coin)
                } else {
                    GlideApp.with(context).load(res.iconImage).into(binding.allianceIcon)
                }
            }
        }
    }

    private fun setHashTag(hashtagEntity: CampaignEntity?) {
        // Cleared first, so a rebound card shows at most one tag and none from the previous
        // entity.
        binding.hashTagLayout.removeAllViews()
        // A tag is added only when the entity, its text and its colour are all non-null.
        if (hashtagEntity != null && hashtagEntity.hash_tag != null && hashtagEntity.color != null) {
            val hash = HashTagView(context)
            hash.bind(hashtagEntity.hash_tag!!, hashtagEntity.color!!)
            binding.hashTagLayout.addView(hash)
        }
    }

    /**
     * true shows the whole text with no line limit; false shows a four-line preview.
     */
    private fun setCommentText(text: String?, withCommentList: Boolean) {
        if (withCommentList) {
            binding.reviewCommentText.setText(text)
            binding.reviewCommentText.maxLines = Int.MAX_VALUE
        } else {
            binding.reviewCommentText.text = text
            binding.reviewCommentText.maxLines = 4
            // The callback receives a flag that decides whether the text area reacts to taps.
            binding.reviewCommentText.setEllipsizedSuffix(
                    "\u2026 ${context.getString(R.string.common_see_more)}",
                    ResourcesCompat.getColor(resources, R.color.textGray, null),
                    2
            ) {
                if (it) {
                    // The listener stays in place while expanded, so a second tap collapses the
                    // text again.
                    binding.reviewCommentLayout.setOnClickListener { onCommentTextClick(text, it) }
                } else {
                    // Removing the listener alone leaves the layout clickable, so clickable and
                    // focusable are also turned off.
                    binding.reviewCommentLayout.setOnClickListener(null)
                    binding.reviewCommentLayout.isClickable = false
                    binding.reviewCommentLayout.isFocusable = false
                }
            }
        }
    }

    private fun setEatStyle(style: String?) {
        // Only delivery and take-out get a label; any other value, including null, hides the row
        // with INVISIBLE, which keeps its height.
        if (style == EatingStyle.DELIVERY.id) {
            binding.eatStyleLayout.visibility = View.VISIBLE
            binding.eatStyleText.text = context.getText(EatingStyle.DELIVERY.labelRes)
        } else if (style == EatingStyle.TAKE_OUT.id) {
            binding.eatStyleLayout.visibility = View.VISIBLE
            binding.eatStyleText.text = context.getText(EatingStyle.TAKE_OUT.labelRes)
        } else {
            binding.eatStyleLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Sends the follow request for the user and applies the status the server returns.
     */
    private fun followUser(userID: Long) {
        UserApi(context).c(userID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<StatusEntity> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(statusEntity: StatusEntity) {
                    FireBaseAnalyticsUtils.sendEvent(
                            context, LogEvent.OTHER_FOLLOW, FireBaseAnalyticsUtils.putTarget(statusEntity.status.toString())
                    )
                    FireBaseAnalyticsUtils.sendEvent(
                            context, ActionEvent.ACTION_FOLLOW_USER_ALL
                    )
                    // Posts a copy instead of changing the field; this view does not observe the
                    // LiveData, so the button changes only when an observer rebinds it.
                    shopReviewsEntityLiveData.postValue(
                            shopReviewsEntity.copy(
                                    user = shopReviewsEntity.user?.copy(follow_status = statusEntity.status)
                            )
                    )
                    // The follow event with the user id is logged only when the returned status is
                    // true.
                    if (statusEntity.status) {
                        val data = JSONObject()
                        data.put(EventParam.USER_ID.value, userID)
                        Analytics.getInstance().logEvent(EventName.FOLLOW_USER.value, data)
                    }
                }

                // Errors are only logged; the button keeps its previous state and the user sees no
                // message.
                override fun onError(t: Throwable) {
                    LogUtils.d(t.toString())
                }

                override fun onComplete() {}
            })
    }

    /**
     * Logs the feed or ad like event, then sends the like request for the review.
     */
    private fun likeReview(reviewId: Long, isAd: Boolean) {
        FireBaseAnalyticsUtils.sendEvent(
                context, if (isAd) LogEvent.FEED_AD_LIKE else LogEvent.FEED_LIKE, FireBaseAnalyticsUtils.putTarget(reviewId.toString())
        )
        ReviewApi(context).service.like(reviewId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<StatusEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(statusEntity: StatusEntity) {
                    // Both like status and count are taken from the server reply.
                    shopReviewsEntityLiveData.postValue(
                            shopReviewsEntity.copy(
                                    like_status = statusEntity.status, like_count = statusEntity.count
                            )
                    )
                    // The extra like events are sent only when the reply says the review is now
                    // liked.
                    if (statusEntity.status) {
                        FireBaseAnalyticsUtils.sendEvent(
                                context, ActionEvent.ACTION_LIKE_ALL
                        )
                        val data = JSONObject()
                        data.put(EventParam.RESTAURANT_ID.value, shopReviewsEntity.shop.shop_id.toString())
                        // Likes and comments are read from the entity as bound, not from the count
                        // just returned.
                        data.put(EventParam.LIKES.value, shopReviewsEntity.like_count.toString())
                        data.put(EventParam.COMMENTS.value, shopReviewsEntity.comment_count.toString())
                        Analytics.getInstance().logEvent(EventName.POST_LIKE.value, data)
                    }
                }

                override fun onError(t: Throwable) {
                    LogUtils.d(t.toString())
                }

                override fun onComplete() {}
            })
    }

    /**
     * Asks the server for a share text for this review and passes it to the system share sheet.
     */
    private fun shareReview(id: Long) {
        val api = ShareApi(context)
        (api.getService() as ShareApiService).share(
                ShareType.REVIEW.value,
                ShareOption.NONE.value,
                id
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<SystemShareEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(entity: SystemShareEntity) {
                    val data = JSONObject()
                    data.put(EventParam.RESTAURANT_ID.value, shopReviewsEntity.shop.shop_id)
                    Analytics.getInstance().logEvent(EventName.SHARE_RESTAURANT.value, data)
                    // A plain-text ACTION_SEND intent, so any app that accepts shared text can
                    // receive it.
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            entity.text
                    )
                    context.startActivity(sharingIntent)
                }

                override fun onError(t: Throwable) {
                    LogUtils.d(t.toString())
                }

                override fun onComplete() {}
            })
    }

    /**
     * Logs the want event and sends the want request for the review and its shop.
     */
    private fun toggleWantToGo(entity: ShopReviewsEntity) {
        FireBaseAnalyticsUtils.sendEvent(
                context, LogEvent.FEED_REVIEW_WANT, FireBaseAnalyticsUtils.putTarget(entity.review_id.toString())
        )
        ReviewApi(context).service.want(entity.review_id, entity.shop.shop_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ReviewWantEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ReviewWantEntity) {
                    // Builds the copy from the entity passed in, taking status and count from the
                    // reply.
                    shopReviewsEntityLiveData.postValue(
                            entity.copy(want_status = t.status, want_count = t.count)
                    )
                    // Analytics and the tracking event are sent only when the review is now
                    // wanted.
                    if (t.status) {
                        FireBaseAnalyticsUtils.sendEvent(
                                context, ActionEvent.ACTION_PROFILE_BOOKMARK_ALL
                        )
                        val data = JSONObject()
                        data.put(EventParam.RESTAURANT_ID.value, entity.shop.shop_id)
                        data.put(EventParam.REFERRER.value, Referrer.TIME_LINE.value)
                        data.put(EventParam.LIKES.value, entity.like_count.toString())
                        data.put(EventParam.COMMENTS.value, entity.comment_count.toString())
                        Analytics.getInstance().logEvent(EventName.FAVOURITE_RESTAURANT.value, data)
                        EventTracker.trackEvent(TrackingEvent(TrackingToken.WENT_TO_GO.value))
                    }
                }

                override fun onError(t: Throwable) {
                    LogUtils.d(t.toString())
                }

                override fun onComplete() {}
            })
    }

    private fun openMyPage() {
        val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("${context.getString(R.string.domain)}://${context.getString(R.string.deeplink_my_page)}")
        )
        context.startActivity(intent)
    }

    /**
     * Reads the account through the application context, which must be an SLApplication or the
     * cast throws.
     */
    private fun isLoggedIn() = (context.applicationContext as SLApplication).getAccount().isLoggedIn()
    /**
     * True when the account's user id equals the review author's id; bindReview must have set the
     * entity first.
     */
    private fun isOwnReview(): Boolean = (context.applicationContext as SLApplication).getAccount().getUserId() == shopReviewsEntity.user?.user_id

    /**
     * Sends a report for the review and shows a completed or network-error toast.
     */
    private fun reportReview(reviewId: Long) {
        val api = SystemApi(context.applicationContext as SLApplication)
        // This request runs on the computation scheduler, and its disposable is kept so detaching
        // the view cancels it.
        val disposable =
                (api.getService() as SystemApi.SystemApiService).report(SystemApi.ReportRequest(reviewId)).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                Toast.makeText(
                                        context,
                                        R.string.common_complete,
                                        Toast.LENGTH_LONG
                                ).show()
                            },
                            {
                                Toast.makeText(
                                        context,
                                        R.string.common_network_error,
                                        Toast.LENGTH_LONG
                                ).show()
                            }
                    )
        disposables.add(disposable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() cancels pending requests but keeps the composite usable, so report requests on
        // a reattached view still run.
        disposables.clear()
    }

    private fun deleteReview(reviewId: Long, onDeleteReview: (() -> Unit)?) {
        (ReviewApi(context).getService() as ReviewApiService).delete(reviewId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ReviewDeleteEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(deleteEntity: ReviewDeleteEntity) {
                    // Only a true status counts as deleted: the callback runs first, then the
                    // bound entity is flagged in place and that same instance is posted.
                    if (deleteEntity.status) {
                        onDeleteReview?.invoke()
                        shopReviewsEntity.isDeleteFlag = true
                        shopReviewsEntityLiveData.postValue(shopReviewsEntity)
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.d(e.toString())
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Passes the entity under "reviewData"; the cast throws unless it is Serializable.
     */
    private fun openReviewDetail(entity: ShopReviewsEntity) {
        val detailIntent = Intent(context, ReviewDetailActivity::class.java)
        detailIntent.putExtra("reviewData", entity as Serializable)
        context.startActivity(detailIntent)
    }

    private fun openShopDetail() {
        val shopDetailIntent = Intent(context, ShopDetailActivity::class.java)
        // The referrer follows the hosting activity type; other contexts send no referrer.
        if (context is MainActivity) {
            shopDetailIntent.putExtra("referrer", Referrer.TIME_LINE.value)
        } else if (context is MyPageActivity) {
            shopDetailIntent.putExtra("referrer", Referrer.USER_REVIEW_LIST.value)
        }
        shopDetailIntent.putExtra("shopId", shopReviewsEntity.shop.shop_id)
        shopDetailIntent.putExtra("shopArea", shopReviewsEntity.shop.display_area)
        shopDetailIntent.putExtra("shopGenre", shopReviewsEntity.shop.genre)
        shopDetailIntent.putExtra("shopName", shopReviewsEntity.shop.name)
        shopDetailIntent.putExtra("extraReferrer", shopReviewsEntity.review_id)
        shopDetailIntent.putExtra("isMemberShop", shopReviewsEntity.shop.is_member)
        // True only when the shop has the flag set and a non-null synchro_pay value.
        shopDetailIntent.putExtra(
                "isSynchroPayAvailable",
                shopReviewsEntity.shop.is_synchro_pay_available && shopReviewsEntity.shop.synchro_pay != null
        )
        shopDetailIntent.putExtra("shopReserveUrl", shopReviewsEntity.shop.reservation_url)
        context.startActivity(shopDetailIntent)
    }

    /**
     * Opens the post screen with the bound entity, used from the edit menu.
     */
    private fun openPostScreen() {
        val intent = Intent(context, PostActivity::class.java)
        intent.putExtra("shopReviewsEntity", shopReviewsEntity as Serializable)
        // The image list is added only when present.
        shopReviewsEntity.images?.let { images ->
            intent.putExtra("imageEntityList", images as Serializable)
        }
        context.startActivity(intent)
    }

    /**
     * A null user id opens nothing.
     */
    private fun openUserPage(userId: Long?, userName: String?) {
        userId?.let {
            val intent = Intent(context, MyPageActivity::class.java)
            intent.putExtra("userID", it)
            intent.putExtra("userName", userName)
            context.startActivity(intent)
        }
    }

    private fun openWebPage(url: String?) {
        // Ad cards without a URL open nothing.
        if (url == null) return
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    /**
     * Does nothing when the hosting activity is not a BaseActivity.
     */
    private fun openLoginOrBack() = (context.findActivity() as? BaseActivity)?.startRegistration()

    /**
     * Asks for confirmation before reporting; only the positive button sends the report.
     */
    private fun showReportDialog(reviewId: Long) {
        val dialog =
                AlertDialogFragment.factory.newInstance(
                        context.getString(R.string.review_report_dialog_message),
                        null,
                        null,
                        context.getString(R.string.common_yes),
                        context.getString(R.string.common_no)
                )
        dialog.setListener(
                object : AlertDialogFragment.Listener {
                    override fun onPositiveClick() {
                        reportReview(reviewId)
                    }

                    override fun onNegativeClick() {
                        /*Do nothing*/
                    }
                }
        )
        // Uses the FragmentManager stored by bindReview, so this needs a prior bind.
        dialog.show(fragmentManager, "dialog")
    }

    /**
     * Menu for other users' reviews, offering share and report.
     */
    private fun showOtherMenu(reviewId: Long) {
        val optionList = arrayListOf<String>()
        optionList.add(context.getString(R.string.common_share))
        optionList.add(context.getString(R.string.review_report))
        val dialog = AlertDialogFragment.factory.newInstance(
                "",
                null,
                optionList,
                "",
                context.getString(R.string.common_cancel)
        )

        dialog.setListener(object : AlertDialogFragment.Listener {
            override fun onPositiveClick() {
                /*Do nothing*/
            }

            override fun onNegativeClick() {
                /*Do nothing*/
            }
        })

        dialog.setItemListener(object : AlertDialogFragment.ItemListener {
            override fun onItemClick(pos: Int) {
                // Positions match the order the options were added: 0 shares, 1 asks to report.
                when (pos) {
                    0 -> shareReview(reviewId)
                    1 -> showReportDialog(reviewId)
                }
            }
        })
        dialog.show(fragmentManager, "dialog")
    }

    /**
     * Menu for the user's own review, offering edit and delete.
     */
    private fun showEditMenu(reviewId: Long, onDeleteReview: (() -> Unit)?) {
        val optionList = arrayListOf<String>()
        optionList.add(context.getString(R.string.common_edit))
        optionList.add(context.getString(R.string.common_delete))
        val dialog = AlertDialogFragment.factory.newInstance(
                "",
                null,
                optionList,
                "",
                context.getString(R.string.common_cancel)
        )

        dialog.setListener(object : AlertDialogFragment.Listener {
            override fun onPositiveClick() {
                /*Do nothing*/
            }

            override fun onNegativeClick() {
                /*Do nothing*/
            }
        })

        dialog.setItemListener(object : AlertDialogFragment.ItemListener {
            override fun onItemClick(pos: Int) {
                // Position 0 opens the post screen to edit; 1 asks to confirm the delete.
                when (pos) {
                    0 -> openPostScreen()
                    1 -> showDeleteConfirm(reviewId, onDeleteReview)
                }
            }
        })
        dialog.show(fragmentManager, "dialog")
    }

    /**
     * Public, so callers can ask for deletion directly; like the menus it needs fragmentManager
     * from bindReview.
     */
    fun showDeleteConfirm(reviewId: Long, onDeleteReview: (() -> Unit)?) {
        val dialog = AlertDialogFragment.factory.newInstance(
                context.getString(R.string.review_delete_review_conf),
                null,
                null,
                context.getString(R.string.common_yes),
                context.getString(R.string.common_no)
        )

        dialog.setListener(
                object : AlertDialogFragment.Listener {
                    override fun onPositiveClick() {
                        // Only the positive button sends the delete request; the callback runs
                        // after the server confirms.
                        deleteReview(reviewId, onDeleteReview)
                    }

                    override fun onNegativeClick() {
                    }
                }
        )
        dialog.show(fragmentManager, "dialog")
    }

    /**
     * Opens the user list of the given kind (likes or wants) for the review.
     */
    private fun openFollowList(reviewId: Long, followType: Int) {
        val intent = Intent(context, FollowListActivity::class.java)
        intent.putExtra("followType", followType)
        intent.putExtra("reviewId", reviewId)
        context.startActivity(intent)
    }

    private fun onDetailClick(shopReviewsEntity: ShopReviewsEntity, view: View) {
        openReviewDetail(shopReviewsEntity)
    }

    private fun onLikeClick(reviewId: Long, view: View) {
        openFollowList(reviewId, FollowType.LIKE.value)
    }

    private fun onLikeIconClick(reviewId: Long, isAd: Int, v: View) {
        // A type of 4 marks an ad, which switches likeReview to the ad like event.
        likeReview(reviewId, isAd == 4)
    }

    private fun onUserClick(view: View) {
        openUserPage(shopReviewsEntity.user?.user_id, shopReviewsEntity.user?.name)
    }

    private fun onMyPageClick(view: View) {
        openMyPage()
    }

    /**
     * Logged-in users follow only when a user id is present; logged-out users are sent to
     * registration.
     */
    private fun onFollowClick(userId: Long?, view: View) {
        if (isLoggedIn()) {
            userId?.let { followUser(it) }
        } else {
            openLoginOrBack()
        }
    }

    /**
     * Flips the bound follow status locally and posts the copy, without any server request.
     */
    private fun onFollowToggle(view: View) {
        shopReviewsEntityLiveData.postValue(
                shopReviewsEntity.copy(
                        user = shopReviewsEntity.user?.copy(
                                follow_status = !shopReviewsEntity.user?.follow_status!!
                        )
                )
        )
    }

    private fun onMoreClick(reviewId: Long, onDeleteReview: (() -> Unit)?, view: View) {
        // Logged-out users go to registration and see no menu.
        if (!isLoggedIn()) {
            openLoginOrBack();return
        }
        // Own reviews get the edit menu, others the share-and-report menu.
        if (isOwnReview()) showEditMenu(reviewId, onDeleteReview)
        else showOtherMenu(reviewId)
    }

    private fun onWantToGoClick(view: View) {
        toggleWantToGo(shopReviewsEntity)
    }

    private fun onWantCountClick(reviewId: Long, view: View) {
        openFollowList(reviewId, FollowType.WANT.value)
    }

    private fun onCategoryClick(isMulti: Boolean, pos: Int, view: View) {
        // Events are logged only on multi feeds and when pos is not 0: pos 4 logs the all-shops
        // event, 998 logs nothing, and a value with no case such as 7 logs the event click.
        if (isMulti && pos != 0) {
            when (pos) {
                5 -> FireBaseAnalyticsUtils.sendEvent(
                        context, ActionEvent.ACTION_TIMELINE_CLICK_SHOP_ROOKIE
                )
                4 -> FireBaseAnalyticsUtils.sendEvent(
                        context, ActionEvent.ACTION_TIMELINE_CLICK_SHOP_ALL
                )
                2 -> FireBaseAnalyticsUtils.sendEvent(
                        context, ActionEvent.ACTION_TIMELINE_CLICK_SHOP_BEST_PICKS
                )
                3 -> FireBaseAnalyticsUtils.sendEvent(
                        context, ActionEvent.ACTION_TIMELINE_CLICK_SHOP_FRIEND
                )
                999 -> FireBaseAnalyticsUtils.sendEvent(
                        context, ActionEvent.ACTION_TIMELINE_CLICK_SHOP_FOR_YOU
                )
                998 -> {
                }
                else -> FireBaseAnalyticsUtils.sendEvent(
                        context, ActionEvent.ACTION_TIMELINE_CLICK_SHOP_EVENT
                )
            }
        }

        // Opens the shop detail in every case, whatever was logged.
        openShopDetail()
    }

    private fun onReviewClick(
            onOpenPostScreen: (() -> Unit)?,
            entity: ShopReviewsEntity,
            view: View
    ) {
        // A caller-supplied callback replaces the default detail screen.
        if (onOpenPostScreen != null) {
            onOpenPostScreen.invoke()
        } else {
            openReviewDetail(entity)
        }
    }

    /**
     * Each tap flips between the four-line preview and the full text.
     */
    private fun onCommentTextClick(text: String?, view: View) {
        expanded = !expanded
        setCommentText(text, expanded)
    }
}
