/*
 * Supplies creation extras from the given producer, or else from the host activity's defaults;
 * reading the activity throws if the fragment is not attached.
 */
package com.torderel.minicashbox.ui.homepay

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider2(
	private val extrasProducer: (() -> CreationExtras)?,
	private val fragment: Fragment
) : Function0<CreationExtras> {
	override fun invoke(): CreationExtras = extrasProducer?.invoke()
		?: fragment.requireActivity().defaultViewModelCreationExtras
}
