package jp.co.vellera.webapi.walletApiService

import android.graphics.Color
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import com.walletconnect.CognitoAuthInterceptor
import com.walletconnect.DiffItem
import com.walletconnect.TokenAuthenticator
import io.reactivex.Observable
import com.walletconnect.oh0
import com.walletconnect.ApiClient2
import java.io.Serializable
import java.util.ArrayList
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.appApi.VipOffersApi
import jp.co.vellera.webapi.error.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

class WalletUserApi(application: SLApplication) :
    ApiClient2<WalletUserApi.UserApiService>(
        application,
        R.string.wallet_api_url,
        UserApiService::class.java,
        CognitoAuthInterceptor(application, true),
        TokenAuthenticator(application, true),
    ) {

    /**
     * Built once on first use and shared by the coroutine methods, which pass no loading or error
     * LiveData; the Rx and LiveData methods call init again with their own arguments.
     */
    private val service: UserApiService by lazy {
        init(null, null)
    }

    suspend fun getMyVelleRaGiftItemsForPayment(shopKey: String?): MyVelleRaGiftItemsForPaymentResponse? {
        // Network calls are moved to Dispatchers.IO, so these suspend functions can be called from
        // the main thread.
        return withContext(Dispatchers.IO) {
            service.myVelleRaGiftItemsForPayment(MyVelleRaGiftItemsForPaymentRequest(shopKey))
        }
    }

    suspend fun getMyVelleRaGiftItemForPaymentDetail(id: Int): MyVelleRaGiftItemForPaymentDetail? {
        return withContext(Dispatchers.IO) {
            service.myVelleRaGiftItemForPaymentDetail(
                MyVelleRaGiftItemForPaymentDetailRequest(id)
            )
        }
    }

    /**
     * itemId and shopKey default to null, so callers may narrow the query by item, by shop, or by
     * neither.
     */
    suspend fun getAvailablePoints(
        itemType: oh0.c0,
        itemId: Int? = null,
        shopKey: String? = null
    ): AvailablePointsResponse? {
        return withContext(Dispatchers.IO) {
            service.availablePointsWithCoroutine(
                AvailablePointsRequest(
                    itemType = itemType.c(),
                    itemId = itemId,
                    shopKey = shopKey
                )
            )
        }
    }

    suspend fun getSetting(): SettingResponse? {
        return withContext(Dispatchers.IO) {
            service.settingWithCoroutine()
        }
    }

    suspend fun getPaymentHistory(page: Int): PaymentHistoryResponse? {
        return withContext(Dispatchers.IO) {
            service.paymentHistory(
                PaymentHistoryRequest(
                    page = page
                )
            )
        }
    }

    /**
     * The caller's payment id is sent as the request's paymentCode.
     */
    suspend fun getPaymentHistoryDetail(paymentId: String): PaymentHistoryDetail? {
        return withContext(Dispatchers.IO) {
            service.paymentHistoryDetail(
                PaymentHistoryDetailRequest(
                    paymentId = paymentId
                )
            )
        }
    }

    /**
     * The Rx methods return an unsubscribed Observable, so no request is made until the caller
     * subscribes.
     */
    fun agreeWithExchangeForSycNotes(): Observable<Unit> {
        return init(null, null).agreeWithExchangeForSycNotes()
    }

    fun agreeWithRewardTerms(): Observable<Unit> {
        return init(null, null).agreeWithRewardTerms()
    }

    fun availablePoints(itemType: oh0.c0, itemId: Int): Observable<AvailablePointsResponse> {
        return init(null, null).availablePoints(
            AvailablePointsRequest(
                itemType = itemType.c(),
                itemId = itemId
            )
        )
    }

    /* repeat of balance() below (WalletUserApi.2.kt), built once there:
    fun balance(
        responseLiveData: MutableLiveData<BalanceResponse>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?,
    ) {
        // Runs on GlobalScope, so the call is not cancelled when the caller's screen goes away;
        // results reach the UI only through postValue, which is safe from a background thread.
        GlobalScope.launch {
            init(isLoading, error).balance().k { response -> responseLiveData.postValue(response) }
        }
    }
    */

    fun balanceWithRx(): Observable<BalanceResponse> {
        return init(null, null).balanceWithRx()
    }

    fun convertPointsReservedForExchangeToSynchroPoints(): Observable<Unit> {
        return init(null, null).convertToSynchroPoints()
    }

    /* repeat of editVisibleBalance() below (WalletUserApi.2.kt), built once there:
    fun editVisibleBalance(
        body: EditVisibleBalanceBody,
        responseLiveData: MutableLiveData<EditVisibleBalanceBody>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?,
    ) {
        GlobalScope.launch {
            // Posts the request body, not a server response, so observers see the values that were
            // sent once the call completes.
            init(isLoading, error).editVisibleBalance(body).k { responseLiveData.postValue(body) }
        }
    }
    */

    fun exchangeSynchroPointsForSyc(point: String, address: String): Observable<ExchangeSynchroPointsForSycResponse> {
        return init(null, null)
            .exchangeSynchroPointsForSyc(ExchangeSynchroPointsForSycRequest(point = point, address = address))
    }

    @Keep
    data class PaymentHistoryRequest(
        val page: Int
    )

    // ---- from WalletUserApi.2.kt (class WalletUserApi : ApiClient2<WalletUserApi.UserApiService>())

    // region Coroutine

    /**
     * 欲しいものリストの取得.
     */
    fun wants(
        request: WantsRequest,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?,
        result: (WantsResponse) -> Unit
    ) {
        // The launch uses GlobalScope, so the request is not cancelled when the caller's screen or
        // ViewModel goes away. result may run after the caller is gone.
        GlobalScope.launch {
            executeCoroutine(isLoading, error) {
                service.wantGifts(request)
            }?.let { result(it) }
        }
    }

    /**
     * ページング履歴
     */
    fun pagingHistory(
        request: HistoryBody,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?,
        result: (HistoryResponse) -> Unit
    ) {
        // Each call launches an independent request. Overlapping pages can finish in any order, so
        // the caller must handle results that arrive out of sequence.
        GlobalScope.launch {
            executeCoroutine(isLoading, error) {
                service.history(request)
            }?.let { result(it) }
        }
    }

    /**
     * 可视化余额设置
     */
    fun editVisibleBalance(
        body: EditVisibleBalanceBody,
        responseLiveData: MutableLiveData<EditVisibleBalanceBody>?,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?
    ) {
        // The endpoint returns no body, so on any 2xx status the request body is posted back as
        // the new value. Observers therefore see the values that were sent, not a value from the
        // server.
        GlobalScope.launch {
            (init(isLoading, error) as UserApiService).editVisibleBalance(body)
                .enqueue(object : Callback<Unit> {
                    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                        if (response.isSuccessful) {
                            // postValue is used because Retrofit delivers enqueue callbacks off
                            // the main thread. setValue would throw there.
                            responseLiveData?.postValue(body)
                        }
                    }

                    // Transport failures such as no network or a timeout reach this method.
                    // Nothing is posted to responseLiveData here.
                    override fun onFailure(call: Call<Unit>, t: Throwable) {
                    }
                })
        }
    }

    //endregion

    //region Rx

    /* repeat of balanceWithRx() above, built once there:
    // 残高の取得.
    fun balanceWithRx(): Observable<BalanceResponse> =
        (init(null, null) as UserApiService).balanceWithRx()
    */

    // 設定の取得.
    fun settingWithRx(): Observable<SettingResponse> =
        (init(null, null) as UserApiService).settingWithRx()

    // シンクロポイントに変換.
    fun convertToSynchroPointWithRx(): Observable<Unit> =
        (init(null, null) as UserApiService).convertToSynchroPoints()

    /* repeat of availablePoints() above (another item-type enum), built once there:
    // 利用可能なポイントの取得.
    fun availablePoints(itemType: ItemModel.ItemType, itemId: Int): Observable<AvailablePointsResponse> =
        (init(null, null) as UserApiService).availablePoints(AvailablePointsRequest(itemType, itemId))
    */

    /* repeat of exchangeSynchroPointsForSyc() above, built once there:
    // シンクロポイントをSYCに交換.
    fun exchangeSynchroPointsForSyc(point: String, address: String): Observable<ExchangeSynchroPointsForSycResponse> =
        (init(null, null) as UserApiService).exchangeSynchroPointsForSyc(ExchangeSynchroPointsForSycRequest(point, address))
    */

    /* repeat of agreeWithExchangeForSycNotes() above, built once there:
    // SYC交換の注意事項に同意.
    fun agreeWithExchangeForSycNotes(): Observable<Unit> =
        (init(null, null) as UserApiService).agreeWithExchangeForSycNotes()
    */

    /* repeat of agreeWithRewardTerms() above, built once there:
    // 報酬規約に同意.
    fun agreeWithRewardTerms(): Observable<Unit> =
        (init(null, null) as UserApiService).agreeWithRewardTerms()
    */

    // モバイルオーダーアイテムの詳細を取得.
    fun mobileOrderItemDetailWithRx(request: MyVipOffersItemDetailRequest): Observable<MyVipOffersItemDetail> =
        (init(null, null) as UserApiService).mobileOrderItemDetailWithRx(request)

    // モバイルオーダーアイテムを使用.
    fun useMobileOrder(request: MyMobileOrderUseRequest): Observable<MyMobileOrderUseResponse> =
        (init(null, null) as UserApiService).useMyMobileOrder(request)

    // シンクロライフギフトアイテムの詳細を取得.
    fun myVelleraGiftItemDetail(request: MyVelleRaGiftItemDetailRequest): Observable<MyVelleRaGiftItemDetail> =
        (init(null, null) as UserApiService).myVelleraGiftItemDetail(request)

    // シンクロライフギフトアイテムを使用.
    fun useMyVelleRaGift(request: MyVelleRaGiftUseRequest): Observable<MyVelleRaGiftUseResponse> =
        (init(null, null) as UserApiService).useMyVelleRaGift(request)

    // VIPオファーアイテムの詳細を取得.
    fun vipOffersItemDetailWithRx(request: MyVipOffersItemDetailRequest): Observable<MyVipOffersItemDetail> =
        (init(null, null) as UserApiService).vipOffersItemDetailWithRx(request)

    // VIPオファーアイテムを使用.
    fun vipOffersItemUseWithRx(request: MyVipOffersItemUseRequest): Observable<MyVipOffersItemUseResult> =
        (init(null, null) as UserApiService).vipOffersItemUseWithRx(request)

    /**
     * ポイントとSYCの履歴の取得.
     */
    fun historyWithRx(body: HistoryBody): Observable<HistoryResponse> {
        // This calls the same /user/point_and_syc_history endpoint as history() and
        // pagingHistory(), but returns the Rx type instead of using a Call.
        return (init(null, null) as UserApiService).historyWithRx(body)
    }

    //endregion

    // region LiveData
    /**
     * 残高の取得.
     */
    fun balance(
        responseLiveData: MutableLiveData<BalanceResponse>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?
    ) {
        // isLoading and error may be null here, as in setting() and history(). They are
        // passed to init, which receives null in the Rx methods.
        GlobalScope.launch {
            (init(isLoading, error) as WalletUserApi.UserApiService).balance()
                .enqueue(object : Callback<BalanceResponse> {
                    override fun onResponse(call: Call<BalanceResponse>, response: Response<BalanceResponse>) {
                        // A non-2xx reply posts nothing to responseLiveData. The caller keeps its
                        // previous value.
                        if (response.isSuccessful) {
                            // On a 2xx reply with an empty body, response.body() is null and null
                            // is posted. Observers must accept a null BalanceResponse.
                            responseLiveData.postValue(response.body())
                        }
                    }

                    override fun onFailure(call: Call<BalanceResponse>, t: Throwable) {
                    }
                })
        }
    }

    /**
     * 設定の取得.
     */
    fun setting(
        responseLiveData: MutableLiveData<SettingResponse>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?
    ) {
        GlobalScope.launch {
            (init(isLoading, error) as UserApiService).setting()
                .enqueue(object : Callback<SettingResponse> {
                    override fun onResponse(call: Call<SettingResponse>, response: Response<SettingResponse>) {
                        if (response.isSuccessful) {
                            responseLiveData.postValue(response.body())
                        }
                    }

                    override fun onFailure(call: Call<SettingResponse>, t: Throwable) {
                    }
                })
        }
    }

    /**
     * ポイントとSYCの履歴の取得.
     */
    fun history(
        body: HistoryBody,
        responseLiveData: MutableLiveData<HistoryResponse>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?
    ) {
        GlobalScope.launch {
            (init(isLoading, error) as UserApiService).history(body)
                .enqueue(object : Callback<HistoryResponse> {
                    override fun onResponse(call: Call<HistoryResponse>, response: Response<HistoryResponse>) {
                        if (response.isSuccessful) {
                            responseLiveData.postValue(response.body())
                        }
                    }

                    override fun onFailure(call: Call<HistoryResponse>, t: Throwable) {
                    }
                })
        }
    }

    /**
     * アイテムリストの取得.
     */
    fun myItems(
        request: MyItemsRequest,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?,
        result: (MyItemsResponse) -> Unit
    ) {
        // This is the same coroutine path as wants(). A null result from executeCoroutine skips
        // the result callback.
        GlobalScope.launch {
            executeCoroutine(isLoading, error) {
                service.myItems(request)
            }?.let { result(it) }
        }
    }

    /**
     * アイテム数の取得.
     */
    fun myItemsCount(
        responseLiveData: MutableLiveData<ItemCountResponse>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?
    ) {
        GlobalScope.launch {
            (init(isLoading, error) as UserApiService).myItemsCount()
                .enqueue(object : Callback<ItemCountResponse> {
                    override fun onResponse(call: Call<ItemCountResponse>, response: Response<ItemCountResponse>) {
                        if (response.isSuccessful) {
                            responseLiveData.postValue(response.body())
                        }
                    }

                    override fun onFailure(call: Call<ItemCountResponse>, t: Throwable) {
                    }
                })
        }
    }

    /**
     * アイテムの使用.
     */
    fun useTicket(
        request: UseTicketRequest,
        responseLiveData: MutableLiveData<UseTicketResponse>,
        isLoading: MutableLiveData<Boolean>?,
        error: MutableLiveData<ErrorResponse>?
    ) {
        // This is a POST that uses an item. Calling it twice sends two requests, and this class
        // does not de-duplicate them.
        GlobalScope.launch {
            (init(isLoading, error) as UserApiService).useTicket(request)
                .enqueue(object : Callback<UseTicketResponse> {
                    override fun onResponse(call: Call<UseTicketResponse>, response: Response<UseTicketResponse>) {
                        if (response.isSuccessful) {
                            responseLiveData.postValue(response.body())
                        }
                    }

                    override fun onFailure(call: Call<UseTicketResponse>, t: Throwable) {
                    }
                })
        }
    }
    // endregion

    // region API
    interface UserApiService {
        //region Coroutine

        @POST("/user/available_points")
        suspend fun availablePointsWithCoroutine(@Body body: AvailablePointsRequest): AvailablePointsResponse

        /**
         * /user/setting is declared three times, as suspend, Rx and Call. A change to the path or
         * the response shape must be made in all three.
         */
        @POST("/user/setting")
        suspend fun settingWithCoroutine(): SettingResponse

        /**
         * Unlike the rest of this region, this returns a Call rather than being suspend, because
         * editVisibleBalance() enqueues it.
         */
        @POST("/user/visible_balance/edit")
        fun editVisibleBalance(@Body body: EditVisibleBalanceBody): Call<Unit>

        @POST("/user/synchro_pay/payment_history")
        suspend fun paymentHistory(@Body body: PaymentHistoryRequest): PaymentHistoryResponse

        @POST("/user/synchro_pay/payment_history/detail")
        suspend fun paymentHistoryDetail(@Body body: PaymentHistoryDetailRequest): PaymentHistoryDetail

        @POST("/user/vellera_gift_items_for_payment")
        suspend fun myVelleRaGiftItemsForPayment(@Body body: MyVelleRaGiftItemsForPaymentRequest): MyVelleRaGiftItemsForPaymentResponse

        /**
         * This is a detail lookup for the payment-specific gift list on the path above. It is
         * separate from /user/vellera_gift_items/detail used by the Rx calls.
         */
        @POST("/user/vellera_gift_items_for_payment/detail")
        suspend fun myVelleRaGiftItemForPaymentDetail(@Body body: MyVelleRaGiftItemForPaymentDetailRequest): MyVelleRaGiftItemForPaymentDetail

        //endregion

        //region Rx

        @POST("/user/balance")
        fun balanceWithRx(): Observable<BalanceResponse>

        /**
         * This is the same path as settingWithCoroutine and setting(). It is kept as an Rx variant
         * for callers that compose streams.
         */
        @POST("/user/setting")
        fun settingWithRx(): Observable<SettingResponse>

        @POST("/user/convert_to_synchro_point")
        fun convertToSynchroPoints(): Observable<Unit>

        @POST("/user/available_points")
        fun availablePoints(@Body body: AvailablePointsRequest): Observable<AvailablePointsResponse>

        @POST("/user/exchange_synchro_point_for_syc")
        fun exchangeSynchroPointsForSyc(@Body body: ExchangeSynchroPointsForSycRequest): Observable<ExchangeSynchroPointsForSycResponse>

        @POST("/user/agree_exchange_for_syc_notes")
        fun agreeWithExchangeForSycNotes(): Observable<Unit>

        @POST("/user/agree_reward_terms")
        fun agreeWithRewardTerms(): Observable<Unit>

        // モバイルオーダーアイテムの詳細を取得.
        @POST("/user/mobile_order_items/detail")
        fun mobileOrderItemDetailWithRx(@Body body: MyVipOffersItemDetailRequest): Observable<MyVipOffersItemDetail>

        /**
         * The request and response types here are specific to mobile orders. The detail call above
         * uses the VIP offer request and detail types, so changes to those classes affect both
         * endpoints.
         */
        @POST("/user/mobile_order_items/use")
        fun useMyMobileOrder(@Body body: MyMobileOrderUseRequest): Observable<MyMobileOrderUseResponse>

        // シンクロライフギフトアイテムの詳細を取得.
        @POST("/user/vellera_gift_items/detail")
        fun myVelleraGiftItemDetail(@Body body: MyVelleRaGiftItemDetailRequest): Observable<MyVelleRaGiftItemDetail>

        // シンクロライフギフトアイテムを使用.
        @POST("/user/vellera_gift_items/use")
        fun useMyVelleRaGift(@Body body: MyVelleRaGiftUseRequest): Observable<MyVelleRaGiftUseResponse>

        // VIPオファーアイテムの詳細を取得.
        @POST("/user/vip_offers_items/detail")
        fun vipOffersItemDetailWithRx(@Body body: MyVipOffersItemDetailRequest): Observable<MyVipOffersItemDetail>

        // VIPオファーアイテムを使用.
        @POST("/user/vip_offers_items/use")
        fun vipOffersItemUseWithRx(@Body body: MyVipOffersItemUseRequest): Observable<MyVipOffersItemUseResult>

        /**
         * This is the same path as history() below. HistoryBody and HistoryResponse are shared by
         * both, so changing either class affects both.
         */
        @POST("/user/point_and_syc_history")
        fun historyWithRx(@Body body: HistoryBody): Observable<HistoryResponse>

        //endregion

        //region Call
        @POST("/user/balance")
        fun balance(): Call<BalanceResponse>

        @POST("/user/setting")
        fun setting(): Call<SettingResponse>

        @POST("/user/want_gift_items")
        fun wantGifts(@Body body: WantsRequest): Call<WantsResponse>

        /**
         * pagingHistory() reaches this through executeCoroutine, while history() enqueues it
         * directly. Both depend on this one declaration.
         */
        @POST("/user/point_and_syc_history")
        fun history(@Body body: HistoryBody): Call<HistoryResponse>

        @POST("/user/items")
        fun myItems(@Body body: MyItemsRequest): Call<MyItemsResponse>

        @POST("/user/items/count")
        fun myItemsCount(): Call<ItemCountResponse>

        @POST("/user/gift_item/use")
        fun useTicket(@Body body: UseTicketRequest): Call<UseTicketResponse>
        //endregion
    }
    // endregion

    @Keep
    data class UseTicketRequest(
        val id: Int
    )

    @Keep
    data class ItemCountResponse(
        val count: Int
    )

    /**
     * page is sent as-is in the JSON body. Any lower bound or page size is set by the server, not
     * here.
     */
    @Keep
    data class WantsRequest(
        val page: Int
    )

    /* repeat of PaymentHistoryRequest above, built once there:
    /**
     * This is used as the body of paymentHistory. Like WantsRequest it carries only a page number.
     */
    @Keep
    data class PaymentHistoryRequest(
        val page: Int
    )
    */


    // ---- from WalletUserApi.3.kt (class WalletUserApi : ApiClient2<WalletUserApi.UserApiService>())
    /*
     * Wallet user API. The nested classes below are the response models for the wallet
     * balance, campaign points and points waiting for exchange.
     */
    @Keep
    data class BalanceResponse(
        val syc: String,
        val point: String,
        val review_point: String,
        val review_point_expires_at: String,
        val old_review_point: String,
        val review_point_total: String,
        val return_point: String,
        val return_point_expires_at: String,
        val old_return_point: String,
        val return_point_total: String,

        val recentExpiringCampaignPoint: String,
        val recentCampaignPointExpiresAt: String,
        val campaignPointTotal: String,
        val waitingForExchangePoint: PointWaitingForExchange?,

        val campaignPoints: List<CampaignPoint>,
        val specialCampaignPoints: List<CampaignPoint>,

        val latest_received_syc: Long
    )

    /**
     * Nullable in BalanceResponse, so an absent waiting-for-exchange entry arrives as null.
     * Amounts and times stay as strings exactly as received.
     */
    @Keep
    data class PointWaitingForExchange(
        val title: String,
        val subTitle: String?,
        val icon: String?,
        val point: String,
        val expiresAt: String
    )

    /**
     * Used for both campaignPoints and specialCampaignPoints lists.
     */
    @Keep
    data class CampaignPoint(
        val title: String,
        val subTitle: String?,
        val icon: String?,
        val point: String,
        val recentExpiresAt: String
    )

    // ---- from WalletUserApi.4.kt (object WalletUserApi : ApiClient2<WalletUserApi.UserApiService>())
    @Keep
    data class SettingResponse(
        val registered: Boolean,
        val two_factor: Boolean,
        val visible_balance_time: Int,
        val registered_email: String?,
        val vip_offers_available: Boolean?,
        val vip_offers_button_show: Boolean?,
        val vip_offers_alliances: List<String>?,
        val is_registered_tel: Boolean,
        val is_agreed_reward_terms: Boolean,
        val is_agreed_exchange_for_syc_notes: Boolean
    )

    @Keep
    data class EditVisibleBalanceBody(
        val visible_time: Int
    )

    @Keep
    data class HistoryBody(
        val limit: Int,
        val page: Int
    )

    @Keep
    data class HistoryResponse(
        val type: String,
        val next_page: Int,
        val history: ArrayList<History>
    )

    @Keep
    data class History(
        val id: Int,
        val title: String,
        val time: Int,
        val amount: String,
        val type: String,
        val status: Status,
        val reason: Reason,
        val reviewId: Long,
        val scheduledGrantingTime: Int,
        val scheduledGrantingTimeTitle: String,
        val icon: String,
        val amountTextColor: String
    ) {
        /**
         * Text colour and the processing indicator are fixed per status here. The two pending
         * states (PLANNING, PROCESSING) share one grey and show the indicator, while settled
         * states use green or red and hide it.
         */
        enum class Status(val textColor: Int, val isProcessingVisible: Boolean) {
            /**
             * Each SerializedName string is the value this constant is matched against in responses, so
             * renaming a constant is harmless but editing the string changes which input maps to
             * it.
             */
            @SerializedName("planning")
            PLANNING(Color.parseColor("#919191"), true),
            @SerializedName("processing")
            PROCESSING(Color.parseColor("#919191"), true),
            @SerializedName("increased")
            INCREASED(Color.parseColor("#47D07D"), false),
            @SerializedName("decreased")
            DECREASED(Color.parseColor("#FF5F6D"), false)
        }

        /**
         * Each reason is tied to a bundled drawable, so adding a reason needs a matching icon
         * resource.
         */
        enum class Reason(val iconResourceId: Int) {
            @SerializedName("return")
            RETURN(R.drawable.ic_cashback_point_icon),
            @SerializedName("review")
            REVIEW(R.drawable.ic_review_point_icon),
            @SerializedName("purchased_item")
            PURCHASED_ITEM(R.drawable.ic_use_point_icon)
        }
    }

    /* from another version of the client (its base class and service, unused here):
    // ---- from WalletUserApi.5.kt (class WalletUserApi : ApiClient2<WalletUserApi.UserApiService>())
    /**
     * Retrofit service for the signed-in user's wallet items; the base class builds the client from
     * the interface returned by retrofitApiClass.
     */
    override fun retrofitApiClass(): Class<UserApiService> {
        return UserApiService::class.java
    }
    */

    /* another version's UserApiService (its types are not in the program); the service is the one above:
    interface UserApiService {
        @POST("user/items/all")
        fun getMyItems(@Body param: MyItemsRequest): Call<MyItemsResponse>

        /**
         * The ids are sent in a request header rather than a body, and item_type fills the path
         * segment, so it must be a path-safe string.
         */
        @POST("use/{item_type}")
        fun useTicket(@Header("listOfIds") listOfIds: String, @Path("item_type") item_type:String): Call<ArrayList<UseTicketResponse>>

        @POST("user/items/count")
        fun getItemsCount(): Call<ItemCountResponse>

        @POST("wants")
        fun getWants(@Body param: WantsRequest): Call<WantsResponse>

        @POST("user/vip_offers/item/detail")
        fun getMyVipOffersItemDetail(@Body param: MyVipOffersItemDetailRequest): Call<WalletGiftApi.VipOffersItemDetailResponse>

        @POST("items/recommend/{campaign_id}")
        fun loadRecommendItems(@Path("campaign_id") campaignId: String, @Body param: RecommendItemsRequest): Call<RecommendItemsResponse>

        @POST("mobile_order_all_campaigns")
        fun loadAllCampaigns(@Header("listOfIds") listOfIds: String): Call<MobileOrdersCampaignResponse>

        @POST("mobile_order_all_items")
        fun loadAllItems(@Header("listOfIds") listOfIds: String): Call<MobileOrdersItemResponse>
    }
    */

    @Keep
    data class MyVipOffersItemDetailRequest(
        val id: Int
    )

    /**
     * next_page keeps the snake_case JSON key, while MyItemsResponse uses nextPage; the two
     * responses map keys differently.
     */
    @Keep
    data class WantsResponse(
        val next_page: Int,
        val items: ArrayList<WalletGiftApi.Item>
    )

    /* repeat of WantsRequest above, built once there:
    @Keep
    data class WantsRequest(
        val page: Int
    )
    */

    /* repeat of ItemCountResponse above, built once there:
    @Keep
    data class ItemCountResponse(
        val count: Int
    )
    */

    /* repeat of UseTicketRequest above, built once there:
    @Keep
    data class UseTicketRequest(
        val id:Int
    )
    */

    @Keep
    data class UseTicketResponse(
        val id: Int,
        val used: Boolean
    )
    @Keep
    data class MyItem(
        val id: Int,
        val itemId: Int,
        val itemName: String,
        val itemImage: String,
        val shopId: String,
        val shopName: String,
        val brandId: Int,
        val brandName: String,
        val orderId: String,
        val limitDate: String,
        val url: String,
        val itemType: ItemType,
        val used: Boolean
    ): DiffItem {
        enum class ItemType(val type: String) {
            @SerializedName("gift_purchase")
            GIFT_PURCHASE("gift_purchase"),
            @SerializedName("gift_unable_purchase")
            GIFT_UNABLE_PURCHASE("gift_unable_purchase"),
            @SerializedName("gift_campaign")
            GIFT_CAMPAIGN("gift_campaign"),
            @SerializedName("vip_offers_purchase")
            VIP_OFFERS_PURCHASE("vip_offers_purchase"),
            @SerializedName("vellera_gift_purchase")
            VELLERA_GIFT_PURCHASE("vellera_gift_purchase"),
            @SerializedName("vellera_gift_unable_purchase")
            VELLERA_GIFT_UNABLE_PURCHASE("vellera_gift_unable_purchase"),
            @SerializedName("mobile_order_purchase")
            MOBILE_ORDER_PURCHASE("mobile_order_purchase")
        }

        /**
         * Data-class equality compares every constructor property, so any changed field (for
         * example used flipping to true) makes the row count as changed content.
         */
        override fun isContentTheSame(otherItem: DiffItem): Boolean {
            return this == otherItem
        }

        // Same entry when both the id and the item type match
        override fun isItemTheSame(otherItem: DiffItem): Boolean {
            return otherItem is MyItem && id == otherItem.id && itemType == otherItem.itemType
        }
    }

    @Keep
    data class MyItemsResponse(
        val nextPage: Int,
        val items: ArrayList<MyItem>
    )

    /**
     * page selects the result page; expired is sent as an Int flag rather than a Boolean.
     */
    @Keep
    data class MyItemsRequest(
        val page: Int,
        val expired: Int
    )

    // ---- from WalletUserApi.6.kt (class WalletUserApi : ApiClient2<WalletUserApi.UserApiService>(Config.API_USER_BASE_URL))
    @Suppress("unused")

    /**
     * Kept by annotation so code shrinking leaves the class and its fields in place, as they are
     * filled in by name at run time. Declared Serializable, so every field type must also be
     * serializable.
     */
    @Keep
    data class MyVipOffersItemDetail(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("original_price") val originalPrice: Int,
        @SerializedName("price") val price: Int,
        @SerializedName("stock") val stock: Long,
        @SerializedName("is_unlimited_stock") val isUnlimitedStock: Boolean,
        @SerializedName("available_at") val availableAt: String?,
        @SerializedName("expires_at") val expiresAt: String?,
        @SerializedName("description") val description: String,
        @SerializedName("term_of_use") val termOfUse: String,
        @SerializedName("valid_shops") val validShops: String,
        @SerializedName("notes") val notes: String?,
        @SerializedName("exchange_date_text") val exchangeDateText: String?,
        @SerializedName("shop") val shop: Shop,
        @SerializedName("code") val code: String,
        @SerializedName("used") var used: Boolean,
        @SerializedName("used_at") var usedAt: String,
        @SerializedName("is_mobile_order") var isMobileOrder: Boolean,
        @SerializedName("reservation_type") val reservationType: VipOffersApi.VipOffersItemDetail.ReservationType,
        @SerializedName("reservation_text") val reservationText: String?
    ): Serializable {
        /**
         * Must stay Serializable: it is a field of the enclosing Serializable class, and Java
         * serialization of the detail fails on a non-serializable member.
         */
        data class Shop(
            @SerializedName("id") val id: Int,
            @SerializedName("name") val name: String?,
            @SerializedName("display_area") val displayArea: String?,
            @SerializedName("logo_image") val logoImage: String?,
        ): Serializable
    }

    /**
     * Carries only the item id. Unlike the result classes, its field has no annotation.
     */
    @Keep
    data class MyVipOffersItemUseRequest(
        val id: Int
    )

    /**
     * usedAt is non-null here, as is the detail's usedAt.
     */
    @Keep
    data class MyVipOffersItemUseResult(
        @SerializedName("id") val id: Int,
        @SerializedName("used") val used: Boolean,
        @SerializedName("used_at") val usedAt: String
    )

    @Keep
    data class MyVelleRaGiftItemDetailRequest(
        val id: Int
    )


    // ---- from WalletUserApi.7.kt (class WalletUserApi : ApiClient2<WalletUserApi.UserApiService>())
    @Keep
    data class MyVelleRaGiftItemDetail(
        val id: Int,
        val name: String?,
        val image: String?,
        val expiresAt: String,
        val description: String?,
        val termOfUse: String?,
        val validShops: String?,
        val notes: String?,
        val used: Boolean,
        val usedAt: String?,
        val brandId: Int,
        val brandName: String?,
        val brandImage: String?,
        val methodOfUse: MethodOfUse,
        val couponCode: String?,
    ) {
        /**
         * Renaming these constants leaves the annotation strings unchanged.
         */
        enum class MethodOfUse { @SerializedName("qr_code") QR_CODE, @SerializedName("button") BUTTON }
    }

    @Keep
    data class MyVelleRaGiftUseRequest(val id: Int, val shopKey: String?, val qrToken: String?)

    /**
     * This is java.io.Serializable, so any field added here must also be serializable.
     */
    @Keep
    data class MyVelleRaGiftUseResponse(
        val id: Int,
        val used: Boolean,
        val usedAt: String?,
        val giftId: Int,
        val giftName: String?,
        val giftImage: String?,
        val giftText: String?,
        val shopId: Int,
        val shopName: String?,
        val unavailablePaymentQr: Boolean?,
    ) : Serializable

    /**
     * This has the same fields as MyVelleRaGiftUseRequest but is kept as a separate type.
     */
    @Keep
    data class MyMobileOrderUseRequest(val id: Int, val shopKey: String?, val qrToken: String?)

    // ---- from WalletUserApi.8.kt (class WalletUserApi : ApiClient2<WalletUserApi.UserApiService>())
  @Keep
  data class MyMobileOrderUseResponse(
    val id: Int,
    val used: Boolean,
    val usedAt: String
  ) : Serializable

  /**
   * itemId and shopKey default to null, so callers may send only itemType.
   */
  @Keep
  data class AvailablePointsRequest(
    val itemType: String,
    val itemId: Int? = null,
    val shopKey: String? = null
  ) : Serializable

  @Keep
  data class AvailablePointsResponse(
    val point: String
  ) : Serializable

  /**
   * Unlike its neighbours this request is not Serializable, so it cannot be put in a Bundle or
   * Intent extra.
   */
  @Keep
  data class ExchangeSynchroPointsForSycRequest(
    val point: String,
    val address: String
  )

  // シンクロポイントをSYCに交換する
  @Keep
  data class ExchangeSynchroPointsForSycResponse(
    val syc: String,
    val scheduledGrantingTime: Long
  ) : Serializable

  // 自分のシンクロライフのギフトアイテムから支払いができるものを探す
  @Keep
  data class MyVelleRaGiftItemsForPaymentRequest(
    val shopKey: String?
  )

  @Keep
  data class MyVelleRaGiftItemsForPaymentResponse(
    val items: List<MyVelleRaGiftItemForPayment>
  )

  @Keep
  data class MyVelleRaGiftItemForPayment(
    val id: Int,
    val itemId: Int,
    val itemName: String,
    val itemImage: String,
    val brandId: Int,
    val brandName: String,
    val limitDate: String,
    val discountAmount: Int,
    // 割引
    val discountCurrency: Currency
  ) {
    enum class Currency {
      /**
       * The JSON value "yen" maps to YEN; any other currency string has no constant here.
       */
      @SerializedName("yen") YEN
    }
  }

  @Keep
  data class MyVelleRaGiftItemForPaymentDetailRequest(
    val id: Int
  )

    // ---- from WalletUserApi.9.kt (class WalletUserApi : ApiClient2<WalletUserApi.UserApiService>())
    @Keep
    data class MyVelleRaGiftItemForPaymentDetail(
        val id: Int,
        val name: String,
        val image: String,
        val expiresAt: String,
        val description: String,
        val termOfUse: String,
        val validShops: String,
        val notes: String,
        val brandId: Int,
        val brandName: String,
        val brandImage: String,
        val discountAmount: Int,
        val discountCurrency: MyVelleRaGiftItemForPayment.Currency,
    )


    /* repeat of PaymentHistoryRequest above, built once there:
    @Keep
    data class PaymentHistoryRequest(val page: Int)
    */

    /**
     * nextPage is an Int that is never null, so every response carries a value for it.
     */
    @Keep
    data class PaymentHistoryResponse(val nextPage: Int, val history: List<PaymentHistory>)

    /**
     * Fields typed with ? may be null for an entry. All point values and timestamps except
     * pointStatus are nullable.
     */
    @Keep
    data class PaymentHistory(
        val  paymentId: String,
        val  paymentTotalAmount: Int,
        val  paymentCurrency: Currency,
        val  paidTimestamp: Int,
        val  pointAmount: String?,
        val  pointExpirationTimestamp: Int?,
        val  pointStatus: Status,
        val  scheduledGrantingPointTimestamp: Int?,
        val  scheduledGrantingPointTimeTitle: String?,
        val  shopName: String,
        val  pointAmountTextColor: String?,
    ) {

        @Keep
        enum class Currency {
            @SerializedName("yen")
            YEN
        }


        /**
         * Each constant carries its own SerializedName string. A new status needs both a constant and a
         * matching SerializedName value.
         */
        @Keep
        enum class Status {
            @SerializedName("waiting")
            WAITING,

            @SerializedName("planning")
            PLANNING,

            @SerializedName("increased")
            INCREASED,

            @SerializedName("expired")
            EXPIRED,


            @SerializedName("unknown")
            UNKNOWN
        }
    }
    @Keep
    data class PaymentHistoryDetailRequest(val paymentId: String)



    // ---- from WalletUserApi.10.kt (class WalletUserApi : ApiClient2<WalletUserApi.UserApiService>())
    /**
     * Each response type is nested here so it is reached as WalletUserApi.PaymentHistoryDetail, next
     * to the UserApiService type this class passes to ApiClient2.
     */

    // 支払い履歴詳細用response
    @Keep
    data class PaymentHistoryDetail(
        val paymentId: String,
        val paymentTotalAmount: Int,
        val paymentPaidAmount: Int,
        val paymentCurrency: PaymentHistory.Currency,
        val paidTimestamp: Int,
        val velleraGiftItemDiscountAmount: Int,
        val pointDiscountAmount: Int,
        val pointAmount: String?,
        val pointExpirationTimestamp: Int?,
        val pointStatus: PaymentHistory.Status,
        val scheduledGrantingPointTimestamp: Int?,
        val scheduledGrantingPointTimeTitle: String?,
        val shopName: String,
        val shopLogo: String,
        val pointAmountBackgroundColor: String?,
        val customerCount: Int?,
    ): Serializable{ }

}
