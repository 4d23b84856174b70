package com.brivevio.narayanaschool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.brivevio.narayanaschool.R;

public class Splash extends AppCompatActivity {
    private int progressStatus = 0;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        final ProgressBar pb = (ProgressBar) findViewById(R.id.pb);
        // Counts progress from 0 to 100 with a 20 ms sleep per step, so the splash lasts about two
        // seconds (100 × 20 ms = 2000 ms) before moving on.
        new Thread(new Runnable(){
            public void run(){
                while (progressStatus < 100){
                    progressStatus++;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Views may only be touched on the UI thread, so each progress value is posted
                    // through the handler created on the main thread in onCreate.
                    handler.post(new Runnable(){
                        @Override
                        public void run() {
                            pb.setProgress(progressStatus);

                        }
                    });

                }
                // Runs only after the loop reaches 100, and only while this splash still stands:
                // after Back or a rotation the screen that replaced it moves on. Finishing here
                // keeps Back from returning to the splash.
                if (!isFinishing() && !isDestroyed()) {
                    Intent i=new Intent(Splash.this,SelectCategory.class);
                    startActivity(i);
                    finish();
                }
            }

        }).start();

    }
}
