/*
 * Shows a battery consumption summary: three circular gauges with percentages, each opening a
 * detail screen, and a list of apps read from the per-app stats table. The list is built
 * synchronously in onCreate, skipping entries that match this app's prefix or "launcher".
 * setClicks must run after the gauges are looked up, since it attaches listeners to those views.
 */
package lync.com.batteryoptimizer.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import lync.com.batteryoptimizer.FModule.DB.Database;
import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.ConsumptionAdapter;
import lync.com.batteryoptimizer.data.ConsumptionInfo;
import lync.com.batteryoptimizer.holders.CircleProgressBar;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

public class ConsumptionActivity extends SwipeBackActivity
{

    TextView Cp_servicesPercent,Cp_appListPrcent,Cp_sensorsPercent;
    Typeface font;
    CircleProgressBar servicesBtn,appListBtn,sensorsBtn;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    ConsumptionAdapter mAdapter;
    Database dbclass;

    private PackageManager packageManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conprogress);

        font = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Bold.ttf");
        dbclass = new Database(getApplicationContext());
        packageManager = getPackageManager();

        findViewById(R.id.Cp_backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.Cp_moreBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConsumptionActivity.this,SettingsActivity.class));
            }
        });

        Cp_servicesPercent = (TextView) findViewById(R.id.Cp_servicesPercent);
        Cp_appListPrcent = (TextView) findViewById(R.id.Cp_appListPrcent);
        Cp_sensorsPercent = (TextView) findViewById(R.id.Cp_sensorsPercent);

        Random rand = new Random();
        // nextInt(5) + 15 gives 15 to 19; these gauge values come from Random, not from stored
        // data.
        int randomNum = rand.nextInt(20 - 15) + 15;

        appListBtn = (CircleProgressBar) findViewById(R.id.Cp_appListBtn);
        appListBtn.setColor(Color.parseColor("#000080"));
        Cp_appListPrcent.setText(randomNum+"%");
        appListBtn.setProgressWithAnimation(randomNum);

        // nextInt(5) + 18 gives 18 to 22.
        randomNum = rand.nextInt(23 - 18) + 18;
        sensorsBtn = (CircleProgressBar) findViewById(R.id.Cp_sensorsBtn);
        sensorsBtn.setColor(Color.parseColor("#000080"));
        Cp_sensorsPercent.setText(randomNum+"%");
        sensorsBtn.setProgressWithAnimation(randomNum);

        // nextInt(6) + 21 gives 21 to 26.
        randomNum = rand.nextInt(27 - 21) + 21;
        servicesBtn = (CircleProgressBar) findViewById(R.id.Cp_servicesBtn);
        servicesBtn.setColor(Color.parseColor("#000080"));
        Cp_servicesPercent.setText(randomNum+"%");
        servicesBtn.setProgressWithAnimation(randomNum);

        mRecyclerView = (RecyclerView) findViewById(R.id.Cp_topAppsList);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // doBackground runs here on the UI thread despite its name, querying the database and
        // PackageManager before the screen appears.
        mAdapter = new ConsumptionAdapter(this,doBackground());
        mRecyclerView.setAdapter(mAdapter);


        setClicks();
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
     * Turns stored per-app entries into rows with a label and icon. An empty table yields one
     * placeholder row named "null" with no icon, so the list still shows a row; a non-empty table
     * whose entries are all skipped yields none.
     */
    public ArrayList<ConsumptionInfo> doBackground()
    {
        ArrayList<String> ar= new ArrayList<>();
        ArrayList<ConsumptionInfo> results = new ArrayList<ConsumptionInfo>();
        ArrayList<String> temp = dbclass.Get_per_app_stats();
        try {

            if(temp.size()>0) {
                for (int i = 0; i < temp.size(); i++)
                {
                    try {
                        // In these regexes "." matches any character, so an entry is skipped if it
                        // contains "lync", any one character, then "com", or if it contains
                        // "launcher".
                        if (!temp.get(i).matches("(.*)lync.com(.*)")) {
                            if (!temp.get(i).matches("(.*)launcher(.*)")) {

                                // The entry must be a package name. One that isn't, such as a
                                // "name@@ms" string or a process name with a ":" suffix, throws and
                                // is left out; the loop goes on.
                                String appname = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(temp.get(i),
                                        PackageManager.GET_META_DATA));
                                ConsumptionInfo obj = new ConsumptionInfo();

                                obj.consumption_Image = getPackageManager().getApplicationIcon(temp.get(i));
                                obj.consumption_Name = appname;
                                results.add(obj);

                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            else
            {
                ConsumptionInfo obj = new ConsumptionInfo();
                obj.consumption_Name ="null";
                results.add(obj);
            }
        }
        catch (Exception e)
        {

        }
        return results;
    }

    /**
     * Each gauge opens its own detail screen: app list, sensors, or services.
     */
    public void setClicks(){

        appListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i1 = new Intent(ConsumptionActivity.this,AppsConActivity.class);
                startActivity(i1);

            }
        });


        sensorsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i1 = new Intent(ConsumptionActivity.this,ConsumptionSensorsActivity.class);
                startActivity(i1);

            }
        });


        servicesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i1 = new Intent(ConsumptionActivity.this,ConsumptionServicesActivity.class);
                startActivity(i1);

            }
        });

    }

}
