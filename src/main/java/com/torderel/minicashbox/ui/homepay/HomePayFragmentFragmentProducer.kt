/*
 * Returns the same constructor-given fragment on every call, letting a fixed fragment serve as a
 * producer function.
 */
package com.torderel.minicashbox.ui.homepay

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class HomePayFragmentFragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
