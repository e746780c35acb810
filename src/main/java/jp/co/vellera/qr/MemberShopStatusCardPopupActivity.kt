/*
 * Shows a member shop status card popup built from a MemberShopStatusCardPopup passed under POPUP,
 * and lets the user confirm it. The brand name is bound to the views. So are card data built from
 * the current rank and the rank list converted to MemberShopStatusRankUpView.Rank entries.
 * ShopCardTier.fromRawValue maps each raw tier to the colors used. Confirm returns RESULT_OK with
 * shopStatusCardId under SHOP_STATUS_CARD_ID; close finishes with no result.
 */
package jp.co.vellera.qr

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.walletconnect.ShopCardTier
import com.walletconnect.r8
import jp.co.vellera.R
import jp.co.vellera.activity.BaseActivity
import jp.co.vellera.entity.shop_crm.payment.MemberShopStatusCardPopup
import jp.co.vellera.membershopstatus.ranks.MemberShopStatusRankUpView
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

class MemberShopStatusCardPopupActivity : BaseActivity() {

    private lateinit var binding: r8

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_shop_status_card_popup)

        // Cast without a null check, so the caller must supply this extra.
        val popup = intent.getSerializableExtra(POPUP) as MemberShopStatusCardPopup

        binding.d.text = popup.brandName
        // The card is built from the popup's id, logo and current rank (tier, rank name, English
        // rank name), in constructor order.
        binding.g.bindCard(
            ShopStatusApi.ShopStatusCard(
                popup.shopStatusCardId,
                popup.shopLogoImage,
                popup.currentRank.tier,
                popup.currentRank.rankName,
                popup.currentRank.rankNameEnglish))
        // The text color follows the color of the current rank's tier.
        binding.l.setTextColor(ShopCardTier.fromRawValue(popup.currentRank.tier).color)
        // Each rank becomes its tier's icon background color plus its English name, kept in the
        // popup's order.
        binding.p.setRanks(
            popup.ranks.map {
                MemberShopStatusRankUpView.Rank(
                    ShopCardTier.fromRawValue(it.tier).rankIconBackgroundColor, it.rankNameEnglish)})
        binding.h.setOnClickListener { onCloseClick(it) }
        binding.m.setOnClickListener { onConfirmClick(popup, it) }
    }

    private fun onCloseClick(view: View) {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish()
    }

    private fun onConfirmClick(popup: MemberShopStatusCardPopup, view: View) {
        setResult(RESULT_OK, Intent().putExtra(SHOP_STATUS_CARD_ID, popup.shopStatusCardId))
        finish()
    }

    companion object {
        /**
         * Intent extra keys shared with callers: the popup goes in, the card id comes back.
         */
        const val POPUP = "POPUP"
        const val SHOP_STATUS_CARD_ID = "SHOP_STATUS_CARD_ID"
    }
}
