/*
 * Declares the single call that injects dependencies into FeaturedEventsFragment.
 */
package com.torderel.minicashbox.ui.message;

public interface FeaturedEventsFragment_GeneratedInjector {
  void injectFeaturedEventsFragment(FeaturedEventsFragment featuredEventsFragment);
}
