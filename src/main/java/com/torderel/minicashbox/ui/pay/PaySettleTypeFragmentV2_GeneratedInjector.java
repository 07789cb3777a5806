/*
 * Hilt injector interface that fills the dependencies of a PaySettleTypeFragmentV2.
 */
package com.torderel.minicashbox.ui.pay;

public interface PaySettleTypeFragmentV2_GeneratedInjector {
  void injectPaySettleTypeFragmentV2(PaySettleTypeFragmentV2 paySettleTypeFragmentV2);
}
