package com.brivevio.narayanaschool.activity.parent_child_common.homework;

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
import com.brivevio.narayanaschool.activity.child.ChildHome;
import com.brivevio.narayanaschool.activity.parent.ParentHome;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterHomeworkList;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.parentModel.HomeWorkListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists homework. The "from" extra ("parent" or "child") goes to the adapter together with the
 * list that getHomeworkListing fills.
 */
public class HomeworkListing extends AppCompatActivity implements ResponseProgressListener {


    /* Toolbar. */
    private Toolbar toolbar;

    /* Screen that opened this one ("from" extra). */
    private String activity;

    /* Recycler View. */
    private RecyclerView homeworkListRecycler;

    /* Recycler Adapter. */
    private RecyclerAdapterHomeworkList recyclerAdapterHomeworkList;

    /* * * * *
     * Array List * * * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    /* Homework List. */
    private List<HomeWorkListModel> homeworkList = new ArrayList<>();


    /*
     * Overridden Function.
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_listing);

        /* Init all Views. */
        initViews();

        /* Get calling screen. */
        activity = getIntent().getStringExtra("from");


        /* Setup Layout Toolbar.*/
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Home Work");
        }


        // The adapter and the API share this list instance. Swapping it for a new list would break
        // the refresh in onResponseCompleted.
        recyclerAdapterHomeworkList = new RecyclerAdapterHomeworkList(this, homeworkList, activity);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        homeworkListRecycler.setLayoutManager(mLayoutManager);
        homeworkListRecycler.setItemAnimator(new DefaultItemAnimator());
        homeworkListRecycler.setAdapter(recyclerAdapterHomeworkList);


        /* API Call. */
        ApiManager.getHomeworkListing(this, this, homeworkList);
    }

    /*
     *InitViews.
     * */
    private void initViews() {

        /* Toolbar. */
        toolbar = findViewById(R.id.toolbar);

        /* Recycler */
        homeworkListRecycler = findViewById(R.id.homeworkListRecycler);

    }


    /* If Up button gets clicked back to the Previous Activity.*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Every menu item counts as consumed, including ones other than Up.
        return true;
    }

    /* When back button gets pressed.*/
    @Override
    public void onBackPressed() {
        // Both home screens finish themselves when they open this one, so the home of the caller
        // named by "from" is started again; any other caller just returns to the previous screen.
        super.onBackPressed();
        if ("parent".equals(activity)) {
            startActivity(new Intent(HomeworkListing.this, ParentHome.class));
        } else if ("child".equals(activity)) {
            startActivity(new Intent(HomeworkListing.this, ChildHome.class));
        }
        finish();
    }

    /* ResponseCompleted or Failed; code 1 means success. */
    @Override
    public void onResponseCompleted(int code) {
        // Only code 1 refreshes the list; on other codes it stays as it was.
        if (code == 1) {
            recyclerAdapterHomeworkList.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseFailed(FailureCodes code) {
        // Unlisted failure codes reach default and produce no toast.
        switch (code) {
            case SERVER_ERROR:
                Toast.makeText(HomeworkListing.this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;

            case NO_INTERNET:
                Toast.makeText(HomeworkListing.this, "No internet ", Toast.LENGTH_SHORT).show();
                break;

            case RESPONSE_NULL:
                Toast.makeText(HomeworkListing.this, "Unable to Connect; please Try Again.", Toast.LENGTH_SHORT).show();
                break;

            case STATUS_0:
                Toast.makeText(HomeworkListing.this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseInProgress() {
        /* Not Needed */
    }


    /* Overridden Function End. */
}
