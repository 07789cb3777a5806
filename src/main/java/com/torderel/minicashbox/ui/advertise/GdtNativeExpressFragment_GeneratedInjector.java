package com.torderel.minicashbox.ui.advertise;

/**
 * Component-side entry point that injects GdtNativeExpressFragment's fields.
 */
public interface GdtNativeExpressFragment_GeneratedInjector {
  void injectGdtNativeExpressFragment(GdtNativeExpressFragment gdtNativeExpressFragment);
}
