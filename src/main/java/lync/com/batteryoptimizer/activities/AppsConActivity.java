/*
 * Lists launchable apps whose stored consumption value is below 25 and lets the user uninstall one
 * by tapping it. Background1 first fills the consumption table, and it does so only while
 * AppsCon_data.status is 1. It stores each launchable app's declared-service count, then reads the
 * table back into AppsConInfo rows and, on the UI thread, attaches the adapter and the uninstall
 * click handler. The field ar keeps package names in the same order as the adapter's rows, which
 * is how a tapped position maps to a package. Background2 repeats only the read and display, with
 * a click handler that does nothing.
 */
package lync.com.batteryoptimizer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import lync.com.batteryoptimizer.FModule.DB.Database;
import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.AppsConAdapter;
import lync.com.batteryoptimizer.data.AppsConInfo;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;
import lync.com.batteryoptimizer.util.AppsCon_data;

public class AppsConActivity extends SwipeBackActivity
{

    Typeface font;
    AppsConAdapter mAdapter;
    View v;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    LinearLayout wraper;
    private ProgressDialog pdia;
    Database dbclass;
    int UNINSTALL_REQUEST_CODE = 1;
    /**
     * Package names of the listed rows, index-aligned with the adapter's data.
     */
    ArrayList ar = new ArrayList();
    ArrayList<String> ar1 = new ArrayList();

    private PackageManager packageManager = null;
    /**
     * Replaced by doBackground with the filtered launchable apps.
     */
    private ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appscon);

        dbclass = new Database(getApplicationContext());
        wraper = new LinearLayout(this);
        font = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Bold.ttf");
        packageManager = getPackageManager();

        mRecyclerView = (RecyclerView) findViewById(R.id.AppsCon_list);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The load runs off the UI thread, and the progress dialog covers it until onPostExecute.
        new Background1().execute();

        findViewById(R.id.Cp_backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setTextValues();
    }

    public void setTextValues(){

        TextView title = (TextView) findViewById(R.id.Cp_titleText);
        title.setTypeface(font);

        TextView backText = (TextView) findViewById(R.id.Cp_homeText);
        backText.setTypeface(font);

        TextView guide = (TextView) findViewById(R.id.Cp_guideText);
        guide.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Helvetica-Light.ttf"));

        TextView heading = (TextView) findViewById(R.id.Cp_heading);
        heading.setTypeface(font);

    }

    /**
     * Keeps only apps that have a launch intent; a lookup that throws drops that app alone.
     */
    private ArrayList<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> list){
        ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
        for(ApplicationInfo info : list){
            try {
                if(packageManager.getLaunchIntentForPackage(info.packageName) != null){
                    applist.add(info);
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        return applist;
    }

    /**
     * Runs only while AppsCon_data.status is 1 and increments it afterwards, so later calls skip
     * the scan while the value stays above 1.
     */
    public void doBackground()
    {
        if(AppsCon_data.status == 1) {

            applist = checkForLaunchIntent(packageManager.getInstalledApplications(PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_PERMISSIONS | PackageManager.GET_UNINSTALLED_PACKAGES));
            for (ApplicationInfo i : applist) {
                try {
                    // Receivers and services are requested, but only the services count is stored;
                    // a package whose lookup or insert throws is skipped.
                    PackageInfo packageInfo = packageManager.getPackageInfo(i.packageName, PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES);

                    // Stores the count of declared services as the package's consumption value; an
                    // app that declares none stores 0.
                    dbclass.Insert_Battery_Consumption(i.packageName, packageInfo.services == null ? 0 : packageInfo.services.length);
                } catch (Exception e) {

                }

            }
            Log.d("Data",String.valueOf(ar1));
            AppsCon_data.status = AppsCon_data.status + 1;
        }
    }

    /**
     * Builds rows from stored strings: the value is truncated to an int, e.g. "12.7" gives 12, and
     * only values under 25 are kept, each with its label and icon.
     */
    public ArrayList<AppsConInfo> DataObject_values()
    {
        ArrayList<AppsConInfo> results = new ArrayList<AppsConInfo>();
        ArrayList<String> temp1= new ArrayList<>();
        try {
            ArrayList<String> temp = dbclass.Get_Battery_Consumption();
            for (int i = 0; i < temp.size(); i++) {
                try {

                    // Rows are expected as "package@@value". A malformed row or a missing package
                    // drops that row alone.
                    String[] split = temp.get(i).split("@@");
                    double d1 = Double.parseDouble(split[1]);
                    int i1 = (int) d1;

                    // Adding to ar only for kept rows keeps it aligned with results.
                    if (i1 < 25) {
                        String appname = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(split[0],
                                PackageManager.GET_META_DATA));
                        AppsConInfo obj = new AppsConInfo(getPackageManager().getApplicationIcon(split[0]), appname, String.valueOf(i1));
                        results.add(obj);
                        ar.add(split[0]);
                    }
                } catch (Exception e) {
                }

            }
        }
        catch (Exception e)
        {

        }
        return results;
    }

    /**
     * Reloads and shows the list without rescanning installed apps; taps do nothing.
     */
    private class Background2 extends AsyncTask<Void,Void,Void>
    {

        private ProgressBar progressBar;

        protected void onPreExecute() {
            super.onPreExecute();
            pdia = new ProgressDialog(AppsConActivity.this);
            pdia.setMessage("Loading Apps...");
            pdia.show();

        }

        @Override
        protected Void doInBackground(Void... params)
        {
            mAdapter = new AppsConAdapter(getApplicationContext(), DataObject_values());

            return null;
        }
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            pdia.dismiss();

            mRecyclerView.setAdapter(mAdapter);
            mAdapter.SetOnItemClickListener(new AppsConAdapter.OnItemClickListener()
            {
                public void OnItemClick(View view, int Position)
                {


                }
            });
        }

    }
    /**
     * Scans, loads and shows the list, then sends taps to the system uninstall screen.
     */
    private class Background1 extends AsyncTask<Void,Void,Void>
    {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            pdia = new ProgressDialog(AppsConActivity.this);
            pdia.setMessage("Loading Apps...");
            pdia.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            doBackground();
            // The adapter is built off the UI thread and attached later in onPostExecute.
            mAdapter = new AppsConAdapter(getApplicationContext(), DataObject_values());

            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pdia.dismiss();

            mRecyclerView.setAdapter(mAdapter);
            mAdapter.SetOnItemClickListener(new AppsConAdapter.OnItemClickListener()
            {
                public void OnItemClick(View view, int Position)
                {
                    try {
                        // Position indexes ar, which follows the adapter order built in
                        // DataObject_values; any exception while starting the uninstall screen is
                        // shown as a toast.
                        Intent uninstallGame = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                        uninstallGame.setData(Uri.parse("package:" + ar.get(Position)));
                        uninstallGame.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                        startActivityForResult(uninstallGame, UNINSTALL_REQUEST_CODE);
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(),String.valueOf(e),Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

    }

}
