/*
 * Shows the device's carrier data on screen and controls an overlay service that shows the same
 * text. A single-thread scheduler refreshes the text at the stored interval and posts each refresh
 * to the main thread. Checkboxes and a seek bar write display options and the interval to
 * SharedPreferenceService. After each change, the overlay service, if running, gets a new start
 * intent so it reschedules with the stored settings, and releasing the seek bar also rebuilds the
 * local scheduler.
 */
package oo.max.carriernamedetector;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSeekBar;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import oo.max.carriernamedetector.app.OperatorNameDetectorApp;
import oo.max.carriernamedetector.license.LicenseActivity;
import oo.max.carriernamedetector.log.Logger;
import oo.max.carriernamedetector.operator.OperatorDataDetector;
import oo.max.carriernamedetector.operator.service.CellularNetworkDataPrinter;
import oo.max.carriernamedetector.preferences.SharedPreferenceService;

public class MainActivity extends Activity {

    @Bind(R.id.carrier_name)
    TextView carrierData;

    @Bind(R.id.show_current_operator_checkbox)
    CheckBox showCurrentOperatorCheckbox;

    @Bind(R.id.show_sim_operator_checkbox)
    CheckBox showSimOperatorCheckbox;

    @Bind(R.id.show_roaming_status_checkbox)
    CheckBox showRoamingStatusCheckbox;

    @Bind(R.id.refresh_interval_value)
    TextView refreshIntervalValueText;

    @Bind(R.id.refresh_interval_seekbar)
    AppCompatSeekBar refreshIntervalSeekbar;

    @Inject
    OperatorDataDetector operatorDataDetector;

    @Inject
    CellularNetworkDataPrinter cellularNetworkDataPrinter;

    @Inject
    SharedPreferenceService sharedPreferenceService;

    /**
     * Replaced rather than reused by restartLocalUpdater, because a shut-down executor rejects new
     * tasks.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before the checkbox and seek bar calls below, and injection must
        // come before startDataUpdates reads the interval preference.
        ButterKnife.bind(this);
        OperatorNameDetectorApp.getApp(this).getInjector().getApplicationComponent().inject(this);
        // The first run has zero delay, but its work is posted to the main thread, so the text is
        // filled only after onCreate returns.
        startDataUpdates();
        // If the restored state differs from the layout's, setChecked fires the bound listener,
        // which writes the same value back, refreshes the text and may restart a running overlay
        // service.
        showCurrentOperatorCheckbox.setChecked(sharedPreferenceService.getShowCurrentOperator().get());
        showSimOperatorCheckbox.setChecked(sharedPreferenceService.getShowSimOperator().get());
        showRoamingStatusCheckbox.setChecked(sharedPreferenceService.getShowRoamingStatus().get());
        // The listener is attached before setMax so the first, programmatic progress change, which
        // setMax fires, reaches it and is skipped.
        refreshIntervalSeekbar.setOnSeekBarChangeListener(buildSeekbarListener());
        refreshIntervalSeekbar.setMax(120);
        // The skipped call is already used up, so this change stores and shows the stored
        // interval.
        refreshIntervalSeekbar.setProgress(sharedPreferenceService.getUpdatingIntervalSeconds().get());
        refreshIntervalSeekbar.invalidate();

    }

    /**
     * Each call builds a listener with its own skip flag, which ignores only the first progress
     * change it receives.
     */
    private SeekBar.OnSeekBarChangeListener buildSeekbarListener() {
        return new SeekBar.OnSeekBarChangeListener() {

            private boolean skippedFirstCall = false;

            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                if (!skippedFirstCall) {
                    skippedFirstCall = true;
                } else {
                    int value = seekBar.getProgress();
                    // A progress of 0 is raised to 1 because scheduleAtFixedRate throws
                    // IllegalArgumentException for a zero period; dragging to 0 shows and stores
                    // 1, while 45 stores 45.
                    if (value <= 0) {
                        value = 1;
                    }
                    refreshIntervalValueText.setText(getString(R.string.seek_bar_value, value));
                    // The interval is stored on every move of the bar, while the restarts wait for
                    // onStopTrackingTouch.
                    sharedPreferenceService.getUpdatingIntervalSeconds().set(value);
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // Restarts happen once per drag, on release, using the interval onProgressChanged
                // has already stored.
                restartServiceIfRunning();
                restartLocalUpdater();
            }
        };
    }

    /**
     * shutdownNow cancels the pending periodic task; a new executor is then needed, and
     * startDataUpdates reads the newly stored interval.
     */
    private void restartLocalUpdater() {
        try {
            executor.shutdownNow();
        } catch (Exception e) {
            Logger.error(e);
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        startDataUpdates();
    }

    @Override
    protected void onDestroy() {
        // Stops the periodic task so it no longer posts refreshes for this activity once it is
        // gone.
        executor.shutdownNow();
        super.onDestroy();
    }

    @OnClick(R.id.start)
    public void startService() {
        // If the service is already running, this only delivers another start command, which makes
        // it reschedule its updating.
        startService(getServiceIntent());
    }

    @OnClick(R.id.stop)
    public void stopService() {
        stopService(getServiceIntent());
    }

    @NonNull
    private Intent getServiceIntent() {
        return new Intent(this, OverlayService.class);
    }

    @OnCheckedChanged(R.id.show_current_operator_checkbox)
    public void onCurrentOperatorCheckboxChecked(final boolean isChecked) {
        sharedPreferenceService.getShowCurrentOperator().set(isChecked);
        update();
        restartServiceIfRunning();
    }

    @OnCheckedChanged(R.id.show_sim_operator_checkbox)
    public void onSimOperatorCheckboxChecked(final boolean isChecked) {
        sharedPreferenceService.getShowSimOperator().set(isChecked);
        update();
        restartServiceIfRunning();
    }

    @OnCheckedChanged(R.id.show_roaming_status_checkbox)
    public void onRoamingStatusCheckboxChecked(boolean isChecked) {
        sharedPreferenceService.getShowRoamingStatus().set(isChecked);
        update();
        restartServiceIfRunning();
    }

    /**
     * Sends a start intent only when the service is found running, so changing a setting never
     * launches the overlay by itself.
     */
    private void restartServiceIfRunning() {
        if (isOverlayServiceRunning()) {
            startService(getServiceIntent());
        }
    }

    private void startDataUpdates() {
        // The period is read once, when scheduling; a later change to the stored interval applies
        // only after restartLocalUpdater schedules again.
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
        // Fetching, printing and setText run on the main thread, because callers include the
        // executor thread and carrierData may be changed only there.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String data = cellularNetworkDataPrinter.print(operatorDataDetector.fetchCellularNetworkData());
                carrierData.setText(data);
            }
        });
    }

    /**
     * Matches running services by class name against OverlayService; Integer.MAX_VALUE asks for
     * the whole list, and any exception is logged and reported as not running.
     */
    private boolean isOverlayServiceRunning() {
        try {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (OverlayService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    @OnClick(R.id.license)
    public void showLicense() {
        startActivity(new Intent(this, LicenseActivity.class));

    }
}
