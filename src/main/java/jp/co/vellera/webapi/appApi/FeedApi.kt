package jp.co.vellera.webapi.appApi

import androidx.annotation.Keep
import io.reactivex.Observable
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST
import jp.co.vellera.utils.SLApplication

/**
 * Takes the application rather than any context because the interceptor keeps the context for
 * logout, toasts and activity starts.
 */
class FeedApi(application: SLApplication) : AppApiManager<FeedApi.FeedApiService>(application, FeedApiService::class.java) {

    /**
     * FEEDタップのリクエスト
     */
    interface FeedApiService {
        /*
         * FEEDコンテンツ一覧を取得する
         */
        @POST("/feed/recommend")
        fun getFeedRecommendList(
            @Body body: GetFeedContentRequest
        ): Observable<FeedRecommendListResponse>
    }

    /**
     * 一覧取得のリクエスト
     * @param areaTier エリア階層
     * @param areaId エリアID
     */
    @Keep
    data class GetFeedContentRequest(
        val areaTier: Int?,
        val areaId: Long?
    )

    /**
     * FEEDコンテンツのレスポンス
     * @param lists FEED一覧
     */
    @Keep
    data class FeedRecommendListResponse(
        val lists: ArrayList<FeedRecommendList>
    )

    /**
     * FEEDコンテンツ
     * @param type    リストの種類
     * @param title   リストの見出し(htmlタグ付き)
     * @param data    リストデータ
     */
    @Keep
    data class FeedRecommendList(
        val type: Type,
        val title: FeedRecommendListTitle,
        val data: ArrayList<FeedRecommendListData>
    ) {
        /**
         * The annotated names must match the server's type strings; an unmatched value does not
         * map to any constant.
         */
        enum class Type(val type: String, val id: Int) {
            @SerializedName("feature_shop")
            FEATURE_SHOP("feature_shop", 0),
            @SerializedName("user_list")
            USER_LIST("user_list", 1),
            @SerializedName("shop_list")
            SHOP_LIST("shop_list", 2),
            @SerializedName("shop")
            SHOP("shop", 3),
        }
    }

    /**
     * FEEDリストの見出し
     * @param   text    テキスト
     * @param   params  htmlタグ付きのテキスト
     */
    @Keep
    data class FeedRecommendListTitle(
        val text: String,
        val params: ArrayList<String>
    )

    /**
     * FEEDリストのデータ
     * @param   id      スポットID
     * @param   name    スポット名
     * @param   image   画像タグ
     * @param   genre   ジャンル
     * @param   displayArea  デスプレイエリア
     */
    @Keep
    data class FeedRecommendListData(
        val id: Int,
        val name: String,
        val image: String,
        val genre: String?,
        val displayArea: String?
    )
}
