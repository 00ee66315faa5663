/*
 * Shows a list of mode rows and offers a way back and a way to the app usage screen. onCreate
 * builds the rows once through doInBackground, hands them to MediatorAdapter at construction and
 * attaches the adapter to the RecyclerView. It then wires the back control to finish the activity.
 * doinback starts UsageActivity whenever it is invoked.
 */
package lync.com.batteryoptimizer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.MediatorAdapter;
import lync.com.batteryoptimizer.data.MediatorInfo;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

public class MediatorActivity extends SwipeBackActivity {


    RecyclerView mRecyclerView;
    MediatorAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * Only the length of names is used here: it sets the row count to six, and none of its text
     * reaches the rows.
     */
    String[] names = {"Bluetooth", "Wifi", "Brightness", "Gps", "Airplane Mode", "Cellular Data"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediator);

        mRecyclerView = (RecyclerView) findViewById(R.id.Mediator_Recyclerview);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The row list is complete before the adapter is made, so the adapter receives its full
        // contents at construction.
        mAdapter = new MediatorAdapter(this, doInBackground());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.SetOnItemClickListener(new MediatorAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int Position) {

            }
        });
        findViewById(R.id.Mediator_backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs on the main thread despite its name. Returns one row per entry in names, each with the
     * same fixed text.
     */
    public ArrayList<MediatorInfo> doInBackground() {
        ArrayList<MediatorInfo> results = new ArrayList<MediatorInfo>();
        MediatorInfo obj;
        for (int i = 0; i < names.length; i++) {
            try {
                obj = new MediatorInfo();

                obj.MediatorHead = "01 hr 30 min ";
                obj.MediatorText = "(Stand By 15 hrs)";
                obj.Mediator_BrightnessValue = "25 %";
                obj.Mediator_CloseAppsValue = "3 apps";
                obj.Mediator_OffModeValue = "Wifi,Bluetooth,Gps";

                results.add(obj);
            }catch(Exception e)
            {
             }
            }

        return results;
    }

    public void doinback(View v)//To go to App Usage Activity
    {
        // The View argument is unused; a public void method taking a View is the form that a
        // layout onClick attribute can name.
        Intent i1=new Intent(this,UsageActivity.class);
        startActivity(i1);
    }


}
