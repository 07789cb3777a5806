/*
 * One-method contract through which a TransactionRepealActivity is handed over for injection.
 */
package com.torderel.minicashbox;

public interface TransactionRepealActivity_GeneratedInjector {
  void injectTransactionRepealActivity(TransactionRepealActivity transactionRepealActivity);
}
