/*
 * Declares the hook that injects dependencies into a PrivacyProtocolFragment.
 */
package com.torderel.minicashbox.ui.guide;

public interface PrivacyProtocolFragment_GeneratedInjector {
  void injectPrivacyProtocolFragment(PrivacyProtocolFragment privacyProtocolFragment);
}
