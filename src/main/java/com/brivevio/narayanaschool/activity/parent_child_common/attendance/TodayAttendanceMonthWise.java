/*
 * Shows a student's attendance as a vertical list of months. onCreate reads the "from" extra and
 * builds the adapter over monthList. It then calls ApiManager.getOverallAttendance, passing this
 * screen as the listener and the same list. A completed response with code 1 only tells the
 * adapter to redraw, and failure codes become toasts. The caller tag is kept in a field, and
 * onBackPressed uses it to decide whether ParentHome is started after this screen closes.
 */
package com.brivevio.narayanaschool.activity.parent_child_common.attendance;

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
import com.brivevio.narayanaschool.activity.parent.ParentHome;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterAttendanceMonthWise;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.parentModel.StudentAttendanceMonthModel;

import java.util.ArrayList;
import java.util.List;

public class TodayAttendanceMonthWise extends AppCompatActivity implements ResponseProgressListener {

    /* Toolbar. */
    private Toolbar toolbar;

    /* Screen that opened this one ("from" extra). */
    private String activity;

    /* Recycler View. */
    private RecyclerView attendanceRecycler;

    /* Recycler Adapter Attendance Month Wise. */
    private RecyclerAdapterAttendanceMonthWise recyclerAdapterAttendanceMonthWise;

    /* * * * *
     * Array List * * * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    /* MonthList */
    private List<StudentAttendanceMonthModel> monthList = new ArrayList<>();


    /*
     * Overridden Function.
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_attendance);

        /* Init all Views. */
        initViews();

        /* Get calling screen. */
        activity = getIntent().getStringExtra("from");


        /* Setup Layout Toolbar.*/
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Attendance");
        }


        // The caller tag is handed to the adapter along with the shared monthList. The adapter is
        // built before the API call below because onResponseCompleted reaches it through this
        // field.
        recyclerAdapterAttendanceMonthWise = new RecyclerAdapterAttendanceMonthWise(this, monthList, activity);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        attendanceRecycler.setLayoutManager(mLayoutManager);
        attendanceRecycler.setItemAnimator(new DefaultItemAnimator());
        attendanceRecycler.setAdapter(recyclerAdapterAttendanceMonthWise);


        /*Attendance Api Call. */
        ApiManager.getOverallAttendance(this, this, monthList);

    }


    /*
     *InitViews.
     * */
    private void initViews() {

        /* Toolbar. */
        toolbar = findViewById(R.id.toolbar);

        /* Recycler */
        attendanceRecycler = findViewById(R.id.attendanceRecycler);

    }


    /* If Up button gets clicked back to the Previous Activity.*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, home or not, so no menu click falls through to the default
        // handling.
        return true;
    }

    /* When back button gets pressed.*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only a "parent" caller gets ParentHome started again. For "child", null or any other
        // value the screen just closes, and whatever was below it in the task shows.
        if ("parent".equals(activity)) {
            startActivity(new Intent(TodayAttendanceMonthWise.this, ParentHome.class));
        }
        finish();
    }

    /* ResponseCompleted or Failed; code 1 means success. */
    @Override
    public void onResponseCompleted(int code) {
        // Any code other than 1 is ignored here. The adapter already holds monthList, the same
        // object given to the API call, so notifying it is enough to redraw the months.
        if (code == 1) {
            recyclerAdapterAttendanceMonthWise.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseFailed(FailureCodes code) {
        // Each known failure maps to one short toast. Codes not listed are dropped without a
        // message, and the list on screen stays as it was.
        switch (code) {
            case SERVER_ERROR:
                Toast.makeText(TodayAttendanceMonthWise.this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;

            case NO_INTERNET:
                Toast.makeText(TodayAttendanceMonthWise.this, "No internet ", Toast.LENGTH_SHORT).show();
                break;

            case RESPONSE_NULL:
                Toast.makeText(TodayAttendanceMonthWise.this, "Unable to Connect; please Try Again.", Toast.LENGTH_SHORT).show();
                break;

            case STATUS_0:
                Toast.makeText(TodayAttendanceMonthWise.this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    /**
     * No progress indicator is shown while the months load.
     */
    @Override
    public void onResponseInProgress() {
        /* Not Needed. */
    }

    /* Overridden Function End. */
}
