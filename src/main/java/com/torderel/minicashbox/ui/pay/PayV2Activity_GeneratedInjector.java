/*
 * Hilt injector interface that fills the dependencies of a PayV2Activity.
 */
package com.torderel.minicashbox.ui.pay;

public interface PayV2Activity_GeneratedInjector {
  void injectPayV2Activity(PayV2Activity payV2Activity);
}
