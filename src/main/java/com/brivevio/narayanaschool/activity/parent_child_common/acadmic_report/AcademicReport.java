/*
 * Lists the student's report cards for a parent or child user. onCreate reads the "from" extra and
 * hands one list instance to both the adapter and ApiManager.getReportCardStudent, with this
 * activity as the listener for the result. A code 1 completion refreshes the adapter from that
 * shared list, and a failure shows a toast chosen by its FailureCodes value. Back leaves the
 * screen and opens ParentHome first, but only when "from" is "parent".
 */
package com.brivevio.narayanaschool.activity.parent_child_common.acadmic_report;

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
import com.brivevio.narayanaschool.adapter.RecyclerAdapterReportCardHome;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.parentModel.ReportCardHome;

import java.util.ArrayList;
import java.util.List;

public class AcademicReport extends AppCompatActivity implements ResponseProgressListener {

    private Toolbar toolbar;
    private RecyclerView examRecycler;
    private RecyclerAdapterReportCardHome recyclerAdapterReportCardHome;
    /**
     * Created with the object and never reassigned, so the adapter and the API call keep pointing
     * at the same list; assigning a new list here would leave the adapter showing the old one.
     */
    private List<ReportCardHome> reportCardHomeList= new ArrayList<>();
    private String activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acadmic_report);


        initViews();
        // "from" goes to the adapter as well and may be null; the back handler compares it in a
        // null-safe way.
        activity = getIntent().getStringExtra("from");

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Academic Report");
        }
        /*Recycler*/
        recyclerAdapterReportCardHome = new RecyclerAdapterReportCardHome(this, reportCardHomeList, activity);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        examRecycler.setLayoutManager(mLayoutManager);
        examRecycler.setItemAnimator(new DefaultItemAnimator());
        examRecycler.setAdapter(recyclerAdapterReportCardHome);

        // Called after the adapter is attached, so a code 1 completion always has an adapter to
        // notify.
        ApiManager.getReportCardStudent(this, reportCardHomeList, this);

    }

    private void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        examRecycler=(RecyclerView)findViewById(R.id.examRecycler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so all menu selections count as handled here, not only Up.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With the literal on the left, a missing "from" extra (null) skips ParentHome instead of
        // throwing.
        if ("parent".equals(activity)){
            startActivity(new Intent(this, ParentHome.class));
        }
        finish();
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(int code) {
        // Only code 1 triggers a redraw; any other completion code leaves the list as it was.
        if (code==1){
            recyclerAdapterReportCardHome.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {

        switch (failureCodes) {
            case NO_INTERNET:
                Toast.makeText(this, "No internet ", Toast.LENGTH_SHORT).show();
                break;
            case SERVER_ERROR:
                Toast.makeText(this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;
            case RESPONSE_NULL:
                Toast.makeText(this, "Unable to Connect; please Try Again.", Toast.LENGTH_SHORT).show();
                break;
            case STATUS_0:
                Toast.makeText(this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
