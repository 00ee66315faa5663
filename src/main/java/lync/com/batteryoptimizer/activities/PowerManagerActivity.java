package lync.com.batteryoptimizer.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import lync.com.batteryoptimizer.R;
import lync.com.batteryoptimizer.holders.RotatoryKnobView;
import lync.com.batteryoptimizer.holders.SwipeActivity.Swipe.SwipeBackActivity;

/**
 * Screen where the user turns a knob to choose a duration, then starts ManualResultActivity with
 * that duration.
 */
public class PowerManagerActivity extends SwipeBackActivity {


    /**
     * The hours chosen on this screen; null until the knob reports an angle above zero, and again
     * once it is turned back to zero.
     */
    public Double time_selected;
    Typeface font_light;
    TextView Home_titleText;
    RelativeLayout backBtn;
    RotatoryKnobView jogView;

    TextView num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my);


        num = (TextView) findViewById(R.id.numText);


        Home_titleText = (TextView) findViewById(R.id.Dial_titleText);


        backBtn = (RelativeLayout) findViewById(R.id.Dial_homeBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView guide = (TextView) findViewById(R.id.Dial_guide);
        guide.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Helvetica-Light.ttf"));

        findViewById(R.id.Dial_moreIcon).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(PowerManagerActivity.this, SettingsActivity.class);
                startActivity(i1);
            }
        });

        jogView = (RotatoryKnobView) findViewById(R.id.knob);
        jogView.setKnobListener(new RotatoryKnobView.RotaryKnobListener() {


            @Override
            public void onKnobChanged(int arg) {
                if (jogView.getAngle() > 0.0f) {
                    if (arg > 0) {
                        // Angle times 0.0333333 gives hours, about one hour per 30 degrees; an
                        // angle of 90 gives 3.0, shown as "3 hr". Both branches do the same work,
                        // so the sign of arg has no effect.
                        time_selected = jogView.getAngle() * 0.0333333;
                        num.setText(new DecimalFormat("##.#").format(time_selected) + " hr");
                    } else {
                        time_selected = jogView.getAngle() * 0.0333333;
                        num.setText(new DecimalFormat("##.#").format(time_selected) + " hr");
                    }
                } else {
                    // A zero angle shows "0 hr" and clears the choice, so start asks for a turn.
                    time_selected = null;
                    num.setText("0 hr");
                }


            }
        });
    }



    public void buttonStartOnClick(View v) {


        // String.valueOf on a null Double yields "null", so this check asks whether the knob has
        // ever been turned.
        if (String.valueOf(time_selected).equals("null")) {
            Toast.makeText(getApplicationContext(), "Please Rotate the Knob and select the time", Toast.LENGTH_LONG).show();
            return;
        } else {


            Intent i = new Intent(this, ManualResultActivity.class);
            // The extra is the one-decimal text shown on screen, such as "3" or "2.5", not the raw
            // double; it is written with a dot in any locale, since the result screen parses it.
            i.putExtra("knob_time", new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US)).format(time_selected));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);



        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
