/*
 * Checks the overlay service that the main screen's Start and Stop buttons control, reusing
 * MainActivityTest's helpers and fake operator data. Robolectric only records the service intents
 * the app starts or stops, so tapStart takes the recorded intent and runs it through a
 * ServiceController, and later steps replay restarts and destruction on that same controller. The
 * overlay is found among the views added to the window manager, and its text is checked for the
 * chosen sections, for refreshes, and for no change after the service is destroyed.
 */
package oo.max.carriernamedetector;

import static oo.max.carriernamedetector.MainActivityTest.launch;
import static oo.max.carriernamedetector.MainActivityTest.setOperators;
import static oo.max.carriernamedetector.MainActivityTest.tap;
import static oo.max.carriernamedetector.MainActivityTest.waitForUpdates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import oo.max.carriernamedetector.preferences.SharedPreferenceService;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    private Application app;
    private MainActivity activity;

    @Before
    public void launchMainScreen() {
        app = RuntimeEnvironment.getApplication();
        setOperators(app, "Telekom");
        activity = launch(app);
    }

    /** Taps Start and has the host start the service that the button asked for. */
    private ServiceController<OverlayService> tapStart() {
        tap(activity.findViewById(R.id.start));
        Intent intent = shadowOf(app).getNextStartedService();
        // Resolving the intent checks that the manifest declares the service the button asks for.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class, intent);
        // Flags 0 and start id 1; the restart later uses start id 2 on the same controller.
        return controller.create().startCommand(0, 1);
    }

    private List<View> overlayWindows() {
        List<View> windows = new ArrayList<>();
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            // An exact class match keeps only plain TextViews, so subclasses and other views added
            // to the window manager are not counted as overlays.
            if (view.getClass() == TextView.class) {
                windows.add(view);
            }
        }
        return windows;
    }

    private String overlayText() {
        // Assumes at least one overlay exists; get(0) throws if none was added.
        return ((TextView) overlayWindows().get(0)).getText().toString();
    }

    @Test
    public void startShowsTheCarrierTextOverOtherAppsAndRefreshesIt() throws Exception {
        new SharedPreferenceService(app).getUpdatingIntervalSeconds().set(1);
        // Unchecking roaming before Start means the overlay must not contain any roaming line.
        activity.findViewById(R.id.show_roaming_status_checkbox).performClick();
        tapStart();
        waitForUpdates(200);

        assertEquals(1, overlayWindows().size());
        assertTrue(overlayText(), overlayText().startsWith("current code: 26201"));
        assertTrue(overlayText(), overlayText().contains("sim name: Vodafone"));
        assertFalse(overlayText(), overlayText().contains("roaming"));

        setOperators(app, "Orange");
        waitForUpdates(1500);
        assertTrue(overlayText(), overlayText().contains("current name: Orange"));
    }

    @Test
    public void settingsChangeRestartsTheServiceOnlyWhileItRuns() throws Exception {
        activity.findViewById(R.id.show_current_operator_checkbox).performClick();
        // A settings change must not start the service while it is not running.
        assertNull(shadowOf(app).getNextStartedService());

        ServiceController<OverlayService> controller = tapStart();
        // Listing the service as running in the faked ActivityManager makes the next checkbox
        // change take the restart path.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, OverlayService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));

        activity.findViewById(R.id.show_sim_operator_checkbox).performClick();
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.class.getName(), restart.getComponent().getClassName());
        // Replays the restart intent on the existing controller, as the host would deliver a new
        // start command to the running service.
        controller.withIntent(restart).startCommand(0, 2);
        waitForUpdates(200);
        assertFalse(overlayText(), overlayText().contains("sim"));
        // Both operator sections are now unchecked, and this class sets up no roaming network, so
        // only the roaming lines remain, with active false.
        assertTrue(overlayText(), overlayText().contains("roaming active: false"));
    }

    @Test
    public void stopRemovesTheOverlayWindowAndEndsItsUpdates() throws Exception {
        new SharedPreferenceService(app).getUpdatingIntervalSeconds().set(1);
        ServiceController<OverlayService> controller = tapStart();
        assertEquals(1, overlayWindows().size());
        TextView overlay = (TextView) overlayWindows().get(0);

        tap(activity.findViewById(R.id.stop));
        Intent stop = shadowOf(app).getNextStoppedService();
        assertEquals(OverlayService.class.getName(), stop.getComponent().getClassName());
        // The Stop tap only records a stop request, so destroy() runs what the host would do next.
        controller.destroy();
        assertEquals(0, overlayWindows().size());

        setOperators(app, "Orange");
        waitForUpdates(1500);
        // The removed TextView still reads "Telekom" after more than one interval with "Orange"
        // set, so its updates ended with the service.
        assertTrue(overlay.getText().toString(), overlay.getText().toString().contains("current name: Telekom"));
    }
}
