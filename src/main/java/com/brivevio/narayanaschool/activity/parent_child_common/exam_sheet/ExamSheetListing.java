/*
 * Lists the exam sheets available to a parent or child. onCreate keeps the "from" extra and wires
 * a vertical RecyclerView to an adapter over examList. It then calls ApiManager.getExamListing
 * with this screen as the listener and that same list. On code 1 the adapter is told to redraw,
 * and failures become toasts. The "from" value also drives onBackPressed, which starts ParentHome
 * only for a parent caller; StudentExamSheet starts this screen again with the same value from its
 * own back press.
 */
package com.brivevio.narayanaschool.activity.parent_child_common.exam_sheet;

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
import com.brivevio.narayanaschool.adapter.RecyclerAdapterExamListing;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.parentModel.ExamListModel;

import java.util.ArrayList;
import java.util.List;

public class ExamSheetListing extends AppCompatActivity implements ResponseProgressListener {


    /* Toolbar. */
    private Toolbar toolbar;

    /* Screen that opened this one ("from" extra). */
    private String activity;

    /* Recycler View. */
    private RecyclerView examListRecycler;

    /* Recycler Adapter. */
    private RecyclerAdapterExamListing recyclerAdapterExamListing;

    /* * * * *
     * Array List * * * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    /* Exam List. */
    private List<ExamListModel> examList = new ArrayList<>();


    /*
     * Overridden Function.
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_sheet_listing);

        /* Init all Views. */
        initViews();

        /* Get calling screen. */
        activity = getIntent().getStringExtra("from");


        /* Setup Layout Toolbar.*/
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Exam Sheet");
        }


        // The caller tag is handed to the adapter along with the shared examList. The adapter must
        // exist before getExamListing runs, since the completion callback uses this field.
        recyclerAdapterExamListing = new RecyclerAdapterExamListing(this, examList, activity);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        examListRecycler.setLayoutManager(mLayoutManager);
        examListRecycler.setItemAnimator(new DefaultItemAnimator());
        examListRecycler.setAdapter(recyclerAdapterExamListing);


        /* API Call. */
        ApiManager.getExamListing(this, this, examList);
    }

    /*
     *InitViews.
     * */
    private void initViews() {

        /* Toolbar. */
        toolbar = findViewById(R.id.toolbar);

        /* Recycler */
        examListRecycler = findViewById(R.id.examListRecycler);

    }


    /* If Up button gets clicked back to the Previous Activity.*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Every item is reported as handled, whatever its id.
        return true;
    }

    /* When back button gets pressed.*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // For "child" or a missing tag nothing is started, so closing this screen returns to
        // whatever sits below it.
        if ("parent".equals(activity)) {
            startActivity(new Intent(ExamSheetListing.this, ParentHome.class));
        }
        finish();
    }

    /* ResponseCompleted or Failed; code 1 means success. */
    @Override
    public void onResponseCompleted(int code) {
        // examList is the same object given to the API call, so on code 1 only a redraw is needed.
        // Other codes leave the list on screen unchanged.
        if (code == 1) {
            recyclerAdapterExamListing.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseFailed(FailureCodes code) {
        // Known failures show a short toast each; any other code is ignored.
        switch (code) {
            case SERVER_ERROR:
                Toast.makeText(ExamSheetListing.this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;

            case NO_INTERNET:
                Toast.makeText(ExamSheetListing.this, "No internet ", Toast.LENGTH_SHORT).show();
                break;

            case RESPONSE_NULL:
                Toast.makeText(ExamSheetListing.this, "Unable to Connect; please Try Again.", Toast.LENGTH_SHORT).show();
                break;

            case STATUS_0:
                Toast.makeText(ExamSheetListing.this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    /**
     * No progress indicator is shown while the listing loads.
     */
    @Override
    public void onResponseInProgress() {
        /* Not Needed */
    }


    /* Overridden Function End. */
}
