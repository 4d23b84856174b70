/*
 * Shows the teacher the students recorded absent for the day. The absentStudents list is shared by
 * reference between the RecyclerView adapter and ApiManager.getTodayAttendance. When apiCase 1
 * completes, notifyDataSetChanged makes the list redraw from it. Failures map to short toasts, and
 * back or up leaves for a fresh TeacherHome.
 */
package com.brivevio.narayanaschool.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterAbsentDaysStudent;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.AbsentStudentModel;

import java.util.ArrayList;
import java.util.List;

public class StudentAbsentLeave extends AppCompatActivity implements ResponseProgressListener {

    private Toolbar toolbar;
    private RecyclerView absentStuRecycler;
    /**
     * This is the same instance that the adapter renders and that the attendance call is given; it
     * must stay the same object for notifyDataSetChanged to show the changes.
     */
    private List<AbsentStudentModel> absentStudents = new ArrayList<>();
    private RecyclerAdapterAbsentDaysStudent recyclerAdapterAbsentDaysStudent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_absent_leave);
        initViews();

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.app_name);
        }

        recyclerAdapterAbsentDaysStudent = new RecyclerAdapterAbsentDaysStudent(this, absentStudents);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        absentStuRecycler.setLayoutManager(linearLayoutManager);
        absentStuRecycler.setItemAnimator(new DefaultItemAnimator());
        absentStuRecycler.setAdapter(recyclerAdapterAbsentDaysStudent);

        // Runs last, so the adapter already exists when apiCase 1 triggers its refresh.
        ApiManager.getTodayAttendance(this, this, absentStudents);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        absentStuRecycler = findViewById(R.id.absentStuRecycler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen before a new TeacherHome is opened, because TeacherHome's
        // back handler only finishes.
        super.onBackPressed();
        Intent intent = new Intent(this, TeacherHome.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(int apiCase) {
        // Only apiCase 1 is acted on; other values leave the list as it is.
        switch (apiCase) {
            case 1:
                recyclerAdapterAbsentDaysStudent.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onResponseFailed(FailureCodes cause) {
        switch (cause) {
            case STATUS_0:
                Toast.makeText(this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;
            case SERVER_ERROR:
                Toast.makeText(this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;
            case RESPONSE_NULL:
                Toast.makeText(this, "No Record Found.", Toast.LENGTH_SHORT).show();
                break;
            case NO_INTERNET:
                Toast.makeText(this, "No internet ", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
