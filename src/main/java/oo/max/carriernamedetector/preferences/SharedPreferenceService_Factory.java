/*
 * Builds SharedPreferenceService instances for dependency injection. Each get() call constructs a
 * new service from the Context the provider supplies, then passes it to the members injector
 * before returning it.
 */
package oo.max.carriernamedetector.preferences;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferenceService_Factory implements Factory<SharedPreferenceService> {
  private final MembersInjector<SharedPreferenceService> membersInjector;

  private final Provider<Context> contextProvider;

  public SharedPreferenceService_Factory(
      MembersInjector<SharedPreferenceService> membersInjector,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceService get() {
    SharedPreferenceService instance =
        new SharedPreferenceService(contextProvider.get());
    // Members injection must follow construction because it works on the finished instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SharedPreferenceService> create(
      MembersInjector<SharedPreferenceService> membersInjector,
      Provider<Context> contextProvider) {
    return new SharedPreferenceService_Factory(membersInjector, contextProvider);
  }
}
