/*
 * Takes a snapshot of cellular state from TelephonyManager, ConnectivityManager and the
 * data-roaming setting, stamps it with the current time and packs it into a CellularNetworkData
 * through its builder. The two roaming checks catch any exception, log its message and report
 * false, so a failure in either check does not stop the snapshot from being built. One instance is
 * shared under Dagger's singleton scope and holds only the injected Context.
 */
package oo.max.carriernamedetector.operator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import oo.max.carriernamedetector.log.Logger;
import oo.max.carriernamedetector.operator.model.CellularNetworkData;

@Singleton
public class OperatorDataDetector {
    private final Context context;

    @Inject
    public OperatorDataDetector(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new object stamped with new Date(), so callers must call again to see
     * changed network state.
     */
    public CellularNetworkData fetchCellularNetworkData() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return CellularNetworkData.builder()
                .currentOperatorCode(manager.getNetworkOperator())
                .currentOperatorName(manager.getNetworkOperatorName())
                .simOperatorCode(manager.getSimOperator())
                .simOperatorName(manager.getSimOperatorName())
                .roamingActive(isRoamingActive(context))
                .roamingEnabled(isRoamingEnabled(context))
                .updateDate(new Date())
                .build();
    }

    private boolean isRoamingEnabled(Context context) {
        boolean result = false;
        try {
            // Reads the Global DATA_ROAMING key through Settings.Secure.getInt. Only the value 1
            // counts as enabled. A missing setting throws SettingNotFoundException, which is
            // caught below and leaves false.
            result = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DATA_ROAMING) == 1;
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return result;
    }

    private boolean isRoamingActive(Context context) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo connectedNetwork = cm.getActiveNetworkInfo();

            // Roaming is reported only when the active network exists and is connected. With no
            // active network, or a disconnected one, the result stays false.
            if (connectedNetwork != null && connectedNetwork.isConnected()) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                result = networkInfo.isRoaming();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return result;
    }
}
