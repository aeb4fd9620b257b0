/*
 * Dagger factory whose get() builds a new OperatorDataDetector from the Context its provider
 * returns at that moment. get() itself does no caching, so one instance per scope depends on
 * whatever wraps this factory.
 */
package oo.max.carriernamedetector.operator;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperatorDataDetector_Factory implements Factory<OperatorDataDetector> {
  private final Provider<Context> contextProvider;

  public OperatorDataDetector_Factory(Provider<Context> contextProvider) {  
    // This null check runs only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails later in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OperatorDataDetector get() {  
    return new OperatorDataDetector(contextProvider.get());
  }

  public static Factory<OperatorDataDetector> create(Provider<Context> contextProvider) {  
    return new OperatorDataDetector_Factory(contextProvider);
  }
}
