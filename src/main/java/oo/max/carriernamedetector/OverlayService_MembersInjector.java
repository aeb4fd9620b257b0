/*
 * Fills the three injected fields of an OverlayService from providers held since construction.
 * injectMembers throws for a null instance, lets the injector for Service handle supertype
 * members, then assigns one value from each provider. create returns a new injector built from the
 * same four arguments. The constructor checks for null with asserts, which run only when
 * assertions are enabled.
 */
package oo.max.carriernamedetector;

import android.app.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

import oo.max.carriernamedetector.operator.OperatorDataDetector;
import oo.max.carriernamedetector.operator.service.CellularNetworkDataPrinter;
import oo.max.carriernamedetector.preferences.SharedPreferenceService;

public final class OverlayService_MembersInjector implements MembersInjector<OverlayService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<OperatorDataDetector> operatorDataDetectorProvider;
  private final Provider<CellularNetworkDataPrinter> cellularNetworkDataPrinterProvider;
  private final Provider<SharedPreferenceService> sharedPreferenceServiceProvider;

  public OverlayService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<OperatorDataDetector> operatorDataDetectorProvider,
      Provider<CellularNetworkDataPrinter> cellularNetworkDataPrinterProvider,
      Provider<SharedPreferenceService> sharedPreferenceServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert operatorDataDetectorProvider != null;
    this.operatorDataDetectorProvider = operatorDataDetectorProvider;
    assert cellularNetworkDataPrinterProvider != null;
    this.cellularNetworkDataPrinterProvider = cellularNetworkDataPrinterProvider;
    assert sharedPreferenceServiceProvider != null;
    this.sharedPreferenceServiceProvider = sharedPreferenceServiceProvider;
  }

  @Override
  public void injectMembers(OverlayService instance) {
    // Rejecting null up front gives a clear message instead of a failure on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Service members are injected before the subclass fields below.
    supertypeInjector.injectMembers(instance);
    // Values are taken per call, so each injected service asks every provider again; whether
    // objects are shared depends on the provider.
    instance.operatorDataDetector = operatorDataDetectorProvider.get();
    instance.cellularNetworkDataPrinter = cellularNetworkDataPrinterProvider.get();
    instance.sharedPreferenceService = sharedPreferenceServiceProvider.get();
  }

  public static MembersInjector<OverlayService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<OperatorDataDetector> operatorDataDetectorProvider,
      Provider<CellularNetworkDataPrinter> cellularNetworkDataPrinterProvider,
      Provider<SharedPreferenceService> sharedPreferenceServiceProvider) {  
      return new OverlayService_MembersInjector(supertypeInjector, operatorDataDetectorProvider, cellularNetworkDataPrinterProvider, sharedPreferenceServiceProvider);
  }
}
