/*
 * Defines the Retrofit calls that read and change alliance settings, plus the data classes they
 * send and receive. getAllianceStatus posts with no body and yields a list of AllianceStatus
 * entries; updateAllianceStatus sends one identifier with its wanted state and gets back a flag
 * and an optional Alliance.
 */
package jp.co.vellera.webapi.appApi

import android.content.Context
import androidx.annotation.Keep
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import jp.co.vellera.entity.alliance.Alliance

class SettingApi(context: Context) : AppApiManager<SettingApi.SettingApiService>(
    context,
    SettingApiService::class.java
) {

    /**
     * Every call in this service returns Observable, the wrapper type shared by all of these APIs.
     */
    interface SettingApiService {

        @POST("/setting/alliance/status")
        fun getAllianceStatus() : Observable<AllianceStatusResponse>


        @POST("/setting/alliance/update")
        fun updateAllianceStatus(@Body request: AllianceStatusUpdateRequest) : Observable<AllianceStatusUpdateResponse>

    }

    @Keep
    data class AllianceStatus(
        val id: Int,
        val identifier: String,
        val name: String,
        val isEnable: Boolean
    )

    @Keep
    data class AllianceStatusResponse(
        val status: List<AllianceStatus>
    )

    @Keep
    data class AllianceStatusUpdateRequest(
        val allianceIdentifier: String,
        val enable: Boolean,
    )

    @Keep
    data class AllianceStatusUpdateResponse(
        val isEnabel : Boolean,
        val alliance : Alliance?
    )



}
