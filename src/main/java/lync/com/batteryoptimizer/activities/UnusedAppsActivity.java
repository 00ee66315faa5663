/*
 * Lists every installed app that has a launch intent, showing its icon, label and the date its
 * package file was last modified, and opens a dialog of that app's requested permissions when a
 * row is tapped. onCreate sets up the list and starts Background1. Background1's worker thread
 * calls doBackground, which filters apps through checkForLaunchIntent and builds the rows, and
 * onPostExecute then attaches the adapter on the UI thread. doBackground fills packagename in the
 * same order as the rows, so a tapped position indexes it directly to pick the package that popUp
 * and PopUpData read.
 */
package lync.com.batteryoptimizer.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.PopAdapter;
import lync.com.batteryoptimizer.adapters.UnusedAppsAdapter;
import lync.com.batteryoptimizer.data.PopInfo;
import lync.com.batteryoptimizer.data.UnusedAppsInfo;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

public class UnusedAppsActivity extends SwipeBackActivity {
    /**
     * Reassigned by doBackground to the filtered launchable apps, which it then iterates to build
     * rows.
     */
    public ArrayList<ApplicationInfo> applist = new ArrayList<>();
    private ProgressDialog pdia;
    UnusedAppsAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    private PackageManager packageManager = null;
    /**
     * Package names parallel to the adapter rows, so entry n belongs to row n. Written on the
     * worker thread in doBackground and read on the UI thread by item clicks, which can only
     * happen after onPostExecute has set the listener.
     */
    ArrayList<String> packagename = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unused_apps);

        packageManager = getPackageManager();

        mRecyclerView = (RecyclerView) findViewById(R.id.Unused_appsList);
        if (mRecyclerView != null)
        {
            mRecyclerView.setHasFixedSize(true);
        }

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Loading starts before the font and buttons are set up and runs alongside them; the list
        // stays without an adapter until onPostExecute attaches one.
        new Background1().execute();
        TextView guide = (TextView) findViewById(R.id.Permission_guide);
        Typeface fontlight = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Light.ttf");
        guide.setTypeface(fontlight);


        findViewById(R.id.UnusedApps_homeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds a new untitled dialog on each call. PopUpData fills its list synchronously on the
     * calling thread, so the package is read in full before the dialog shows.
     */
    public void popUp(String pckname) {
        final Dialog d = new Dialog(UnusedAppsActivity.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        d.setContentView(R.layout.popup_permissions);

        final View closeBtn = d.findViewById(R.id.Pop_closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        //set recycler view
        final RecyclerView rv = (RecyclerView) d.findViewById(R.id.Pop_List);
        rv.setHasFixedSize(true);

        final LinearLayoutManager lm = new LinearLayoutManager(this);
        rv.setLayoutManager(lm);

        final PopAdapter pa = new PopAdapter(this, PopUpData(pckname));
        rv.setAdapter(pa);

        d.show();

    }

    /**
     * Returns one PopInfo per requested permission with the android.permission. prefix removed, so
     * android.permission.CAMERA becomes CAMERA while a permission without that prefix keeps its
     * full name. An unknown package, or one that requests nothing, yields an empty list.
     */
    public ArrayList<PopInfo> PopUpData(String pckname) {
        final ArrayList<PopInfo> results = new ArrayList<PopInfo>();
        StringBuffer appNameAndPermissions = new StringBuffer();
        PackageManager packageManager = getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(pckname, PackageManager.GET_PERMISSIONS);
            appNameAndPermissions.append(packageInfo.packageName + "*:\n");

            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null) {
                for (int i = 0; i < requestedPermissions.length; i++) {

                    Log.d("test", requestedPermissions[i]);
                    final PopInfo obj = new PopInfo();
                    obj.PopPermission = requestedPermissions[i].replace("android.permission.", "");
                    results.add(obj);
                }
                appNameAndPermissions.append("\n");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Keeps only apps the package manager can give a launch intent for, in input order; an app
     * whose lookup throws is dropped and the scan continues.
     */
    private ArrayList<ApplicationInfo> checkForLaunchIntent(
            List<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : list) {
            try {
                if (null != packageManager.getLaunchIntentForPackage(info.packageName)) {
                    applist.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return applist;
    }


    /**
     * Runs on the Background1 worker thread. For each app it does two getApplicationInfo lookups
     * and loads a label and an icon. If any step fails, that app is skipped with neither a row nor
     * a name.
     */
    @SuppressWarnings("deprecation")
    public ArrayList<UnusedAppsInfo> doBackground() {

        final ArrayList<UnusedAppsInfo> results = new ArrayList<UnusedAppsInfo>();
        applist = checkForLaunchIntent(packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_META_DATA));

        for (final ApplicationInfo i : applist) {

            try {
                final ApplicationInfo appInfo1 = packageManager.getApplicationInfo(i.packageName, 0);
                final String appFile = appInfo1.sourceDir;
                // File.lastModified returns 0 when the file cannot be read, and 0 formats as the
                // epoch date in the default time zone.
                final long installed = new File(appFile).lastModified();
                // Rebuilt for every app; the pattern gives a two-digit day, a two-digit month and
                // the full year, in the default zone.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                final String dateString = formatter.format(new Date(installed));

                String appname = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(i.packageName, PackageManager.GET_META_DATA));

                UnusedAppsInfo obj = new UnusedAppsInfo(getPackageManager().getApplicationIcon(i.packageName), appname, dateString);
                results.add(obj);
                // Added only once the row is, so a failed icon lookup leaves no name without a row.
                packagename.add(i.packageName);
            } catch (Exception ignored) {

            }
        }
        return results;
    }

    private class Background1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts, so the dialog is showing while
            // apps load.
            pdia = new ProgressDialog(UnusedAppsActivity.this);
            pdia.setMessage("Loading Apps...");
            pdia.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The adapter and its rows are built off the main thread, and the adapter is handed to
            // the RecyclerView only in onPostExecute.
            mAdapter = new UnusedAppsAdapter(getApplicationContext(), doBackground());

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pdia.dismiss();
            mRecyclerView.setAdapter(mAdapter);
            // The listener receives a row position, and that position indexes packagename because
            // both lists were filled in the same order.
            mAdapter.SetOnItemClickListener(new UnusedAppsAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int Position) {
                    popUp(packagename.get(Position));

                }
            });
        }
    }

}
