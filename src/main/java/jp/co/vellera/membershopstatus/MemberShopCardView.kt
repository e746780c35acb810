/*
 * Inflates view_member_shop_card with data binding and fills it from a ShopStatusCard in bindCard.
 * The tier parsed from card.tier supplies the background, the icon and the colors, and Glide loads
 * the logo from card.logoUrl. The views tied to stampVisibility are shown only when both stamp
 * counts are passed. The chevron's visibility is set on its own by isChevronVisible.
 */
package jp.co.vellera.membershopstatus

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.walletconnect.h83
import com.walletconnect.hf6
import com.walletconnect.ShopCardTier
import jp.co.vellera.R
import jp.co.vellera.utils.GlideApp
import jp.co.vellera.webapi.ShopCrmApiService.ShopStatusApi

class MemberShopCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: hf6 = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_member_shop_card,
        this,
        true
    )

    fun bindCard(
        card: ShopStatusApi.ShopStatusCard,
        rankNameEnglish: String? = null,
        stampCountInRank: Int? = null,
        stampCountToNextRank: Int? = null,
        isChevronVisible: Boolean = false
    ) {
        // Every drawable and color below is taken from this tier.
        val tier = ShopCardTier.fromRawValue(card.tier)

        binding.a.background =
            ContextCompat.getDrawable(context, tier.backgroundImage)

        GlideApp.with(context)
            .load(card.logoUrl)
            .into(binding.d)

        // The label uses the card's own rankNameEnglish; the parameter with the same name is used
        // only for the initial below.
        binding.n.text = card.rankNameEnglish
        binding.n.setTextColor(tier.labelColor)

        val hasStampData =
            stampCountInRank != null && stampCountToNextRank != null
        val stampVisibility = if (hasStampData) View.VISIBLE else View.GONE

        binding.l.visibility = stampVisibility
        binding.l.setImageDrawable(
            ContextCompat.getDrawable(context, tier.iconImage)
        )

        binding.q.visibility = stampVisibility
        // Only the first character is shown; a null or empty parameter leaves the text null.
        binding.q.text = rankNameEnglish
            ?.firstOrNull()
            ?.toString()

        binding.q.setTextColor(tier.statusNameInitialTextColor)

        binding.h.visibility = stampVisibility
        // The fraction is stampCountInRank divided by stampCountToNextRank, so 3 and 10 give 0.3;
        // the fallbacks apply only when these views are hidden.
        binding.h.setProgressState(
            trackC = h83.a(tier.color, 0.16f),
            progressC = tier.color,
            p = (stampCountInRank ?: 0).toFloat() / (stampCountToNextRank ?: 1)
        )

        binding.e.visibility = stampVisibility
        binding.e.setTextColor(tier.color)

        binding.g.visibility = stampVisibility
        // Missing counts are shown as "0", but these views are already GONE in that case.
        binding.g.text = (stampCountInRank ?: 0).toString()
        binding.g.setTextColor(tier.color)

        binding.s.visibility = stampVisibility
        binding.s.text = (stampCountToNextRank ?: 0).toString()
        binding.s.setTextColor(tier.color)

        binding.c.visibility =
            if (isChevronVisible) View.VISIBLE else View.GONE

        binding.c.setImageTintList(
            ColorStateList.valueOf(tier.color)
        )

        binding.j.apply {
            visibility = stampVisibility
            // Gets the same value that was passed as trackC for the progress track.
            setSlashColor(h83.a(tier.color, 0.16f))
        }
    }
}
