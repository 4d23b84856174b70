/*
 * Lists the teacher's message threads with parents and opens a screen to write a new one. The
 * parentList instance is handed both to the RecyclerView adapter and to
 * ApiManager.getMessageListT. When apiCase 1 reports completion, notifyDataSetChanged redraws
 * whatever that call has put in the shared list. Failures show a toast chosen by FailureCodes, and
 * back or up returns to TeacherHome.
 */
package com.brivevio.narayanaschool.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterParentList;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.response.teacherRes.msgList.ParentMsgModel;

import java.util.ArrayList;
import java.util.List;

public class ParentChat extends AppCompatActivity implements ResponseProgressListener {

    private Toolbar toolbar;
    private RecyclerView recyclerParentList;
    private FloatingActionButton createNewMessage;
    private RecyclerAdapterParentList recyclerAdapterParentList;
    /**
     * Shared by reference with the adapter and the API call; replacing this field instead of
     * changing its contents would leave the adapter showing the old list.
     */
    private List<ParentMsgModel> parentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_chat);
        initViews();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.app_name);
        }

        recyclerAdapterParentList = new RecyclerAdapterParentList(this, parentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerParentList.setLayoutManager(linearLayoutManager);
        recyclerParentList.setItemAnimator(new DefaultItemAnimator());
        recyclerParentList.setAdapter(recyclerAdapterParentList);

        createNewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParentChat.this, CreateMessageForParent.class);
                startActivity(intent);
                // This screen finishes when the compose screen opens, so it is not left underneath
                // it.
                finish();
            }
        });

        // Runs after the adapter is attached, because the completion callback calls
        // notifyDataSetChanged on that adapter.
        ApiManager.getMessageListT(this, this, parentList);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        recyclerParentList = findViewById(R.id.recyclerParentList);
        createNewMessage = findViewById(R.id.createNewMessage);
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
        // super finishes this activity, and TeacherHome is then started fresh because its own back
        // handler only finishes.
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
        switch (apiCase) {
            case 1:
                recyclerAdapterParentList.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onResponseFailed(FailureCodes cause) {
        // A failure code with no case here shows no message.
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
