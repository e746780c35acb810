package com.walletconnect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import java.text.DateFormat
import java.text.SimpleDateFormat
import jp.co.vellera.R
import jp.co.vellera.utils.tryOrNull
import jp.co.vellera.webapi.walletApiService.WalletUserApi

/**
 * View model of the gift use complete screen: the use result handed over by the gift screen, the
 * "used at" text made from it, and whether the completion animation still plays (the icon shows
 * once it has ended).
 */
class GiftUseViewModel(application: Application) : AndroidViewModel(application) {
    val useResult = MutableLiveData<WalletUserApi.MyVelleRaGiftUseResponse>()
    /**
     * Starts true so the animation plays first. usedFlag exposes the same LiveData, read-only.
     */
    val showAnimation = MutableLiveData(true)

    val giftResponse: LiveData<WalletUserApi.MyVelleRaGiftUseResponse> get() = useResult

    val useText: LiveData<String> = useResult.map { result ->
        val usedAt = result?.usedAt?.let { text ->
            tryOrNull { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(text) }
        }
        val usedText = getApplication<Application>().getString(R.string.coupon_list_already_used_text)
        // Otherwise the result is the time in the default locale's long-date, short-time style, a
        // space, then the used text.
        usedAt?.let { DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(it) + " " + usedText } ?: usedText
    }

    val usedFlag: LiveData<Boolean> get() = showAnimation
}
