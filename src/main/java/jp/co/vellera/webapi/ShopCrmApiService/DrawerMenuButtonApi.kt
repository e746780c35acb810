/*
 * Fetches the drawer menu's button list with one authenticated GET and hands the Observable back
 * unchanged, with each element read from JSON into a DrawerMenuButton.
 */
package jp.co.vellera.webapi.ShopCrmApiService

import androidx.annotation.Keep
import com.walletconnect.CognitoAuthInterceptor
import com.walletconnect.TokenAuthenticator
import io.reactivex.Observable
import retrofit2.http.GET
import com.walletconnect.ApiClient2
import jp.co.vellera.R
import jp.co.vellera.utils.SLApplication

/**
 * Uses the same base URL and the same CognitoAuthInterceptor/TokenAuthenticator arguments as the other ShopCrm APIs.
 */
class DrawerMenuButtonApi constructor(application: SLApplication) :
    ApiClient2<DrawerMenuButtonApi.DrawerMenuButtonService>(
        application,
        R.string.card_api_url,
        DrawerMenuButtonService::class.java,
        CognitoAuthInterceptor(application, true),
        TokenAuthenticator(application, true)
    ) {
    interface DrawerMenuButtonService {
        @GET("/api/drawer_menu_button")
        fun getMenuButtons(
        ): Observable<List<DrawerMenuButton>>
    }

    fun fetchMenuButtons(): Observable<List<DrawerMenuButton>> {
        return init(null, null).getMenuButtons()
    }

    @Keep
    data class DrawerMenuButton(
        val title: String,
        val url: String
    )
}
