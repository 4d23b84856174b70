/*
 * Shows one announcement whose type, title, sender, message and attachment URL all come from
 * intent extras. onCreate reports the announcement's id to
 * ApiManager.changeExamAndAnnouncementStatus, and only a code 1 completion fills the text views
 * and, when there is an attachment, loads it with Picasso and reveals the download button. A click
 * loads the same URL into a Target that writes the bitmap as a JPEG into the public Downloads
 * folder on a background thread, with a progress dialog around the load and a Snackbar for the
 * outcome. Back reopens AnnouncementList and passes "from" on.
 */
package com.brivevio.narayanaschool.activity.parent_child_common.announcement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;

import java.io.File;
import java.io.FileOutputStream;

public class AnnouncementFromTeacher extends AppCompatActivity implements ResponseProgressListener {

    private String activity;
    private Toolbar toolbar;
    /**
     * All are read from the intent in onCreate; the views are filled from these values, not from
     * the status response.
     */
    private String id, sType, sTitle, sBy, msg, attachment;
    private TextView type, title, by, message, downLoadImage;
    private ImageView imageAnnouncement;
    private LinearLayout linearAnnounce;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_from_teacher);


        initViews();
        activity = getIntent().getStringExtra("from");
        id = getIntent().getStringExtra("id");
        sType = getIntent().getStringExtra("type");
        sTitle = getIntent().getStringExtra("title");
        msg = getIntent().getStringExtra("msg");
        sBy = getIntent().getStringExtra("by");
        attachment = getIntent().getStringExtra("attachment");

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Announcement");
        }

        // The id is sent with the kind "announcement"; the screen's text stays empty until this
        // call completes with code 1.
        ApiManager.changeExamAndAnnouncementStatus(this, this, id, "announcement");

        // The download button is hidden in initViews and becomes visible only on code 1 with an
        // attachment, so a click always follows a successful response and has a picture to load.
        downLoadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading into target instead of an ImageView sends the bitmap to the save logic
                // below rather than to the screen.
                Picasso.get().load(attachment).into(target);
            }
        });
        // Created after the click listener is set but before any click can run, so onPrepareLoad
        // always finds it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
    }

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target; a target held only
     * by a local variable could be collected before the load ends, and its callbacks would never
     * run.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

            // This work runs on a new thread, which hands its Snackbar to the main thread. The
            // dialog below is dismissed as soon as the thread starts, not when the thread finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String myDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    // Saved directly in Downloads under a millisecond-count name such as
                    // 12345.JPEG, so repeated downloads make separate files.
                    File create = new File(myDir, System.currentTimeMillis() + ".JPEG");

                    try {
                        FileOutputStream out = new FileOutputStream(create);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                        // Snackbar works with views, so both outcomes post it back through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Snackbar snackbar = Snackbar.make(linearAnnounce, "Image Downloaded Successfully.", Snackbar.LENGTH_LONG);
                                snackbar.show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("tag", "run: " + e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Snackbar snackbar = Snackbar.make(linearAnnounce, "Kindly Try Again.", Snackbar.LENGTH_LONG);
                                snackbar.show();
                            }
                        });
                    }
                }
            }).start();
            progressDialog.dismiss();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // Picasso could not load the image: the dialog shown in onPrepareLoad is closed and
            // the user is asked to retry.
            progressDialog.dismiss();
            Snackbar snackbar = Snackbar.make(linearAnnounce, "Kindly Try Again.", Snackbar.LENGTH_LONG);
            snackbar.show();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // Shown before the load starts; each outcome in this target dismisses it.
            progressDialog.show();

        }
    };

    private void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        linearAnnounce = (LinearLayout) findViewById(R.id.linearAnnounce);
        imageAnnouncement = (ImageView) findViewById(R.id.imageAnnouncement);
        type = (TextView) findViewById(R.id.text_type);
        title = (TextView) findViewById(R.id.text_title);
        by = (TextView) findViewById(R.id.text_by);
        message = (TextView) findViewById(R.id.text_message);
        downLoadImage = (TextView) findViewById(R.id.downLoadImage);
        downLoadImage.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and the intent below opens a new
        // AnnouncementList. For a "from" value other than "parent" or "child", no extra is added.
        super.onBackPressed();
        Intent intent = new Intent(AnnouncementFromTeacher.this, AnnouncementList.class);
        // equals is called on activity, so this needs the opener to have supplied "from".
        if (activity.equals("parent")) {
            intent.putExtra("from", "parent");
        } else if (activity.equals("child")) {
            intent.putExtra("from", "child");
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(int code) {
        if (code == 1) {
            // The views show the intent values as they arrived; a null extra leaves its view
            // blank.
            type.setText(sType);
            title.setText(sTitle);
            by.setText(sBy);
            message.setText(msg);
            // The image and its download button are shown only for a non-null, non-empty
            // attachment; otherwise they stay in their layout visibility.
            if (attachment != null && !attachment.isEmpty()) {
                downLoadImage.setVisibility(View.VISIBLE);
                imageAnnouncement.setVisibility(View.VISIBLE);
                Picasso.get().load(attachment).into(imageAnnouncement);
            }
        }
    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {

        // Each of the four handled codes shows one short toast; any other constant shows nothing.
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
