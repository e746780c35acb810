/*
 * Fills a profile header layout from the arguments of bindProfile and shows or hides the follow,
 * unblock and ai4.v0 views depending on whether the profile is the user's own and whether it is
 * blocked. It also wires taps to the open* methods, which start other activities. Every child view
 * is reached through getCachedView, which remembers the first findViewById result per id, so the
 * constructor must inflate the layout before any lookup. A follow tap runs z86(context).c(userId)
 * off the main thread and hands the StatusEntity to FollowObserver on the main thread, which
 * restyles the button and sends analytics. updateAllianceView is a separate entry point that
 * recolors the ai4.v0 button and shows the mascot image.
 */
package jp.co.vellera.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.walletconnect.ai4
import com.amplitude.api.Amplitude as ch
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.h92
import com.walletconnect.oh0
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer
import com.walletconnect.findActivity
import com.walletconnect.z86
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.alliance.Alliance
import jp.co.vellera.feed.FeedActivity
import jp.co.vellera.mypage.EmblemListActivity
import jp.co.vellera.mypage.FollowListActivity
import jp.co.vellera.mypage.ProfilePhotoDetailActivity
import jp.co.vellera.mypage.TitleListActivity
import jp.co.vellera.mypage.myFriends.MyFriendsActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils
import org.json.JSONObject

class MyPageProfileView : ConstraintLayout {
    /**
     * Keyed by view id; getOrPut stores whatever findViewById returned, including null, so an id
     * is only searched once for the lifetime of this view.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Called by the ai4.l4 listener set in the constructor; while null, taps on that view do
     * nothing.
     */
    var onUnblockButtonClickListener: (() -> Unit)? = null

