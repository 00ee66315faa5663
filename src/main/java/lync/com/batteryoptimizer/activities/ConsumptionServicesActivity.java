/*
 * Lists running apps with an estimated share of remaining battery time and opens the system
 * uninstall screen for a tapped row. Background1 shows a progress dialog, fills appslist on a
 * worker thread through getProcessesList, then on the main thread builds the rows with
 * doBackground and attaches the adapter. appslist holds "package@@value" strings, and ar keeps the
 * package for each row in row order so a tap position finds its package. The estimate combines
 * each process's share of total memory with the drop rate and battery level saved in the
 * "Battery_Log" preferences.
 */
package lync.com.batteryoptimizer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil.MemoryInfo;
import lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil.ProcessInfo;
import lync.com.batteryoptimizer.FModule.BackgroundList.singleProcessUtil.Programe;
import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.ConsumptionServicesAdapter;
import lync.com.batteryoptimizer.data.ConsumptionServicesInfo;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

public class ConsumptionServicesActivity extends SwipeBackActivity {
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    Typeface font;
    ConsumptionServicesInfo contact;
    ConsumptionServicesAdapter mAdapter;
    ArrayList<ConsumptionServicesInfo> data = new ArrayList<>();
    /**
     * Filled only on the worker thread and read only in onPostExecute, which AsyncTask runs after
     * doInBackground returns.
     */
    ArrayList<String> appslist = new ArrayList<>();
    /**
     * Package names index-aligned with the rows doBackground returns; the click listener reads it
     * by row position.
     */
    ArrayList<String> ar = new ArrayList<>();
    SharedPreferences sp;
    String s1;
    private ProgressDialog pdia;
    int UNINSTALL_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_services);
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        // The list view is looked up only in onPostExecute, so nothing reads it until loading
        // ends.
        new Background1().execute();
        findViewById(R.id.ConSer_homeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ConSer_moreBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConsumptionServicesActivity.this,SettingsActivity.class));
            }
        });
        setTextValues();
    }

    public void setTextValues(){
        TextView title = (TextView) findViewById(R.id.ConSer_titleText);
        title.setTypeface(font);

        TextView backText = (TextView) findViewById(R.id.ConSer_homeText);
        backText.setTypeface(font);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Light.ttf");
        TextView guide = (TextView) findViewById(R.id.ConSer_guideText);
        guide.setTypeface(font1);

        TextView heading = (TextView) findViewById(R.id.ConSer_heading);
        heading.setTypeface(font);
    }

    private class Background1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created here on the main thread before the worker runs, and dismissed in
            // onPostExecute.
            pdia = new ProgressDialog(ConsumptionServicesActivity.this);
            pdia.setMessage("Loading Apps...");
            pdia.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            getProcessesList();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            pdia.dismiss();
            mRecyclerView = (RecyclerView) findViewById(R.id.consumptionServicesList);
            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            // doBackground runs on the main thread, doing a label and an icon lookup for each
            // collected entry.
            mAdapter = new ConsumptionServicesAdapter(ConsumptionServicesActivity.this, doBackground());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.SetOnItemClickListener(new ConsumptionServicesAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, int Position) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                        // Position maps to ar because each row and its package are appended
                        // together in doBackground.
                        intent.setData(Uri.parse("package:" + ar.get(Position)));
                        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                        startActivityForResult(intent, UNINSTALL_REQUEST_CODE);
                    } catch (Exception e) {
                        // Any failure to start the uninstall screen, such as no activity handling
                        // the action, shows the exception text instead.
                        Toast.makeText(getApplicationContext(), String.valueOf(e), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    public ArrayList<ConsumptionServicesInfo> doBackground() {

        ArrayList<ConsumptionServicesInfo> results = new ArrayList<ConsumptionServicesInfo>();

        PackageManager packageManager = getApplicationContext().getPackageManager();
        for (int i = 0; i < appslist.size(); i++) {
            try {
                String split[] = appslist.get(i).split("@@");
                // getApplicationInfo throws NameNotFoundException for a package that is not
                // installed; the catch below drops that entry.
                String appname = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(split[0], PackageManager.GET_META_DATA));
                Drawable icon = getPackageManager().getApplicationIcon(split[0]);
                ConsumptionServicesInfo obj = new ConsumptionServicesInfo();
                obj.consumptionServices_Image=icon;
                obj.consumptionServices_Name=appname;

                // Values rounding above 55 are shown as a fixed "54%": "55.4" rounds to 55 and
                // shows as "55.4%", while "55.5" rounds to 56 and shows as "54%".
                if(((int)Math.round(Double.parseDouble(split[1]))) > 55) {
                    obj.percentage_con_service =  "54"+"%";
                } else {
                    obj.percentage_con_service =  split[1]+"%";
                }
                results.add(obj);
                // Added only once the row is, so a dropped row leaves no package in ar.
                ar.add(split[0]);

            } catch (Exception e) {
                // One bad entry is logged and skipped; the loop continues with the rest.
                Log.d("Error", String.valueOf(e));
            }
        }
        return results;
    }

     /*Fetch running process list*/
    private void getProcessesList() {
        // One try wraps the whole scan, so an exception from any process ends it; entries already
        // added to appslist stay.
        try {
            ProcessInfo processInfo = new ProcessInfo();
            List<Programe> processList = processInfo.getRunningProcess(getApplicationContext());
            for (Programe programe : processList) {
                // Processes with an empty package name are skipped.
                if(programe.getPackageName().length() > 0) {
                    int pID = programe.getPid();
                    Log.d(">>>PROCESS", "name: " + programe.getProcessName());
                    /*Memory of this process, free RAM and total RAM*/
                    MemoryInfo memoryInfo = new MemoryInfo();
                    long pid_memory = memoryInfo.getPidMemorySize(pID, getApplicationContext());
                    long free_memory = memoryInfo.getFreeMemorySize(getApplicationContext());
                    long tot_mem = memoryInfo.getTotalMemory();
                    DecimalFormat formater = new DecimalFormat();
                    formater.setMaximumFractionDigits(2);
                    formater.setMinimumFractionDigits(0);
                    double tot_mem_convert = tot_mem / 1024.0;
                    formater.format(tot_mem_convert);
                    double free_memory_convert =  free_memory/1024.0 ;
                    formater.format(free_memory_convert);
                    double pid_memory_convert = pid_memory/1024.0;
                    formater.format(pid_memory_convert);
                    /*Share of total RAM used by this process*/
                    double prop = ((double)pid_memory/tot_mem);
                    Log.d(">>>PROCESS", "MB mem porportion: " + formater.format(prop));
                    if(prop > 0) {
                        // This app's own package is left out of the list.
                        if(!programe.getPackageName().equals("lync.com.batteryoptimizer")) {
                            sp = getSharedPreferences("Battery_Log", MODE_PRIVATE);
                            // Both values default to "0", so with nothing saved
                            // Estimated_time_left is 0.
                            String drop_rate = sp.getString("Drop_Rate", "0");
                            String level = sp.getString("Battery_Level", "0");
                            // Time left is drop rate times battery level, rounded: "1.5" and "80"
                            // give 120. Level goes through Integer.parseInt, so a level with a
                            // decimal point throws and the outer catch ends the scan.
                            double Estimated_time_left = Math.round(Double.parseDouble(drop_rate) * Integer.parseInt(level));
                            // Scales time left by this process's memory share: 120 × 0.05 gives
                            // 6.0, stored as "package@@6" since "##.##" drops a zero fraction.
                            double final_proportion_value = (Estimated_time_left * prop);

                            // "@@" separates package from value; doBackground splits on it and
                            // parses the value, so it is written with a dot in any locale.
                            appslist.add(programe.getPackageName() + "@@" + new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US)).format(final_proportion_value));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("Errors", String.valueOf(e));
        }
    }

}
