package com.torderel.commonlib.di.repository;

import com.torderel.commonlib.di.DefaultDispatcher;
import com.torderel.commonlib.di.IoDispatcher;
import com.torderel.commonlib.di.MainDispatcher;

import unnamed.ii0;
import unnamed.in;
import unnamed.qc0;

/**
 * Holds the three dispatchers fixed at construction; none can be replaced afterwards.
 */
public final class DispatchersRepository {
  private final ii0 mainDispatcher;
  private final in ioDispatcher;
  private final in defaultDispatcher;

  public final in getDefaultDispatcher() {
    return this.defaultDispatcher;
  }

  public final in getIoDispatcher() {
    return this.ioDispatcher;
  }

  public final ii0 getMainDispatcher() {
    return this.mainDispatcher;
  }

  /**
   * Io and Default arrive as the same type, so argument order alone decides which is which;
   * swapping them still compiles.
   */
  public DispatchersRepository(@MainDispatcher ii0 mainDispatcher, @IoDispatcher in ioDispatcher, @DefaultDispatcher in defaultDispatcher) {
    super();
    qc0.e(mainDispatcher, "mainDispatcher");
    qc0.e(ioDispatcher, "ioDispatcher");
    qc0.e(defaultDispatcher, "defaultDispatcher");
    this.mainDispatcher = mainDispatcher;
    this.ioDispatcher = ioDispatcher;
    this.defaultDispatcher = defaultDispatcher;
  }
}