    /**
     * Inflating with this as the root makes the layout's views children of this ConstraintLayout,
     * which getCachedView needs. The unblock listener is set once here, so later bindProfile calls
     * never replace it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_my_page_profile, this)

        getCachedView(ai4.l4)!!.setOnClickListener {
            onUnblockButtonClickListener?.invoke()
        }
    }

    /**
     * Can be called again with new data; texts, images and visibilities are rewritten on each
     * call, but tap listeners are only set when parentFragment is non-null.
     */
    fun bindProfile(
        parentFragment: Fragment?,
        profileThumbnailUrl: String?,
        emblemValue: Int?,
        ratingValue: Int,
        followValue: Int,
        followerValue: Int,
        userIconUrl: String?,
        titleId: Int,
        userEmblem: String?,
        userId: Long,
        userName: String?,
        levelValue: Int,
        experienceValue: Int,
        likeValue: Int,
        wantToGoValue: Int,
        selfIntroduction: String?,
        countryImage: String?,
        favoriteAreaValue: String?,
        synchroRate: Int,
        followStatus: Boolean,
        isBlocking: Boolean,
        isMyPage: Boolean
    ) {
        // The default user icon is shown when the URL is null or the load fails; the same rule
        // holds for the icon loaded into ai4.r4.
        GlideApp.with(context).load(profileThumbnailUrl).error(R.drawable.user_icon_default)
            .into(getCachedView(ai4.q2) as AppCompatImageView)
        (getCachedView(ai4.u4) as TextView).text = userName
        (getCachedView(ai4.z0) as TextView).text = emblemValue?.toString()
        (getCachedView(ai4.x2) as TextView).text =
            resources.getQuantityText(R.plurals.common_review, ratingValue)
        (getCachedView(ai4.z2) as TextView).text = ratingValue.toString()
        // Follow button styling and the synchro rate are only written for another user's profile;
        // on the own page ai4.S3 keeps whatever visibility it already had.
        if (!isMyPage) {
            if (followStatus) {
                (getCachedView(ai4.G0) as MaterialButton).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.textGray
                    )
                )
                (getCachedView(ai4.G0) as MaterialButton).text =
                    context.getString(R.string.common_following)
            } else {
                (getCachedView(ai4.G0) as MaterialButton).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                (getCachedView(ai4.G0) as MaterialButton).text =
                    context.getString(R.string.common_follow)
            }
            getCachedView(ai4.S3)!!.visibility = View.VISIBLE
            // For synchroRate 75 this builds the mypage_synchro_rate string followed by ": 75%".
            val text = context.getString(R.string.mypage_synchro_rate) + ": " +
                    synchroRate + "%"
            (getCachedView(ai4.S3) as TextView).text = text
        }
        (getCachedView(ai4.J0) as TextView).text = followValue.toString()
        (getCachedView(ai4.M0) as TextView).text = followerValue.toString()
        GlideApp.with(context).load(userIconUrl).error(R.drawable.user_icon_default)
            .into(getCachedView(ai4.r4) as AppCompatImageView)
        // Unlike the two icons, the emblem and country images get no error drawable, so a failed
        // load leaves the view without that image.
        Glide.with(context).load(userEmblem).into(getCachedView(ai4.q4) as AppCompatImageView)
        (getCachedView(ai4.h1) as TextView).text = h92.a(levelValue)
        (getCachedView(ai4.B0) as TextView).text = h92.a(experienceValue)
        (getCachedView(ai4.i1) as TextView).text = context!!.getString(R.string.common_like)
        (getCachedView(ai4.j1) as TextView).text = h92.a(likeValue)
        (getCachedView(ai4.x4) as TextView).text = h92.a(wantToGoValue)
        (getCachedView(ai4.m3) as TextView).text = selfIntroduction
        Glide.with(context).load(countryImage).into(getCachedView(ai4.Y) as AppCompatImageView)
        (getCachedView(ai4.C0) as MaterialTextView).text = favoriteAreaValue

        // The ai4.v0 button only appears on the own page; its colors come from updateAllianceView.
        if (isMyPage) {
            getCachedView(ai4.v0)!!.visibility = View.VISIBLE
        } else {
            getCachedView(ai4.v0)!!.visibility = View.GONE
        }
        // The follow button and the unblock view are never both visible: on another user's page
        // isBlocking false shows ai4.G0 and true shows ai4.l4, and on the own page both are GONE.
        if (!isMyPage && !isBlocking) {
            getCachedView(ai4.G0)!!.visibility = View.VISIBLE
        } else {
            getCachedView(ai4.G0)!!.visibility = View.GONE
        }

        if (!isMyPage && isBlocking) {
            getCachedView(ai4.l4)!!.visibility = View.VISIBLE
        } else {
            getCachedView(ai4.l4)!!.visibility = View.GONE
        }

        // With a null fragment no tap listeners are attached by this call, so any set by an
        // earlier call stay in place.
        if (parentFragment != null) {
            (getCachedView(ai4.s4) as MaterialCardView).setOnClickListener {
                // The fragment's activity is needed as the source of the shared-element transition
                // in openPhotoDetail.
                openPhotoDetail(
                    parentFragment.activity as Activity,
                    userIconUrl
                )
            }
            (getCachedView(ai4.x0) as TextView).setOnClickListener { openEmblemList(userId) }
            getCachedView(ai4.z0)!!.setOnClickListener { openEmblemList(userId) }
            // Both the review label and the rating number open the same review feed.
            getCachedView(ai4.x2)!!.setOnClickListener { openReviews(parentFragment, userId) }
            getCachedView(ai4.z2)!!.setOnClickListener { openReviews(parentFragment, userId) }
            // ai4.H0 and ai4.J0 open the list with the FOLLOW type; ai4.K0 and ai4.M0 below use
            // FOLLOWER.
            getCachedView(ai4.H0)!!.setOnClickListener {
                openFollowList(
                    userId,
                    oh0.x.FOLLOW.c()
                )
            }
            getCachedView(ai4.J0)!!.setOnClickListener {
                openFollowList(
                    userId,
                    oh0.x.FOLLOW.c()
                )
            }
            getCachedView(ai4.K0)!!.setOnClickListener {
                openFollowList(
                    userId,
                    oh0.x.FOLLOWER.c()
                )
            }
            getCachedView(ai4.M0)!!.setOnClickListener {
                openFollowList(
                    userId,
                    oh0.x.FOLLOWER.c()
                )
            }
            getCachedView(ai4.q4)!!.setOnClickListener { openTitleList(titleId) }
            // The app context is cast to SLApplication on each tap, so the account is read at tap
            // time, not at bind time.
            getCachedView(ai4.G0)!!.setOnClickListener {
                val app = context.applicationContext as SLApplication
                val account = app.account
                // Only when account.u() returns true is the request sent; otherwise the tap is
                // passed to the hosting BaseActivity.
                if (account.u()) {
                    // The call runs on a new thread and results are observed on the Android main
                    // thread, so FollowObserver can change the button directly.
                    z86(context).c(userId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(gi.mainThread())
                        .subscribe(
                            FollowObserver(
                                this@MyPageProfileView,
                                userId
                            )
                        )
                } else {
                    // Not logged in: let the hosting activity handle registration
                    val baseActivity = context.findActivity() as? BaseActivity
                    // as? gives null when the found activity is not a BaseActivity, in which case
                    // the tap has no effect.
                    baseActivity?.startRegistration()
                }
            }
        }
    }

    // Looks up a child view by id, caching found views
    private fun getCachedView(id: Int): View? {
        // On a miss findViewById runs once and its result, null or not, is stored for every later
        // call.
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    /**
     * The ai4.s4 card is used as the shared element of the scene transition, and the image URL
     * travels in the extra_image_url extra.
     */
    fun openPhotoDetail(activity: Activity, userIconUrl: String?) {
        val intent = Intent(context, ProfilePhotoDetailActivity::class.java)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity, getCachedView(ai4.s4) as MaterialCardView, "transitionTest"
        )
        intent.putExtra("extra_image_url", userIconUrl)
        ContextCompat.startActivity(context, intent, options.toBundle())
    }

    fun openEmblemList(userId: Long) {
        val intent = Intent(context, EmblemListActivity::class.java)
        intent.putExtra("userId", userId)
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * Started through the fragment rather than the view's context, with showTitle true, rating
     * 0.0f and the USER_REVIEWS feed type.
     */
    fun openReviews(fragment: Fragment, userId: Long) {
        val intent = Intent(context, FeedActivity::class.java)
        intent.putExtra("showTitle", true)
        intent.putExtra(
            "feedFragmentType",
            oh0.i.USER_REVIEWS.c()
        )
        intent.putExtra("userId", userId)
        intent.putExtra("rating", 0.0f)
        fragment.startActivity(intent)
    }

    /**
     * followType 0 is logged as a follow-list tap; every other value is logged as a follower-list
     * tap.
     */
    fun openFollowList(userId: Long, followType: Int) {
        val app = context.applicationContext as SLApplication
        val account = app.account
        val intent: Intent
        // When account.u() is true and account.r() equals userId, MyFriendsActivity is opened and
        // a Firebase event plus an Amplitude event are sent. Any other case opens
        // FollowListActivity with the userId and a back-button label and sends no analytics.
        if (account.u() && account.r() == userId) {
            // The intent is built from the ai4.v4 view's context, while the start below uses this
            // view's context.
            intent = Intent(getCachedView(ai4.v4)!!.context, MyFriendsActivity::class.java)
            intent.putExtra("followType", followType)
            FireBaseAnalyticsUtils.sendEvent(
                getCachedView(ai4.v4)!!.context,
                oh0.n.CATEGORY_MY_PAGE,
                if (followType == 0) oh0.l.TAP_FOLLOW_LIST else oh0.l.TAP_FOLLOWER_LIST,
                null
            )
            // The source property is MY_PAGE_FOLLOW for followType 0 and MY_PAGE_FOLLOWER
            // otherwise, sent through Amplitude (imported as ch).
            val properties = JSONObject()
            properties.put(
                oh0.b.SOURCE.c(),
                if (followType == 0) oh0.c.MY_PAGE_FOLLOW.c() else oh0.c.MY_PAGE_FOLLOWER.c()
            )
            ch.getInstance().logEvent(
                oh0.d.GOING_TO_MANAGE_FRIENDS_PAGE.c(),
                properties
            )
        } else {
            intent = Intent(getCachedView(ai4.v4)!!.context, FollowListActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("followType", followType)
            intent.putExtra("backButtonLabel", context.getString(R.string.common_mypage))
        }
        ContextCompat.startActivity(context, intent, null)
    }

    fun openTitleList(titleId: Int) {
        val intent = Intent(context, TitleListActivity::class.java)
        intent.putExtra("titleId", titleId)
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * With a null alliance the button gets synchroRed colors and ai4.Z3 keeps its current
     * visibility. With an alliance the colors are black, and the mascot image is loaded and shown
     * only when isMyPage is true.
     */
    fun updateAllianceView(alliance: Alliance?, isMyPage: Boolean) {
        var color = Utils.getColor(context, R.color.synchroRed) // Default fallback
        if (alliance != null) {
            color = Utils.getColor(context, R.color.black)
            if (isMyPage) {
                getCachedView(ai4.Z3)!!.setVisibility(View.VISIBLE)
                Glide.with(context!!)
                    .load(alliance.mascotImage)
                    .into(getCachedView(ai4.Z3) as AppCompatImageView)
            } else {
                getCachedView(ai4.Z3)!!.visibility = View.GONE
            }
        }
        (getCachedView(ai4.v0) as MaterialButton).rippleColor = ColorStateList.valueOf(color)
        (getCachedView(ai4.v0) as MaterialButton).strokeColor = ColorStateList.valueOf(color)
        (getCachedView(ai4.v0) as MaterialButton).setTextColor(color)
    }

    /**
     * Holds a strong reference to the profile view until the request ends, so results land on the
     * view that sent them.
     */
    private class FollowObserver(
        private val profileView: MyPageProfileView,
        private val userId: Long
    ) : Observer<StatusEntity> {
        override fun onSubscribe(d: Disposable) {}

        /**
         * The two Firebase events are sent for every result, true or false. Only a true status
         * also sets the following style and logs FOLLOW_USER with the user id to Amplitude.
         */
        override fun onNext(statusEntity: StatusEntity) {
            val bundle = FireBaseAnalyticsUtils.putTarget(
                statusEntity.status.toString()
            )
            FireBaseAnalyticsUtils.sendEvent(
                profileView.context,
                oh0.k.OTHER_FOLLOW,
                bundle
            )
            FireBaseAnalyticsUtils.sendEvent(
                profileView.context,
                oh0.v.ACTION_FOLLOW_USER_ALL
            )
            // A true status means the user is now followed, so the button shows the gray following
            // text; false restores the primary-colored follow text.
            if (statusEntity.status) {
                (profileView.getCachedView(ai4.G0) as MaterialButton).setTextColor(
                    ContextCompat.getColor(
                        profileView.context,
                        R.color.textGray
                    )
                )
                (profileView.getCachedView(ai4.G0) as MaterialButton).text =
                    profileView.context.getString(R.string.common_following)

                val properties = JSONObject()
                properties.put(
                    oh0.b.USER_ID.c(),
                    userId
                )
                ch.getInstance().logEvent(
                    oh0.d.FOLLOW_USER.c(),
                    properties
                )
            } else {
                (profileView.getCachedView(ai4.G0) as MaterialButton).setTextColor(
                    ContextCompat.getColor(
                        profileView.context,
                        R.color.colorPrimary
                    )
                )
                (profileView.getCachedView(ai4.G0) as MaterialButton).text =
                    profileView.context.getString(R.string.common_follow)
            }
        }

        /**
         * Failures are only logged, so the button keeps the style it had before the tap.
         */
        override fun onError(e: Throwable) {
            LogUtils.d(e.toString())
        }

        override fun onComplete() {}
    }
}
