/*
 * Shows a list of features passed in as "name@@flag" items, lets the user switch them, then
 * applies the choices and returns to the main screen with time figures. onCreate reads the intent
 * extras, keeps features as an editable copy of the items, builds rows with doInBackground, and
 * rewrites flags in features as switches change. On OK, items whose flag is "0" turn Wi-Fi or
 * Bluetooth off or set brightness to 10; a new drop rate is saved to the "Battery_Log"
 * preferences, Manual_Result.status is set, and MainActivity starts with the present and target
 * times.
 */
package lync.com.batteryoptimizer.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import lync.com.batteryoptimizer.MainActivity;
import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.CustomizeManualAdapter;
import lync.com.batteryoptimizer.data.CustomizeManualInfo;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;
import lync.com.batteryoptimizer.util.Manual_Result;

public class CustomizeManualActivity extends SwipeBackActivity {
    String more_info,time,percentage_increase;
    Button customize_OkBtn;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    CustomizeManualAdapter mAdapter;
    int[] images = {R.drawable.accelarationicon,R.drawable.brightnessicon, R.drawable.wifiicon, R.drawable.bluetoothicon,
            R.drawable.satelliteicon, R.drawable.celltowericon, R.drawable.ramicon, R.drawable.musicicon};
    /**
     * Fetched at construction; null on a device without Bluetooth.
     */
    final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    String[] names = new String[]{"Bluetooth","Wifi","Brightness","Gps","Airplane Mode","Cellular Data"};
    /**
     * One entry per item, index-aligned with the rows only while every item has an "@@", because
     * doInBackground drops items it cannot split.
     */
    ArrayList<String> features = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customizemanual);
        more_info = getIntent().getStringExtra("More_info");
        time=getIntent().getStringExtra("time");
        percentage_increase = getIntent().getStringExtra("percentage");
        sp=getSharedPreferences("Battery_Log",MODE_PRIVATE);
        String[] sub_split = more_info.split(",");
        for(int i=0;i<sub_split.length;i++)
        {
            features.add(sub_split[i]);
        }

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Light.ttf");
        TextView guide = (TextView) findViewById(R.id.CustomizeManual_guide);
        guide.setTypeface(font);

        customize_OkBtn = (Button)findViewById(R.id.customize_OkBtn);
        mRecyclerView = (RecyclerView) findViewById(R.id.knobdetaillist);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new CustomizeManualAdapter(CustomizeManualActivity.this, doInBackground());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.SetOnItemClickListener(new CustomizeManualAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(View view, boolean isChecked, int Position) {
                // Rewrites only the flag and keeps the name: unchecking "Wifi@@1" stores
                // "Wifi@@0".
                String p[] = features.get(Position).split("@@");
                if(isChecked) features.set(Position,p[0]+"@@"+"1");
                else features.set(Position, p[0] + "@@" + "0");

            }
        });

        customize_OkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<features.size();i++) {
                    String[] split = features.get(i).split("@@");
                    // Names match as case-sensitive substrings and only flag "0" acts, so nothing
                    // is switched on here; the else-if chain means a name holding both "Wifi" and
                    // "Bluetooth" only turns Wi-Fi off. An item without "@@" throws on split[1],
                    // as this loop has no catch.
                    if(split[0].matches("(.*)Wifi(.*)") && split[1].equals("0")) {
                        toggleWiFi(false);
                    } else if(split[0].matches("(.*)Bluetooth(.*)") && split[1].equals("0")) {
                        if (bluetooth != null) {
                            bluetooth.disable();
                        }
                    } else if (split[0].matches("(.*)Brightness(.*)") && split[1].equals("0")) {
                        // SCREEN_BRIGHTNESS runs from 0 to 255, so 10 is near the bottom; a
                        // refused write is caught inside screen_brightness.
                        screen_brightness(10);
                    }
                }

                // Read before Drop_Rate is overwritten below, so present_time uses the earlier
                // rate.
                String Drop_Rate = sp.getString("Drop_Rate", "0");
                Manual_Result.status=1;
                // New rate is 10.8 raised by percentage_increase per cent: "25" gives 10.8 + 2.7 =
                // 13.5.
                double optimised_Drop_rate  =  10.8+10.8 * Double.parseDouble(percentage_increase) / 100;
                editor = sp.edit();
                editor.putString("Drop_Rate", String.valueOf(optimised_Drop_rate));
                editor.putString("Optimize_time_status", "1");
                // apply saves asynchronously, but sp returns the new values at once.
                editor.apply();
                // time is in hours, as the result rows show it; "3.25" gives 195 minutes, and "3"
                // gives 180.
                double total_time = Double.parseDouble(time) * 60;

                Intent intent = new Intent(CustomizeManualActivity.this, MainActivity.class);
                // If MainActivity is already in the task, the activities above it are cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Present minutes are the earlier drop rate times battery level, rounded: rate
                // "1.5" and level "80" give 120, so h is 2, m is 0 and "2.0" is sent; 125 minutes
                // would send "2.5", as m is not padded.
                String present_time = String.valueOf(Math.round(Double.parseDouble(Drop_Rate) * Long.parseLong(sp.getString("Battery_Level", "0"))));
                long h = Long.parseLong(present_time) / 60;
                long m = Long.parseLong(present_time)  % 60;

                intent.putExtra("present_time", h+"."+m);
                // msg is the target in whole minutes, rounded from total_time.
                intent.putExtra("msg", String.valueOf(Math.round(total_time)));
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.KnobDetail_backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.KnobDetail_moreBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CustomizeManualActivity.this,SettingsActivity.class));
            }
        });
    }

    /**
     * Builds one row per item, picking the icon from the first word found in the order Cpu,
     * Brightness, Wifi, Bluetooth, Gps, Cellular, Ram, with images[7] otherwise; the flag sets the
     * switch. Items that throw, such as one without "@@", are skipped, which shifts row positions
     * against features.
     */
    public ArrayList<CustomizeManualInfo> doInBackground() {
        ArrayList<CustomizeManualInfo> results = new ArrayList<CustomizeManualInfo>();

        String[] features = more_info.split(",");
        for(int i=0;i<features.length;i++) {
            try {
                CustomizeManualInfo obj = null;
                String[] s = features[i].split("@@");
                // Any flag other than "1" gives an unchecked row.
                if(s[1].equals("1")) {
                    if(s[0].matches("(.*)Cpu(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[0],true);
                    } else if(s[0].matches("(.*)Brightness(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[1],true);
                    }  else if(s[0].matches("(.*)Wifi(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[2],true);
                    }  else if(s[0].matches("(.*)Bluetooth(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[3],true);
                    } else if(s[0].matches("(.*)Gps(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[4],true);
                    } else if(s[0].matches("(.*)Cellular(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[5],true);
                    }
                    else if(s[0].matches("(.*)Ram(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[6],true);
                    } else {
                        obj = new CustomizeManualInfo(s[0],images[7],true);
                    }

                } else {
                    if(s[0].matches("(.*)Cpu(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[0],false);
                    } else if(s[0].matches("(.*)Brightness(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[1],false);
                    }  else if(s[0].matches("(.*)Wifi(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[2],false);
                    }  else if(s[0].matches("(.*)Bluetooth(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[3],false);
                    } else if(s[0].matches("(.*)Gps(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[4],false);
                    } else if(s[0].matches("(.*)Cellular(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[5],false);
                    }
                    else if(s[0].matches("(.*)Ram(.*)")) {
                        obj = new CustomizeManualInfo(s[0],images[6],false);
                    } else {
                        obj = new CustomizeManualInfo(s[0],images[7],false);
                    }
                }

                results.add(obj);
            } catch (Exception ignored) {

            }
        }
        return results;
    }

    /**
     * Calls setWifiEnabled only when the current state differs from status.
     */
    public void toggleWiFi(boolean status) {
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        if (status == true && !wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        } else if (status == false && wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * Any failure of the settings write is printed and ignored, so the OK handler still carries
     * on.
     */
    private void screen_brightness(int brightness) {

        try {
            Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
