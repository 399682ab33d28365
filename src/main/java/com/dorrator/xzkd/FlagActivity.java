/*
 * Timer screen for a flag. onCreate starts a countdown from the "minutes" extra, onFinish marks
 * the run done and finishes, and the overridden finish records the result once in the "settings"
 * preferences before closing.
 */
package com.dorrator.xzkd;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down the flag's minutes: time up adds them to preference_flag_time, finishing earlier adds 1 to preference_flag_fail.
 */
public class FlagActivity extends BaseActivity {
    public int minutes;
    public boolean done;
    public CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flag);
        final TextView text = findViewById(R.id.flag_time);
        minutes = getIntent().getIntExtra("minutes", 0);
        // The 60000L makes the product a long, so a large minute count cannot overflow an int.
        timer = new CountDownTimer(minutes * 60000L, 1000) {
            @Override
            public void onTick(long left) {
                // For example, 125000 ms left shows 2分5秒, since 125000 / 60000 = 2 and 125 % 60 =
                // 5.
                text.setText(left / 60000 + "分" + left / 1000 % 60 + "秒");
            }

            @Override
            public void onFinish() {
                done = true;
                finish();
            }
        }.start();
    }

    @Override
    public void finish() {
        // isFinishing guards against a second call, so each run is counted once; leaving with back
        // before time is up counts as a failure.
        if (!isFinishing()) {
            String key = done ? "preference_flag_time" : "preference_flag_fail";
            SharedPreferences p = getSharedPreferences("settings", MODE_PRIVATE);
            p.edit().putInt(key, p.getInt(key, 0) + (done ? minutes : 1)).apply();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
