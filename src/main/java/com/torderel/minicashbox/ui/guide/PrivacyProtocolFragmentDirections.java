/*
 * Builds navigation actions out of the privacy protocol screen. The only action names a fixed
 * destination id and carries no arguments, so callers hand the returned directions straight to a
 * navigation controller.
 */
package com.torderel.minicashbox.ui.guide;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.torderel.minicashbox.R;

public final class PrivacyProtocolFragmentDirections {
  public static final Companion Companion = new Companion();

  private PrivacyProtocolFragmentDirections() {
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Uses ActionOnlyNavDirections because this move takes no arguments; the returned object
     * carries only the action id.
     */
    public final NavDirections actionPrivacyProtocolFragmentToFirstGuideFragment() {
      return new ActionOnlyNavDirections(R.id.action_privacyProtocolFragment_to_firstGuideFragment);
    }
  }
}
