/*
 * Drives the main screen end to end under Robolectric, with a faked telephony state of network
 * operator 26201, SIM operator 26202 named Vodafone, data roaming switched on and a connected
 * roaming mobile network. Each test launches MainActivity and reads the carrier text view. The
 * static helpers setOperators, launch, waitForUpdates and tap are imported by the overlay and
 * licence tests too, so changing them changes those suites. Refresh checks rest on real sleeps
 * followed by draining the main looper, so each wait must be longer than the stored interval being
 * tested.
 */
package oo.max.carriernamedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import oo.max.carriernamedetector.preferences.SharedPreferenceService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        setOperators(app, "Telekom");
        // Writes 1 for data roaming, which the first test expects to read back as "roaming
        // enabled: true".
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.DATA_ROAMING, 1);
        // The network must be both CONNECTED and marked roaming for "roaming active: true";
        // OperatorDataDetectorTest shows that a connecting or absent network counts as not
        // roaming.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        network.setRoaming(true);
        // Makes that network the active one that the connectivity service reports.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /**
     * Only the current operator name varies between calls, so a test can tell that a refresh
     * happened by watching that one line change; codes and the SIM name stay fixed.
     */
    static void setOperators(Context context, String currentName) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperator("26201");
        shadowOf(telephony).setNetworkOperatorName(currentName);
        shadowOf(telephony).setSimOperator("26202");
        shadowOf(telephony).setSimOperatorName("Vodafone");
    }

    /** Starts the launcher activity that the manifest names, as the host does. */
    public static MainActivity launch(Context context) {
        return launchController(context).get();
    }

    static ActivityController<MainActivity> launchController(Context context) {
        // Taking the package's launch intent checks that the manifest really names MainActivity as
        // launcher; setup() then takes it through creation to a resumed, visible state.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Lets the background updater run, then the main thread apply what it posted. */
    static void waitForUpdates(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button, then lets Butter Knife's debounce re-enable clicks for the next tap. */
    public static void tap(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String carrierText(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.carrier_name)).getText().toString();
    }

    /**
     * A down and an up at the same point set the bar's position from x alone, with no move events;
     * y is fixed at 5 so the touch falls inside the bar's height.
     */
    private static void drag(SeekBar seekBar, float x) {
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void launchShowsCarrierDataAndRefreshesOnTheStoredIntervalUntilDestroyed() throws Exception {
        // Stored before launch so the activity's updater starts with a one-second interval.
        new SharedPreferenceService(app).getUpdatingIntervalSeconds().set(1);
        ActivityController<MainActivity> controller = launchController(app);
        MainActivity activity = controller.get();
        // Gives the first background fetch time to run before the text is read.
        waitForUpdates(200);

        String text = carrierText(activity);
        // The expected text is built with the platform line separator because the printer joins
        // lines with it.
        String n = System.lineSeparator();
        assertTrue(text, text.startsWith("current code: 26201" + n + "current name: Telekom" + n
                + "sim code: 26202" + n + "sim name: Vodafone" + n
                + "roaming enabled: true" + n + "roaming active: true" + n));
        // The last line is the update time as HH:mm:ss; (?s) lets .* cross the line breaks before
        // it.
        assertTrue(text, text.matches("(?s).*\\d\\d:\\d\\d:\\d\\d"));

        setOperators(app, "Orange");
        // 1500 ms is longer than the one-second interval, so at least one refresh must have shown
        // "Orange".
        waitForUpdates(1500);
        assertTrue(carrierText(activity), carrierText(activity).contains("current name: Orange"));

        // After destroy, the text must keep "Orange" even though O2 is set, which shows the
        // updater stopped with the activity.
        controller.pause().stop().destroy();
        setOperators(app, "O2");
        waitForUpdates(1500);
        assertTrue(carrierText(activity), carrierText(activity).contains("current name: Orange"));
    }

    @Test
    public void uncheckedSectionIsHiddenAtOnceAndStaysUncheckedAtNextLaunch() throws Exception {
        MainActivity activity = launch(app);
        activity.findViewById(R.id.show_sim_operator_checkbox).performClick();
        // A zero wait only drains the main looper, so the section being gone proves the redraw
        // happens on the click itself, not at the next refresh.
        waitForUpdates(0);

        assertFalse(carrierText(activity), carrierText(activity).contains("sim"));
        assertTrue(carrierText(activity).contains("current name: Telekom"));

        // The second launch shares the app's stored preferences, so it must come up with the SIM
        // box unchecked and the current operator box still checked.
        MainActivity relaunched = launch(app);
        waitForUpdates(200);
        assertFalse(relaunched.showSimOperatorCheckbox.isChecked());
        assertTrue(relaunched.showCurrentOperatorCheckbox.isChecked());
        assertFalse(carrierText(relaunched), carrierText(relaunched).contains("sim"));
    }

    @Test
    public void movingTheSeekBarStoresAndShowsTheSeconds() {
        MainActivity activity = launch(app);
        SeekBar seekBar = activity.refreshIntervalSeekbar;
        drag(seekBar, seekBar.getWidth() / 2f);

        int seconds = seekBar.getProgress();
        // Only a loose range is checked, since the exact progress for half the width depends on
        // the bar's width and maximum.
        assertTrue(String.valueOf(seconds), seconds > 10 && seconds < 120);
        assertEquals(seconds, (int) new SharedPreferenceService(app).getUpdatingIntervalSeconds().get());
        assertEquals(activity.getString(R.string.seek_bar_value, seconds),
                activity.refreshIntervalValueText.getText().toString());
    }

    @Test
    public void seekBarAtZeroStoresOneSecondAndTheUpdaterTakesItOnRelease() throws Exception {
        MainActivity activity = launch(app);
        waitForUpdates(200);
        drag(activity.refreshIntervalSeekbar, 0);
        waitForUpdates(200);

        // Progress 0 is stored and shown as one second, so a zero interval never reaches the
        // preferences or the label.
        assertEquals(0, activity.refreshIntervalSeekbar.getProgress());
        assertEquals(1, (int) new SharedPreferenceService(app).getUpdatingIntervalSeconds().get());
        assertEquals(activity.getString(R.string.seek_bar_value, 1),
                activity.refreshIntervalValueText.getText().toString());

        setOperators(app, "Orange");
        // Seeing "Orange" within 1.5 s shows the running updater switched to the one-second
        // interval on release instead of keeping its earlier one.
        waitForUpdates(1500);
        assertTrue(carrierText(activity), carrierText(activity).contains("current name: Orange"));
    }
}
