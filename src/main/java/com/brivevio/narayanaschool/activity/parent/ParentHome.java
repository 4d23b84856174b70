/*
 * Shows the parent's dashboard: a three-column grid of feature tiles under a header with a cover
 * image, school image, parent image, school name and a family line. onCreate builds the grid
 * around the empty parentList, then calls ApiManager.getTotalMessageCount with this activity,
 * which implements both ParentHomeListener and ResponseProgressListener. The ParentHomeListener
 * setters only store each value in a public field. onResponseCompleted reads those fields, so the
 * header is drawn and the tiles are added only when the response reports code 1, after the values
 * were delivered. A failure shows a toast instead, and the log-out link wipes the stored
 * preferences and returns to SelectCategory.
 */
package com.brivevio.narayanaschool.activity.parent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.GridSpacingItemDecoration;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.SelectCategory;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterParentHome;
import com.brivevio.narayanaschool.listener.parentListener.ParentHomeListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.techerModel.TeacherModel;
import com.brivevio.narayanaschool.utils.ParamUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentHome extends AppCompatActivity implements ResponseProgressListener, ParentHomeListener {
    private RecyclerView parentRecycler;
    private ImageView imageSchoolP, profileBackParent, parentImageP;
    private TextView schoolNameP, logOutP, ParentName;
    private RecyclerAdapterParentHome recyclerAdapterParentHome;
    /**
     * The adapter is given this same list object, and showData appends to it and then notifies the
     * adapter, so the field must not be reassigned to another list.
     */
    private List<TeacherModel> parentList = new ArrayList<>();
    /**
     * Filled by the listener callbacks and read in onResponseCompleted; a value that was never
     * delivered stays null, and string concatenation then shows it as "null" in the header text.
     */
    public String totalMessage, totalHomeMessage, totalExamSheetMessage, totalAnnouncementMessage, attendanceStatus,
            coverImage, userName, userImage, fatherName, className, section, schoolImage, schoolName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_home);

        initViews();

        parentRecycler.setFocusable(false);
        recyclerAdapterParentHome = new RecyclerAdapterParentHome(this, parentList);
        // The span of 3 given to GridSpacingItemDecoration below matches these 3 columns, and
        // dpToPx(5) turns the 5 dp spacing into pixels for this screen.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        parentRecycler.setLayoutManager(manager);
        parentRecycler.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(5), true));
        parentRecycler.setItemAnimator(new DefaultItemAnimator());
        parentRecycler.setAdapter(recyclerAdapterParentHome);
        // Started after the adapter is attached, so the notifyDataSetChanged in showData reaches a
        // RecyclerView already wired to parentList.
        ApiManager.getTotalMessageCount(this, this, this);
        logOutP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every entry in the ParamUtils.PREFS_NAME file, not only the login keys;
                // apply updates memory at once and writes to disk in the background.
                SharedPreferences.Editor editor = getSharedPreferences(ParamUtils.PREFS_NAME, MODE_PRIVATE).edit();
                editor.clear();
                editor.apply();
                Intent intent = new Intent(ParentHome.this, SelectCategory.class);
                startActivity(intent);
                // Finishing means pressing back on SelectCategory does not return to this
                // dashboard.
                finish();
            }
        });

    }

    private void initViews() {
        parentRecycler = (RecyclerView)findViewById(R.id.parentRecycler);
        imageSchoolP = (ImageView)findViewById(R.id.imageSchoolP);
        profileBackParent = (ImageView)findViewById(R.id.profileBackParent);
        parentImageP = (ImageView)findViewById(R.id.parentImageP);
        schoolNameP = (TextView)findViewById(R.id.schoolNameP);
        logOutP = (TextView)findViewById(R.id.logOutP);
        ParentName = (TextView)findViewById(R.id.ParentName);
    }

    /**
     * Appends ten tiles with ids "1" to "9" and then "11". It never clears the list, so each
     * further response with code 1 would append another ten.
     */
    private void showData() {
        parentList.add(new TeacherModel("1", "Today's Attendance", R.drawable.attendance));
        parentList.add(new TeacherModel("2", "Home work", R.drawable.home_work));
        parentList.add(new TeacherModel("3", "Messages", R.drawable.message));
        parentList.add(new TeacherModel("4", "Exam Sheets", R.drawable.exam_sheet));
        parentList.add(new TeacherModel("5", "Announcements", R.drawable.announcement));
        parentList.add(new TeacherModel("6", "View Profile", R.drawable.profile));
        parentList.add(new TeacherModel("7", "Add New Child", R.drawable.add_new_child));
        parentList.add(new TeacherModel("8", "Academic Report", R.drawable.academic_report));
        parentList.add(new TeacherModel("9", "Other Kids Report", R.drawable.kids_report));
        parentList.add(new TeacherModel("11", "Fee Status", R.drawable.fees_icon));
        recyclerAdapterParentHome.notifyDataSetChanged();
    }

    /**
     * applyDimension multiplies dp by the display density, and Math.round gives whole pixels: 5 dp
     * at density 1.5 is 7.5, rounded to 8 px; at density 3.0 it is 15 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));  }

    /**
     * Returns true for every item, consuming it; only the toolbar home item leads to
     * onBackPressed.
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
     * Calls finish directly rather than super.onBackPressed, so this screen closes and no other
     * screen is started.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void getTotalMessage(String totalMessage) {
        this.totalMessage = totalMessage;
    }

    @Override
    public void getTotalHomeworkMessage(String totalHomeMessage) {
        this.totalHomeMessage = totalHomeMessage;

    }
    @Override
    public void getTotalExamSheetMessage(String totalExamSheetMessage) {
        this.totalExamSheetMessage = totalExamSheetMessage;
    }

    @Override
    public void getTotalAnnouncementMessage(String totalAnnouncementMessage) {
        this.totalAnnouncementMessage = totalAnnouncementMessage;
    }

    @Override
    public void getAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    @Override
    public void getParentCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    @Override
    public void getUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void getUserImage(String userImage) {
        this.userImage = userImage;
    }

    @Override
    public void getFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    @Override
    public void getClassName(String className) {
        this.className = className;
    }

    @Override
    public void getSection(String section) {
        this.section = section;
    }

    @Override
    public void getSchoolImage(String schoolImage) {
        this.schoolImage = schoolImage;
    }

    @Override
    public void getSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Any response code other than 1 leaves the header unset and the grid empty.
     */
    @Override
    public void onResponseCompleted(int responseCode) {
        if(responseCode == 1){
            // The alpha is set on the view itself, so it also applies to whatever image Picasso
            // loads into it.
            profileBackParent.setAlpha(0.3f);
            Picasso.get().load(coverImage).into(profileBackParent);
            Picasso.get().load(schoolImage).into(imageSchoolP);
            Picasso.get().load(userImage).into(parentImageP);
            schoolNameP.setText(schoolName);
            // Example: fatherName "P", userName "S", className "5" and section "A" give "P" on the
            // first line and " F/O: S Class: 5 - A" on the second.
            ParentName.setText(fatherName + "\n F/O: " + userName + " Class: "+className + " - "+section);
            showData();
        }
    }

    /**
     * Each of the four listed codes shows a short toast; any other code shows nothing. The tiles
     * are not added on failure.
     */
    @Override
    public void onResponseFailed(FailureCodes failureCodes) {
        switch (failureCodes)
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
     * No progress indicator is shown while the request runs.
     */
    @Override
    public void onResponseInProgress() {

    }
}
