/*
 * Shows the location's display text in the location view when bound.
 */
package com.torderel.minicashbox.ui.home

import com.torderel.minicashbox.viewmodels.HomeLocationViewModel

internal suspend fun HomeFragment.showHomeLocation(it: HomeLocationViewModel.HomeLocationData) {
    binding?.tvLocation?.text = it.showText
}
