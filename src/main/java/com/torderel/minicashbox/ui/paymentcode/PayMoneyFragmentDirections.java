/*
 * Builds the navigation action that leads from the pay money fragment to the union pay result
 * fragment. The action carries no arguments.
 */
package com.torderel.minicashbox.ui.paymentcode;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.torderel.minicashbox.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings({"all"})
public final class PayMoneyFragmentDirections {
    // The only Companion instance. Its public constructor takes a marker value and simply calls
    // the private one.
    public static final Companion Companion = new Companion(null);

    @SuppressWarnings({"all"})
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections actionPayMoneyFragmentToUnionPayResultFragment() {
            return new ActionOnlyNavDirections(R.id.action_payMoneyFragment_to_unionPayResultFragment);
        }

        private Companion() {
        }
    }

    // The constructor is private, so the class is only a holder for its static Companion.
    private PayMoneyFragmentDirections() {
    }
}
