/*
 * Hilt injector interface that fills the dependencies of a PayMoneyFragment.
 */
package com.torderel.minicashbox.ui.paymentcode;

public interface PayMoneyFragment_GeneratedInjector {
  void injectPayMoneyFragment(PayMoneyFragment payMoneyFragment);
}
