/*
 * Shows how much longer the battery could last under four preset optimization choices, and applies
 * the one the user picks. onCreate estimates the minutes left from the stored level and drop rate.
 * It turns the requested hours from the launching intent into a percentage of that estimate, and
 * doInBackground uses that percentage to pick a band and build four list rows. Clicking a row
 * records its text, its band's setting string and its percentage in fields, and keeps one radio
 * button checked. doinbackground later reads those fields to switch Wi-Fi, Bluetooth and
 * brightness, rewrite the stored drop rate and return to MainActivity, while a row's arrow opens
 * CustomizeManualActivity with the same setting string.
 */
package lync.com.batteryoptimizer.activities;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import lync.com.batteryoptimizer.MainActivity;
import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.ManualResultAdapter;
import lync.com.batteryoptimizer.data.ManualResultInfo;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;
import lync.com.batteryoptimizer.util.Manual_Result;

public class ManualResultActivity extends SwipeBackActivity {
	ManualResultInfo contact;
	/**
	 * Holds the button from the latest row click; the click handler casts the clicked view to it.
	 */
	RadioButton NewDesign_RadioBtn;
    TextView  current_manual_result,add_manual_result;
    RecyclerView mRecyclerView;
    /**
     * Filled by doInBackground with the same row objects as the list handed to the adapter, so
     * selection flags set through it act on those rows; the click handlers index it by row
     * position.
     */
    ArrayList<ManualResultInfo> data =new ArrayList<ManualResultInfo>();
    LinearLayoutManager mLayoutManager;
    ManualResultAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manualresult);
        // Null when the launching intent has no knob_time extra; the branch below and
        // doInBackground both depend on it.
        time_knob=getIntent().getStringExtra("knob_time");
        sp = getSharedPreferences("Battery_Log", Context.MODE_PRIVATE);
        // Estimated minutes left: stored battery level times stored drop rate, both kept as
        // strings that default to "0", so missing values give 0. For example, a level of 50 and a
        // rate of 12 give 600 minutes. A non-numeric stored value throws here and is not caught.
        time_in_minutes =Long.parseLong(sp.getString("Battery_Level","0"))*(Double.parseDouble(sp.getString("Drop_Rate", "0"))) ;
        long mins =Math.round(time_in_minutes%60);
        long hr  =(long) (time_in_minutes/60);
        current_manual_result=(TextView)findViewById(R.id.current_manual_result);
        add_manual_result=(TextView)findViewById(R.id.add_manual_result);
        // Hours and minutes are joined with a dot, so 156 minutes shows as "2.36hrs", not as
        // decimal hours.
        current_manual_result.setText(String.valueOf(hr)+"."+String.valueOf(mins)+"hrs");
        // A drop rate above 10.8 with no requested time forces 50. That is at or above the last
        // threshold of 40, so doInBackground takes its maximum-extension branch.
        if((Double.parseDouble(sp.getString("Drop_Rate","0")) - 10.8)>0 && time_knob == null) {
            percentage_increase = 50d;
        }else {
            // When the estimate is zero, hr + mins / 60 is 0 and the division gives Infinity, or
            // NaN for a knob of "0". Neither is below any threshold, so both reach the last band.
            try {
                // The requested hours are turned into a percentage of the current estimate in
                // hours. For example, a knob of "1" against 5 hours gives 20, which falls in the
                // third band, since 20 is not below 20. A null knob lands in the catch and
                // closes the screen.
                percentage_increase = Double.parseDouble(time_knob) * 100 /
                        (hr + mins / 60d);
            }
            catch(Exception e)
            {
                Toast.makeText(getApplicationContext(),"oops something went wrong",Toast.LENGTH_LONG).show();
                // finish() only schedules the close; the rest of onCreate still runs, with
                // percentage_increase left at its default of 0.
                finish();
            }
        }

        TextView guide =(TextView)findViewById(R.id.ManualResult_guide);

        // A missing font file in the assets makes createFromAsset throw.
        Typeface  tf = Typeface.createFromAsset(getAssets(),"fonts/Helvetica-Light.ttf");

        guide.setTypeface(tf);


        findViewById(R.id.NewDesign_moreBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    startActivity(new Intent(ManualResultActivity.this, SettingsActivity.class));
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.NewDesignList);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // doInBackground runs here on the main thread. It must come after add_manual_result and
        // percentage_increase are set above, because it writes to that view and picks its branch
        // from that value.
        mAdapter = new ManualResultAdapter(this,
                doInBackground());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.SetOnItemClickListener(new ManualResultAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view,int Position) {

                NewDesign_RadioBtn = (RadioButton) view;
                if(Position == 0){

                    // Row 0 is recorded as the last checked button when its row flag and the
                    // button are both set.
                    if(data.get(0).isSelected() && NewDesign_RadioBtn.isChecked()){
                        lastChecked = NewDesign_RadioBtn;
                        lastCheckedPos = 0;
                    }
                }



                // The row index comes from the button's tag, which must hold an Integer or the
                // cast throws. Position picks the text and the setting string, while clickedPos
                // drives the selection bookkeeping.
                int clickedPos = ((Integer)NewDesign_RadioBtn.getTag()).intValue();
                // chosen_text and sp_data are set together on every click, so sp_data is never
                // null once chosen_text is not, and doinbackground relies on that.
                chosen_text=data.get(Position).NewDesignText;

                // Same band test as doInBackground, so the setting string matches the descriptions
                // shown. For example, 25 is not below 10 or 20 but is below 30, giving
                // pass_content_3. The last two bands both use pass_content_4.
                if(percentage_increase < percentage[0])
                {
                    sp_data=pass_content_1[Position];
                }
                else if(percentage_increase < percentage[1])
                {
                    sp_data=pass_content_2[Position];
                }
                else if(percentage_increase < percentage[2])
                {
                    sp_data=pass_content_3[Position];
                }
                else if(percentage_increase < percentage[3])
                {
                    sp_data=pass_content_4[Position];
                }
                else
                {
                    sp_data=pass_content_4[Position];
                }

                if(NewDesign_RadioBtn.isChecked()){
                    // final_per is the row's percentage, the band percentage times the row factor;
                    // for example, 20 * 0.78 = 15.6. doinbackground turns it into the new drop
                    // rate.
                    final_per=data.get(Position).resultant_time;


                        // Keeps a single button checked: the one checked before is unchecked and
                        // its row's flag cleared, and then this one is recorded.
                        if(lastChecked != null){
                            lastChecked.setChecked(false);
                            data.get(lastCheckedPos).setSelected(false);
                        }

                    lastChecked = NewDesign_RadioBtn;
                    lastCheckedPos = clickedPos;


                }else
                    lastChecked = null;

                // Stores on the row at the tag index whether this click left the button checked.
                data.get(clickedPos).setSelected(NewDesign_RadioBtn.isChecked());


            }

            @Override
            public void OnArrowClick(View v, int position) {
                Intent i1;
                // Uses the same band test as the click handler. Each branch sends the band's
                // setting string for the row and the percentage as text. It also sends
                // resultant_time, which holds the last row's formatted value because
                // doInBackground overwrites it on each pass.
                if(percentage_increase < percentage[0])
                {
                    i1 = new Intent(ManualResultActivity.this, CustomizeManualActivity.class);
                    i1.putExtra("More_info",pass_content_1[position]);
                    i1.putExtra("percentage",String.valueOf(percentage_increase));
                    i1.putExtra("time",resultant_time);
                    startActivity(i1);


                }
                else if(percentage_increase < percentage[1])
                {
                    i1 = new Intent(ManualResultActivity.this, CustomizeManualActivity.class);
                    i1.putExtra("More_info",pass_content_2[position]);
                    i1.putExtra("percentage",String.valueOf(percentage_increase));
                    i1.putExtra("time",resultant_time);
                    startActivity(i1);

                }
                else if(percentage_increase < percentage[2])
                {

                    i1 = new Intent(ManualResultActivity.this, CustomizeManualActivity.class);
                    i1.putExtra("More_info",pass_content_3[position]);
                    i1.putExtra("percentage",String.valueOf(percentage_increase));
                    i1.putExtra("time",resultant_time);
                    startActivity(i1);


                }
                else if(percentage_increase < percentage[3])
                {
                    i1 = new Intent(ManualResultActivity.this, CustomizeManualActivity.class);
                    i1.putExtra("More_info",pass_content_4[position]);
                    i1.putExtra("percentage",String.valueOf(percentage_increase));
                    i1.putExtra("time",resultant_time);
                    startActivity(i1);

                }
                else
                {
                    i1 = new Intent(ManualResultActivity.this, CustomizeManualActivity.class);
                    i1.putExtra("More_info",pass_content_4[position]);
                    i1.putExtra("percentage",String.valueOf(percentage_increase));
                    i1.putExtra("time",resultant_time);
                    startActivity(i1);

                }
            }
        });

        findViewById(R.id.NewDesign_backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
	}
    /**
     * The last checked button of this screen and its row.
     */
    private RadioButton lastChecked = null;
    private int lastCheckedPos = 0;
    /**
     * Builds one row per header entry for the band that percentage_increase falls in, adding each
     * row to both the returned list and data. The per-row catch skips any row whose code throws,
     * so a null knob leaves the first four bands with no rows. It also sets add_manual_result and
     * leaves resultant_time and final_increase at the last row's values.
     */
    public ArrayList<ManualResultInfo> doInBackground() {


        ArrayList<ManualResultInfo> results = new ArrayList<ManualResultInfo>();
        if (percentage_increase < percentage[0]) {
            for (int i = 0; i < (header.length); i++) {
                try {
                    ManualResultInfo obj = new ManualResultInfo();
                    obj.NewDesignHeader = header[i];
                    // Scales the requested hours by the row factor and formats the result with at
                    // most two decimals and a dot separator, dropping trailing zeros. A knob of
                    // "2" gives 1.2, 1.56, 1.78 and 2 for the four rows.
                    final_increase = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))
                            .format(Double.parseDouble(time_knob) * factor[i]);
                    obj.NewDesignText = "(Extends By " + final_increase + ")";
                    obj.NewDesignDiscription = discription_add_1[i];
                    obj.NewDesignIsselected = false;
                    if (i == 4) {
                        obj.NewDesignIsselected = true;
                    }
                    // Rewritten on every pass with the same text; the closing bracket is part of
                    // the string.
                    add_manual_result.setText(time_knob +"hrs)");
                    // The row's percentage, for example 20 * 0.6 = 12; it becomes final_per when
                    // the row is checked.
                    obj.resultant_time = percentage_increase*factor[i];
                    resultant_time=final_increase;
                    results.add(obj);
                    data.add(obj);
                }
                catch (Exception e)
                {

                }
            }
        }
        else if(percentage_increase < percentage[1])
        {
            for (int i = 0; i < (header.length); i++) {
                try {
                    ManualResultInfo obj = new ManualResultInfo();
                    obj.NewDesignHeader = header[i];
                    final_increase = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))
                            .format(Double.parseDouble(time_knob) * factor[i]);
                    obj.NewDesignText = "(Extends By " + final_increase + ")";
                    obj.NewDesignDiscription = discription_add_2[i];
                    obj.NewDesignIsselected = false;
                    if (i == 4) {
                        obj.NewDesignIsselected = true;
                    }
                    // From this band on, each row carries the right-arrow drawable; the first band
                    // leaves NewDesignArrow at its default.
                    obj.NewDesignArrow = R.drawable.rightarrow;
                    add_manual_result.setText(time_knob +"hrs)");
                    resultant_time=final_increase;
                    obj.resultant_time = percentage_increase * factor[i];
                    results.add(obj);
                    data.add(obj);
                } catch (Exception e) {
                }
            }
        }
        else  if(percentage_increase < percentage[2])
        {
            for (int i = 0; i < (header.length); i++) {
                try {
                    ManualResultInfo obj = new ManualResultInfo();
                    obj.NewDesignHeader = header[i];
                    final_increase = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))
                            .format(Double.parseDouble(time_knob) * factor[i]);
                    obj.NewDesignText = "(Extends By " + final_increase + ")";
                    obj.NewDesignDiscription = discription_add_3[i];
                    obj.NewDesignIsselected = false;
                    if (i == 4) {
                        obj.NewDesignIsselected = true;
                    }
                    obj.NewDesignArrow = R.drawable.rightarrow;
                    add_manual_result.setText(time_knob +"hrs)");
                    resultant_time=final_increase;
                    obj.resultant_time = percentage_increase*factor[i];
                    results.add(obj);
                    data.add(obj);
                }
                catch (Exception e)
                {

                }
            }
        }
        else  if(percentage_increase < percentage[3])
        {

            for (int i = 0; i < (header.length); i++) {
                try {
                    ManualResultInfo obj = new ManualResultInfo();
                    obj.NewDesignHeader = header[i];
                    final_increase = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))
                            .format(Double.parseDouble(time_knob) * factor[i]);
                    obj.NewDesignText = "(Extends By " + final_increase + ")";
                    obj.NewDesignDiscription = discription_add_4[i];
                    obj.NewDesignIsselected = false;
                    if (i == 4) {
                        obj.NewDesignIsselected = true;
                    }
                    obj.NewDesignArrow = R.drawable.rightarrow;
                    add_manual_result.setText(time_knob +"hrs)");
                    obj.resultant_time = percentage_increase*factor[i];
                    resultant_time=final_increase;
                    results.add(obj);
                    data.add(obj);
                }
                catch (Exception e)
                {

                }
            }

        }
        else
        {
            for (int i = 0; i < (header.length); i++) {
                try {
                    // The maximum branch ignores the requested time and works from the stored drop
                    // rate instead; a rate above 10.8 gives a positive excess.
                    double drop_diff = (Double.parseDouble(sp.getString("Drop_Rate", "0")) - 10.8);
                    double max_time;
                    long mins,hr;
                    if(drop_diff > 0)
                    {
                        double best_outcome = 4.32;
                        // For example, a rate of 12 gives an excess of 1.2, and a level of 50
                        // gives (4.32 - 1.2) * 50 = 156 minutes: 2 hours and 36 minutes, or 2.6
                        // hours.
                        max_time = (best_outcome - (drop_diff)) * (Long.
                                parseLong(sp.getString("Battery_Level", "0")));
                        mins = Math.round(max_time % 60);
                        hr = (long) (max_time / 60);

                    }
                    else
                    {
                        // Otherwise the maximum is 40 percent of the current estimate: for
                        // example, 300 minutes gives 120, that is 2 hours and 0 minutes.
                        max_time = (time_in_minutes * 40) / 100;
                        mins = Math.round(max_time % 60);
                        hr = (long) (max_time / 60);
                    }


                    ManualResultInfo obj = new ManualResultInfo();
                    obj.NewDesignHeader = header[i];
                    final_increase = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US))
                            .format((hr + mins / 60d) * factor[i]);
                    // The word "Max" in this text is what doinbackground matches to choose its
                    // branch, and the surrounding words are what it strips to get the number back.
                    obj.NewDesignText = "(Max Extents by " + final_increase + " hrs)";
                    resultant_time=final_increase;
                    add_manual_result.setText(resultant_time +"hrs)");
                    obj.NewDesignDiscription = discription_add_4[i];
                    obj.NewDesignIsselected = false;
                    if (i == 4) {
                        obj.NewDesignIsselected = true;
                    }
                    obj.NewDesignArrow = R.drawable.rightarrow;
                    // Row percentages here are fixed at 40 times the factor: 24, 31.2, 35.6 and
                    // 40.
                    obj.resultant_time = 40d * factor[i];
                    // Once a row is built, the value 40 keeps later band tests in the last band,
                    // since 40 is not below 40. It also replaces an Infinity, NaN or 50 before the
                    // value is sent as the percentage extra.
                    percentage_increase=40;
                    results.add(obj);
                    data.add(obj);
                } catch (Exception e) {

                }
            }

        }
        return results;
    }
    /**
     * chosen_text stays null until a row is clicked. doinbackground treats null as "nothing
     * selected".
     */
    String final_increase="0",chosen_text,resultant_time,sp_data,time_knob;
    /**
     * percentage_increase selects the band; final_per holds the checked row's percentage and stays
     * 0 until a click checks a button.
     */
    double time_in_minutes,  percentage_increase,final_per=0;
    /**
     * Exclusive upper bounds of the first four bands; a value of 40 or more, or NaN, falls in the
     * last band.
     */
    int[] percentage={10,20,30,40};
    /**
     * header, factor and every discription_add and pass_content array are indexed by the same row
     * position. Each needs as many entries as header, which sets the row count.
     */
    String[] header={"Choice 1","Choice 2","Choice 3","Choice 4"};
    /**
     * Share of the full extension each row offers, from 60 percent up to all of it.
     */
    double[] factor={0.6,0.78,0.89,1};
    String[] discription_add_1={"Adjust Cpu Performance, Auto Brightness","Lower brightness, Default Volumes levels",
            "Automatic Ram Cleanup, Lowers Cpu usages",
            "Lowers Media Volumes, Self adjust Brightness"};

    // Each entry is a comma separated list of "setting@@state" pairs, state 0 meaning off
    String[] pass_content_1={"Cpu Performance@@1,Brightness@@0","Brightness@@0,Volumes levels@@0",
            "Ram Cleanup@@1,Lowers Cpu usages@@1",
            "Lowers Media Volumes@@0,Brightness@@0"};
    String[] discription_add_2={"Wifi disabled, Adjust Cpu Performance, Auto Brightness",
            "Bluetooth disabled, Lower brightness, Default Volumes levels",
            "GPS disabled,Lowers Cpu usages","Cellular Data disabled,Lowers Media Volumes"};
    String[] pass_content_2={"Wifi@@0, Cpu Performance@@1,Brightness@@0","Bluetooth@@0, Brightness@@0, Volumes levels@@0",
            "GPS@@0, Ram Cleanup@@1, Lowers Cpu usages@@1","Cellular Data@@0, Lowers Media Volumes@@0, Brightness@@0"};
    String[] discription_add_3={"Wifi, Bluetooth Disabled, Adjust Cpu Performance",
            "Gps,Bluetooth Disabled, Self adjust Brightness, Low Media & phone Volumes",
            "Wifi, Gps disabled, Lowers Cpu usages","Cellular data and Wi-Fi disabled, Low brightness"};
    String[] pass_content_3={"Wifi@@0, Bluetooth@@0, Cpu Performance@@1",
            "Gps@@0,Bluetooth@@0, Brightness@@0, Volumes levels@@0",
            "Wifi@@0,Gps@@0, Ram Cleanup@@1, Lowers Cpu usages@@1",
            "Cellular data@@0, Wifi@@0, Lowers Media Volumes@@1, Brightness@@0"};
    String[] discription_add_4={"Adjust cpu performance, High brightness, Wifi, Bluetooth, Gps Disabled","Adjust cpu performance and Low brightness, Wifi, Bluetooth Disabled"
            ,"Networks are disabled when device is asleep","Keeps Phone, Sms and Alarm Awake, Networks are disabled"};
    String[] pass_content_4={"Wifi@@0, Bluetooth@@0, Gps@@0, Cpu Performance@@1",
            "Wifi@@0, Bluetooth@@0, Brightness@@0",
            "Wifi@@0, Gps@@0, Bluetooth@@0, Cellular Data@@0, Lowers Cpu usages@@1",
            "Cellular data@@0, Wifi@@0, Bluetooth@@0, Lowers Media Volumes@@1, Brightness@@0"};
    /**
     * getDefaultAdapter returns null on a device without Bluetooth, which is why the null check
     * comes before disabling.
     */
    final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * Applies the chosen row. It walks the row's setting string and switches Wi-Fi, Bluetooth and
     * brightness, then stores a new drop rate and a status flag. Finally it opens MainActivity
     * with the estimate before the change and the gained minutes, choosing the branch by the words
     * in the row text.
     */
    public void doinbackground(View v)
    {
        if(chosen_text!=null) {

            // Entries are split on commas and then on "@@". Leading spaces stay on the name, which
            // the wildcard patterns below still match.
            String[] sub_split = sp_data.split(",");

            for (int i = 0; i < sub_split.length; i++) {
                String[] split = sub_split[i].split("@@");
                // Only names containing Wifi, Bluetooth or Brightness have a branch; an entry such
                // as "Gps@@0" passes through the loop without action.
                if (split[0].matches("(.*)Wifi(.*)")) {
                    // Boolean.parseBoolean is true only for "true" in any case, so both "0" and
                    // "1" pass false and switch Wi-Fi off.
                    toggleWiFi(Boolean.parseBoolean(split[1]));
                } else if (split[0].matches("(.*)Bluetooth(.*)") && split[1].equals("0")) {
                    if (bluetooth != null) {
                        bluetooth.disable();
                    }
                } else if (split[0].matches("(.*)Brightness(.*)")) {
                    if (split[1].equals("0")) {
                        // Brightness runs from 0 to 255, so 10 is near the dimmest setting.
                        screen_brightness(10);
                    }

                }
            }
            if (chosen_text.matches("(.*)Max(.*)")) {
                // Read before the edit below, so present_time is built from the rate in force
                // before this choice.
                String drop_rate = sp.getString("Drop_Rate", "0");
                Manual_Result.status = 1;
                // The row text is stripped down to the number of hours, for example "(Max Extents
                // by 2.6 hrs)" becomes "2.6", which is 156 minutes.
                String extend = chosen_text.replace("(Max Extents by ", "").replace(" hrs)", "");
                // New drop rate: 10.8 raised by the checked row's percentage. For example, a
                // final_per of 31.2 gives 10.8 + 3.3696 = 14.1696.
                double sp_extention = 10.8 + ((10.8 * final_per) / 100.0);
                editor = sp.edit();
                editor.putString("Drop_Rate", String.valueOf(sp_extention));
                // Status "2" marks a maximum choice; the other branch writes "1".
                editor.putString("Optimize_time_status", "2");
                editor.apply();
                Log.d("split", String.valueOf(extend));


                double extention = Double.parseDouble(extend) * 60;

                Log.d("Extention", String.valueOf(extention));

                Intent intent = new Intent(ManualResultActivity.this, MainActivity.class);
                // CLEAR_TOP with NEW_TASK reuses a MainActivity already in the task and closes the
                // screens above it; finish() then closes this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String Estimated_time_left = String.valueOf(Math.round(Double.parseDouble(drop_rate) *
                        (Long.parseLong(sp.getString("Battery_Level", "0")))));

                // Minutes are not zero-padded, so 605 minutes gives "10.5", meaning 10 hours and 5
                // minutes.
                long hr = Long.parseLong(Estimated_time_left) / 60, mins = Long.parseLong(Estimated_time_left) % 60;
                intent.putExtra("present_time", hr + "." + mins);
                // msg carries the gained time in whole minutes, for example 156.
                intent.putExtra("msg", String.valueOf(Math.round(extention)));
                startActivity(intent);
                finish();
            } else if (chosen_text.matches("(.*)Extends(.*)")) {
                String drop_rate = sp.getString("Drop_Rate", "0");
                Manual_Result.status = 1;
                // For example, "(Extends By 1.56)" becomes 1.56 hours, about 94 minutes. A whole
                // number such as "2" gives 120.
                String extend = chosen_text.replace("(Extends By ", "").replace(")", "");

                double sp_extention = 10.8 + ((10.8 * final_per) / 100.0);

                editor = sp.edit();
                editor.putString("Drop_Rate", String.valueOf(sp_extention));
                // Status "1" marks an extension choice.
                editor.putString("Optimize_time_status", "1");
                editor.apply();


                double extention = Double.parseDouble(extend) * 60;

                Intent intent = new Intent(ManualResultActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String Estimated_time_left = String.valueOf(Math.round(Double.parseDouble(drop_rate) *
                        (Long.parseLong(sp.getString("Battery_Level", "0")))));

                long hr = Long.parseLong(Estimated_time_left) / 60, mins = Long.parseLong(Estimated_time_left) % 60;
                intent.putExtra("present_time", hr + "." + mins);
                intent.putExtra("msg", String.valueOf(Math.round(extention)));
                startActivity(intent);
                finish();
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(),"Please select above choices",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Shows an informational dialog with the given message. Both buttons have empty handlers, so
     * either one only closes the dialog.
     */
    private void alert_window(String status,String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.
                Builder(ManualResultActivity.this);
        alertDialog.setTitle("Optimization Info");
        alertDialog.setMessage(msg);
        alertDialog.setIcon(R.drawable.batteryappiconmini);
        alertDialog.setPositiveButton("Ok" , new DialogInterface
                .OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setNegativeButton("cancel",new DialogInterface
                .OnClickListener(){
            public void onClick(DialogInterface dialog, int which){

            }

        });
        alertDialog.show();
    }
        /**
         * Changes Wi-Fi only when its state differs from the request, so repeated calls with the
         * same value do nothing.
         */
        public void toggleWiFi(boolean status) {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (status == true && !wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        } else if (status == false && wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }
    /**
     * Writes the system brightness setting, which requires the app to hold permission to modify
     * system settings. The SecurityException thrown without that permission is caught and only
     * printed.
     */
    private void screen_brightness(int value) {
        try {
            Settings.System.putInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, value);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
