/*
 * Checks OperatorDataDetector's roaming flags when they should be false: no roaming setting
 * written in this fresh application, a mobile network that reports roaming but is still
 * connecting, and no active network at all.
 */
package oo.max.carriernamedetector.operator;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import oo.max.carriernamedetector.operator.model.CellularNetworkData;

@RunWith(RobolectricTestRunner.class)
public class OperatorDataDetectorTest {

    @Test
    public void roamingCountsAsOffWithoutTheSettingOrAConnectedNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        OperatorDataDetector detector = new OperatorDataDetector(app);

        NetworkInfo connecting = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING);
        connecting.setRoaming(true);
        shadowOf(connectivity).setActiveNetworkInfo(connecting);
        CellularNetworkData data = detector.fetchCellularNetworkData();
        // No data roaming value is written in this test, so the setting reads as off.
        assertFalse(data.isRoamingEnabled());
        // The network says it is roaming, but its CONNECTING state alone must keep roaming active
        // false.
        assertFalse(data.isRoamingActive());

        // A null active network must not throw and still gives roaming active false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(detector.fetchCellularNetworkData().isRoamingActive());
    }
}
