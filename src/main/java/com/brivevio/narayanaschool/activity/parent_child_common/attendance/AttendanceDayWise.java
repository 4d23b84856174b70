package com.brivevio.narayanaschool.activity.parent_child_common.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.GridSpacingItemDecoration;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterPerMonthAttendance;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.parentModel.StudentPerDayAttendanceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one month's attendance day by day in a two-column grid. The month comes from the
 * "monthName" and "monthId" extras, and "from" decides where the back button leads.
 */
public class AttendanceDayWise extends AppCompatActivity implements ResponseProgressListener {

    /* Recycler View. */
    private RecyclerView monthAttendanceRecycler;

    /* Recycler Adapter Per Month Attendance */
    private RecyclerAdapterPerMonthAttendance recyclerAdapterPerMonthAttendance;

    /* Toolbar */
    private Toolbar toolbar;

    /* Screen that opened this one ("from" extra). */
    private String activity;

    /* * * * *
     * AttendanceDayWise Bottom View * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * */
    public TextView bottomPresent;
    public TextView bottomLeave;
    public TextView bottomAbsent;
    public TextView bottomMonth;


    /* * * * *
     * Array List * * * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    /* Per Day Attendance List. */
    private List<StudentPerDayAttendanceModel> childAttendanceList = new ArrayList<>();

    /*
     * Overridden Function.
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_day_wise);

        /* Init all views. */
        initViews();

        /* Get calling screen. */
        activity = getIntent().getStringExtra("from");

        /* Get Data. */
        String monthName = getIntent().getStringExtra("monthName");
        String monthId = getIntent().getStringExtra("monthId");


        /* Setup Layout Toolbar.*/
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // getSupportActionBar only returns this toolbar after setSupportActionBar, so these
            // calls must stay in this order.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(monthName);
        }


        bottomMonth.setText(monthName);


        // The adapter and getAttendanceByDay share this same list instance. The API fills it and
        // notifyDataSetChanged redraws it, so replacing the list object would leave the grid on
        // stale data.
        recyclerAdapterPerMonthAttendance = new RecyclerAdapterPerMonthAttendance(this, childAttendanceList);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        monthAttendanceRecycler.setLayoutManager(mLayoutManager);
        // The first argument must match the span count of 2 above. Zero spacing yields 0 px on
        // every density.
        monthAttendanceRecycler.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(0), true));
        monthAttendanceRecycler.setItemAnimator(new DefaultItemAnimator());
        monthAttendanceRecycler.setAdapter(recyclerAdapterPerMonthAttendance);


        /* Attendance By Day Api Call. */
        ApiManager.getAttendanceByDay(this, monthId, this, childAttendanceList);

    }


    /*
     *InitViews.
     * */
    private void initViews() {

        /* Toolbar. */
        toolbar = findViewById(R.id.toolbar);

        /* Recycler */
        monthAttendanceRecycler = findViewById(R.id.monthAttendanceRecycler);

        bottomMonth = findViewById(R.id.tv_month);
        bottomAbsent = findViewById(R.id.tv_totalAbsent);
        bottomLeave = findViewById(R.id.tv_totalLeave);
        bottomPresent = findViewById(R.id.tv_totalPresent);
    }


    /* If Up button gets clicked back to the Previous Activity.*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Returning true marks every menu item as handled, not just Up.
        return true;
    }

    /* When back button gets pressed.*/
    @Override
    public void onBackPressed() {
        // super.onBackPressed already closes this screen. The month-wise list is then started
        // fresh, with "parent" or "child" passed on if it came in, so that screen's own back can
        // still reach ParentHome and its rows still open the same caller's days.
        super.onBackPressed();
        Intent intent = new Intent(this, TodayAttendanceMonthWise.class);
        if ("parent".equals(activity)) {
            intent.putExtra("from", "parent");
        } else if ("child".equals(activity)) {
            intent.putExtra("from", "child");
        }
        startActivity(intent);
        finish();
    }

    /* Convert dp to pixels. */
    private int dpToPx(int dp) {
        // Converts dp to px with the screen density, rounding to the nearest pixel. For example, 8
        // dp at density 2.0 gives 16 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }


    /* ResponseCompleted or Failed; code 1 means success. */
    @Override
    public void onResponseCompleted(int code) {
        // Only code 1 redraws the grid; any other code leaves it unchanged.
        if (code == 1) {
            recyclerAdapterPerMonthAttendance.notifyDataSetChanged();
            // The totals are counted once from the month's days, not from the rows drawn.
            int absent = 0, leave = 0, present = 0;
            for (StudentPerDayAttendanceModel day : childAttendanceList) {
                if ("A".equals(day.getStatus())) {
                    absent++;
                } else if ("L".equals(day.getStatus())) {
                    leave++;
                } else if ("P".equals(day.getStatus())) {
                    present++;
                }
            }
            bottomAbsent.setText("Absent:" + absent);
            bottomLeave.setText("Leave:" + leave);
            bottomPresent.setText("Present:" + present);
        }
    }

    @Override
    public void onResponseFailed(FailureCodes code) {
        // Failure codes with no case here fall through to default and show nothing.
        switch (code) {
            case SERVER_ERROR:
                Toast.makeText(AttendanceDayWise.this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;

            case NO_INTERNET:
                Toast.makeText(AttendanceDayWise.this, "No internet ", Toast.LENGTH_SHORT).show();
                break;

            case RESPONSE_NULL:
                Toast.makeText(AttendanceDayWise.this, "Unable to Connect; please Try Again.", Toast.LENGTH_SHORT).show();
                break;

            case STATUS_0:
                Toast.makeText(AttendanceDayWise.this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseInProgress() {
        /* Not Needed. */
    }

    /* Overridden Function End. */
}
