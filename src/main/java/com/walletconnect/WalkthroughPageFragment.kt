/*
 * Shows one image page of the walkthrough. newInstance writes the page's drawable id and text into
 * the fragment arguments, and onCreateView reads them back into the image and the text view. The
 * fragment therefore needs nothing but its arguments when the system recreates it.
 */
package com.walletconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import jp.co.vellera.R

/**
 * An image page of the walkthrough: the picture and its text.
 */
class WalkthroughPageFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_walkthrough_page, container, false)
        // Throws IllegalStateException when the fragment was built without arguments, so it has to
        // come from newInstance.
        val args = requireArguments()
        view.findViewById<ImageView>(R.id.walkthrough_image).setImageResource(args.getInt(ARG_DRAWABLE))
        view.findViewById<TextView>(R.id.walkthrough_text).text = args.getString(ARG_TEXT)
        return view
    }

    companion object {
        private const val ARG_DRAWABLE = "drawable"
        private const val ARG_TEXT = "text"

        /**
         * The argument keys are private, so this is the only place that fills them.
         */
        fun newInstance(page: WalkthroughPage.Image) = WalkthroughPageFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_DRAWABLE, page.drawableRes)
                putString(ARG_TEXT, page.text)
            }
        }
    }
}
