/*
 * Shows the manual-optimize layout with one wired control, a back button that ends this activity
 * and returns to the screen beneath it on the back stack.
 */
package lync.com.batteryoptimizer.activities;

import android.os.Bundle;
import android.view.View;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

public class ManualOptimizeActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_optimize);

        //click event for back button
        findViewById(R.id.MO_backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
