package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.co.vellera.utils.SLApplication
import jp.co.vellera.webapi.error.ErrorResponse
import jp.co.vellera.webapi.walletApiService.WalletAuthApi

/**
 * View model of SmsSendActivity: the dial code and phone number the user enters, and the answers
 * of the send call (a new number) or of the reset call (when a reset token was handed over).
 */
class om5(application: Application) : AndroidViewModel(application) {
    private val app = getApplication<SLApplication>()
    private val phonePattern = Regex("^[+]?[0-9]+$")

    private val dialCode = MutableLiveData<String>()
    val phoneNumber = MutableLiveData("")
    private val resetToken = MutableLiveData<String?>()
    private val register = MutableLiveData<Boolean>()
    private val sendResponse = MutableLiveData<WalletAuthApi.SmsSendResponse>()
    private val resetResponse = MutableLiveData<WalletAuthApi.ResetSendPhoneNumberResponse>()
    private val sendError = MutableLiveData<ErrorResponse>()

    fun a(): MutableLiveData<String> = dialCode

    fun c(): MutableLiveData<WalletAuthApi.ResetSendPhoneNumberResponse> = resetResponse

    fun d(): MutableLiveData<ErrorResponse> = sendError

    fun e(): MutableLiveData<WalletAuthApi.SmsSendResponse> = sendResponse

    fun f(): MutableLiveData<String?> = resetToken

    fun g(): MutableLiveData<Boolean> = register

    /**
     * Sends the number (dial code plus the number without its leading 0). A number that is not
     * all digits is reported as error code -1 without a call.
     */
    fun send() {
        // Only one leading 0 is removed before the dial code takes its place. For example, "+81"
        // and "09012345678" give "+819012345678", but "0090" keeps one 0.
        val number = phoneNumber.value.orEmpty().removePrefix("0")
        val tel = "${dialCode.value.orEmpty()}$number"
        // A "+" can only match at the start of tel, so it has to come from the dial code. A number
        // of just "0" becomes empty and is rejected.
        if (number.isEmpty() || !phonePattern.matches(tel)) {
            sendError.postValue(ErrorResponse(-1, null))
            return
        }
        val api = WalletAuthApi(app)
        val token = resetToken.value
        // A reset token chooses the reset call, whose answer goes to resetResponse. Both calls
        // report failures to sendError.
        if (token != null) {
            api.resetSendPhoneNumber(
                WalletAuthApi.ResetSendPhoneNumberRequest(token, tel),
                resetResponse,
                app.applicationViewModel.isShowLoadingDialog,
                sendError
            )
        } else {
            api.smsSend(
                WalletAuthApi.SmsSendRequest(tel),
                sendResponse,
                app.applicationViewModel.isShowLoadingDialog,
                sendError
            )
        }
    }
}
