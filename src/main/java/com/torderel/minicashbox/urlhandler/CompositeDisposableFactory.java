/*
 * Builds an empty RxJava CompositeDisposable on each invoke call, in the shape of a Kotlin
 * no-argument function.
 */
package com.torderel.minicashbox.urlhandler;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import io.reactivex.disposables.CompositeDisposable;

// Initializer for ExitPageHandler's lazily created disposable container
final class CompositeDisposableFactory extends Lambda implements Function0 {
    public static final CompositeDisposableFactory INSTANCE = new CompositeDisposableFactory();
    
    public CompositeDisposableFactory() {
        // Arity zero matches the Function0 contract. The shared instance holds no state, so any
        // lazy delegate can use it, and each delegate calls it once to build its own container.
        super(0);
    }

    @Override
    public final CompositeDisposable invoke() {
        return new CompositeDisposable();
    }
}
