/*
 * Lays out user images in rows of three square thumbnails sized to a third of the screen width.
 * Each bind picks the three items for its row, loads them with GlideApp using
 * Utils.getCircularProgressDrawable as placeholder, and blanks slots past the end of the list.
 * Tapping a thumbnail fetches that image's review through mu4(context) on the io scheduler and
 * opens ReviewDetailActivity with the result on the main thread. A single loading flag shared by
 * all rows ignores taps while one fetch is running.
 */
package com.walletconnect

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import jp.co.vellera.R
import jp.co.vellera.entity.shop.ShopReviewsEntity
import jp.co.vellera.entity.user.UserImageEntity
import jp.co.vellera.review.ReviewDetailActivity
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.utils.Utils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.vellera.R.id as ViewIds

class UserImageAdapter(
    val context: Context
): RecyclerView.Adapter<UserImageAdapter.UserImageViewHolder>() {

    /**
     * Flat list of images; row n shows indices 3n, 3n+1 and 3n+2.
     */
    var items: MutableList<UserImageEntity> = ArrayList()
    /**
     * True from subscription until the fetch ends in any way, since doFinally resets it after
     * success, error or disposal; shared by every thumbnail in every row.
     */
    var loading = false

    class UserImageViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val imageOne: ImageView = view.findViewById(ViewIds.userImageOne)
        val imageTwo: ImageView = view.findViewById(ViewIds.userImageTwo)
        val imageThree: ImageView = view.findViewById(ViewIds.userImageThree)
    }

    override fun onBindViewHolder(holder: UserImageViewHolder, position: Int) {
        // Uses the real display size, which includes areas such as system bars.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        // Subtracts 2 dp converted to pixels, e.g. a 1080 px wide screen at density 3 gives 360 -
        // 6 = 354 px per side.
        val width = (point.x/3) - (2 * context.resources.displayMetrics.density)

        // Each thumbnail is made square at this size on every bind.
        holder.imageOne.layoutParams.width = width.toInt()
        holder.imageTwo.layoutParams.width = width.toInt()
        holder.imageThree.layoutParams.width = width.toInt()

        holder.imageOne.layoutParams.height = width.toInt()
        holder.imageTwo.layoutParams.height = width.toInt()
        holder.imageThree.layoutParams.height = width.toInt()

        // Each row shows three images
        val basePosition = position * 3
        // getOrNull yields null past the end, so the last row may hold only one or two images.
        val imageOne = items.getOrNull(basePosition)

        if (imageOne != null) {
            GlideApp.with(context)
                .load(imageOne.image)
                .placeholder(Utils.getCircularProgressDrawable(context))
                .into(holder.imageOne)
            holder.imageOne.setOnClickListener {
                // A tap during a fetch does nothing, so at most one review request from this
                // adapter runs at a time.
                if (loading)return@setOnClickListener

                // The request is built fresh on each tap, capturing this slot's review_id.
                mu4(context)
                    .getService()
                    .reviewDetail(imageOne.review_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        loading = true
                    }
                    .doFinally {
                        loading = false
                    }
                    .subscribe(object: Observer<ShopReviewsEntity>{
                        override fun onSubscribe(d: Disposable) { }
                        // The fetched review goes to the detail screen under the extra key
                        // reviewData.
                        override fun onNext(value: ShopReviewsEntity) {
                            val intent = Intent(context, ReviewDetailActivity::class.java)
                            intent.putExtra("reviewData", value)
                            context.startActivity(intent)
                        }
                        // An error opens nothing; doFinally still clears loading so later taps
                        // work.
                        override fun onError(e: Throwable) { }
                        override fun onComplete() { }
                    })
            }
        } else {
            // Resource 0 clears the slot's image when the row has fewer than three items.
            holder.imageOne.setImageResource(0)
        }

        // The second slot repeats the first slot's load and tap handling for index basePosition +
        // 1.
        val imageTwo = items.getOrNull(basePosition + 1)
        if (imageTwo != null) {
            GlideApp.with(context)
                .load(imageTwo.image)
                .placeholder(Utils.getCircularProgressDrawable(context))
                .into(holder.imageTwo)
            holder.imageTwo.setOnClickListener {
                if (loading)return@setOnClickListener
                mu4(context)
                    .getService()
                    .reviewDetail(imageTwo.review_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loading = true }
                    .doFinally { loading = false }
                    .subscribe(object: Observer<ShopReviewsEntity>{
                        override fun onSubscribe(d: Disposable) { }
                        override fun onNext(value: ShopReviewsEntity) {
                            val intent = Intent(context, ReviewDetailActivity::class.java)
                            intent.putExtra("reviewData", value)
                            context.startActivity(intent)
                        }
                        override fun onError(e: Throwable) { }
                        override fun onComplete() { }
                    })
            }
        } else {
            holder.imageTwo.setImageResource(0)
        }

        // The third slot gets the same handling for index basePosition + 2.
        val imageThree = items.getOrNull(basePosition + 2)
        if (imageThree != null) {
            GlideApp.with(context)
                .load(imageThree.image)
                .placeholder(Utils.getCircularProgressDrawable(context))
                .into(holder.imageThree)
            holder.imageThree.setOnClickListener {
                if (loading)return@setOnClickListener
                mu4(context)
                    .getService()
                    .reviewDetail(imageThree.review_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loading = true }
                    .doFinally { loading = false }
                    .subscribe(object: Observer<ShopReviewsEntity>{
                        override fun onSubscribe(d: Disposable) { }
                        override fun onNext(value: ShopReviewsEntity) {
                            val intent = Intent(context, ReviewDetailActivity::class.java)
                            intent.putExtra("reviewData", value)
                            context.startActivity(intent)
                        }
                        override fun onError(e: Throwable) { }
                        override fun onComplete() { }
                    })
            }
        } else {
            holder.imageThree.setImageResource(0)
        }


    }

    /**
     * Each row inflates list_item_user_image, which holds the three image views the holder looks
     * up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserImageViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.list_item_user_image, parent, false
        )
        return UserImageViewHolder(view)
    }

    override fun getItemCount() : Int{
        // Rounds the division by three up, e.g. 7 items give 7 / 3 = 2 plus 1 for the remainder,
        // so 3 rows; an empty list gives 0.
        return if (items.isNotEmpty()){
            var result = (items.size/3)
            if ((items.size % 3) > 0) {
                result += 1
            }
            result
        }else{
            0
        }
    }
}
