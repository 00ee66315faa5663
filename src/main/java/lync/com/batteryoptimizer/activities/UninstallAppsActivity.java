/*
 * Lists launchable installed apps with their icon, label and package file size, and opens the
 * system uninstall screen for a tapped row. Every onResume starts Background1, which shows a
 * progress dialog and then builds the rows and a new UninstallAdapter through doBackground on a
 * worker thread. Back on the main thread, it dismisses the dialog, attaches the adapter and sets
 * its click listener. The field ar holds package names in row order, which is how a tapped
 * position finds its package.
 */
package lync.com.batteryoptimizer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.UninstallAdapter;
import lync.com.batteryoptimizer.data.UninstallInfo;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

public class UninstallAppsActivity extends SwipeBackActivity {

    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    UninstallAdapter mAdapter;
    /**
     * Entry i is the package name of row i; doBackground adds both together.
     */
    ArrayList ar = new ArrayList();
    int UNINSTALL_REQUEST_CODE = 1;
    public ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
    RelativeLayout backBtn;

    /**
     * Set in onCreate, which runs before the first onResume, so doBackground finds it ready.
     */
    private PackageManager packageManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall_apps);

        mRecyclerView = (RecyclerView) findViewById(R.id.Uninstall_appsList);

        packageManager = getPackageManager();

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        TextView guide = (TextView) findViewById(R.id.Uninstall_guide);
        guide.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Light.ttf"));

        backBtn = (RelativeLayout) findViewById(R.id.Uninstall_homeBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Keeps only apps for which the package manager returns a launch intent; a lookup that throws
     * is printed and that app is left out. The local applist shadows the field.
     */
    private ArrayList<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : list) {
            try {
                if (packageManager.getLaunchIntentForPackage(info.packageName) != null) {
                    applist.add(info);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return applist;
    }


    public ArrayList<UninstallInfo> doBackground() {

        // Cleared so that a reload after resuming does not append to the package names of the
        // previous run.
        ar.clear();
        ArrayList<UninstallInfo> results = new ArrayList<UninstallInfo>();
        UninstallInfo obj;

        applist = checkForLaunchIntent(packageManager.getInstalledApplications(PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_UNINSTALLED_PACKAGES));

        for (ApplicationInfo i : applist) {
            try {
                String appname = (String) packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(i.packageName,
                                PackageManager.GET_META_DATA));
                obj = new UninstallInfo();
                obj.Uninstall_appImage = getPackageManager().getApplicationIcon(
                        i.packageName);
                obj.Uninstall_appName = appname;
                // The size is the length in bytes of the file at publicSourceDir divided by
                // 1048576; 1572864 bytes gives 1.5, shown as "1.5 MB", with at most two decimals.
                double x = (double) new File
                        (getPackageManager().getApplicationInfo(i.packageName, 0).publicSourceDir).length() / 1048576;

                obj.Uninstall_appPercent = new DecimalFormat("##.##").format(x) + " MB";// app
                                                                                                        //size
                obj.Uninstall_stopBtn = R.drawable.stopicon1;

                // The row and its package name are added only after every lookup for that app has
                // succeeded, so an app that throws is skipped as a whole and ar stays aligned with
                // the rows.
                results.add(obj);
                ar.add(i.packageName);
            } catch (Exception e) {

            }
        }
        return results;
    }

    private ProgressDialog pdia;

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume means that returning from the uninstall screen rebuilds the
        // list, so a removed app drops out.
        new Background1().execute();

    }//end of onResume()

    private class Background1 extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdia = new ProgressDialog(UninstallAppsActivity.this);
            pdia.setMessage("Loading Apps...");
            pdia.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The slow package queries run here off the main thread; the adapter is attached only
            // in onPostExecute, on the main thread.
            mAdapter = new UninstallAdapter(getApplicationContext(), doBackground());
            return null;


        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            pdia.dismiss();

            mRecyclerView.setAdapter(mAdapter);
            mAdapter.SetOnItemClickListener(new UninstallAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int Position) {
                    try {
                        // The package: URI names the app to remove, and EXTRA_RETURN_RESULT asks
                        // for the outcome to come back under UNINSTALL_REQUEST_CODE; any
                        // exception, such as no activity to handle the intent, shows a toast.
                        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                        intent.setData(Uri.parse("package:" + ar.get(Position).toString()));
                        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);

                        startActivityForResult(intent, UNINSTALL_REQUEST_CODE);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(),
                                "oops something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }
}
