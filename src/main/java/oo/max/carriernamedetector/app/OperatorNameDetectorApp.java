/*
 * Application subclass that sets itself as the process-wide handler for uncaught exceptions and
 * owns the single Injector. Other code reaches the Injector through getApp, which casts the
 * application context, so the manifest must name this class.
 */
package oo.max.carriernamedetector.app;

import android.app.Application;
import android.content.Context;

import oo.max.carriernamedetector.injecting.Injector;
import oo.max.carriernamedetector.log.Logger;

public class OperatorNameDetectorApp extends Application implements Thread.UncaughtExceptionHandler {

    private Injector injector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the Injector is built, so a crash while building it is still logged
        // and ends the process.
        Thread.setDefaultUncaughtExceptionHandler(this);
        injector = new Injector(this);
    }

    public static OperatorNameDetectorApp getApp(Context context) {
        return (OperatorNameDetectorApp) context.getApplicationContext();
    }

    public Injector getInjector() {
        return injector;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.error(ex);
        System.exit(0);
    }
}
