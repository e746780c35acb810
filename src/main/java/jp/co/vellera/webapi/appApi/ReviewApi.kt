package jp.co.vellera.webapi.appApi

import android.content.Context
import io.reactivex.Observable
import retrofit2.http.Body as h00
import kotlin.Unit as j76
import okhttp3.RequestBody as or4
import retrofit2.http.POST as t14

/**
 * The interface class given here is the one AppApiManager receives for this API, so the methods
 * below must stay declared on it.
 */
class ReviewApi(context: Context) : AppApiManager<ReviewApi.ReviewApiInterface>(
    context,
    ReviewApiInterface::class.java
) {


    interface ReviewApiInterface {
        @t14("/review/photo")
        fun uploadReviewPhoto(@h00 body: or4) : Observable<j76>
    }


}
