/*
 * Dagger component for a singleton-scoped graph built from ApplicationModule. Its two inject
 * methods fill the @Inject fields of OverlayService and MainActivity.
 */
package oo.max.carriernamedetector.injecting;

import dagger.Component;

import javax.inject.Singleton;

import oo.max.carriernamedetector.MainActivity;
import oo.max.carriernamedetector.OverlayService;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    void inject(OverlayService service);

    void inject(MainActivity activity);
}
