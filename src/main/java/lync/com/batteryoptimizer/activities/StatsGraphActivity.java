/*
 * Estimates how long the battery would last under thirteen kinds of use and shows the results both
 * as a bar chart and as a list. onCreate reads two values from the Battery_Log preferences and
 * multiplies them into time_left. It scales that by a fixed factor per kind of use and stores each
 * result in a field and in barDataList. doInBackground then formats the same fields into list
 * rows, and graphSet hands names and barDataList to the BarView, so both must run after the fields
 * are filled.
 */
package lync.com.batteryoptimizer.activities;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.adapters.StatsGraphAdapter;
import lync.com.batteryoptimizer.data.StatsGraphInfo;
import lync.com.batteryoptimizer.holders.BarView;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

public class StatsGraphActivity extends SwipeBackActivity {


    TextView guide;
    SharedPreferences sp;
    RecyclerView mRecyclerView;
    StatsGraphAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    long wifi, calltime, video, audio, game, cellular_browse, movies, bluetooth, reading, online_videos, take_photos, record_videos;
    long music;
    double time_left;
    /**
     * Accumulates the formatted list entries; nothing clears it, and doInBackground is called once
     * per creation.
     */
    ArrayList<String> ar=new ArrayList<String>();
    /**
     * names, images, barDataList and the entries built in doInBackground all share one order of
     * thirteen uses, so index i in each refers to the same use.
     */
    String[] names = {"Wifi", "TalkTime", "Audio", "Video", "Game", "3G Browsing", "Movies", "Music", "Bluetooth", "Reading", "Online Videos", "Take Photos", "Record Videos"};
    int[] images = {R.drawable.wifiicon, R.drawable.phoneicon, R.drawable.speakericon, R.drawable.videoicon, R.drawable.gameicon, R.drawable.celltowericon,
            R.drawable.videoicon, R.drawable.musicicon, R.drawable.bluetoothicon, R.drawable.bookicon, R.drawable.speakericon, R.drawable.cameraicon, R.drawable.videoicon};
    ArrayList<Integer> barDataList=new ArrayList<>();
    BarView barView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_graph_layout);

        findViewById(R.id.Stats_homeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        guide = (TextView) findViewById(R.id.StatsGraph_guide);
        guide.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Light.ttf"));
        sp = getSharedPreferences("Battery_Log", MODE_PRIVATE);
        // Both strings default to "0", so missing keys give a time_left of 0 and every bar is
        // zero; a stored value that does not parse throws here. A level of 60 with a rate of 10
        // gives 600.
        time_left = Long.parseLong(sp.getString("Battery_Level", "0")) * Double.parseDouble(sp.getString("Drop_Rate", "0"));


        // Each activity gets a fixed share of time_left, rounded to whole minutes; with time_left
        // 600, calltime is 89 and wifi is 222.
        calltime = Math.round(time_left * 0.1478);                  //talk time
        wifi = Math.round(time_left * 0.3704);                      //wifi
        video = Math.round(time_left * 0.2275);                     //video time
        audio = Math.round(time_left * 0.3122);                     //music playback
        game = Math.round(time_left * 0.0708);                      //3d applications
        cellular_browse = Math.round(time_left * 0.2282);
        movies = Math.round(time_left * 0.322);
        bluetooth = Math.round(time_left * 0.6389);
        reading = Math.round(time_left * 0.5194);
        online_videos = Math.round(time_left * 0.5560);
        take_photos = Math.round(time_left * 0.2493);
        record_videos = Math.round(time_left * 0.1820);
        music = Math.round(time_left * 0.1522);


        try {
            // Each long is narrowed to int for the chart and added in the order of names.
            barDataList.add((int) wifi);
            barDataList.add((int) calltime);
            barDataList.add((int) audio);
            barDataList.add((int) video);
            barDataList.add((int) game);
            barDataList.add((int) cellular_browse);
            barDataList.add((int) movies);
            barDataList.add((int) music);
            barDataList.add((int) bluetooth);
            barDataList.add((int) reading);
            barDataList.add((int) online_videos);
            barDataList.add((int) take_photos);
            barDataList.add((int) record_videos);
        } catch (Exception e) {
        }

            mRecyclerView = (RecyclerView) findViewById(R.id.statistics_recycleview1);
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // doInBackground reads the duration fields, so the adapter is built only after they
            // are set above.
            mAdapter = new StatsGraphAdapter(this, doInBackground());
            mRecyclerView.setAdapter(mAdapter);

            barView = (BarView) findViewById(R.id.Stats_graph);

            // Called last, once barDataList is full and the BarView has been found.
            graphSet();
        }


        public void graphSet() {
        // Copies names into a list for the bottom labels, so label i sits under bar i from
        // barDataList.
        ArrayList test = new ArrayList<String>();
        for (int i1 = 0; i1 < names.length; i1++) {
            test.add(names[i1]);
        }
        barView.setBottomTextList(test);
        barView.setDataList(barDataList);
    }


    public ArrayList<StatsGraphInfo> doInBackground() {
        ArrayList<StatsGraphInfo> results = new ArrayList<StatsGraphInfo>();
        StatsGraphInfo obj;

        // Each entry is the label, the separator @@, then hours and minutes from integer division
        // and remainder by 60; wifi at 222 becomes "Wifi @@3 h 42 m".
        ar.add("Wifi @@" + wifi / 60 + " h " + wifi % 60 + " m");
        ar.add("3G Talk Time @@" + calltime / 60 + " h " + calltime % 60 + " m");
        ar.add("Audio @@" + audio / 60 + " h " + audio % 60 + " m");
        ar.add("Video @@" + video / 60 + " h " + video % 60 + " m");
        ar.add("Game @@" + game / 60 + " h " + game % 60 + " m");
        ar.add("3G Browsing @@" + cellular_browse / 60 + " h " + cellular_browse % 60 + " m");
        ar.add("Movies @@" + movies / 60 + " h " + movies % 60 + " m");
        ar.add("Music @@" + music / 60 + " h " + music % 60 + " m");
        ar.add("Bluetooth @@" + bluetooth / 60 + " h " + bluetooth % 60 + " m");
        ar.add("Reading @@" + reading / 60 + " h " + reading % 60 + " m");
        ar.add("Online Videos @@" + online_videos / 60 + " h " + online_videos % 60 + " m");
        ar.add("Take Photos @@" + take_photos / 60 + " h " + take_photos % 60 + " m");
        ar.add("Record Videos @@" + record_videos / 60 + " h " + record_videos % 60 + " m");


        for (int i = 0; i < ar.size(); i++) {
            // Splitting at @@ gives the label, with its trailing space, and the duration text; the
            // icon comes from images at the same index.
            String[] split = ar.get(i).split("@@");
            obj = new StatsGraphInfo(split[0], split[1], images[i]);

            results.add(obj);

        }
        return results;
    }

}
