/*
 * Returns the same fragment instance on every call.
 */
package com.torderel.minicashbox.ui.homepay

import androidx.fragment.app.Fragment

class FragmentProvider(
	private val fragment: Fragment
) : Function0<Fragment> {
	override fun invoke(): Fragment {
		return fragment
	}
}
