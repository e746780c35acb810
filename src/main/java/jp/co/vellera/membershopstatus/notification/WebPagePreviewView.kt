package jp.co.vellera.membershopstatus.notification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.walletconnect.WebPagePreviewBinding
import jp.co.vellera.R

/**
 * A link preview card (title, description, image) in a member shop status text notification.
 */
class WebPagePreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * With attachToRoot true, the layout is already a child of this FrameLayout and needs no
     * addView.
     */
    val binding: WebPagePreviewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_web_page_preview, this, true)
}
