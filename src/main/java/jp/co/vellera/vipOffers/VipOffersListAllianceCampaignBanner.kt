/*
 * A banner view shows a campaign and, if the campaign enables a countdown, the time left until its
 * end in hours, minutes and seconds. Setting the campaign binds it and draws the countdown at
 * once. Becoming visible starts a one-second timer whose background task first checks for the end,
 * then redraws. That check calls the end listener and cancels the timer. Hiding or detaching the
 * view cancels the timer.
 */
package jp.co.vellera.vipOffers

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.walletconnect.dh6
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import jp.co.vellera.R
import jp.co.vellera.webapi.appApi.VipOffersApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VipOffersListAllianceCampaignBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var campaign: VipOffersApi.VipOffersCampaign? = null
        set(value) {
            field = value
            // Binds the campaign, then draws the countdown at once because the timer's first tick
            // comes one second later.
            binding.d(value)
            updateTimerText()
        }
    var onCampaignEndedListener: ((VipOffersApi.VipOffersCampaign) -> Unit)? = null

    val scope = CoroutineScope(Dispatchers.Main)

    private val binding = DataBindingUtil.inflate<dh6>(
        LayoutInflater.from(context), R.layout.view_vip_offers_list_alliance_campaign_banner, this, true)
    private var countdownTimer: Timer? = null

    fun clearTimer() {
        Log.d("VipOffersCampaignBanner", "***** clearTimer")
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun checkCampaignEnded() {
        val campaign = campaign ?: return
        // endTime is in seconds and Date().time in milliseconds, hence the factor of 1000.
        if (campaign.endTime * 1000 < Date().time) {
            // This runs on the timer's thread when called from the scheduled task.
            onCampaignEndedListener?.invoke(campaign)
            clearTimer()
        }
    }

    fun startTimer() {
        Log.d("VipOffersCampaignBanner", "***** startTimer")
        // A campaign without a countdown, or a null one, gets no timer.
        if (campaign?.showCountdown != true) {
            return
        }
        // Ticks once per second: checks for the campaign end, then refreshes the countdown
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                checkCampaignEnded()
                updateTimerText()
            }
        }, 1 * 1000L, 1 * 1000L)
        countdownTimer = timer
    }

    fun updateTimerText() {
        if (campaign?.showCountdown != true) {
            return
        }
        val endTime = campaign?.endTime ?: 0L
        // Clamped at zero, so an ended campaign shows 00:00:00.
        val diffMs = maxOf(0L, endTime * 1000 - Date().time)
        val diff = diffMs / 1000
        // Capped at 99 to fit two digits. Example: 3725 s left gives 01, 02, 05.
        val hours: Long = minOf(99L, diff / 3600)
        val mins: Long = diff % 3600 / 60
        val secs: Long = diff % 60
        // The timer calls this off the main thread, so the view updates go through the Main scope.
        scope.launch {
            binding.e.text = String.format("%02d", hours)
            binding.g.text = String.format("%02d", mins)
            binding.h.text = String.format("%02d", secs)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d("VipOffersCampaignBanner", "***** onDetachedFromWindow")
        clearTimer()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            VISIBLE -> {
                // Clearing first keeps repeated VISIBLE events from stacking timers.
                clearTimer()
                startTimer()
            }
            INVISIBLE, GONE -> {
                clearTimer()
            }
            else -> {
            }
        }
    }


}
