package oo.max.carriernamedetector.license;

import static oo.max.carriernamedetector.MainActivityTest.launch;
import static oo.max.carriernamedetector.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oo.max.carriernamedetector.R;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    /**
     * Walks the view tree depth first, adding each TextView's text and a newline; views that are
     * neither TextViews nor groups add nothing.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void licenseButtonOpensTheLibraryNotices() {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = launch(app);
        tap(main.findViewById(R.id.license));

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), intent.getComponent().getClassName());
        // Resolving the intent checks that the manifest declares LicenseActivity.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        Activity license = Robolectric.buildActivity(LicenseActivity.class, intent).setup().get();

        StringBuilder text = new StringBuilder();
        collectText(license.findViewById(android.R.id.content), text);
        for (String library : new String[] {"Dagger", "Butter Knife", "Android Support Library"}) {
            assertTrue(text.toString(), text.indexOf(library + "\nCopyright") >= 0);
        }
        // Splitting gives one more part than there are matches, so 3 matches give 4 parts; the
        // text always ends in a newline, so the last part is never an empty trailing string that
        // split would drop.
        assertEquals(3, text.toString().split("Apache License, Version 2.0").length - 1);
    }
}
