package com.torderel.minicashbox.ui.product;

/**
 * Component-side entry point that injects MyProductActivity's fields.
 */
public interface MyProductActivity_GeneratedInjector {
  void injectMyProductActivity(MyProductActivity myProductActivity);
}
