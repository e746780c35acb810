package com.walletconnect

import android.content.Context
import io.reactivex.Observable
import jp.co.vellera.entity.CommentEntity
import jp.co.vellera.webapi.ApiService.ReviewApiService

/**
 * Client of the review API (ReviewApiService).
 */
class mu4(context: Context) : ApiManager<ReviewApiService>(context, ReviewApiService::class.java) {


    /**
     * Posts a comment on the review (a reply when replyToCommentId is set). The shop id and the
     * counts come from the screen and are not part of the request.
     */
    fun c(
        reviewId: Long,
        replyToCommentId: Long?,
        comment: String,
        shopId: String,
        likeCount: String,
        commentCount: String
    ): Observable<CommentEntity> = service.comment(reviewId, replyToCommentId, comment)
}
