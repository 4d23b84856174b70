/*
 * Builds the child's home screen: a three-column grid of menu tiles under a header of profile and
 * school details. onCreate wires the grid to an empty list and asks ApiManager for the totals,
 * passing this activity as both the progress listener and the data listener. Each data callback
 * only stores its value in a field. When the request reports completion with code 1,
 * onResponseCompleted loads the images, fills the header text and then adds the tiles. Back, the
 * toolbar home button and logout each leave by starting another activity and finishing this one.
 */
package com.brivevio.narayanaschool.activity.child;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.GridSpacingItemDecoration;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.Login;
import com.brivevio.narayanaschool.activity.SelectCategory;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterChildHome;
import com.brivevio.narayanaschool.listener.parentListener.ParentHomeListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.techerModel.TeacherModel;

import java.util.ArrayList;
import java.util.List;

public class ChildHome extends AppCompatActivity implements ResponseProgressListener, ParentHomeListener {
    private TextView childName;
    /**
     * These public fields are written by the ParentHomeListener callbacks below, and the header
     * reads them only after a completed response.
     */
    public String fatherName;
    public String className;
    public String section;
    public String userName;
    public String coverImage;
    public String userImage;
    public String schoolImage;
    public String schoolName;
    public String totalMessage;
    public String totalHomeMessage;
    public String totalExamSheetMessage;
    public String totalAnnouncementMessage;
    public String attendanceStatus;
    private RecyclerView childRecycler;
    private RecyclerAdapterChildHome recyclerAdapterChildHome;
    /**
     * Handed to the adapter when it is created and left empty until showData fills it and notifies
     * the adapter.
     */
    private List<TeacherModel> childList = new ArrayList<>();
    private TextView schoolNameC;
    private ImageView imageSchoolC;
    private ImageView profileBackChild;
    private ImageView parentImageC;
    private TextView logOutC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_child);

        // Views are looked up first because the next lines configure childRecycler.
        initViews();
        childRecycler.setFocusable(false);
        recyclerAdapterChildHome = new RecyclerAdapterChildHome(ChildHome.this, childList);
        GridLayoutManager homeGrid = new GridLayoutManager(ChildHome.this, 3);
        childRecycler.setLayoutManager(homeGrid);
        // The column count matches the grid manager's 3. dpToPx(5) turns the gap into pixels, for
        // example 10 px at density 2.0.
        childRecycler.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(5), true));
        childRecycler.setItemAnimator(new DefaultItemAnimator());
        childRecycler.setAdapter(recyclerAdapterChildHome);
        // Results return through the get... callbacks first, then through onResponseCompleted or
        // onResponseFailed.
        ApiManager.getTotalMessageCount(this, this, this);
        // Login receives "from" = "child". This screen is finished so Back cannot reopen it.
        logOutC.setOnClickListener(v -> {
            Intent i = new Intent(ChildHome.this,Login.class);
            i.putExtra("from","child");
            startActivity(i);
            finish();

        });

    }

    /**
     * Appends six tiles with ids "1" to "6", each with a title and a drawable, which fill two rows
     * of the three-column grid. The list is not cleared here, so a second call would append six
     * more.
     */
    private void showData(){
        childList.add(new TeacherModel("1","Today's Attendance",  R.drawable.attendance));
        childList.add(new TeacherModel("2","Home work",  R.drawable.home_work));
        childList.add(new TeacherModel("3","Exam Sheets", R.drawable.exam_sheet));
        childList.add(new TeacherModel("4","Announcements",  R.drawable.announcement));
        childList.add(new TeacherModel("5","View Profile",  R.drawable.profile));

        childList.add(new TeacherModel("6","Academic Report",  R.drawable.academic_report));
        recyclerAdapterChildHome.notifyDataSetChanged();


    }
    private void initViews(){
        childRecycler = (RecyclerView) findViewById(R.id.childRecycler);
        childName = (TextView) findViewById(R.id.childName);
        parentImageC = (ImageView) findViewById(R.id.parentImageC);
        profileBackChild = (ImageView) findViewById(R.id.profileBackChild);
        logOutC = (TextView) findViewById(R.id.logOutC);
        schoolNameC = (TextView) findViewById(R.id.schoolNameC);
        imageSchoolC = (ImageView) findViewById(R.id.imageSchoolC);


    }
    /**
     * applyDimension scales dp by the screen density and Math.round gives whole pixels: 5 dp is 10
     * px at density 2.0, and 7.5 rounded to 8 at density 1.5.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));

    }
    /**
     * Returns true for every item; only the toolbar home button acts, and it takes the same path
     * as Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            onBackPressed();
        }
        return true;
    }
    /**
     * The default Back handling runs first. SelectCategory is then started explicitly and this
     * screen finished, so Back leads there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(ChildHome.this, SelectCategory.class);
        startActivity(i);
        finish();
    }

    /**
     * Like the other callbacks below, this only stores its value; nothing is drawn until
     * onResponseCompleted runs.
     */
    @Override
    public void getTotalMessage(String allMessage) {
        totalMessage = allMessage;
    }

    @Override
    public void getTotalHomeworkMessage(String allHomeMessage) {
        totalHomeMessage = allHomeMessage;
    }

    @Override
    public void getTotalExamSheetMessage(String allExamSheetMessage) {
        totalExamSheetMessage = allExamSheetMessage;
    }

    @Override
    public void getTotalAnnouncementMessage(String allAnnouncementMessage) {
        totalAnnouncementMessage = allAnnouncementMessage;
    }

    @Override
    public void getAttendanceStatus(String attendance) {
        attendanceStatus = attendance;
    }

    @Override
    public void getParentCoverImage(String coverimage) {
        coverImage = coverimage;
    }

    @Override
    public void getUserName(String name) {
        userName = name;
    }

    @Override
    public void getUserImage(String image) {
        userImage = image;
    }

    @Override
    public void getFatherName(String father) {
        fatherName = father;
    }

    @Override
    public void getClassName(String className) {
        this.className = className;
    }

    @Override
    public void getSection(String sec) {
        section = sec;
    }

    @Override
    public void getSchoolImage(String image) {
        schoolImage = image;
    }

    @Override
    public void getSchoolName(String name) {
        schoolName = name;
    }

    /**
     * No progress indicator is shown, so this callback does nothing.
     */
    @Override
    public void onResponseInProgress() {

    }

    /**
     * Only code 1 updates the screen, and other codes leave it as it was. The cover is dimmed to
     * 30% opacity behind the header. The text is fatherName, then a new line with "F/O:" and
     * userName, then class and section, e.g. "A\n F/O: B Class: 5 - C".
     */
    @Override
    public void onResponseCompleted(int response) {
        if (response == 1) {
            profileBackChild.setAlpha(.3f);
            Picasso.get().load(coverImage)
                    .into(profileBackChild);
            Picasso.get().load(schoolImage)
                    .into(imageSchoolC);
            Picasso.get().load(userImage)
                    .into(parentImageC);
            schoolNameC.setText(schoolName);
            childName.setText(fatherName + "\n F/O: " + userName + " Class: " + className + " - " + section);

            // The tiles are added last, so the grid fills only on a completed response.
            showData();

        }
    }

    /**
     * Four failure codes map to short toasts; any other code shows nothing.
     */
    @Override
    public void onResponseFailed(FailureCodes failureCode) {
        switch (failureCode) {
            case SERVER_ERROR:
                Toast.makeText(this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;
            case NO_INTERNET:
                Toast.makeText(this, "No internet ", Toast.LENGTH_SHORT).show();
                break;
            case STATUS_0:
                Toast.makeText(this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;
            case RESPONSE_NULL:
                Toast.makeText(this, "Unable to Connect; please Try Again.", Toast.LENGTH_SHORT).show();
                break;
            default:

                break;
        }
    }
}
