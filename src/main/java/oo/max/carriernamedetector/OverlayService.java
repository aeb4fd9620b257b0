/*
 * Keeps a small text box with the device's carrier data on top of other windows, anchored at the
 * bottom left. onCreate injects dependencies and adds the box to the window manager. Every start
 * command cancels the periodic refresh and schedules a new one at the stored interval, and each
 * run posts the refresh to the main thread. onDestroy removes the box and stops refreshing. The
 * service works only through start commands and cannot be bound.
 */
package oo.max.carriernamedetector;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import oo.max.carriernamedetector.app.OperatorNameDetectorApp;
import oo.max.carriernamedetector.log.Logger;
import oo.max.carriernamedetector.operator.OperatorDataDetector;
import oo.max.carriernamedetector.operator.model.CellularNetworkData;
import oo.max.carriernamedetector.operator.service.CellularNetworkDataPrinter;
import oo.max.carriernamedetector.preferences.SharedPreferenceService;

public class OverlayService extends Service {

    @Inject
    OperatorDataDetector operatorDataDetector;

    @Inject
    CellularNetworkDataPrinter cellularNetworkDataPrinter;

    @Inject
    SharedPreferenceService sharedPreferenceService;

    private WindowManager windowManager;

    private TextView infobox;

    /**
     * Set to null by stopUpdatingIfUpdating and, in onStartCommand, recreated in startUpdating,
     * which runs right after it.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because the overlay fills its text through the injected
        // detector and printer right away.
        OperatorNameDetectorApp.getApp(this).getInjector().getApplicationComponent().inject(this);
        showSystemStatusBarOverlay();
    }

    private void showSystemStatusBarOverlay() {
        infobox = new TextView(this);

        // Fills the text at once; onCreate runs on the main thread, so the view can be set
        // directly.
        updateDataInTextView();

        infobox.setTextColor(Color.BLACK);
        infobox.setPadding(10, 10, 10, 10);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE let key and touch input pass to the windows
        // beneath the overlay.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.RGBA_8888
        );
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;

        // White with an alpha of 0xCC gives a mostly opaque background behind the black text.
        infobox.setBackgroundColor(0xCCFFFFFF);
        windowManager.addView(infobox, params);
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Each start, including repeats sent by MainActivity after a setting changes, drops the
        // old schedule first, so one periodic task runs at the newly stored interval.
        stopUpdatingIfUpdating();
        startUpdating();
        return super.onStartCommand(intent, flags, startId);
    }

    private void stopUpdatingIfUpdating() {
        try {
            executor.shutdownNow();
        } catch (Exception e) {
            Logger.error(e);
        }
        executor = null;
    }

    @Override
    public void onDestroy() {
        // The view added in onCreate has to be removed here, or it stays on screen after the
        // service ends.
        windowManager.removeView(infobox);
        stopUpdatingIfUpdating();
        super.onDestroy();
    }

    private void startUpdating() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        executor.scheduleAtFixedRate(
                new Runnable() {
                    @Override
                    public void run() {
                        update();
                    }
                },
                0,
                sharedPreferenceService.getUpdatingIntervalSeconds().get(),
                TimeUnit.SECONDS
        );
    }

    private void update() {
        // The scheduled task runs on the executor thread, so the view is changed only through this
        // post to the main thread.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updateDataInTextView();
            }
        });
    }

    private void updateDataInTextView() {
        CellularNetworkData cellularNetworkData = operatorDataDetector.fetchCellularNetworkData();
        final String data = cellularNetworkDataPrinter.print(cellularNetworkData);
        infobox.setText(data);
        infobox.invalidate();
    }

}
