/*
 * Wraps four campaign endpoints (a roulette read and spin, and a gift read and selection) behind
 * plain Kotlin methods that forward their arguments to the Retrofit service interface. The two
 * fetch methods pass their IDs straight through as query parameters. The two post methods pack
 * them into request DTOs that Gson serializes under their @SerializedName keys. Every method
 * returns the service's Observable unchanged, so subscription, threading and error handling are
 * left to the caller.
 */
package jp.co.vellera.webapi.ShopCrmApiService

import androidx.annotation.Keep
import com.walletconnect.CognitoAuthInterceptor
import com.google.gson.annotations.SerializedName
import com.walletconnect.TokenAuthenticator
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.http.POST
import com.walletconnect.ApiClient2
import java.io.Serializable
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.common.CommonPopup
import jp.co.vellera.webapi.common.Roulette
import jp.co.vellera.webapi.common.SelectGiftPopup

/**
 * Every call builds its service through init(null, null) on ApiClient2, using the base URL from
 * R.string.card_api_url and the CognitoAuthInterceptor/TokenAuthenticator pair built with the application and true.
 */
class CampaignApi constructor(application: SLApplication) :
    ApiClient2<CampaignApi.CampaignService>(
        application,
        R.string.card_api_url,
        CampaignService::class.java,
        CognitoAuthInterceptor(application, true),
        TokenAuthenticator(application, true)
    ) {
    /**
     * The roulette read and the spin share the path api/campaign/roulette; only the HTTP
     * annotation (GET or POST) tells them apart.
     */
    interface CampaignService {
        // ルーレット情報を取得
        @GET("api/campaign/roulette")
        fun fetchRoulette(
            @Query("campaignId") campaignId: Int,
            @Query("prizeId") prizeId: Int,
            @Query("rouletteId") rouletteId: Int,
            @Query("prizeIndex") prizeIndex: Int
        ): Observable<Roulette>

        // ギフト選択情報を取得
        @GET("/api/campaign/gift")
        fun fetchGift(
            @Query("campaignId") campaignId: Int,
            @Query("prizeId") prizeId: Int,
            @Query("prizeIndex") prizeIndex: Int
        ): Observable<SelectGiftPopup>

        // ルーレットの結果を取得
        @POST("api/campaign/roulette")
        fun spinRoulette(
            @Body request: RouletteResultRequest
        ): Observable<RouletteResultResponse>

        // ギフトを選択
        @POST("/api/campaign/gift/select")
        fun selectGift(
            @Body request: SelectGiftRequest
        ): Observable<CommonPopup>
    }

    /**
     * The four IDs become query parameters in parameter order. For example, campaignId=3,
     * prizeId=7, rouletteId=1 and prizeIndex=0 give
     * api/campaign/roulette?campaignId=3&prizeId=7&rouletteId=1&prizeIndex=0. postRouletteResult
     * takes the same four values but sends them in a JSON body instead.
     */
    fun fetchRoulette(
        campaignId: Int,
        prizeId: Int,
        rouletteId: Int,
        prizeIndex: Int
    ): Observable<Roulette> {
        return init(null, null).fetchRoulette(campaignId, prizeId, rouletteId, prizeIndex)
    }

    /**
     * Unlike fetchRoulette, this call has no rouletteId. Its service path starts with a slash, and
     * Retrofit resolves such a path against the host root rather than appending it to any path
     * part of the base URL from card_api_url.
     */
    fun fetchGift(
        campaignId: Int,
        prizeId: Int,
        prizeIndex: Int
    ): Observable<SelectGiftPopup> {
        return init(null, null).fetchGift(campaignId, prizeId, prizeIndex)
    }

    /**
     * Builds the body from the same four IDs that fetchRoulette sends as query parameters and
     * routes it to spinRoulette. With the example values above, Gson writes
     * {"campaignId":3,"prizeId":7,"rouletteId":1,"prizeIndex":0}.
     */
    fun postRouletteResult(
        campaignId: Int,
        prizeId: Int,
        rouletteId: Int,
        prizeIndex: Int
    ): Observable<RouletteResultResponse> {
        val req = RouletteResultRequest(
            campaignId,
            prizeId,
            rouletteId,
            prizeIndex
        )
        return init(null, null).spinRoulette(req)
    }

    // request dto
    @Keep
    data class RouletteResultRequest(
        @SerializedName("campaignId")
        val campaignId: Int,
        @SerializedName("prizeId")
        val prizeId: Int,
        @SerializedName("rouletteId")
        val rouletteId: Int,
        @SerializedName("prizeIndex")
        val prizeIndex: Int
    )

    // response dto
    @Keep
    data class RouletteResultResponse(
        // 当選結果の角度
        @SerializedName("angle")
        val angle: Float,
        // 当選結果のポップアップ
        @SerializedName("commonPopup")
        val commonPopup: CommonPopup
    ) : Serializable

    /**
     * giftIds goes into the body as a JSON array, so an empty list is sent as [] rather than left
     * out. The reply is a bare CommonPopup with no angle, unlike the roulette spin, and the
     * service path also starts with a slash.
     */
    fun postGiftSelection(
        campaignId: Int,
        prizeId: Int,
        giftIds: List<Int>,
        prizeIndex: Int
    ): Observable<CommonPopup> {
        val req = SelectGiftRequest(
            campaignId, prizeId, giftIds, prizeIndex
        )
        return init(null, null).selectGift(req)
    }

    // request dto
    @Keep
    data class SelectGiftRequest(
        @SerializedName("campaignId")
        val campaignId: Int,
        @SerializedName("prizeId")
        val prizeId: Int,
        @SerializedName("giftIds")
        val giftIds: List<Int>,
        @SerializedName("prizeIndex")
        val prizeIndex: Int
    )
}
