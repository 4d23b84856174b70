package com.brivevio.narayanaschool.activity.parent_child_common.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;

/**
 * Shows one homework whose details arrive as extras ("id", "title", "msg", "by", "image", "from").
 * Nothing is displayed until the read-status call for that id reports code 1.
 */
public class HomeWorkDetail extends AppCompatActivity implements ResponseProgressListener {

    /* Toolbar. */
    private Toolbar toolbar;

    /* Screen that opened the listing ("from" extra). */
    private String activity;


    /* * * * *
     * Homework Views. * * *
     * * * * * * * * * * * * * * * * * * * * * * * * * */

    /* TextView */
    private TextView title;
    private TextView message;
    private TextView sentBy;

    /* ImageView */
    private ImageView homeWorkImage;

    /* Get Data. */
    private String sTitle;
    private String sMsg;
    private String sBy;
    private String sImage;


    /*
     * Overridden Function.
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_detail);

        /* Init all Views. */
        initViews();

        /* Get calling screen. */
        activity = getIntent().getStringExtra("from");

        /*Get Data */
        String id = getIntent().getStringExtra("id");
        sTitle = getIntent().getStringExtra("title");
        sMsg = getIntent().getStringExtra("msg");
        sBy = getIntent().getStringExtra("by");
        sImage = getIntent().getStringExtra("image");


        /* Setup Layout Toolbar.*/
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Home Work");
        }


        /* Change Status Api Call */
        ApiManager.changeHomeWorkMessageStatus(this, id, this);

    }

    /*
     *InitViews.
     * */
    private void initViews() {
        /* Toolbar. */
        toolbar = findViewById(R.id.toolbar);

        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        sentBy = findViewById(R.id.sentBy);
        homeWorkImage = findViewById(R.id.homeWorkImage);
    }


    /* If Up button gets clicked back to the Previous Activity.*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every menu item, not only Up.
        return true;
    }

    /* When back button gets pressed.*/
    @Override
    public void onBackPressed() {
        // The listing is started fresh after this screen closes, and "from" is passed on so that
        // the listing's back button still leads to the right home screen.
        super.onBackPressed();
        Intent intent = new Intent(HomeWorkDetail.this, HomeworkListing.class);
        intent.putExtra("from", activity);
        startActivity(intent);
        finish();
    }

    /* ResponseCompleted or Failed; code 1 means success. */
    @Override
    public void onResponseCompleted(int code) {
        // On any code other than 1 the fields stay empty.
        if (code == 1) {
            /* Show Data. */
            showData();
        }
    }

    @Override
    public void onResponseFailed(FailureCodes code) {
        // Failure codes without a case fall through to default silently.
        switch (code) {
            case SERVER_ERROR:
                Toast.makeText(HomeWorkDetail.this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;

            case NO_INTERNET:
                Toast.makeText(HomeWorkDetail.this, "No internet ", Toast.LENGTH_SHORT).show();
                break;

            case RESPONSE_NULL:
                Toast.makeText(HomeWorkDetail.this, "Unable to Connect; please Try Again.", Toast.LENGTH_SHORT).show();
                break;

            case STATUS_0:
                Toast.makeText(HomeWorkDetail.this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseInProgress() {
        /* Not Needed. */
    }


    /* Show Data. */
    private void showData() {
        title.setText(sTitle);
        message.setText(sMsg);
        sentBy.setText(sBy);
        // Homework may come without an attachment; Picasso rejects a null or empty path.
        if (sImage != null && !sImage.isEmpty()) {
            Picasso.get().load(sImage).into(homeWorkImage);
        }
    }

    /* Overridden Function End. */

}
