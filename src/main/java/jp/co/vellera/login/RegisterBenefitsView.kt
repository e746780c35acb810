/*
 * Inflates the registration benefits layout into itself and styles two texts with spans: the
 * message with a trailing ※1 marker, and the note that the marker points to.
 */
package jp.co.vellera.login

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.walletconnect.dg6
import jp.co.vellera.R

class RegisterBenefitsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: dg6

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_register_benefits, this, true
        )

        binding.a.backSlash = true

        // 本文と注釈記号
        val textNotes1 = context.getString(R.string.register_introduction_message_1)
        // Example: an 11-char message gives a 13-char text with startForText0 = 11, so bold covers
        // 0..11 and the gray 10dp marker covers 11..13.
        val baseText1 = textNotes1 + "※" + "1" // テキスト全体
        val keyForText0 = "※1"
        val startForText0 = baseText1.indexOf(keyForText0)
        val keyForText1 = "1"
        // indexOf takes the first 1 in the whole text, so the raised digit lands on the marker
        // only when the message holds no 1 of its own. Likewise, startForText0 assumes the message
        // contains no ※1.
        val startForText1 = baseText1.indexOf(keyForText1)

        binding.e.text = SpannableString(baseText1).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, startForText0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray)),
                startForText0, startForText0 + keyForText0.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(10, true),
                startForText0, startForText0 + keyForText0.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The marker digit alone is then drawn at 6dp and raised with SuperscriptSpan.
            setSpan(AbsoluteSizeSpan(6, true), startForText1, startForText1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(SuperscriptSpan(), startForText1, startForText1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 注釈の本文
        val textNotes1Note = context.getString(R.string.register_introduction_message_1_note)
        // The fixed ※1 prefix puts the first 1 at index 1 whatever the note says, since ※ is a
        // single UTF-16 char, so the raised digit always lands on the marker.
        val baseText1Note = "※1 $textNotes1Note" // テキスト全体
        val keyForText1Note1 = "1"
        val startForText1Note1 = baseText1Note.indexOf(keyForText1Note1)

        binding.h.text = SpannableString(baseText1Note).apply {
            setSpan(AbsoluteSizeSpan(6, true),startForText1Note1,startForText1Note1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(SuperscriptSpan(),startForText1Note1,startForText1Note1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
