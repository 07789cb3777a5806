package com.torderel.minicashbox.ui.homepay;

/**
 * Declares the hook that injects dependencies into a HomePayFragment.
 */
public interface HomePayFragment_GeneratedInjector {
  void injectHomePayFragment(HomePayFragment homePayFragment);
}
