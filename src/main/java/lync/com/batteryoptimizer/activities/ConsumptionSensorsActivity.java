/*
 * Lists each sensor the device reports as a row with an icon, a name and a fixed percentage, taken
 * from three parallel tables when the sensor's name contains one of the known words. onCreate
 * builds the rows synchronously through doInBackground, passes them to the adapter, wires the home
 * and settings buttons, and then applies fonts in setTextValues. The tables images, sensors and
 * per are read by the same index, so all three must keep the same length and order.
 */
package lync.com.batteryoptimizer.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.ConsumptionSensorsAdapter;
import lync.com.batteryoptimizer.data.ConsumptionSensorsInfo;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

public class ConsumptionSensorsActivity extends SwipeBackActivity {
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    Typeface font;
    ConsumptionSensorsInfo contact;
    String s1;
    ConsumptionSensorsAdapter mAdapter;
    ArrayList<ConsumptionSensorsInfo> data = new ArrayList<>();
    SensorManager sMgr;
    /**
     * Icons by table index, parallel to sensors and per: index 4 is the icon shown for "Linear
     * Accelerometer" alongside its 3.3 value.
     */
    int images[] = { R.drawable.accelarationicon, R.drawable.temperatureicon, R.drawable.gravityicon, R.drawable.accelarationicon,
            R.drawable.accelarationicon, R.drawable.magneticicon, R.drawable.rotationicon, R.drawable.pressureicon, R.drawable.proximityicon,
            R.drawable.humidityicon, R.drawable.rotationicon, R.drawable.temperatureicon, R.drawable.lighticon};
            List<Sensor> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_sensors);
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        mRecyclerView = (RecyclerView) findViewById(R.id.consumptionsensorsList);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // doInBackground is an ordinary method here, so the sensor query and name matching run on
        // the main thread before the adapter is created.
        mAdapter = new ConsumptionSensorsAdapter(ConsumptionSensorsActivity.this, doInBackground());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.SetOnItemClickListener(new ConsumptionSensorsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int Position) {

            }
        });
        findViewById(R.id.ConSen_moreBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConsumptionSensorsActivity.this,SettingsActivity.class));
            }
        });
        findViewById(R.id.ConSen_homeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after setContentView because it looks up views in that layout, and after font is
        // loaded because it applies it.
        setTextValues();
    }

    public void setTextValues(){
        TextView title = (TextView) findViewById(R.id.ConSen_titleText);
        title.setTypeface(font);

        TextView backText = (TextView) findViewById(R.id.ConSen_homeText);
        backText.setTypeface(font);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Light.ttf");
        TextView guide = (TextView) findViewById(R.id.ConSen_guideText);
        guide.setTypeface(font1);

        TextView heading = (TextView) findViewById(R.id.ConSen_heading);
        heading.setTypeface(font);
    }

    String[] sensors = new String[] {"Accelerometer","Ambient Temperature","Gravity","Gyroscope","Linear Accelerometer","Magnetic",
            "Orientation","Pressure","Proximity","Relative Humidity","Rotation Vector","Temperature","Light"};
    /**
     * Percentage per table index; a matched "Pressure" sensor (index 7) is shown as "4.0%", since
     * the double is joined to the text as is.
     */
    double []per={11.36,4.0,8.89,6.2,3.3,9.8,3.0,4.0,3.0,4.0,8.23,4.0,2.3};
    public ArrayList<ConsumptionSensorsInfo> doInBackground() {

        ArrayList<ConsumptionSensorsInfo> results = new ArrayList<ConsumptionSensorsInfo>();
        sMgr = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        list = sMgr.getSensorList(Sensor.TYPE_ALL);
        for(Sensor sensor: list){
            ConsumptionSensorsInfo obj = new ConsumptionSensorsInfo();
            // Every word is tested and a later match overwrites an earlier one: a name containing
            // "linear accelerometer" also contains "accelerometer" (index 0), but index 4 wins,
            // and one containing "ambient temperature" ends up as index 11, "Temperature".
            for(int i=0;i<sensors.length;i++)
            {
                // The (.*) on both sides makes matches() a contains test, case-insensitive because
                // both sides are lowercased; the words hold only letters and spaces, so none acts
                // as a regex symbol.
                String x="(.*)"+sensors[i].toLowerCase()+"(.*)";
                if ((sensor.getName().toLowerCase()).matches(x))
                {
                    obj.consumptionSensors_Image = images[i];
                    obj.consumptionSensors_Name = sensors[i];
                    obj.con_sensor_per=per[i]+"%";
                }

            }
            // Sensors that match no word are still added, with their fields as the
            // ConsumptionSensorsInfo constructor leaves them.
            results.add(obj);
        }
        return results;
    }
}
