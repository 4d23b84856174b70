/*
 * Lists announcements for a parent or child user. onCreate reads "from", gives it and one shared
 * list to the adapter, then asks ApiManager.getAnnouncementListing to load into that same list
 * with this activity as the listener. A code 1 completion tells the adapter to redraw, and
 * failures map to toasts. Back opens ParentHome only when "from" is "parent", then finishes.
 */
package com.brivevio.narayanaschool.activity.parent_child_common.announcement;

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
import com.brivevio.narayanaschool.adapter.RecyclerAdapterAnnouncementList;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.parentModel.AnnouncementListModel;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementList extends AppCompatActivity implements ResponseProgressListener {

    private Toolbar toolbar;
    private RecyclerView announceListRecycler;
    /**
     * Never reassigned after construction, so the adapter and the API call share one list; a new
     * list here would not reach the adapter.
     */
    private List<AnnouncementListModel> announcementListItem = new ArrayList<>();
    private RecyclerAdapterAnnouncementList recyclerAdapterAnnouncementList;
    private String activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_list);


        initViews();
        activity = getIntent().getStringExtra("from");

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Announcement");
        }
        /*Recycler*/
        recyclerAdapterAnnouncementList = new RecyclerAdapterAnnouncementList(this, announcementListItem, activity);
        // With no orientation argument, LinearLayoutManager lays items out as a vertical,
        // non-reversed list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        announceListRecycler.setLayoutManager(mLayoutManager);
        announceListRecycler.setItemAnimator(new DefaultItemAnimator());
        announceListRecycler.setAdapter(recyclerAdapterAnnouncementList);

        // Started after the adapter is attached, so a completion always has an adapter to notify.
        ApiManager.getAnnouncementListing(this, this, announcementListItem);

    }


    private void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        announceListRecycler = (RecyclerView) findViewById(R.id.announceListRecycler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Every item counts as handled, not only Up.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // equals is called on activity, so "from" must be present; for any value other than
        // "parent" this screen just closes.
        if (activity.equals("parent")) {
            startActivity(new Intent(this, ParentHome.class));
        }
        finish();
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(int code) {
        // Other completion codes leave the list unchanged.
        if (code == 1) {
            recyclerAdapterAnnouncementList.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {

        // Each of the four handled FailureCodes values shows one short toast; any other constant
        // shows nothing.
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
