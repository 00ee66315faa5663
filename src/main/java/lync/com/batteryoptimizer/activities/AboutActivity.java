/*
 * Swipe-back screen whose back button finishes it and whose text shows the app name with the
 * versionName read from PackageManager.
 */
package lync.com.batteryoptimizer.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        findViewById(R.id.About_backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // If the lookup throws NameNotFoundException, version keeps its initial value and the text
        // ends right after "Version ".
        String version = "";
        try {
            // Flags 0 asks only for the basic PackageInfo, which already includes versionName.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) findViewById(R.id.About_text)).setText(getString(R.string.app_name) + "\nVersion " + version);
    }
}
