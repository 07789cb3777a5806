/*
 * Each invoke yields the identical fragment instance passed to the constructor.
 */
package com.torderel.minicashbox.ui.home

import androidx.fragment.app.Fragment

private class HomeFragmentViewModelsFragment6(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
