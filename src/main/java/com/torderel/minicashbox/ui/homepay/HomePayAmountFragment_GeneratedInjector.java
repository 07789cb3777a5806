package com.torderel.minicashbox.ui.homepay;

/**
 * Declares the hook that injects dependencies into a HomePayAmountFragment.
 */
public interface HomePayAmountFragment_GeneratedInjector {
  void injectHomePayAmountFragment(HomePayAmountFragment homePayAmountFragment);
}
