/*
 * Declares the alliance popup endpoint: a request carrying only an alliance identifier is posted,
 * and the popup master arrives as an Observable.
 */
package jp.co.vellera.webapi.appApi

import android.content.Context
import androidx.annotation.Keep
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import jp.co.vellera.webapi.common.AlliancePopup

/**
 * Passing the service interface's class lets the base manager build the service instance callers
 * use.
 */
class AlliancesApi(context: Context) :
	AppApiManager<AlliancesApi.AlliancesApiService>(context, AlliancesApiService::class.java) {

	/**
	 * アライアンス関連のWEB APIサービス
	 */
	interface AlliancesApiService {
		/**
		 * アライアンスのポップアップマスタを取得する
		 */
		@POST("/alliances/popup")
		fun getAlliancePopup(
			@Body request: AlliancePopupRequest
		): Observable<AlliancePopup>
	}

	/**
	 * パラメータ設定
	 */
	@Keep
	data class AlliancePopupRequest(
		val allianceIdentifier: String
	)
}
