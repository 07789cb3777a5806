/*
 * Hilt injector interface that fills the dependencies of a UnionPayResultFragment.
 */
package com.torderel.minicashbox.ui.paymentcode;

public interface UnionPayResultFragment_GeneratedInjector {
  void injectUnionPayResultFragment(UnionPayResultFragment unionPayResultFragment);
}
