/*
 * Holds the phone number and the verification code entered for SMS verification.
 * submitVerification checks them and sends them to one of three WalletAuthApi endpoints. The API
 * is handed the result LiveData (verifySuccess or reVerifyResponse), the shared loading flag and
 * errorResponse, and it fills them itself.
 */
package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletAuthApi
import jp.co.vellera.webapi.walletApiService.WalletAuthApi.SmsReVerifyResponse
import jp.co.vellera.webapi.walletApiService.WalletAuthApi.SmsVerifyRequest

class SmsVerifyViewModel(application: Application) : AndroidViewModel(application) {
    val phoneNumber: MutableLiveData<String> = MutableLiveData()
    val resetRequested: MutableLiveData<Boolean> = MutableLiveData()
    val reVerifyRequested: MutableLiveData<Boolean> = MutableLiveData()
    val verificationCode: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = ""
    }
    val verifySuccess: MutableLiveData<Boolean> = MutableLiveData()
    val errorResponse: MutableLiveData<ErrorResponse> = MutableLiveData()
    val reVerifyResponse: MutableLiveData<SmsReVerifyResponse> = MutableLiveData()

    fun submitVerification() {
        // The cast requires that the running Application is an SLApplication.
        val application = getApplication<SLApplication>()
        val phoneNumberValue = phoneNumber.value
        val verificationCodeValue = verificationCode.value
        // すべてのフィールドが入力されているか確認
        if (phoneNumberValue.isNullOrEmpty() || verificationCodeValue.isNullOrEmpty() || !verificationCodeValue.matches(
                Regex("^[0-9]+$")
            ) || verificationCodeValue.length != 4
        ) {
            // When the inputs fail the check, no request is sent and code -1 is posted instead.
            // For example, "12a4" fails the digits check and "12345" fails the length check, while
            // "0123" passes.
            errorResponse.postValue(ErrorResponse(-1, null))
            return
        }
        // リクエストを作成
        val request =
            SmsVerifyRequest(verificationCodeValue, phoneNumberValue)

        // The re-verify flag is checked first, so when both flags are true the re-verify endpoint
        // is used and resetRequested is ignored.
        if (reVerifyRequested.value == true) {
            // 認証エンドポイントが異なるので、分岐
            WalletAuthApi(application).smsReVerify(
                request,
                reVerifyResponse,
                application.applicationViewModel.isShowLoadingDialog,
                errorResponse
            )
            return
        }
        // When neither flag is true (false or unset), the plain smsVerify call is used.
        if (resetRequested.value == true) {
            // リセットエンドポイントが異なるので、分岐
            WalletAuthApi(application).resetVerify(
                request,
                verifySuccess,
                application.applicationViewModel.isShowLoadingDialog,
                errorResponse
            )
        } else {
            // API呼び出し
            WalletAuthApi(application).smsVerify(
                request,
                verifySuccess,
                application.applicationViewModel.isShowLoadingDialog,
                errorResponse
            )
        }
    }
}
