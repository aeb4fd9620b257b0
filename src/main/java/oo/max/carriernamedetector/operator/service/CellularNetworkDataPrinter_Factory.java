/*
 * Factory whose get() builds a new CellularNetworkDataPrinter, pulling a Context and a
 * SharedPreferenceService from its two providers at that moment. The static create() method only
 * wraps the constructor.
 */
package oo.max.carriernamedetector.operator.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import oo.max.carriernamedetector.preferences.SharedPreferenceService;

public final class CellularNetworkDataPrinter_Factory implements Factory<CellularNetworkDataPrinter> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferenceService> sharedPreferenceServiceProvider;

  public CellularNetworkDataPrinter_Factory(
      Provider<Context> contextProvider, 
      Provider<SharedPreferenceService> sharedPreferenceServiceProvider) {  
    // These null checks run only when assertions are enabled. Otherwise a null provider is stored
    // and throws later, when get() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferenceServiceProvider != null;
    this.sharedPreferenceServiceProvider = sharedPreferenceServiceProvider;
  }

  @Override
  public CellularNetworkDataPrinter get() {  
    // Providers are resolved here rather than in the constructor, so each printer gets whatever
    // instances the providers return when get() is called.
    return new CellularNetworkDataPrinter(contextProvider.get(), sharedPreferenceServiceProvider.get());
  }

  public static Factory<CellularNetworkDataPrinter> create(
      Provider<Context> contextProvider, 
      Provider<SharedPreferenceService> sharedPreferenceServiceProvider) {  
    return new CellularNetworkDataPrinter_Factory(contextProvider, sharedPreferenceServiceProvider);
  }
}
