package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.walletconnect.ApiClient2
import com.walletconnect.ItemModel
import com.walletconnect.ex3
import jp.co.vellera.webapi.error.ErrorResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

class WalletUserApi : ApiClient2<WalletUserApi.UserApiService>() {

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
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>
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

    // 残高の取得.
    fun balanceWithRx(): ex3<BalanceResponse> =
        (init(null, null) as UserApiService).balanceWithRx()

    // 設定の取得.
    fun settingWithRx(): ex3<SettingResponse> =
        (init(null, null) as UserApiService).settingWithRx()

    // シンクロポイントに変換.
    fun convertToSynchroPointWithRx(): ex3<Unit> =
        (init(null, null) as UserApiService).convertToSynchroPoints()

    // 利用可能なポイントの取得.
    fun availablePoints(itemType: ItemModel.ItemType, itemId: Int): ex3<AvailablePointsResponse> =
        (init(null, null) as UserApiService).availablePoints(AvailablePointsRequest(itemType, itemId))

    // シンクロポイントをSYCに交換.
    fun exchangeSynchroPointsForSyc(point: String, address: String): ex3<ExchangeSynchroPointsForSycResponse> =
        (init(null, null) as UserApiService).exchangeSynchroPointsForSyc(ExchangeSynchroPointsForSycRequest(point, address))

    // SYC交換の注意事項に同意.
    fun agreeWithExchangeForSycNotes(): ex3<Unit> =
        (init(null, null) as UserApiService).agreeWithExchangeForSycNotes()

    // 報酬規約に同意.
    fun agreeWithRewardTerms(): ex3<Unit> =
        (init(null, null) as UserApiService).agreeWithRewardTerms()

    // モバイルオーダーアイテムの詳細を取得.
    fun mobileOrderItemDetailWithRx(request: MyVipOffersItemDetailRequest): ex3<MyVipOffersItemDetail> =
        (init(null, null) as UserApiService).mobileOrderItemDetailWithRx(request)

    // モバイルオーダーアイテムを使用.
    fun useMobileOrder(request: MyMobileOrderUseRequest): ex3<MyMobileOrderUseResponse> =
        (init(null, null) as UserApiService).useMyMobileOrder(request)

    // シンクロライフギフトアイテムの詳細を取得.
    fun myVelleraGiftItemDetail(request: MyVelleRaGiftItemDetailRequest): ex3<MyVelleRaGiftItemDetail> =
        (init(null, null) as UserApiService).myVelleraGiftItemDetail(request)

    // シンクロライフギフトアイテムを使用.
    fun useMyVelleRaGift(request: MyVelleRaGiftUseRequest): ex3<MyVelleRaGiftUseResponse> =
        (init(null, null) as UserApiService).useMyVelleRaGift(request)

    // VIPオファーアイテムの詳細を取得.
    fun vipOffersItemDetailWithRx(request: MyVipOffersItemDetailRequest): ex3<MyVipOffersItemDetail> =
        (init(null, null) as UserApiService).vipOffersItemDetailWithRx(request)

    // VIPオファーアイテムを使用.
    fun vipOffersItemUseWithRx(request: MyVipOffersItemUseRequest): ex3<MyVipOffersItemUseResult> =
        (init(null, null) as UserApiService).vipOffersItemUseWithRx(request)

    /**
     * ポイントとSYCの履歴の取得.
     */
    fun historyWithRx(body: HistoryBody): ex3<HistoryResponse> {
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
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<ErrorResponse>
    ) {
        // isLoading and error are non-null here, unlike in setting() and history(). They are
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
        fun balanceWithRx(): ex3<BalanceResponse>

        /**
         * This is the same path as settingWithCoroutine and setting(). It is kept as an Rx variant
         * for callers that compose streams.
         */
        @POST("/user/setting")
        fun settingWithRx(): ex3<SettingResponse>

        @POST("/user/convert_to_synchro_point")
        fun convertToSynchroPoints(): ex3<Unit>

        @POST("/user/available_points")
        fun availablePoints(@Body body: AvailablePointsRequest): ex3<AvailablePointsResponse>

        @POST("/user/exchange_synchro_point_for_syc")
        fun exchangeSynchroPointsForSyc(@Body body: ExchangeSynchroPointsForSycRequest): ex3<ExchangeSynchroPointsForSycResponse>

        @POST("/user/agree_exchange_for_syc_notes")
        fun agreeWithExchangeForSycNotes(): ex3<Unit>

        @POST("/user/agree_reward_terms")
        fun agreeWithRewardTerms(): ex3<Unit>

        // モバイルオーダーアイテムの詳細を取得.
        @POST("/user/mobile_order_items/detail")
        fun mobileOrderItemDetailWithRx(@Body body: MyVipOffersItemDetailRequest): ex3<MyVipOffersItemDetail>

        /**
         * The request and response types here are specific to mobile orders. The detail call above
         * uses the VIP offer request and detail types, so changes to those classes affect both
         * endpoints.
         */
        @POST("/user/mobile_order_items/use")
        fun useMyMobileOrder(@Body body: MyMobileOrderUseRequest): ex3<MyMobileOrderUseResponse>

        // シンクロライフギフトアイテムの詳細を取得.
        @POST("/user/vellera_gift_items/detail")
        fun myVelleraGiftItemDetail(@Body body: MyVelleRaGiftItemDetailRequest): ex3<MyVelleRaGiftItemDetail>

        // シンクロライフギフトアイテムを使用.
        @POST("/user/vellera_gift_items/use")
        fun useMyVelleRaGift(@Body body: MyVelleRaGiftUseRequest): ex3<MyVelleRaGiftUseResponse>

        // VIPオファーアイテムの詳細を取得.
        @POST("/user/vip_offers_items/detail")
        fun vipOffersItemDetailWithRx(@Body body: MyVipOffersItemDetailRequest): ex3<MyVipOffersItemDetail>

        // VIPオファーアイテムを使用.
        @POST("/user/vip_offers_items/use")
        fun vipOffersItemUseWithRx(@Body body: MyVipOffersItemUseRequest): ex3<MyVipOffersItemUseResult>

        /**
         * This is the same path as history() below. HistoryBody and HistoryResponse are shared by
         * both, so changing either class affects both.
         */
        @POST("/user/point_and_syc_history")
        fun historyWithRx(@Body body: HistoryBody): ex3<HistoryResponse>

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

    /**
     * This is used as the body of paymentHistory. Like WantsRequest it carries only a page number.
     */
    @Keep
    data class PaymentHistoryRequest(
        val page: Int
    )

}
