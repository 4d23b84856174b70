/*
 * Dashboard for a logged-in teacher, with a profile header and a three-column grid of feature
 * tiles. ApiManager.getTeacherDashboard reports the profile through the TeacherLoginListener
 * setters, which only store values in fields. apiCase 1 then fills the five tiles and pushes those
 * fields into the header views, loading the three images with Picasso. Logout clears the teacher
 * preference file and opens SelectCategory, and back here finishes the activity while the other
 * teacher screens restart it on their way out.
 */
package com.brivevio.narayanaschool.activity.teacher;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.GridSpacingItemDecoration;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.SelectCategory;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterTeacherHome;
import com.brivevio.narayanaschool.listener.teacherListener.TeacherLoginListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.techerModel.TeacherModel;
import com.brivevio.narayanaschool.utils.ParamUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherHome extends AppCompatActivity implements ResponseProgressListener, TeacherLoginListener {

    /**
     * Backing list for the grid adapter; showData appends to this same instance.
     */
    private List<TeacherModel> teacherList = new ArrayList<>();
    private ImageView imageSchoolT, profileBackTeacher, teacherImageT;
    private TextView schoolNameT, logOutT, teacherName, teacherClass, emailTeacher;
    private RecyclerView teacherRecycler;
    private RecyclerAdapterTeacherHome recyclerAdapterTeacherHome;
    /**
     * Message count stored by getTotalMessage; unlike the other profile fields it is public.
     */
    public String totalMessage;
    private String name, email, image, className, sectionName, schoolName, schoolImage, coverImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_home);
        initViews();

        teacherRecycler.setFocusable(false);
        recyclerAdapterTeacherHome = new RecyclerAdapterTeacherHome(this, teacherList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        teacherRecycler.setLayoutManager(gridLayoutManager);
        // Must match the GridLayoutManager's span count above, so the spacing decoration lays out
        // the same columns.
        int spanCount = 3; // 3 columns
        // 5 dp converted to pixels for the screen density, for example 10 px at density 2.0.
        int spacing = dpToPx(5);
        boolean includeEdge = true;
        teacherRecycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        teacherRecycler.setItemAnimator(new DefaultItemAnimator());
        teacherRecycler.setAdapter(recyclerAdapterTeacherHome);

        logOutT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every key in the teacher preference file, then opens SelectCategory and
                // finishes so this dashboard is not left in the stack.
                SharedPreferences preferences = getSharedPreferences(ParamUtils.PRE_T_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.apply();

                Intent intent = new Intent(TeacherHome.this, SelectCategory.class);
                startActivity(intent);
                finish();
            }
        });
        ApiManager.getTeacherDashboard(this, this, this);
    }

    /**
     * Appends the five fixed tiles with ids 1 to 5 and refreshes the grid. Each call adds five
     * more, so the grid shows five tiles only while apiCase 1 arrives once.
     */
    private void showData() {
        teacherList.add(new TeacherModel("1", "Attendance", R.drawable.attendance));
        teacherList.add(new TeacherModel("2", "Announcements", R.drawable.announcement));
        teacherList.add(new TeacherModel("3", "Exam Sheets", R.drawable.exam_sheet));
        teacherList.add(new TeacherModel("4", "Message", R.drawable.message));
        teacherList.add(new TeacherModel("5", "Home Work", R.drawable.home_work));
        recyclerAdapterTeacherHome.notifyDataSetChanged();
    }


    private void initViews() {
        imageSchoolT = findViewById(R.id.imageSchoolT);
        profileBackTeacher = findViewById(R.id.profileBackTeacher);
        teacherImageT = findViewById(R.id.teacherImageT);
        schoolNameT = findViewById(R.id.schoolNameT);
        logOutT = findViewById(R.id.logOutT);
        teacherName = findViewById(R.id.teacherName);
        teacherRecycler = findViewById(R.id.teacherRecycler);
        teacherClass = findViewById(R.id.teacherClass);
        emailTeacher = findViewById(R.id.emailTeacher);
    }

    /**
     * applyDimension multiplies dp by the display density and the result is rounded to whole
     * pixels, so 5 dp at density 1.5 gives 7.5, which rounds to 8.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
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
        // Only finishes; the other teacher screens in this package open a new TeacherHome when
        // they close, so back from here does not return to them.
        finish();
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(int apiCase) {
        switch (apiCase) {
            // The profile fields read here were stored earlier by the listener callbacks; any the
            // API did not report stay null and appear as "null" in the concatenated class and
            // email labels.
            case 1: {
                showData();

                Picasso.get().load(schoolImage).into(imageSchoolT);
                // The cover image is drawn at 30% opacity.
                profileBackTeacher.setAlpha((float) 0.3);
                Picasso.get().load(coverImage).into(profileBackTeacher);
                Picasso.get().load(image).into(teacherImageT);
                schoolNameT.setText(schoolName);
                teacherName.setText(name);
                teacherClass.setText("Class: " + className + " - " + sectionName);
                emailTeacher.setText("Email: " + email);

            }
            break;
        }
    }

    @Override
    public void onResponseFailed(FailureCodes cause) {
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


    @Override
    public void getUid(String employeeUid) {

    }

    @Override
    public void getName(String name) {
        this.name = name;
    }

    @Override
    public void getEmail(String email) {
        this.email = email;
    }

    @Override
    public void getAddress(String address) {

    }

    @Override
    public void getPinCode(String pinCode) {

    }

    @Override
    public void getImage(String image) {
        this.image = image;
    }

    @Override
    public void getCreatedAt(String created) {

    }

    @Override
    public void getClassName(String className) {
        this.className = className;
    }

    @Override
    public void getSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    @Override
    public void getSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    @Override
    public void getSchoolImage(String schoolImage) {
        this.schoolImage = schoolImage;
    }

    @Override
    public void getPhone(String phone) {

    }

    @Override
    public void getTotalMessage(String totalMessage) {
        this.totalMessage = totalMessage;
    }

    @Override
    public void getCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
