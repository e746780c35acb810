/*
 * Declares Retrofit endpoints for promotions: a paged coupon list, submitting a promotion code
 * string, fetching one coupon by its Int id, and using a coupon. list and coupon both return
 * PromotionCouponEntity, the first as a list, while use returns its own entity type.
 */
package jp.co.vellera.webapi.ApiService

import io.reactivex.Observable
import jp.co.vellera.entity.promotion.PromotionCodeEntity
import jp.co.vellera.entity.promotion.PromotionCouponEntity
import jp.co.vellera.entity.promotion.PromotionCouponUseEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PromotionApiService {

    @FormUrlEncoded
    @POST("/promotion/coupon/list")
    fun list(@Field("page") page: Int): Observable<List<PromotionCouponEntity>>

    @FormUrlEncoded
    @POST("/promotion/code")
    fun code(@Field("promotion_code") promotionCode: String): Observable<PromotionCodeEntity>

    @FormUrlEncoded
    @POST("/promotion/coupon")
    fun coupon(@Field("coupon_id") couponId: Int): Observable<PromotionCouponEntity>

    @FormUrlEncoded
    @POST("/promotion/coupon/use")
    fun use(@Field("coupon_id") couponId: Int): Observable<PromotionCouponUseEntity>

}
