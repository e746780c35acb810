package com.walletconnect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import jp.co.vellera.R

/**
 * One tab of the VIP offers list's tab bar: a button with a text and an optional left icon. The
 * fragment tags each tab with its filter identifier and tints its button by selected state;
 * alliance tabs are marked so that the fragment can drop those whose alliance is gone.
 */
class VipOffersListTabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Found views are kept by id, so the button getter calls findViewById only once per tab. An id
     * that is not found is not cached and is looked up again on every call.
     */
    private val viewCache = HashMap<Int, View>()
    private var isAlliance = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_vip_offers_list_tab_button, this, true)
    }

    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        val view = findViewById<View>(id) ?: return null
        viewCache[id] = view
        return view
    }

    /**
     * Fails with an exception if the inflated layout has no tab_button, or if that view is not a
     * MaterialButton.
     */
    private val button: MaterialButton
        get() = findCachedViewById(R.id.tab_button) as MaterialButton

    fun setText(text: CharSequence?) {
        button.text = text
    }

    fun setLeftIconWithDrawableId(drawableId: Int) {
        button.setIconResource(drawableId)
    }

    /**
     * This only sets a flag and changes nothing on screen.
     */
    fun setAlliance(isAlliance: Boolean) {
        this.isAlliance = isAlliance
    }

    fun isAllianceTab(): Boolean = isAlliance

    // The button takes the taps, so the tab's listener is set on it.
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }
}
