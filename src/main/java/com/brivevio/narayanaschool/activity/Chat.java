/*
 * Shows the messages of one chat thread and lets the user reply with text or with an image picked
 * from the device. onCreate reads the thread id, user type and subject from the launching intent,
 * wires the list and the two buttons, then asks ApiManager.getThreadAllMessage to load the thread
 * into chatItems. Results come back through the ResponseProgressListener callbacks: CALL_ID 1
 * means the thread was loaded and binds an adapter over chatItems, CALL_ID 2 means a reply went
 * through and triggers a reload. An image reply is re-encoded to a JPEG file in onActivityResult
 * and sent with empty text.
 */
package com.brivevio.narayanaschool.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.parent.TeacherListing;
import com.brivevio.narayanaschool.activity.teacher.ParentChat;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterChat;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.ChatModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Chat extends AppCompatActivity implements ResponseProgressListener {

    private Toolbar toolbar;
    private EditText editTextMsg;
    private RecyclerView chatRecycler;
    private TextView sendButton;
    /**
     * The same list instance is handed to ApiManager.getThreadAllMessage on every load and then to
     * the adapter built on CALL_ID 1, so the screen shows whatever that call left in this one
     * list.
     */
    private List<ChatModel> chatItems = new ArrayList<>();
    /**
     * Both come from the launching intent and go into every API call; userType also decides where
     * back navigation leads.
     */
    private String threadId, userType;
    private LinearLayoutManager layoutManager;
    private ImageView attachment;
    /**
     * Absolute path of the last JPEG written by getFilename; it stays "" until the first image has
     * been picked and saved.
     */
    private String mUriString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        initViews();

        Intent intent = getIntent();
        // The thread id is read from the "threadIdM" extra, the role from "userType" and the
        // toolbar title from "subject".
        threadId = intent.getStringExtra("threadIdM");
        userType = intent.getStringExtra("userType");
        String titles = intent.getStringExtra("subject");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(titles);
        }
        Log.d("threadId", "onCreate: "+threadId+"and title is ==== "+titles);
        // The manager is kept in a field because onResponseCompleted later switches it to stack
        // from the end once messages arrive.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        chatRecycler.setLayoutManager(layoutManager);
        chatRecycler.setItemAnimator(new DefaultItemAnimator());
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means a message made only of spaces counts as empty and shows the
                // toast instead of calling the API; text replies pass new File("") as the
                // attachment argument.
                String message = editTextMsg.getText().toString().trim();
                if (!message.equals("") && !message.isEmpty()) {
                    Log.d("tag", "onClick: " + message);
                    ApiManager.replyMessage(Chat.this, message, Chat.this, threadId, userType, new File(""));
                } else {
                    Toast.makeText(Chat.this, "Empty message can't send.", Toast.LENGTH_LONG).show();
                }
            }
        });
        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(intent, 200);
            }
        });


        // hitting api
        ApiManager.getThreadAllMessage(this, threadId, this, chatItems, userType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from the attachment button is handled; a cancelled picker does not
        // return RESULT_OK and is ignored.
        if (requestCode == 200 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            try {
                // The picked image is decoded into a Bitmap and written out as a JPEG at quality
                // 50, so what gets uploaded is a local file rather than the content URI the picker
                // returned.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                // getFilename also stores the path in mUriString, which is why the reply below can
                // build its File from that field and get the file just written.
                String myfile = getFilename();
                FileOutputStream out = new FileOutputStream(myfile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.close();

                // Image replies carry empty message text; the API reports completion as CALL_ID 2,
                // the same as a text reply.
                ApiManager.replyMessage(Chat.this, "", Chat.this, threadId, userType, new File(mUriString));
                Log.d("tag", "onActivityResult: ==========" +threadId+ " userType: "+userType+" & uriFile: "+mUriString);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Builds a new path under a "homework" folder in the public Downloads directory, creating the
     * folder on first use; the name is the current time in milliseconds, such as
     * homework/123456789.jpg, so each pick gets its own file.
     */
    private String getFilename() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "homework");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The path is saved in the field as well as returned, so onActivityResult can send the
        // same file after writing it.
        mUriString = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        Log.e("uri string", mUriString);

        return mUriString;
    }

    /**
     * Must run right after setContentView and before onCreate uses any of these views.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        chatRecycler = (RecyclerView) findViewById(R.id.chatRecycler);
        sendButton = (TextView) findViewById(R.id.sendButton);
        attachment = (ImageView) findViewById(R.id.attachment);
        editTextMsg = (EditText) findViewById(R.id.editTextMsg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow is handled as a back press; every menu item returns true.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, teachers are sent to ParentChat and parents to
        // TeacherListing; any other userType gets only the default back.
        super.onBackPressed();
        if (userType.equals("teacher")) {
            Intent back = new Intent(Chat.this, ParentChat.class);
            startActivity(back);
            finish();
        } else if (userType.equals("parent")) {
            Intent back = new Intent(Chat.this, TeacherListing.class);
            startActivity(back);
            finish();
        }

    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(int CALL_ID) {
        // CALL_ID 1: the thread has been loaded into chatItems; a new adapter is created on each
        // load instead of notifying the old one.
        if (CALL_ID == 1) {
            RecyclerAdapterChat dataAdapter = new RecyclerAdapterChat(this, chatItems, userType);
            // Stacking from the end keeps the newest message, at the bottom, in view.
            layoutManager.setStackFromEnd(true);
            layoutManager.setSmoothScrollbarEnabled(false);
            chatRecycler.setAdapter(dataAdapter);
        } else if (CALL_ID == 2) {
            // CALL_ID 2: the reply was accepted, so the input is cleared and the whole thread is
            // requested again, which comes back as CALL_ID 1.
            editTextMsg.setText("");
            ApiManager.getThreadAllMessage(this, threadId, this, chatItems, userType);
        }
    }

    @Override
    public void onResponseFailed(FailureCodes error) {
        // Each failure code gets a short toast; any code not listed is ignored.
        switch (error) {
            case RESPONSE_NULL:
                Toast.makeText(Chat.this, "No Record Found.", Toast.LENGTH_SHORT).show();
                break;
            case NO_INTERNET:
                Toast.makeText(Chat.this, "No internet ", Toast.LENGTH_SHORT).show();
                break;
            case SERVER_ERROR:
                Toast.makeText(Chat.this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;
            case STATUS_0:
                Toast.makeText(Chat.this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
