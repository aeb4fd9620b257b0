/*
 * Checks the typed preferences nested in AbstractPreferences: a value written through one instance
 * is read back by a second instance over the same application, an unset key gives the default, and
 * a null date is stored as 0 and read back as null.
 */
package oo.max.carriernamedetector.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbstractPreferencesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void typedPreferencesKeepWhatTheyAreGivenAcrossInstances() {
        AbstractPreferences writer = new AbstractPreferences(app);
        AbstractPreferences reader = new AbstractPreferences(app);
        // A fixed millisecond value lets equals compare the exact stored instant.
        Date date = new Date(1_700_000_000_000L);

        // Before any write, get returns the default passed to the constructor.
        assertEquals("none", reader.new StringPreference("name", "none").get());
        writer.new StringPreference("name", "none").set("Telekom");
        writer.new IntPreference("count", 10).set(42);
        writer.new BooleanPreference("flag", true).set(false);
        writer.new DateTimePreference("when", null).set(date);

        assertEquals("Telekom", reader.new StringPreference("name", "none").get());
        assertEquals(42, (int) reader.new IntPreference("count", 10).get());
        assertEquals(false, reader.new BooleanPreference("flag", true).get());
        assertEquals(date, reader.new DateTimePreference("when", null).get());
    }

    @Test
    public void nullDateIsStoredAsZeroAndReadBackAsNull() {
        AbstractPreferences preferences = new AbstractPreferences(app);
        AbstractPreferences.DateTimePreference when = preferences.new DateTimePreference("when", null);
        assertNull(when.get());

        // Writing a real date first means the null overwrites a stored value instead of leaving
        // the key absent.
        when.set(new Date());
        when.set(null);

        // Reads the raw store directly; the default of -1 tells an absent key apart from a stored
        // 0.
        assertEquals(0L, app.getSharedPreferences("OperatorNameDetectorApp", Context.MODE_PRIVATE).getLong("when", -1));
        assertNull(when.get());
    }
}
