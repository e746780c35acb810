/*
 * Shows one shop review with its comment thread and lets the user comment on it, reply to comments
 * and delete their own. onCreate either binds a review passed in the intent or fetches it by id.
 * bindReview fills the toolbar and FeedView, adds the first-bind extras and calls loadComments,
 * which rebuilds the comment list. After that, a shared LiveData feeds updates of the same review
 * back into bindReview. Sending goes from the send card through ProfileRegisterActivity's result
 * to submitComment and postComment, and a successful post or delete reloads the comments.
 */
package jp.co.vellera.review

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.walletconnect.ai4
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers as gi
import com.walletconnect.AlertDialogFragment
import io.reactivex.disposables.CompositeDisposable
import com.walletconnect.mu4
import com.walletconnect.oh0
import com.walletconnect.oz4
import io.reactivex.schedulers.Schedulers
import com.walletconnect.ru4
import com.walletconnect.s40
import io.reactivex.Observer

import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.activity.MyPageActivity
import jp.co.vellera.entity.CommentEntity
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.post.ProfileRegisterActivity
import jp.co.vellera.utils.FireBaseAnalyticsUtils
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Utils
import jp.co.vellera.view.FeedView

import retrofit2.HttpException

/**
 * Also acts as the listener for AlertDialogFragment, which loadReview shows when the review
 * request fails with HTTP 404.
 */
class ReviewDetailActivity : BaseActivity(), AlertDialogFragment.DialogListener {

    lateinit var reviewDetailScrollView: ScrollView
    lateinit var reviewDetailScrollLayout: LinearLayout
    /**
     * Built once inside the scroll layout by the first bindReview call; whether it is initialized
     * is how bindReview tells a first bind from a rebind.
     */
    lateinit var commentParentLayout: LinearLayout
    /**
     * Must be set before postComment, submitComment or onReviewUpdated run. onCreate and
     * loadReview set it before they start observing updates.
     */
    lateinit var reviewEntity: ShopReviewsEntity

