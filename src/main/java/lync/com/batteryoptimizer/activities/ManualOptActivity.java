/*
 * Lists running apps that are not platform-signed, with icon, label and installed size, and opens
 * the system uninstall screen for the row tapped. onCreate collects process names once into
 * pkg_names. Each onResume starts a Background1 task whose worker thread calls doBackground to
 * turn those names into rows plus a parallel list of package names, then sets the RecyclerView's
 * adapter on the UI thread. Rows and names must stay index-aligned, because a tap is resolved only
 * by its position.
 */
package lync.com.batteryoptimizer.activities;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.ManualOptimizeAdapter;
import lync.com.batteryoptimizer.data.ManualOptimizeInfo;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

public class ManualOptActivity extends SwipeBackActivity {
    Typeface font_light;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    ManualOptimizeAdapter mAdapter;
    ActivityManager mActivityMgr = null;
    RelativeLayout backBtn;
    /**
     * Process names that passed the filters in getRunningProcess; filled once per onCreate and
     * read again by every later load.
     */
    ArrayList<String> pkg_names = new ArrayList<>();
    private ProgressDialog pdia;
    int UNINSTALL_REQUEST_CODE = 1;
    /**
     * Package names of the latest load's rows, each at the same index as its row.
     */
    ArrayList<String> arr = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual);

        // Runs here, before any load, so the first onResume load already has names to resolve.
        getRunningProcess();

        backBtn = (RelativeLayout) findViewById(R.id.Manual_homeBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView guide = (TextView) findViewById(R.id.AutoStart_guide);
        guide.setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/Helvetica-Light.ttf"));

        //click event for the settings icon
        findViewById(R.id.Manual_moreIcon).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                ManualOptActivity.this,
                                SettingsActivity.class);
                        startActivity(intent);

                    }
                }
        );

        mRecyclerView = (RecyclerView) findViewById(R.id.As_RecyclerView);
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again on each return, such as after the uninstall screen
        // closes, so the rows are rebuilt from current package data.
        new Background1().execute();

    }


    // builds the list of running apps, skipping this app's own packages
    public ArrayList<ManualOptimizeInfo> doBackground() {
        ArrayList<ManualOptimizeInfo> results = new ArrayList<>();
        PackageManager packageManager = getApplicationContext().getPackageManager();
        Drawable icon;
        // arr is rebuilt in step with results so that a list position maps to the package name at
        // the same index; a new list, so the one a shown list reads is not changed under it.
        arr = new ArrayList<>();

        for (int i = 0; i < pkg_names.size(); i++) {
            try {
                // Process names matching this pattern are left out, and both result lists skip
                // them together.
                if (!pkg_names.get(i).matches("(.*)lync.com(.*)")) {
                    icon = getPackageManager().getApplicationIcon(pkg_names.get(i));
                    String appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg_names.get(i), PackageManager.GET_META_DATA));
                    ManualOptimizeInfo obj = new ManualOptimizeInfo();
                    obj.Manual_appName = appName;
                    obj.Manual_appImage = icon;

                    // Size of the installed APK file in MiB: a 1,572,864-byte file gives 1.5,
                    // which "##.##" prints as "1.5 MB"; 5,242,880 bytes gives "5 MB" because the
                    // pattern drops trailing zeros.
                    double x = (new File(getPackageManager().getApplicationInfo(pkg_names.get(i), 0).publicSourceDir).length() / (1024.0 * 1024));

                    obj.Manual_appPercent = new DecimalFormat("##.##").format(x) + " MB";
                    results.add(obj);
                    // Added last inside the try, so a lookup that throws for a name adds neither a
                    // row nor a name, and the two lists stay aligned.
                    arr.add(pkg_names.get(i));

                }
            } catch (Exception e) {

            }
        }
        return results;
    }


    private void getRunningProcess() {
        try {
            mActivityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = mActivityMgr.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo ti : runningProcesses) {

                // Keeps a process unless it is "system", the phone process or platform-signed; a
                // process name that is not an installed package name fails the lookup in
                // isSystemApp, so it is kept here and then dropped by doBackground when its own
                // lookup throws.
                if (!ti.processName.equals("system") && !ti.processName.equals("com.android.phone") && isSystemApp(String.valueOf(ti.processName)) == false) {
                    pkg_names.add(String.valueOf(ti.processName));
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Counts an app as a system app only when its first signing certificate equals the first one
     * of the "android" package; a name the package manager does not know gives false.
     */
    public boolean isSystemApp(String packageName) {
        boolean isSystem = false;
        PackageInfo targetPkgInfo;
        try {
            PackageManager packageManager = this.getApplicationContext().getPackageManager();
            targetPkgInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            PackageInfo sys = packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES);
            if (targetPkgInfo != null && targetPkgInfo.signatures != null && sys.signatures[0].equals(targetPkgInfo.signatures[0])) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e1) {
            return isSystem;
        }
        return isSystem;

    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which runs on a
     * worker thread, so the package lookups never block the screen.
     */
    private class Background1 extends AsyncTask<Void, Void, Void> {
        // This load's adapter and package names, kept apart from a later load's.
        ManualOptimizeAdapter adapter;
        ArrayList<String> names;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stays up until onPostExecute dismisses it, once the rows are ready.
            pdia = new ProgressDialog(ManualOptActivity.this);
            pdia.setMessage("Loading Apps...");
            pdia.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            adapter = new ManualOptimizeAdapter(getApplicationContext(), doBackground());
            // Taken right after the same doBackground call, so it holds exactly this load's names.
            names = arr;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pdia.dismiss();
            mAdapter = adapter;
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.SetOnItemClickListener(new ManualOptimizeAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View v, int Position) {

                    Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                    // Position indexes names, which lines up with the adapter's list because both
                    // come from the same doBackground pass.
                    intent.setData(Uri.parse("package:" + names.get(Position).toString()));
                    // Asks the uninstaller to send its result back to this activity under
                    // UNINSTALL_REQUEST_CODE.
                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                    startActivityForResult(intent, UNINSTALL_REQUEST_CODE);


                }
            });
        }
    }

}
