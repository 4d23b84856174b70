/*
 * Lists teachers for the parent in a vertical list and lets the parent start a new message.
 * onCreate sets up the toolbar and the RecyclerView, then passes teacherList, the same list the
 * adapter reads, to ApiManager.getTeacherMessageListToParent, with this activity as the
 * ResponseProgressListener. The activity never adds to that list itself. On response code 1 it
 * only tells the adapter to redraw the list, and on failure it shows a toast.
 */
package com.brivevio.narayanaschool.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterTeacherList;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.techerModel.ParentListModel;

import java.util.ArrayList;
import java.util.List;

public class TeacherListing extends AppCompatActivity implements ResponseProgressListener {
    private Toolbar toolbar;
    private RecyclerView recyclerTeacherList;
    private FloatingActionButton createNewMessageByParent;
    private RecyclerAdapterTeacherList recyclerAdapterTeacherList;
    /**
     * The adapter and the API call share this one instance; reassigning the field would leave the
     * adapter reading a different list.
     */
    private List<ParentListModel> teacherList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_listing);

        initViews();

        // getSupportActionBar returns this toolbar only after setSupportActionBar, so both calls
        // stay inside the null check.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Teacher List");
        }
        recyclerAdapterTeacherList = new RecyclerAdapterTeacherList(TeacherListing.this, teacherList);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerTeacherList.setLayoutManager(manager);
        recyclerTeacherList.setItemAnimator(new DefaultItemAnimator());
        recyclerTeacherList.setAdapter(recyclerAdapterTeacherList);
        createNewMessageByParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here means the compose screen takes this list's place on the back
                // stack instead of sitting above it.
                startActivity(new Intent(TeacherListing.this, CreateMessageForTeacher.class));
                finish();
            }
        });
        // Called after the adapter is attached, so the later notifyDataSetChanged refreshes a list
        // that is already on screen.
        ApiManager.getTeacherMessageListToParent(this, teacherList, this);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerTeacherList = (RecyclerView)findViewById(R.id.recyclerTeacherList);
        createNewMessageByParent = (FloatingActionButton)findViewById(R.id.createNewMessageByParent);
    }

    /**
     * Returns true for every item, consuming it; only the home arrow leads to onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    /**
     * Runs the default back handling, then starts ParentHome explicitly and finishes, so leaving
     * this screen by back always opens a ParentHome.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(TeacherListing.this, ParentHome.class));
        finish();
    }

    @Override
    public void onResponseCompleted(int responseCode) {
        // Any other code leaves the list as it was drawn.
        if(responseCode == 1){
            recyclerAdapterTeacherList.notifyDataSetChanged();
        }
    }

    /**
     * Each of the four listed codes shows a toast; any other code shows nothing and the list stays
     * unchanged.
     */
    @Override
    public void onResponseFailed(FailureCodes failureCode) {
        switch (failureCode)
        {
            case SERVER_ERROR:{
                Toast.makeText(this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;
            }
            case NO_INTERNET:{
                Toast.makeText(this,"No internet ",Toast.LENGTH_SHORT).show();
                break;
            }
            case RESPONSE_NULL:{
                Toast.makeText(this,"Unable to Connect; please Try Again.",Toast.LENGTH_SHORT).show();
                break;
            }
            case STATUS_0:{
                Toast.makeText(this,"Kindly Try Again.",Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Nothing is shown while the request is in progress.
     */
    @Override
    public void onResponseInProgress() {

    }
}
