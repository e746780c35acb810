/*
 * Declares the Retrofit calls for the user's wallet: balances, tokens, settings, swaps and
 * transactions, all returning RxJava 3 Observables. Calls without fields post an empty body, and
 * the rest send form-encoded fields.
 */
package jp.co.vellera.webapi.ApiService

import java.util.List

import io.reactivex.rxjava3.core.Observable
import jp.co.vellera.entity.StatusEntity
import jp.co.vellera.entity.wallet.WalletBalanceEntity
import jp.co.vellera.entity.wallet.WalletSettingEntity
import jp.co.vellera.entity.wallet.WalletSwapEntity
import jp.co.vellera.entity.wallet.WalletTokensEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WalletApiService {

    @POST("/wallet/balance")
    fun balance(
    ): Observable<List<WalletBalanceEntity>>

    @POST("/wallet/get_setting")
    fun getSetting(
    ): Observable<WalletSettingEntity>

    @POST("/wallet/register_complete")
    fun registerComplete(
    ): Observable<StatusEntity>

    /**
     * The currency is sent under the key currenty. twoFactor becomes the text true or false
     * through Retrofit's default string conversion.
     */
    @FormUrlEncoded
    @POST("/wallet/setting")
    fun setSetting(
        @Field("currenty") currency: Int,
        @Field("two_factor") twoFactor: Boolean
    ): Observable<StatusEntity>
    
    /**
     * amount travels as a string, so the decimal text reaches the server exactly as the caller
     * formats it, with no floating-point rounding here.
     */
    @FormUrlEncoded
    @POST("/wallet/vt_swap")
    fun swap(
        @Field("amount") amount: String
    ) : Observable<WalletSwapEntity>

    @POST("/wallet/tokens")
    fun tokens(
    ): Observable<List<WalletTokensEntity>>

    @FormUrlEncoded
    @POST("/wallet/transaction/detail")
    fun transactionDetail(
        @Field("transaction_id") transactionId: Int
    ): Observable<StatusEntity>

    @FormUrlEncoded
    @POST("/wallet/transaction/history")
    fun transactionHistory(
        @Field("page") page: Int
    ): Observable<StatusEntity>
}
