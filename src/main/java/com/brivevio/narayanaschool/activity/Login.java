/*
 * Signs a teacher, parent or student in and sends them to their home screen. onCreate fits the
 * form to the role and, for teachers and parents, loads saved ids from SharedPreferences into
 * static ParamUtils fields; if a logged-in flag is already stored it skips straight to the home
 * screen. Tapping login checks both fields and calls the ApiManager login for that role. Of the
 * ParentLoginListener callbacks only getStudentId and getParentId keep their value, in ParamUtils.
 * On a successful teacher or parent login, onResponseCompleted writes the ids in ParamUtils and
 * the logged-in flag back to preferences, so the next launch takes the shortcut.
 */
package com.brivevio.narayanaschool.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.child.ChildHome;
import com.brivevio.narayanaschool.activity.parent.ParentHome;
import com.brivevio.narayanaschool.activity.teacher.TeacherHome;
import com.brivevio.narayanaschool.listener.parentListener.ParentLoginListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.utils.ParamUtils;
import com.brivevio.narayanaschool.validation.InputValidation;

/**
 * Login form shared by teachers, parents and students. The role comes from the "from" extra that
 * SelectCategory sets.
 */
public class Login extends AppCompatActivity implements ResponseProgressListener, ParentLoginListener {

    private Toolbar toolbar;
    private TextInputLayout inputLayoutEmail, inputLayoutPassword;
    private TextInputEditText emailEditText, editTextPassword;
    private TextView loginTextView;
    private ImageView image_header;
    /**
     * Created in initViews with this activity as its context and used only by verifyUser.
     */
    private InputValidation inputValidation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();

        // Must be non-null; equals is called on it directly. "teacher", "parent" and "child" each
        // get a hint, an icon and a title.
        final String activityName = getIntent().getStringExtra("from");
        String title = getString(R.string.app_name);

        if (activityName.equals("teacher")) {
            inputLayoutEmail.setHint("Teacher ID");

            // Teacher state lives in its own preferences file, PRE_T_NAME, apart from the parent
            // files; TEACHER_ID falls back to "0" when nothing has been saved.
            SharedPreferences sharedPreferences = getSharedPreferences(ParamUtils.PRE_T_NAME, Context.MODE_PRIVATE);
            ParamUtils.TEACHER_ID = sharedPreferences.getString(ParamUtils.T_ID, "0");

            // The flag is written by case 2 of onResponseCompleted; once set, this goes to
            // TeacherHome and finishes, so the form is never shown.
            if (sharedPreferences.getBoolean("hasLoggedInTeacher", false)) {
                navigateToTeacherHome();
            } else {
                image_header.setImageResource(R.drawable.tutor_login_icon);
                title = "TEACHER LOGIN";
            }

        } else if (activityName.equals("parent")) {
            inputLayoutEmail.setHint("Student ID");

            // Parents use two preference files: PREFS_NAME holds the student id and the logged-in
            // flag, PREF_NAME holds the parent id; both ids fall back to "0" and are loaded into
            // ParamUtils before any home screen opens.
            SharedPreferences sharedPreferences = getSharedPreferences(ParamUtils.PREFS_NAME, Context.MODE_PRIVATE);
            ParamUtils.STUDENT_ID = sharedPreferences.getString(ParamUtils.U_ID, "0");

            final SharedPreferences preferences = getSharedPreferences(ParamUtils.PREF_NAME, Context.MODE_PRIVATE);
            ParamUtils.PARENT_ID = preferences.getString(ParamUtils.ID_P, "0");
            Log.d("list of id", "onCreate: =============================== " + ParamUtils.STUDENT_ID +" & parent Id: "+ ParamUtils.PARENT_ID);
            // The flag read here is the one case 1 of onResponseCompleted writes into PREFS_NAME.
            if (sharedPreferences.getBoolean("hasLoggedInParent", false)) {
                navigateToParentHome();
            } else {
                image_header.setImageResource(R.drawable.parent_login_icon);
                title = "PARENT LOGIN";
            }
        } else if (activityName.equals("child")) {
            // Students have no saved state or flag, so every student launch shows the form.
            inputLayoutEmail.setHint("Student ID");
            image_header.setImageResource(R.drawable.student_login_icon);
            title = "STUDENT LOGIN";
        }

        // For any role besides the three handled above, the title stays the app name.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }

        loginTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // activityName is final and captured here, so the request always uses the same
                // role that set up the form.
                verifyUser(activityName);
            }
        });
    }

    /**
     * Checks the user id, then the password, stopping at the first empty field with focus moved to
     * it; only when both pass does it send a login request for the role.
     */
    private void verifyUser(String userType) {
        if (!inputValidation.isInputEditTextFilled(emailEditText, inputLayoutEmail, getString(R.string.error_message_email))) {
            inputLayoutEmail.requestFocus();
            return;
        }

        if (!inputValidation.isInputEditTextFilled(editTextPassword, inputLayoutPassword, getString(R.string.error_message_password))) {
            inputLayoutPassword.requestFocus();
        } else if (!emailEditText.getText().toString().trim().isEmpty()) {
            String userId = emailEditText.getText().toString().trim();
            String password = editTextPassword.getText().toString().trim();

            // Any userType other than parent, teacher or child sends no request.
            switch (userType) {
                case "parent":
                    // Parents and students share getParentLogin, told apart by its last argument;
                    // this activity is passed as both listeners so ids can reach getStudentId and
                    // getParentId.
                    ApiManager.getParentLogin(this, userId, password, this, this, "parent");
                    break;
                case "teacher":
                    // Teacher login gets no ParentLoginListener; case 2 later saves whatever
                    // ParamUtils.TEACHER_ID holds at that time.
                    ApiManager.getLoginTeacher(this, userId, password, this);
                    break;
                case "child":
                    ApiManager.getParentLogin(this, userId, password, this, this, "child");
                    break;
            }

        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        inputLayoutEmail = (TextInputLayout) findViewById(R.id.inputLayoutEmail);
        inputLayoutPassword = (TextInputLayout) findViewById(R.id.inputLayoutPassword);
        emailEditText = (TextInputEditText) findViewById(R.id.emailEditText);
        editTextPassword = (TextInputEditText) findViewById(R.id.editTextPassword);
        loginTextView = (TextView) findViewById(R.id.loginTextView);
        image_header = (ImageView) findViewById(R.id.image_header);

        // Made after the views it will check have been looked up.
        inputValidation = new InputValidation(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow is treated as a back press; every menu item returns true.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the role picker is opened again, so leaving
        // the form always leads back to SelectCategory.
        super.onBackPressed();
        startActivity(new Intent(Login.this, SelectCategory.class));
        finish();
    }

    @Override
    public void getStudentId(String studentId) {
        // Kept in the static ParamUtils field so case 1 of onResponseCompleted can save it to
        // preferences.
        ParamUtils.STUDENT_ID = studentId;
    }

    @Override
    public void getChildName(String childName) {
        //no use
    }

    @Override
    public void getChildClass(String childClass) {
        //no use
    }


    @Override
    public void getParentId(String parentId) {
        // Kept in ParamUtils for case 1 of onResponseCompleted, which saves it under ID_P in
        // PREF_NAME.
        ParamUtils.PARENT_ID = parentId;
    }


    @Override
    public void getFatherName(String fatherName) {
        //no use
    }

    @Override
    public void getMotherName(String motherName) {
        //no use
    }

    @Override
    public void getParentMobile(String mobile) {
        //no use
    }

    @Override
    public void getParentEmail(String email) {
        //no use
    }

    @Override
    public void getImage(String image) {
        //no use
    }

    @Override
    public void getChildSection(String section) {
        //no use
    }

    @Override
    public void getClassTeacher(String teacherName) {
        //no use
    }

    @Override
    public void getSchoolName(String school) {
        //no use
    }

    @Override
    public void getSchoolImage(String schoolImg) {
        //no use
    }

    @Override
    public void onResponseInProgress() {
        //no use
    }

    @Override
    public void onResponseCompleted(int CALL_ID) {

        // CALL_ID 1 is handled as a parent login, 2 as a teacher login and 3 as a student login;
        // other ids do nothing.
        switch (CALL_ID) {
            case 1: {
                // Case 1 writes the flag and student id to PREFS_NAME and the parent id to
                // PREF_NAME; apply() updates memory at once and writes to disk in the background,
                // so the next onCreate already sees the flag.
                SharedPreferences sharedPreferences = getSharedPreferences(ParamUtils.PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("hasLoggedInParent", true);
                Log.d("studentId", "onCreate: "+ParamUtils.STUDENT_ID);
                editor.putString(ParamUtils.U_ID, ParamUtils.STUDENT_ID);
                final SharedPreferences.Editor editor1 = getSharedPreferences(ParamUtils.PREF_NAME, Context.MODE_PRIVATE).edit();
                editor1.putString(ParamUtils.ID_P, ParamUtils.PARENT_ID);
                editor1.apply();
                editor.apply();
                navigateToParentHome();
                break;
            }
            case 2: {
                // Case 2 saves the teacher id with its flag in PRE_T_NAME, the values onCreate
                // reads back on the next teacher launch.
                SharedPreferences sharedPreferences = getSharedPreferences(ParamUtils.PRE_T_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("hasLoggedInTeacher", true);
                Log.d("teacherId", "onCreate: "+ParamUtils.TEACHER_ID);
                editor.putString(ParamUtils.T_ID, ParamUtils.TEACHER_ID);
                editor.apply();
                navigateToTeacherHome();
                break;
            }
            case 3:
                // Case 3 stores nothing, so students see the form again next time.
                navigateToChildHome();
                break;
        }
    }

    /**
     * Each navigate method finishes this activity, so back from a home screen does not return to
     * the login form.
     */
    private void navigateToParentHome() {
        Intent intent = new Intent(Login.this, ParentHome.class);
        startActivity(intent);
        finish();
    }

    private void navigateToChildHome() {
        Intent intent = new Intent(Login.this, ChildHome.class);
        startActivity(intent);
        finish();
    }

    private void navigateToTeacherHome() {
        Intent intent = new Intent(Login.this, TeacherHome.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResponseFailed(FailureCodes error) {
        // Each failure code gets a short toast; any code not listed is ignored.
        switch (error) {
            case RESPONSE_NULL:
                Toast.makeText(Login.this, "Unable to Login; please Try Again.", Toast.LENGTH_SHORT).show();
                break;
            case NO_INTERNET:
                Toast.makeText(Login.this, "No internet ", Toast.LENGTH_SHORT).show();
                break;
            case SERVER_ERROR:
                Toast.makeText(Login.this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;
            case STATUS_0:
                Toast.makeText(Login.this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
