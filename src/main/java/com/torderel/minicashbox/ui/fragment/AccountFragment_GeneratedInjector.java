/*
 * Declares one method that takes an AccountFragment, following the same shape as the other
 * injector interfaces.
 */
package com.torderel.minicashbox.ui.fragment;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
