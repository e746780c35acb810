/*
 * Collects a shop, a rating, text and photos, and sends them through ReviewApiService as a new
 * review or as an edit of an existing one. The chosen shop and picked photos come back through
 * onActivityResult. New photos are kept as paths in photoFiles, while photos the edited review
 * already holds are shown and, once removed, recorded in removedPhotoIds. send() runs the web
 * calls on an IO thread, then on the main thread hands any new photo paths to PhotoUploadService,
 * opens RouletteActivity when the posted review carries a roulette, and finishes with RESULT_OK.
 */
package jp.co.vellera.post

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.card.MaterialCardView
import com.walletconnect.ApiManager
import com.walletconnect.PostPhotoView
import com.walletconnect.oh0
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.campaign.RouletteActivity
import jp.co.vellera.edit.PhotoEditActivity
import jp.co.vellera.entity.ImageEntity
import jp.co.vellera.entity.review.ReviewPostEntity
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.entity.shop.ShopSelectEntity
import jp.co.vellera.service.PhotoUploadService
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.utils.Settings
import jp.co.vellera.webapi.ApiService.ReviewApiService

/**
 * Writes a review: the shop, a rating, the text and photos. Opened with "shopSelectEntity" the
 * shop is set already; opened with "shopReviewsEntity" (and its "imageEntityList") it edits that
 * review instead. A new review that won a roulette goes on to the roulette.
 */
class PostActivity : BaseActivity() {

