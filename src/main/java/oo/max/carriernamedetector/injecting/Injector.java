package oo.max.carriernamedetector.injecting;

import oo.max.carriernamedetector.app.OperatorNameDetectorApp;

/**
 * Builds the application's component once; activities and services inject themselves through it.
 */
public class Injector {

    private final ApplicationComponent applicationComponent;

    public Injector(OperatorNameDetectorApp app) {
        // The app object itself is the context, so nothing injected holds on to an activity or
        // service.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(app))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
