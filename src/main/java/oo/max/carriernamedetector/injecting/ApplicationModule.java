package oo.max.carriernamedetector.injecting;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the application's context, which the detector, printer and preference service take.
 */
@Module
public class ApplicationModule {

    private final Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    /**
     * Singleton, so every injection point receives the one context given to the constructor.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }
}