    /**
     * Null until a shop comes with the intent or from SearchShopActivity; send refuses a new
     * review without one.
     */
    private var shop: ShopSelectEntity? = null
    /**
     * Non-null only when the screen was opened to edit; it decides which request send builds.
     */
    private var editingReview: ShopReviewsEntity? = null
    /**
     * Local paths of newly picked photos, in the order they were added; a photo's remove action
     * takes its path out again.
     */
    private val photoFiles = ArrayList<String>()
    /** The photos of the review being edited that the user removed; sending deletes them. */
    private val removedPhotoIds = ArrayList<Long>()
    /** The order of the last photo the review holds already (orders count from 1; 0: none); the new ones follow it. */
    private var lastPhotoOrder = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post)

        // A missing extra gives null, which leaves the shop unset.
        shop = intent.getSerializableExtra("shopSelectEntity") as ShopSelectEntity?
        editingReview = intent.getSerializableExtra("shopReviewsEntity") as ShopReviewsEntity?
        editingReview?.let { review ->
            findViewById<EditText>(R.id.post_review_text).setText(review.review)
            findViewById<RatingBar>(R.id.post_rating).rating = review.rating
            findViewById<TextView>(R.id.post_shop_name).text = review.shop.name
            // The list extra is cast unchecked; when it is missing, no saved photos are added.
            @Suppress("UNCHECKED_CAST")
            (intent.getSerializableExtra("imageEntityList") as List<ImageEntity>?)?.forEach { addSavedPhoto(it) }
        }
        // This runs after the edited review's shop name is set, so when both extras come, this
        // shop's name is the one shown.
        shop?.let { findViewById<TextView>(R.id.post_shop_name).text = it.name }

        // The shop of a review that is being edited stays as it is.
        if (editingReview == null) {
            findViewById<MaterialCardView>(R.id.post_shop_card).setOnClickListener {
                // The chosen shop comes back in onActivityResult under SELECT_SHOP_CODE.
                startActivityForResult(Intent(this, SearchShopActivity::class.java), SELECT_SHOP_CODE)
            }
        }
        findViewById<MaterialCardView>(R.id.post_add_photo).setOnClickListener {
            val intent = Intent(this, SelectBucketActivity::class.java)
            intent.putExtra("edit_mode", oh0.f0.MODE_OTHER)
            // Only the newly picked photos are counted here, not those of the review being edited.
            intent.putExtra("set_photo_count", photoFiles.size)
            startActivityForResult(intent, SELECT_PHOTO_CODE)
        }

        initToolbar(findViewById<Toolbar>(R.id.toolbar), 0, true, getString(R.string.common_write_review), "", R.menu.menu_send_button) { item ->
            if (item?.itemId == android.R.id.home) {
                finish()
            } else if (item?.itemId == R.id.action_send) {
                send()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one with no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            SELECT_SHOP_CODE -> {
                // Replaces the shop outright; a result without the extra clears both the shop and
                // the name shown.
                shop = data.getSerializableExtra("shopSelectEntity") as ShopSelectEntity?
                findViewById<TextView>(R.id.post_shop_name).text = shop?.name
            }
            SELECT_PHOTO_CODE -> {
                // Each cropped image path gets its own removable view.
                data.getStringArrayListExtra(PhotoEditActivity.RESULT_KEY_CROPPED_IMAGES)?.forEach { addPhotoFile(it) }
            }
        }
    }

    private fun addPhotoFile(path: String) {
        photoFiles.add(path)
        val view = PostPhotoView(this)
        // The second argument runs when the photo is removed: it drops the path, so a removed
        // photo is never uploaded.
        view.setImageUri(File(path).toURI().toString()) {
            photoFiles.remove(path)
            findViewById<LinearLayout>(R.id.post_photos).removeView(view)
        }
        findViewById<LinearLayout>(R.id.post_photos).addView(view)
    }

    private fun addSavedPhoto(image: ImageEntity) {
        // Keeps the highest order seen. For example, saved photos with orders 1 and 3 leave 3, and
        // removing one later does not lower it.
        lastPhotoOrder = maxOf(lastPhotoOrder, image.order)
        val view = PostPhotoView(this)
        view.setImageUri(image.url) {
            // A saved photo is only recorded here, and is deleted on the server when the edit is
            // sent.
            removedPhotoIds.add(image.photo_id)
            findViewById<LinearLayout>(R.id.post_photos).removeView(view)
        }
        findViewById<LinearLayout>(R.id.post_photos).addView(view)
    }

    private fun send() {
        val text = findViewById<EditText>(R.id.post_review_text).text.toString()
        val rating = findViewById<RatingBar>(R.id.post_rating).rating
        val service = ApiManager(this, ReviewApiService::class.java).service
        val review = editingReview
        val request: Observable<Long> = if (review != null) {
            // The edit sends no photo list. The removed photos are then deleted one after another,
            // and toList turns all the deletions into a single item, so map emits the review id
            // exactly once, even when removedPhotoIds is empty.
            service.edit(review.shop.shop_id, review.review_id, text, rating, emptyList(), review.eating_style ?: "")
                .concatMap { Observable.fromIterable(removedPhotoIds).concatMap { service.deletePhoto(review.review_id, it) }.toList().toObservable() }
                .map { review.review_id }
        } else {
            // Without a shop, a new review stops here, before any request is built or the loading
            // dialog is shown.
            val shop = shop ?: run {
                Toast.makeText(this, R.string.post_shop_missing, Toast.LENGTH_SHORT).show()
                return
            }
            // Only this branch stores the response in posted, so the roulette can open only after
            // a new review.
            service.post(shop.shop_id, text, rating, false, Settings.getLatitude(this), Settings.getLongitude(this),
                false, false, shop.third_party_type, shop.thrid_party_id, emptyList(), "")
                .doOnNext { posted = it }
                .map { it.review_id }
        }
        // postValue may be called from any thread; doFinally hides the loading dialog after
        // success and error alike.
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(true) }
            .doFinally { (application as SLApplication).applicationViewModel.isShowLoadingDialog.postValue(false) }
            .subscribe({ reviewId ->
                // The photos go up after the review, in PhotoUploadService, in the order they were picked.
                if (photoFiles.isNotEmpty()) {
                    // lastPhotoOrder is passed so the uploads come after the photos the review
                    // already holds; for a new review it is 0.
                    startService(Intent(this, PhotoUploadService::class.java)
                        .putExtra("review_id", reviewId)
                        .putExtra("post_photo_paths", photoFiles.toTypedArray())
                        .putExtra("first_photo_order", lastPhotoOrder))
                }
                posted?.roulette?.let { roulette ->
                    val intent = Intent(this, RouletteActivity::class.java)
                    intent.putExtra("roulette_data", roulette)
                    intent.putExtra("review_id", posted?.review_id)
                    startActivity(intent)
                }
                // The caller sees RESULT_OK only after the server has accepted the review.
                setResult(RESULT_OK)
                finish()
            }, { e ->
                LogUtils.d(e.toString())
                // On failure the screen stays open with all its input, so the user can send again.
                Toast.makeText(this, R.string.common_network_error, Toast.LENGTH_LONG).show()
            })
    }

    /**
     * Set by a successful new post and read in the same subscriber.
     */
    private var posted: ReviewPostEntity? = null

    companion object {
        /**
         * Request codes that tell the two results apart in onActivityResult.
         */
        private const val SELECT_SHOP_CODE = 3101
        private const val SELECT_PHOTO_CODE = 3102
    }
}
