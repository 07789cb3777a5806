/*
 * Hilt injector interface that fills the dependencies of a PaymentCodeActivity.
 */
package com.torderel.minicashbox.ui.paymentcode;

public interface PaymentCodeActivity_GeneratedInjector {
  void injectPaymentCodeActivity(PaymentCodeActivity paymentCodeActivity);
}
