/*
 * Shows the current child's name, mobile number, email and photo, plus a three-column grid of the
 * other children associated with the parent. On create it sets up a RecyclerView with
 * RecyclerAdapterOtherKidsReport over childList, then asks ApiManager.getAssociatedStudents for
 * data and passes the same list. The child details arrive through the AssociatedStudentListener
 * setters, which only store them. They are put on screen when onResponseCompleted reports status
 * 1, which also tells the adapter to redraw.
 */
package com.brivevio.narayanaschool.activity.parent;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.GridSpacingItemDecoration;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterOtherKidsReport;
import com.brivevio.narayanaschool.listener.parentListener.AssociatedStudentListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.parentModel.OtherKidModel;

import java.util.ArrayList;
import java.util.List;

public class OtherKidsReport extends AppCompatActivity implements ResponseProgressListener, AssociatedStudentListener {

    private Toolbar toolbar;
    private ImageView imageCurrentChild;
    private TextView selectedChildName, mobileNum, emailChild, otherKidsHeader;
    private RecyclerView childDetailRecycler;
    private List<OtherKidModel> childList = new ArrayList<>();
    /**
     * Held between the listener setters and status 1. image is handed to Picasso as the address to
     * load.
     */
    private String childName, email, mobile, image, schoolName;
    private RecyclerAdapterOtherKidsReport recyclerAdapterOtherKidsReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_kids_report);
        initViews();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Other Kids");
        }

        // The adapter is set before the request is made, so the grid shows empty until data
        // arrives. The same childList is later passed to ApiManager, and no other list is ever
        // given to this adapter.
        recyclerAdapterOtherKidsReport = new RecyclerAdapterOtherKidsReport(this, childList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        childDetailRecycler.setLayoutManager(layoutManager);
        // The span count of 3 matches the GridLayoutManager above. The spacing is 10 dp converted
        // to pixels for this display.
        childDetailRecycler.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(10), true));
        childDetailRecycler.setItemAnimator(new DefaultItemAnimator());
        childDetailRecycler.setAdapter(recyclerAdapterOtherKidsReport);
        ApiManager.getAssociatedStudents(this, this, OtherKidsReport.this, childList);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);

        imageCurrentChild = findViewById(R.id.imageCurrentChild);
        selectedChildName = findViewById(R.id.selectedChildName);
        mobileNum = findViewById(R.id.mobileNum);
        emailChild = findViewById(R.id.emailChild);
        otherKidsHeader = findViewById(R.id.otherKidsHeader);
        childDetailRecycler = findViewById(R.id.childDetailRecycler);
        // Stops the grid itself from taking focus.
        childDetailRecycler.setFocusable(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(OtherKidsReport.this, ParentHome.class);
        startActivity(i);
        finish();
    }

    /**
     * applyDimension multiplies by the display density, and the result is rounded to whole pixels.
     * So 10 dp gives 20 px at density 2.0, and 26.25 rounds to 26 px at density 2.625.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    @Override
    public void getChildName(String name) {
        this.childName = name;

    }

    @Override
    public void getEmail(String email) {
        this.email = email;

    }

    @Override
    public void getMobile(String mobile) {
        this.mobile = mobile;

    }

    @Override
    public void getChildImage(String imageUrl) {
        this.image = imageUrl;

    }

    @Override
    public void getSchoolName(String schoolName) {
        this.schoolName = schoolName;

    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(int status) {

        // Only status 1 is handled. It builds the header texts from whatever the setters have
        // stored by then, and it reloads the grid through notifyDataSetChanged.
        switch (status) {
            case 1:
                selectedChildName.setText(childName);
                mobileNum.setText("Mobile No: " + mobile);
                emailChild.setText("Email: " + email);
                otherKidsHeader.setText("Associated Kids in " + schoolName);
                // Picasso loads the image off the main thread and sets it on imageCurrentChild
                // once ready.
                Picasso.get().load(image).into(imageCurrentChild);
                recyclerAdapterOtherKidsReport.notifyDataSetChanged();


                break;
        }

    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {
        // Each of the four listed failure codes shows its own toast. Any other code shows nothing.
        switch (failureCodes) {
            case SERVER_ERROR:
                Toast.makeText(this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT)
                        .show();
                break;
            case NO_INTERNET:
                Toast.makeText(this, "No internet ", Toast.LENGTH_SHORT)
                        .show();
                break;
            case RESPONSE_NULL:
                Toast.makeText(this, "Unable to Connect; please Try Again.", Toast.LENGTH_SHORT)
                        .show();
                break;
            case STATUS_0:
                Toast.makeText(this, "Kindly Try Again.", Toast.LENGTH_SHORT)
                        .show();
                break;
        }

    }


}
