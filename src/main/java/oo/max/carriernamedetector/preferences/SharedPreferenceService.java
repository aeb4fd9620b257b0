/*
 * Declares the app's display toggles and refresh interval as typed preferences on the shared
 * preferences file, and exposes them through getters on one injectable service.
 */
package oo.max.carriernamedetector.preferences;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedPreferenceService extends AbstractPreferences {
    /**
     * These initializers run after super(context) returns, so the backing SharedPreferences
     * already exists when the inner preferences are built; their defaults apply until a value is
     * set.
     */
    private final BooleanPreference showCurrentOperator = new BooleanPreference("show_current", true);
    private final BooleanPreference showSimOperator = new BooleanPreference("show_sim", true);
    private final BooleanPreference showRoamingStatus = new BooleanPreference("show_roaming", true);
    private final IntPreference updatingIntervalSeconds = new IntPreference("updating_interval_seconds", 10);

    @Inject
    public SharedPreferenceService(Context context) {
        super(context);
    }

    public BooleanPreference getShowCurrentOperator() {
        return showCurrentOperator;
    }

    public BooleanPreference getShowSimOperator() {
        return showSimOperator;
    }

    public BooleanPreference getShowRoamingStatus() {
        return showRoamingStatus;
    }

    public IntPreference getUpdatingIntervalSeconds() {
        return updatingIntervalSeconds;
    }
}
