package jp.co.vellera.webapi.appApi

import android.content.Context
import com.walletconnect.ex3
import com.walletconnect.h00
import com.walletconnect.j76
import com.walletconnect.or4
import com.walletconnect.t14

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
        fun uploadReviewPhoto(@h00 body: or4) : ex3<j76>
    }


}
