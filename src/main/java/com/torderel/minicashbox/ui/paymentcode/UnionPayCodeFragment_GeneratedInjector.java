/*
 * Hilt injector interface that fills the dependencies of a UnionPayCodeFragment.
 */
package com.torderel.minicashbox.ui.paymentcode;

public interface UnionPayCodeFragment_GeneratedInjector {
  void injectUnionPayCodeFragment(UnionPayCodeFragment unionPayCodeFragment);
}
