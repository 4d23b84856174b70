/*
 * Shows the video call layout and keeps the launching intent's "act" string extra in a field.
 */
package com.brivevio.narayanaschool.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivevio.narayanaschool.R;

public class VideoCall extends AppCompatActivity {
 private String activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        Intent i = getIntent();
        // The field is null when the launching intent carried no "act" extra.
        activity = i.getStringExtra("act");


    }
}
