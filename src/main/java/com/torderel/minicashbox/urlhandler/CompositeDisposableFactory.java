package com.torderel.minicashbox.urlhandler;

import unnamed.df0;
import unnamed.e20;
import unnamed.ml;

// Initializer for ExitPageHandler's lazily created disposable container
final class CompositeDisposableFactory extends df0 implements e20 {
    public static final CompositeDisposableFactory INSTANCE = new CompositeDisposableFactory();
    
    public CompositeDisposableFactory() {
        super(0);
    }

    @Override
    public final ml invoke() {
        return new ml();
    }
}
