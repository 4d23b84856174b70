package com.brivevio.narayanaschool.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterAttendance;
import com.brivevio.narayanaschool.listener.teacherListener.StudentListAttendanceListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.techerModel.StudentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for marking today's attendance of the teacher's class. RecyclerAdapterAttendance casts
 * its context to this class and reads presentStudent, the three counters and atdSubmitId, so
 * those stay public.
 */
public class Attendance extends AppCompatActivity implements ResponseProgressListener, StudentListAttendanceListener {

    private Toolbar toolbar;
    private RecyclerView attendanceRecycler;
    /**
     * Counters the adapter rewrites on every status change, as "Absent: n", "Leave: n" and
     * "Present: n".
     */
    public TextView totalStudentAbsent, totalStudentLeave, totalStudentPresent;
    /**
     * The adapter attaches the submit click listener itself.
     */
    public TextView atdSubmitId;
    /**
     * Ids of the students marked present. Every student starts present, so this starts with every
     * loaded id; the adapter moves ids out of it and back.
     */
    public List<String> presentStudent = new ArrayList<>();
    /**
     * ApiManager fills this list in place. The adapter holds the same object, so it must not be
     * reassigned.
     */
    private List<StudentModel> studentList = new ArrayList<>();
    private RecyclerAdapterAttendance recyclerAdapterAttendance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        initViews();

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Attendance");
        }

        recyclerAdapterAttendance = new RecyclerAdapterAttendance(this, studentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        attendanceRecycler.setLayoutManager(linearLayoutManager);
        attendanceRecycler.setItemAnimator(new DefaultItemAnimator());
        attendanceRecycler.setAdapter(recyclerAdapterAttendance);

        // Fills studentList in place, hands the students to getStudentList, then reports case 1.
        ApiManager.getStudentListForAttendance(this, this, studentList, this);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        attendanceRecycler = findViewById(R.id.attendanceRecycler);
        totalStudentAbsent = findViewById(R.id.totalStudentAbsent);
        totalStudentLeave = findViewById(R.id.totalStudentLeave);
        totalStudentPresent = findViewById(R.id.totalStudentPresent);
        atdSubmitId = findViewById(R.id.atdSubmitId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Always starts a fresh TeacherHome and finishes, whatever is on the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, TeacherHome.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void getStudentList(List<StudentModel> resList) {
        // Every student starts present, matching the Present button the adapter checks on bind.
        presentStudent.clear();
        for (StudentModel studentModel : resList) {
            if (!presentStudent.contains(studentModel.getId())) {
                presentStudent.add(studentModel.getId());
            }
        }
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(int apiCase) {
        switch (apiCase) {
            case 1:
                // Same format the adapter writes on each change.
                totalStudentAbsent.setText("Absent: " + 0);
                totalStudentLeave.setText("Leave: " + 0);
                totalStudentPresent.setText("Present: " + presentStudent.size());
                // The list is already filled, so only a redraw is needed.
                recyclerAdapterAttendance.notifyDataSetChanged();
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
