/*
 * Shows one exam sheet and lets the user save its image. onCreate reads the sheet's id, title,
 * subject, sender and image URL from the intent, then calls
 * ApiManager.changeExamAndAnnouncementStatus with the id and "examsheet". Only when that completes
 * with code 1 does showData fill the texts, load the image and reveal the download button.
 * Pressing the button loads the same URL through Picasso into the target field, whose callback
 * writes the bitmap as a JPEG into the public Downloads folder on a worker thread. Back always
 * restarts ExamSheetListing, carrying the caller tag.
 */
package com.brivevio.narayanaschool.activity.parent_child_common.exam_sheet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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

public class StudentExamSheet extends AppCompatActivity implements ResponseProgressListener {

    /* Toolbar. */
    private Toolbar toolbar;

    /* Screen that opened this one ("from" extra). */
    private String activity;


    /* * * * *
     * Exam Sheet Views. * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    /* TextView */
    private TextView subjectName;
    private TextView title;
    private TextView sentBy;

    /* LinearLayout */
    private LinearLayout linearExamDetail;

    /* ImageView */
    private ImageView examSheetImage;

    /* Get Data. */
    private String sTitle;
    private String sSubject;
    private String sBy;
    private String sImage;

    /* Progress Dialog. */
    private ProgressDialog progressDialog;

    /* Button. */
    private Button downLoadAttachment;

    /* * * * *
     *  Variables. * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    /* Target. */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Picasso delivers the bitmap on the main thread, so the dialog is shown here and the
            // file write is moved to a new thread.
            progressDialog.show();
            Thread downloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    // The file is named by the current time in milliseconds, so repeated downloads
                    // of the same sheet create separate files instead of reusing one name.
                    String fname = time + ".JPEG";
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fname);
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        // Quality 100 is the highest JPEG setting, so the saved copy keeps as much
                        // detail as the loaded bitmap has.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                        progressDialog.dismiss();
                        // The snackbar is posted back to the UI thread because views may only be
                        // touched there. It is anchored to linearExamDetail.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Snackbar.make(linearExamDetail, "Image Downloaded Successfully.", Snackbar.LENGTH_LONG).show();
                            }
                        });
                    } catch (Exception e) {
                        // Any failure to open, write or close the file ends here. The dialog is
                        // dismissed and the user is asked to try again, while the stack trace goes
                        // to the log.
                        e.printStackTrace();
                        Log.d("tag", "run: " + e);
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Snackbar.make(linearExamDetail, "Kindly try again.", Snackbar.LENGTH_LONG).show();
                            }
                        });

                    }
                }
            });
            downloadThread.start();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            /* Not Needed. */
        }
    };


    /*
     * Overridden Function.
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_exam_sheet);

        /* Init all Views. */
        initViews();

        /* Get calling screen. */
        activity = getIntent().getStringExtra("from");

        /*Get Data */
        String id = getIntent().getStringExtra("id");
        // id is only needed for the status call, so it stays local. The other values are kept in
        // fields because showData runs later from the API callback, and the download click reads
        // sImage.
        sTitle = getIntent().getStringExtra("title");
        sSubject = getIntent().getStringExtra("subject");
        sBy = getIntent().getStringExtra("by");
        sImage = getIntent().getStringExtra("image");


        /* Setup Layout Toolbar.*/
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Exam Sheet");
        }

        /* Download Attachment. */
        downLoadAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the URL again into target rather than into the ImageView, so the result
                // arrives as a Bitmap that can be written to a file.
                Picasso.get().load(sImage).into(target);
            }
        });


        /* Change Status Api Call */
        ApiManager.changeExamAndAnnouncementStatus(this, this, id, "examsheet");

    }

    /*
     *InitViews.
     * */
    private void initViews() {
        /* Toolbar. */
        toolbar = findViewById(R.id.toolbar);

        subjectName = findViewById(R.id.subjectName);
        linearExamDetail = findViewById(R.id.linearExamDetail);
        examSheetImage = findViewById(R.id.examSheetImage);
        sentBy = findViewById(R.id.sentBy);
        title = findViewById(R.id.title);
        downLoadAttachment = findViewById(R.id.downLoadAttachment);

        // The button stays hidden until showData runs, so a download cannot start before the
        // status call succeeds.
        downLoadAttachment.setVisibility(View.GONE);

        // One dialog is built here and reused for every download. setCancelable(false) stops the
        // user from dismissing it with back or an outside tap while the file is written.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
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
        // The listing is started fresh after this screen closes, and "parent" or "child" is passed
        // on so that the listing's back button still leads to ParentHome for a parent.
        super.onBackPressed();
        Intent intent = new Intent(StudentExamSheet.this, ExamSheetListing.class);
        // A null or unknown tag starts the listing without a "from" extra, so the listing's own
        // back press will not open ParentHome.
        if ("parent".equals(activity)) {
            intent.putExtra("from", "parent");
        } else if ("child".equals(activity)) {
            intent.putExtra("from", "child");
        }
        startActivity(intent);
        finish();
    }

    /* ResponseCompleted or Failed; code 1 means success. */
    @Override
    public void onResponseCompleted(int code) {
        // Data is shown only after the status call succeeds. On any other code, or on a failure,
        // the screen keeps its empty views and hidden button.
        if (code == 1) {
            /* Show Data. */
            showData();
        }
    }

    @Override
    public void onResponseFailed(FailureCodes code) {
        // Each known failure maps to a toast; other codes are ignored.
        switch (code) {
            case SERVER_ERROR:
                Toast.makeText(StudentExamSheet.this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;

            case NO_INTERNET:
                Toast.makeText(StudentExamSheet.this, "No internet ", Toast.LENGTH_SHORT).show();
                break;

            case RESPONSE_NULL:
                Toast.makeText(StudentExamSheet.this, "Unable to Connect; please Try Again.", Toast.LENGTH_SHORT).show();
                break;

            case STATUS_0:
                Toast.makeText(StudentExamSheet.this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    /**
     * Nothing is shown while the status call is running.
     */
    @Override
    public void onResponseInProgress() {
        /* Not Needed. */
    }


    /* Show Data. */
    private void showData() {
        downLoadAttachment.setVisibility(View.VISIBLE);
        subjectName.setText(sSubject);
        title.setText(sTitle);
        sentBy.setText(sBy);
        // The ImageView gets its own Picasso load here, separate from the download button's load
        // into target.
        Picasso.get().load(sImage).into(examSheetImage);
    }

    /* Overridden Function End. */

}
