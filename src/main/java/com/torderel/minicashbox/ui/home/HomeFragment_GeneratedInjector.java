/*
 * Declares the hook that injects dependencies into a HomeFragment.
 */
package com.torderel.minicashbox.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
