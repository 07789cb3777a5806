package com.torderel.minicashbox.ui.advertise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The ad network's native express ad slot of the result pages. The ad SDK is not part of this
 * build, so the slot keeps its ad place id and stays empty.
 */
class GdtNativeExpressFragment : Fragment() {

    companion object {
        private const val KEY_AD_PLACE = "ad_place"

        @JvmStatic
        fun newInstance(adPlace: String): GdtNativeExpressFragment = GdtNativeExpressFragment().apply {
            arguments = Bundle().apply { putString(KEY_AD_PLACE, adPlace) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
