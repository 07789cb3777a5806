/*
 * Each fragment instance attaches once: its host context is wrapped in a component context, then
 * the fields are injected through a component manager that is built lazily and kept. The fields
 * componentContext, componentManager and injected are each set at most once and reused afterwards.
 * getContext() and the layout inflater both hand out the wrapped context, so lookups made through
 * them reach this fragment's component. super.onAttach must precede the wrapping, since
 * super.getContext() is null before attach.
 */
package com.torderel.minicashbox.ui.paymentcode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated Hilt base; inject() casts this to UnionPayCodeFragment, so only that class may extend
 * it. Injection runs on attach, through the component of the hosting Hilt activity.
 */
public abstract class Hilt_UnionPayCodeFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Null until the first attach. It is then reused for the fragment's lifetime and returned by
   * getContext().
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked locking below publishes a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  /**
   * Held only during the first creation of componentManager, so no second manager is built.
   */
  private final Object componentManagerLock = new Object();

  /**
   * inject() is called from both onAttach overloads, so this flag limits it to one run.
   */
  private boolean injected = false;

  Hilt_UnionPayCodeFragment() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    // Runs first so that super.getContext() has the host context to wrap.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the existing wrapper belongs to a different activity,
    // meaning the instance was reattached to a new host. The first attach passes because
    // componentContext is null.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // When detached, return null rather than wrapping a null context.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapping this fragment, so they can reach its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Set before injecting, so a second attach of the same instance does not inject again.
    if (!injected) {
      injected = true;
      ((UnionPayCodeFragment_GeneratedInjector) generatedComponent()).injectUnionPayCodeFragment(UnsafeCasts.<UnionPayCodeFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so @HiltViewModel classes are built from the component; other
    // ViewModels use the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
