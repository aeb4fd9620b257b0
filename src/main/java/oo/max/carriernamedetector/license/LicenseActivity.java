package oo.max.carriernamedetector.license;

import android.app.Activity;
import android.os.Bundle;

import oo.max.carriernamedetector.R;

/**
 * Shows the licences of the libraries that the app ships.
 */
public class LicenseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout carries all the notice text; this activity adds no logic of its own.
        setContentView(R.layout.activity_license);
    }
}
