/*
 * Declares one method that takes a BaseBoxAuthFragment, following the same injector-interface
 * shape.
 */
package com.torderel.minicashbox.ui.fragment;

public interface BaseBoxAuthFragment_GeneratedInjector {
  void injectBaseBoxAuthFragment(BaseBoxAuthFragment baseBoxAuthFragment);
}
