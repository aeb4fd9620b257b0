/*
 * Checks how CellularNetworkDataPrinter turns one CellularNetworkData into text under several
 * combinations of the three show preferences. In each case shown, sections come in the order
 * current operator, SIM operator, roaming, every line ends with the platform separator, and the
 * update time in HH:mm:ss is the last line with nothing after it. The printer and the test share
 * one SharedPreferenceService, so each set call changes the very next print.
 */
package oo.max.carriernamedetector.operator.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oo.max.carriernamedetector.operator.model.CellularNetworkData;
import oo.max.carriernamedetector.preferences.SharedPreferenceService;

@RunWith(RobolectricTestRunner.class)
public class CellularNetworkDataPrinterTest {

    @Test
    public void printsTheChosenSectionsInFixedOrderWithTheTimeLast() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenceService preferences = new SharedPreferenceService(app);
        CellularNetworkDataPrinter printer = new CellularNetworkDataPrinter(app, preferences);
        Date date = new Date();
        CellularNetworkData data = CellularNetworkData.builder()
                .currentOperatorCode("26201").currentOperatorName("Telekom")
                .simOperatorCode("26202").simOperatorName("Vodafone")
                .roamingEnabled(true).roamingActive(false)
                .updateDate(date)
                .build();
        String n = System.lineSeparator();
        // Formats the same instant with the default time zone, matching the time line the printer
        // appends.
        String time = new SimpleDateFormat("HH:mm:ss").format(date);

        assertEquals("current code: 26201" + n + "current name: Telekom" + n
                + "sim code: 26202" + n + "sim name: Vodafone" + n
                + "roaming enabled: true" + n + "roaming active: false" + n + time, printer.print(data));

        // Hiding only the current operator drops its two lines and leaves the rest in order.
        preferences.getShowCurrentOperator().set(false);
        assertEquals("sim code: 26202" + n + "sim name: Vodafone" + n
                + "roaming enabled: true" + n + "roaming active: false" + n + time, printer.print(data));

        preferences.getShowCurrentOperator().set(true);
        // Restores the current operator and hides roaming, so the SIM lines are followed directly
        // by the time.
        preferences.getShowRoamingStatus().set(false);
        assertEquals("current code: 26201" + n + "current name: Telekom" + n
                + "sim code: 26202" + n + "sim name: Vodafone" + n + time, printer.print(data));

        preferences.getShowCurrentOperator().set(false);
        preferences.getShowSimOperator().set(false);
        // With every section hidden only the time is left, with no separator before it.
        assertEquals(time, printer.print(data));
    }
}