    /**
     * -1 means no reply target. postComment uses this value only while the reply bar ai4.K2 is
     * visible.
     */
    private var replyToCommentId: Long = -1
    /**
     * Holds the review-detail request from loadReview, so clearing it in onDestroy drops a
     * response that arrives after the screen is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Registered as a field initializer, so it exists before the activity is created, as the
     * result API requires. Any result other than RESULT_OK, such as backing out of the profile
     * screen, leaves the typed comment unsent.
     */
    private val profileRegisterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode != RESULT_OK) {
                return@registerForActivityResult
            }
            submitComment()
        }

    /**
     * Returned unchanged by toolbarTheme.
     */
    private val screenType = oz4.DEFAULT

    /**
     * Both callbacks close the activity, so the not-found dialog ends the screen whether it is
     * confirmed or dismissed.
     */
    override fun onConfirmed(requestCode: Int?) {
        finish()
    }

    override fun onDismissedWithoutButton(requestCode: Int?) {
        finish()
    }

    /**
     * On success the whole list is fetched again rather than one view being removed; a failure is
     * only logged.
     */
    fun deleteComment(reviewId: Long, commentId: Long) {
        mu4(this).service.deleteComment(reviewId, commentId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe(object : Observer<StatusEntity> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(value: StatusEntity) {
                    loadComments(reviewId)
                }

                override fun onError(error: Throwable) {
                    LogUtils.d(error.toString())
                }

                override fun onComplete() {}
            })
    }

    /**
     * Used when the intent carries no serialized review. A 404 shows a dialog whose callbacks
     * finish the activity, and any other failure shows a network-error toast while the screen
     * stays open.
     */
    fun loadReview(reviewId: Long) {
        disposables.add(mu4(this).service.reviewDetail(reviewId)
            .subscribeOn(Schedulers.io())
            .observeOn(gi.mainThread())
            .subscribe({ reviewEntity ->
                this.reviewEntity = reviewEntity
                bindReview(reviewEntity)
                // Observation starts only after reviewEntity is assigned, because onReviewUpdated
                // reads it.
                observeReviewUpdates()
            }, { error ->

                if (error is HttpException && error.code() == 404) {
                    AlertDialogFragment.newInstance(
                        getString(R.string.common_error),
                        getString(R.string.review_not_found_message)
                    )
                        .show(supportFragmentManager, null)
                } else {
                    Toast.makeText(
                        this,
                        R.string.common_network_error,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }))
    }

    private fun observeReviewUpdates() {
        // ReviewEntityが変わった時に呼ばれる
        val application = application as SLApplication
        // Observing with the activity as lifecycle owner ties delivery to this screen's lifecycle.
        // The same LiveData is also handed to FeedView in bindReview.
        application.applicationViewModel.shopReviewsEntityLiveData.observe(
            this,
            androidx.lifecycle.Observer { flattenedEntity -> onReviewUpdated(flattenedEntity) })
    }

    /**
     * Rebuilds the whole thread each time it is called, with every top-level comment followed by
     * its replies in list order.
     */
    fun loadComments(reviewId: Long) {
        mu4(this).service.getComment(reviewId, 0)
            .subscribeOn(Schedulers.newThread())
            .observeOn(gi.mainThread())
            .subscribe(object : Observer<List<CommentEntity>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(commentEntities: List<CommentEntity>) {
                    // The response arrives asynchronously and may come after the activity started
                    // finishing, so no views are touched then.
                    if (!isDestroyed && !isFinishing) {
                        // Clearing first makes repeated calls replace the list instead of
                        // appending duplicates.
                        commentParentLayout.removeAllViews()
                        val account = (application as SLApplication).account
                        for (entity in commentEntities) {
                            var commentLayout = ru4(this@ReviewDetailActivity)
                            var user = entity.user
                            // A comment without a user or image gets an empty image URL.
                            var imageUrl: String = user?.image ?: ""
                            var userName: String? = entity.user?.name
                            var commentText: String? = entity.comment
                            var commentTimestamp = entity.timestamp
                            // The delete action is allowed only when account.r() is non-null and
                            // equals the commenter's user_id; comments without a user are never
                            // deletable.
                            var commentDeletable =
                                account.r() != null && account.r() == entity.user?.user_id
                            commentLayout.e(
                                supportFragmentManager,
                                imageUrl,
                                userName,
                                commentText,
                                commentTimestamp,
                                true,
                                commentDeletable,
                                false,
                                object : ru4.a {
                                    override fun a() {
                                        // The comment's text is passed as the name argument, so
                                        // the reply bar label shows the text of the comment being
                                        // answered.
                                        setReplyTarget(entity.comment_id, entity.comment)
                                    }

                                    override fun b() {
                                        deleteComment(reviewId, entity.comment_id)
                                    }
                                })
                            commentLayout.setOnClickListener {
                                openUserProfile(entity.user?.user_id, entity.user?.name)
                            }
                            commentParentLayout.addView(commentLayout)
                            val replies = entity.replies
                            if (replies != null) {
                                // Each reply gets its own ru4 view added straight after its
                                // parent, with the second-to-last flag set to true instead of
                                // false.
                                for (entity_reply in replies) {
                                    commentLayout = ru4(this@ReviewDetailActivity)
                                    imageUrl = entity_reply.user?.image ?: ""
                                    userName = entity_reply.user?.name
                                    commentText = entity_reply.comment
                                    commentTimestamp = entity_reply.timestamp
                                    commentDeletable =
                                        account.r() != null && account.r() == entity_reply.user?.user_id
                                    commentLayout.e(
                                        supportFragmentManager,
                                        imageUrl,
                                        userName,
                                        commentText,
                                        commentTimestamp,
                                        true,
                                        commentDeletable,
                                        true,
                                        object : ru4.a {
                                            override fun a() {
                                                // Replying to a reply targets the parent comment's
                                                // id and text, so new replies attach to the
                                                // top-level comment.
                                                setReplyTarget(entity.comment_id, entity.comment)
                                            }

                                            override fun b() {
                                                // Deleting a reply uses the reply's own comment_id
                                                // under the same review.
                                                deleteComment(reviewId, entity_reply.comment_id)
                                            }
                                        })
                                    commentLayout.setOnClickListener {
                                        openUserProfile(entity_reply.user?.user_id, entity_reply.user?.name)
                                    }
                                    commentParentLayout.addView(commentLayout)
                                }
                            }
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    LogUtils.d(error.toString())
                }

                override fun onComplete() {}
            })
    }

    /**
     * Also passed to FeedView as onOpenPostScreen. The listener removes itself on the first layout
     * pass, so one call scrolls once. It then waits 600 ms and animates scrollY over 1000 ms to
     * the scroll layout's measured height, which is the bottom of the content.
     */
    fun scrollToBottom() {
        // レイアウト完了後にコメント欄の最下部までスクロール
        reviewDetailScrollView = findViewById(R.id.review_detail_scroll_view)
        reviewDetailScrollLayout = findViewById(R.id.review_detail_scroll_layout)
        reviewDetailScrollLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // LayoutのObservationを終了する
                reviewDetailScrollLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                reviewDetailScrollView.postDelayed({
                    ObjectAnimator.ofInt(
                        reviewDetailScrollView,
                        "scrollY",
                        reviewDetailScrollLayout.measuredHeight
                    )
                        .setDuration(1000).start()
                }, 600)
            }
        })
    }

    /**
     * Both arguments are force-unwrapped, so a null review or comment throws before any request is
     * made.
     */
    fun postComment(review: ShopReviewsEntity?, commentStr: String?) {


            // Shadows the field. It becomes non-null only when the reply bar is visible and a
            // target id is set; null sends a top-level comment.
            var replyToCommentId: Long? = null

            if (findViewById<ConstraintLayout>(ai4.K2).visibility == View.VISIBLE) {
                if (this.replyToCommentId != -1L)
                    replyToCommentId =
                        this.replyToCommentId
            }

            val shopId = review!!.shop.shop_id

            // The review's like and comment counts are sent as strings along with the shop id.
            mu4(this).c(
                review.review_id,
                replyToCommentId,
                commentStr!!,
                shopId.toString(),
                review.like_count.toString(),
                review.comment_count.toString()
            )
                .subscribeOn(Schedulers.newThread())
                .observeOn(gi.mainThread())
                .subscribe(object : Observer<CommentEntity> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(commentEntity: CommentEntity) {

                        FireBaseAnalyticsUtils.sendEvent(
                            applicationContext,
                            oh0.v.ACTION_COMMENT
                        );
                        // The second event tells a reply from a top-level comment by the same
                        // local id sent with the request.
                        FireBaseAnalyticsUtils.sendEvent(
                            applicationContext,
                            if (replyToCommentId != null) oh0.k.FEED_REPLY else oh0.k.FEED_COMMENT
                        );
                            // Hiding the bar ends reply mode. The field keeps its old id, but
                            // postComment ignores it while the bar is hidden.
                            findViewById<ConstraintLayout>(ai4.K2).visibility =
                                View.GONE
                            findViewById<TextInputEditText>(ai4.S).text?.clear()
                            this@ReviewDetailActivity.hideKeyboard()

                        loadComments(review.review_id)
                    }

                    override fun onError(error: Throwable) {
                        LogUtils.d(error.toString())
                        // submitComment clears the input right after starting the request, so the
                        // unsent text is put back here on failure.
                        findViewById<TextInputEditText>(ai4.S).setText(commentStr)
                        Toast.makeText(
                            this@ReviewDetailActivity,
                            R.string.common_network_error,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Blank input is ignored. Clearing the field happens synchronously, before the post result
     * arrives.
     */
    fun submitComment() {
        val editText = findViewById<TextInputEditText>(ai4.S)
        if (!TextUtils.isEmpty(editText.text.toString())) {
            postComment(reviewEntity, editText.text.toString())
            editText.setText("")
        }
    }

    override val toolbarTheme: oz4 get() {
        return screenType
    }

    /**
     * Called for every LiveData value. Values for other reviews, for example an edit made
     * elsewhere to a different review, are ignored.
     */
    private fun onReviewUpdated(flattenedEntity: ShopReviewsEntity) {
        // 表示中の口コミと同じものが更新された場合のみ再表示する
        if (flattenedEntity.review_id == reviewEntity.review_id) {
            reviewEntity = flattenedEntity
            // Rebinding reloads the comments into the same container and re-registers listeners on
            // the same views; the hashtag and the images stay as the first bind added them.
            bindReview(reviewEntity)
        }
    }

    /**
     * Takes effect only while the reply bar is hidden and the id is not -1. A second reply tap
     * while the bar is shown does not change the target; the cancel button must hide the bar
     * first.
     */
    fun setReplyTarget(commentId: Long, name: String?) {

        if (findViewById<ConstraintLayout>(ai4.K2).visibility == View.GONE) {
            if (commentId != -1L) {
                replyToCommentId = commentId
                findViewById<TextView>(ai4.L2).text = name
                findViewById<ConstraintLayout>(ai4.K2).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Does nothing for comments without a user id.
     */
    fun openUserProfile(userId: Long?, userName: String?) {
        if (userId != null) {
            val intent = Intent(this, MyPageActivity::class.java)
            intent.putExtra("userID", userId)
            intent.putExtra("userName", userName)
            startActivity(intent)
        }
    }

    /**
     * The view event is sent before super.onCreate, so it is recorded even if later binding fails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        FireBaseAnalyticsUtils.sendEvent(this, oh0.v.VIEW_TIMELINE_RATING_DETAILS);
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_detail)

        // 既にデータを持っていれば、直接レビューをbind
        val entity = intent.getSerializableExtra("reviewData")
        if (entity != null) {
            reviewEntity = entity as ShopReviewsEntity
            bindReview(reviewEntity)
            observeReviewUpdates()
        } else {
            // A missing id falls back to 0 and is requested as is.
            val reviewId =  intent.getLongExtra("reviewId", 0)
            loadReview(reviewId)
        }

        // 指定があればコメント欄の最下部までスクロール
        val scrollToBottom = intent.getBooleanExtra("scrollToBottom", false)
        if(scrollToBottom) {
            // This runs after binding starts but before a fetched review or its comments arrive.
            // The layout listener then fires on the next layout pass.
            scrollToBottom()
        }
    }

    /**
     * Called from onCreate, loadReview and onReviewUpdated. A null review user throws at the
     * toolbar title.
     */
    fun bindReview(review: ShopReviewsEntity) {
        setupToolbar(
            findViewById<Toolbar>(ai4.Y0),
            0,
            true,
            review.user!!.name + getString(R.string.review_title_suffix)
        )
        val feedView = findViewById<FeedView>(ai4.F0)
        feedView.bindReview(
            this,
            supportFragmentManager,
            review,
            (application as SLApplication).applicationViewModel.shopReviewsEntityLiveData,
            false,
            false,
            onOpenPostScreen ={ scrollToBottom() },
            onDeleteReview = {finish()}
        )

        // the hashtag, the images and the comment container are added on the first bind only
        val firstBind = !::commentParentLayout.isInitialized
        // The hashtag view is added only when the campaign has both a hash_tag and a color.
        val campaign = review.campaign
        if (firstBind && campaign != null && campaign.hash_tag != null && campaign.color != null) {
            val hashTag = s40(this)
            hashTag.b(
                campaign.hash_tag!!,
                campaign.color!!
            )
            findViewById<LinearLayout>(ai4.W0).addView(hashTag)
        }

        reviewDetailScrollLayout = findViewById(R.id.review_detail_scroll_layout)

        val images = review.images
        if (firstBind && images != null) {
            // 最初の写真はスキップする
            var isFirst = true
            for (entity in images) {
                if (isFirst) {
                    isFirst = false
                    continue
                }
                // An image with an invalid URL still adds an empty ImageView, so the remaining
                // images keep their order.
                val imageView = ImageView(this)
                //Glide で Image を setする
                if (URLUtil.isValidUrl(entity.url)) {
                    // Glide is not started for a destroyed activity, because a request tied to it
                    // would fail.
                    if (!isDestroyed) {
                        GlideApp.with(this)
                            .load(entity.url)
                            .placeholder(Utils.getCircularProgressDrawable(this))
                            .into(imageView)
                    }
                }
                reviewDetailScrollLayout.addView(imageView)
            }
        }
        // a rebind reloads the comments into the container made once
        if (firstBind) {
        commentParentLayout = LinearLayout(this)
        val params =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        commentParentLayout.layoutParams = params
        commentParentLayout.orientation = LinearLayout.VERTICAL
        reviewDetailScrollLayout.addView(commentParentLayout)
        }

        // Runs on every bind, so an updated review also refreshes its comments.
        loadComments(review.review_id)

        val commentCard = findViewById<MaterialCardView>(ai4.p3)
        val commentImage = findViewById<AppCompatImageView>(ai4.q3)
        val commentInput = findViewById<TextInputEditText>(ai4.S)
        // A new watcher is added on each bind. Each watcher's truncation leaves text that passes
        // its own check, so the watchers do not fight each other.
        commentInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var maxLength = 240 // 最大の文字数

                // 半角文字は1、それ以外は2として数え、上限を超えた分は切り捨てる
                var count = 0
                // Example: 121 full-width characters score 2 each. Index 120 brings the total to
                // 242, which is over 240, so the text is cut to its first 120 characters. The
                // setText call fires the watcher again, the total is now 240, and nothing more is
                // cut.
                for ((index, char) in s.toString().toCharArray().withIndex()) {
                    val point = if (char.code > 126 && char != '\u00A5'
                        && char != '\u203e' && char !in '\uff61' until '\uffa0'
                    ) {
                        2
                    } else 1
                    count += point
                    if (count > maxLength) {
                        commentInput.setText(s.toString().substring(0, index))
                        // The cursor moves to the end because setText would otherwise reset it to
                        // the start.
                        commentInput.setSelection(commentInput.text?.length ?: 0)
                        break
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                commentImage.setImageResource(
                    if (s != null && s.isNotEmpty()) {
                        R.drawable.ic_send_active
                    } else {
                        R.drawable.ic_send
                    }
                )
                // The send card is enabled only while the input has text, matching the active
                // icon.
                commentCard.isEnabled = (s != null && s.isNotEmpty())
            }
        })

        findViewById<MaterialCardView>(ai4.p3).setOnClickListener { onReplyButtonClick(it) }
        findViewById<MaterialButton>(ai4.J2).setOnClickListener { onReplyCancelClick(it) }
    }

    /**
     * Guests go to registration and nothing is sent. Signed-in users pass through
     * ProfileRegisterActivity, and only its RESULT_OK sends the comment.
     */
    private fun onReplyButtonClick(view: View) {
        // 連打を防ぐため一定時間ボタンを無効にする
        findViewById<MaterialCardView>(ai4.p3).isEnabled = false
        // The 1000 ms re-enable runs even if afterTextChanged disabled the card for empty input,
        // so the card can end up enabled over empty text.
        Handler().postDelayed({
            findViewById<MaterialCardView>(ai4.p3).isEnabled = true
        }, 1000)
        if (!(application as SLApplication).account.u()) {
            startRegistration()
            return
        }
        profileRegisterLauncher.launch(Intent(this, ProfileRegisterActivity::class.java))
        // Zero animations make the jump to the profile screen look instant.
        overridePendingTransition(0, 0)
    }

    private fun onReplyCancelClick(view: View) {
        // Resetting the id and hiding the bar together returns postComment to top-level comments
        // and lets setReplyTarget accept a new target.
        replyToCommentId = -1
        findViewById<ConstraintLayout>(ai4.K2).visibility = View.GONE
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object
}
