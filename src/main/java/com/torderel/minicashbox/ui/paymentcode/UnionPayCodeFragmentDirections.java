/*
 * Builds the navigation action that leads from the union pay code fragment to the pay money
 * fragment. The action carries no arguments.
 */
package com.torderel.minicashbox.ui.paymentcode;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.torderel.minicashbox.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings({"all"})
public final class UnionPayCodeFragmentDirections {
    // The only Companion instance. Its public constructor takes a marker value and simply calls
    // the private one.
    public static final Companion Companion = new Companion(null);

    @SuppressWarnings({"all"})
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections actionUnionPayCodeFragmentToPayMoneyFragment() {
            return new ActionOnlyNavDirections(R.id.action_unionPayCodeFragment_to_payMoneyFragment);
        }

        private Companion() {
        }
    }

    // The constructor is private, so the class is only a holder for its static Companion.
    private UnionPayCodeFragmentDirections() {
    }
}
