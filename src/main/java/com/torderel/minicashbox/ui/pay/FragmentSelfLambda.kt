/*
 * Wraps a fragment so that an owner producer returns that same fragment.
 */
package com.torderel.minicashbox.ui.pay

import androidx.fragment.app.Fragment

class FragmentSelfLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
