package jp.co.vellera.webapi.walletApiService

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.walletconnect.db0
import com.walletconnect.eb0
import com.walletconnect.ex3
import com.walletconnect.oh0
import com.walletconnect.u22
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletUserApi(application: SLApplication) :
    u22<WalletUserApi.UserApiService>(
        application,
        R.string.wallet_api_url,
        UserApiService::class.java,
        db0(application, true),
        eb0(application, true),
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
                    type = itemType.c(),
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
                    paymentCode = paymentId
                )
            )
        }
    }

    /**
     * The Rx methods return an unsubscribed ex3, so no request is made until the caller
     * subscribes.
     */
    fun agreeWithExchangeForSycNotes(): ex3<Unit> {
        return init(null, null).agreeWithExchangeForSycNotes()
    }

    fun agreeWithRewardTerms(): ex3<Unit> {
        return init(null, null).agreeWithRewardTerms()
    }

    fun availablePoints(itemType: oh0.c0, itemId: Int): ex3<AvailablePointsResponse> {
        return init(null, null).availablePoints(
            AvailablePointsRequest(
                type = itemType.c(),
                itemId = itemId
            )
        )
    }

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

    fun balanceWithRx(): ex3<BalanceResponse> {
        return init(null, null).balanceWithRx()
    }

    fun convertPointsReservedForExchangeToSynchroPoints(): ex3<Unit> {
        return init(null, null).convertToSynchroPoints()
    }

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

    fun exchangeSynchroPointsForSyc(point: String, address: String): ex3<ExchangeSynchroPointsForSycResponse> {
        return init(null, null)
            .exchangeSynchroPointsForSyc(ExchangeSynchroPointsForSycRequest(point = point, address = address))
    }

    @Keep
    data class PaymentHistoryRequest(
        val page: Int
    )
}
