/*
 * Shows one student's profile: image, name, class and section, parents, class teacher, birth date,
 * the adhaarNumber field, gender, address, and the parent's email and contact. onCreate reads the
 * "from" extra, sets up the toolbar and calls ApiManager.getStudentProfile with this activity,
 * which implements both StudentProfileListener and ResponseProgressListener. The listener setters
 * only store each value in a private field. onResponseCompleted with code 1 then copies all of
 * them into the views and loads the image, so the values must arrive before that call. Where back
 * navigation leads depends on the "from" extra.
 */
package com.brivevio.narayanaschool.activity.parent_child_common;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.parent.ParentHome;
import com.brivevio.narayanaschool.listener.parentListener.StudentProfileListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;

public class ProfileUser extends AppCompatActivity implements ResponseProgressListener, StudentProfileListener {
    private Toolbar toolbar;
    private ImageView profileImgUser;
    /**
     * Each view shows one field; the views are looked up once in initViews and written only in
     * onResponseCompleted.
     */
    private TextView userName, className, fatherName, classTeacherName, dateOfBirth, adhaarNumber, gender, address, motherName,
    parentEmail, parentContact;
    /**
     * Each name field is filled by one StudentProfileListener setter and read only in
     * onResponseCompleted; activity holds the "from" extra read in onCreate.
     */
    private String nameChild, numAdhar, nameFather, nameMother,nameClass, nameSection, nameDOB, nameGender,
            nameTeacher, nameAdd, imageChild, emailParent, contactParent, activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_user);
        initViews();
        // This is null when the caller added no "from" extra; onBackPressed then only finishes.
        activity = getIntent().getStringExtra("from");
        // getSupportActionBar returns this toolbar only after setSupportActionBar, so both calls
        // stay inside the null check.
        if (toolbar != null){
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Profile");
        }
        ApiManager.getStudentProfile(this, this, this);
    }

    private void initViews() {
        toolbar  = (Toolbar) findViewById(R.id.toolbar);
        profileImgUser = (ImageView)findViewById(R.id.profileImgUser);
        userName = (TextView)findViewById(R.id.userName);
        className = (TextView)findViewById(R.id.className);
        fatherName = (TextView)findViewById(R.id.fatherName);
        classTeacherName = (TextView)findViewById(R.id.classTeacherName);
        dateOfBirth = (TextView)findViewById(R.id.dateOfBirth);
        adhaarNumber = (TextView)findViewById(R.id.adhaarNumber);
        gender = (TextView)findViewById(R.id.gender);
        address = (TextView)findViewById(R.id.address);
        motherName = (TextView)findViewById(R.id.motherName);
        parentEmail = (TextView)findViewById(R.id.parentEmail);
        parentContact = (TextView)findViewById(R.id.parentContact);

    }

    /**
     * Consumes every item by returning true; only the home arrow goes through onBackPressed.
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
     * After the default back handling, a screen opened with "from" equal to "parent" starts
     * ParentHome again. Because the constant is the receiver of equals, a null extra simply skips
     * that step.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if("parent".equals(activity)) {
            startActivity(new Intent(ProfileUser.this, ParentHome.class));
        }
        finish();
    }

    @Override
    public void getName(String name) {
        this.nameChild = name;
    }

    @Override
    public void getGender(String gender) {
        this.nameGender = gender;
    }

    @Override
    public void getDateOfBirth(String dateOfBirth) {
        this.nameDOB = dateOfBirth;
    }

    @Override
    public void getAadharNo(String aadharNo) {
        this.numAdhar = aadharNo;
    }

    @Override
    public void getFatherName(String fatherName) {
        this.nameFather = fatherName;
    }

    @Override
    public void getMotherName(String motherName) {
        this.nameMother = motherName;
    }

    @Override
    public void getClassKid(String classKid) {
        this.nameClass = classKid;
    }

    @Override
    public void getSection(String section) {
        this.nameSection = section;
    }

    @Override
    public void getClassTeacher(String classTeacher) {
        this.nameTeacher = classTeacher;
    }

    @Override
    public void getAddress(String address) {
        this.nameAdd = address;
    }

    @Override
    public void getImage(String image) {
        this.imageChild = image;
    }

    /**
     * Creation time and student id are not shown on this screen, so both values are discarded.
     */
    @Override
    public void getCreated_at(String created_at) {

    }

    @Override
    public void getStudentId(String studentId) {

    }

    @Override
    public void getParentEmailId(String parentEmailId) {
        this.emailParent = parentEmailId;
    }

    @Override
    public void getParentContactNo(String parentContactNo) {
        this.contactParent = parentContactNo;
    }

    /**
     * Any code other than 1 leaves every view as laid out in the layout file.
     */
    @Override
    public void onResponseCompleted(int responseCode) {
        if (responseCode == 1){
            // Loads the image into profileImgUser; the view keeps its layout content until Picasso
            // sets the image.
            Picasso.get().load(imageChild).into(profileImgUser);
            userName.setText(nameChild);
            // Example: nameClass "5" and nameSection "B" give "Class: 5 - B"; a value that was
            // never delivered appears as "null" through string concatenation.
            className.setText("Class: "+nameClass + " - "+ nameSection);
            fatherName.setText("Father Name: "+nameFather);
            classTeacherName.setText("Teacher Name: "+nameTeacher);
            dateOfBirth.setText(nameDOB);
            adhaarNumber.setText(numAdhar);
            // Gender and parent email are lowercased, so both must be non-null when code 1
            // arrives, or toLowerCase throws a NullPointerException; the other fields are passed
            // to setText without such a call.
            gender.setText(nameGender.toLowerCase());
            address.setText(nameAdd);
            motherName.setText(nameMother);
            parentEmail.setText(emailParent.toLowerCase());
            parentContact.setText(contactParent);

        }
    }

    /**
     * Each of the four listed codes shows a short toast; any other code shows nothing, and the
     * profile views stay as laid out.
     */
    @Override
    public void onResponseFailed(FailureCodes failureCode) {
        switch (failureCode)
        {
            case SERVER_ERROR:{
                Toast.makeText(this, "Server Error" ,Toast.LENGTH_SHORT).show();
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
                Toast.makeText(this,"Status 0",Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * No progress is shown while the profile request runs.
     */
    @Override
    public void onResponseInProgress() {

    }
}
