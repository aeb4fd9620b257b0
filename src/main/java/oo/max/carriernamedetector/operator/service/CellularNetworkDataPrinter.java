/*
 * Turns a CellularNetworkData snapshot into multi-line text. The current-operator, SIM-operator
 * and roaming sections are added only when the matching preference in SharedPreferenceService is
 * on, and the text always ends with the update time. Preferences are read on every call, so a
 * changed setting shows on the next print without rebuilding this singleton.
 */
package oo.max.carriernamedetector.operator.service;

import android.content.Context;

import java.text.SimpleDateFormat;

import javax.inject.Inject;
import javax.inject.Singleton;

import oo.max.carriernamedetector.operator.model.CellularNetworkData;
import oo.max.carriernamedetector.preferences.SharedPreferenceService;

@Singleton
public class CellularNetworkDataPrinter {

    private final Context context;
    private final SharedPreferenceService sharedPreferenceService;

    @Inject
    public CellularNetworkDataPrinter(Context context,
            SharedPreferenceService sharedPreferenceService) {
        this.context = context;
        this.sharedPreferenceService = sharedPreferenceService;
    }

    /**
     * Example: with only roaming enabled in preferences, the output is "roaming enabled: true", a
     * line separator, "roaming active: false", another separator, then a time such as "14:05:09".
     * With every section off, only the time remains.
     */
    public String print(CellularNetworkData data) {
        StringBuilder stringBuilder = new StringBuilder();

        if (sharedPreferenceService.getShowCurrentOperator().get()) {
            stringBuilder.append("current code: ").append(data.getCurrentOperatorCode())
                .append(System.lineSeparator())
                .append("current name: ").append(data.getCurrentOperatorName())
                .append(System.lineSeparator());
        }
        if (sharedPreferenceService.getShowSimOperator().get()) {
            stringBuilder
                .append("sim code: ").append(data.getSimOperatorCode())
                .append(System.lineSeparator())
                .append("sim name: ").append(data.getSimOperatorName())
                .append(System.lineSeparator());
        }
        if (sharedPreferenceService.getShowRoamingStatus().get()) {
            stringBuilder
                .append("roaming enabled: ").append(data.isRoamingEnabled())
                .append(System.lineSeparator())
                .append("roaming active: ").append(data.isRoamingActive())
                .append(System.lineSeparator());
        }
        // A new SimpleDateFormat is created on each call. HH gives 24-hour time, and the default
        // time zone is used. No line separator follows, so the time is the last line.
        stringBuilder.append(new SimpleDateFormat("HH:mm:ss").format(data.getUpdateDate()));

        return stringBuilder.toString();
    }
}
