/*
 * Declares the Retrofit endpoint that posts a caller-built review photo body, and passes that
 * interface type to AppApiManager along with the context.
 */
package jp.co.vellera.webapi.appApi

import android.content.Context
import io.reactivex.Observable
import retrofit2.http.Body
import kotlin.Unit
import okhttp3.RequestBody
import retrofit2.http.POST

class ReviewApi(context: Context) : AppApiManager<ReviewApi.ReviewApiInterface>(
    context,
    ReviewApiInterface::class.java
) {


    interface ReviewApiInterface {
        @POST("/review/photo")
        fun uploadReviewPhoto(@Body body: RequestBody) : Observable<Unit>
    }


}
