/*
 * Lets a parent look up another student by email and password and preview the match. onCreate
 * shows the current child from the launching intent. The search button validates both inputs and
 * sends them through ApiManager.findStudent, with this activity as both the progress listener and
 * the FindStudentListener. The student callbacks store each value in a field, and
 * onResponseCompleted with code 1 reveals a preview panel built from those fields. The add button
 * shows a confirmation toast and sends no request.
 */
package com.brivevio.narayanaschool.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.listener.parentListener.FindStudentListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.validation.InputValidation;

public class AddNewChild extends AppCompatActivity implements ResponseProgressListener, FindStudentListener {
    private Toolbar toolbar;
    private ImageView currentChildImg;
    private ImageView searchChildImg;
    private TextView currentChildName;
    private TextView fatherCurrentChild;
    private TextView childTeacherName;
    private TextView searchChildButton;
    private TextView addNewChild;
    private TextInputEditText emailEditTextChild, editTextPasswordChild;
    private RelativeLayout searchChildView;
    private TextView searchChildName, searchChildClass, searchChildFatherName, searchChildTeacherName;
    private TextInputLayout inputLayoutPasswordChild,inputLayoutEmailChild;
    private InputValidation inputValidation;

    /**
     * Filled by the FindStudentListener callbacks. The preview shows the name, class, section,
     * father, teacher and image, but not studentId.
     */
    private String studentId;
    private String fatherName;
    private String image,childName,childClass,childSection,classTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_child);

        initViews();
        inputValidation = new InputValidation(this);
        Intent i = getIntent();
        // These locals shadow the fields of the same names and only feed the current-child card.
        // The "child" extra is printed after "F/O:", and the "father" extra becomes the displayed
        // name.
        String fatherName = i.getStringExtra("child");
        String childImage = i.getStringExtra("childImage");
        String childName = i.getStringExtra("father");
        String className = i.getStringExtra("class");

        Picasso.get().load(childImage)
                .into(currentChildImg);
        currentChildName.setText(childName);
        fatherCurrentChild.setText("F/O: " + fatherName + ", Class: " + className);


        // The action bar is set only when the layout contains a toolbar; its up arrow is then
        // handled by onOptionsItemSelected.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Add Child");
        }
        searchChildButton.setOnClickListener(v -> {
            searchChild();
        });
        // Shows a long toast only; this click sends nothing to ApiManager.
        addNewChild.setOnClickListener(v -> {
            Toast.makeText(this,"Child Added, Kindly Check Other Kids Report Section.",Toast.LENGTH_LONG).show();

        });
    }
    /**
     * Stops at the first empty field and focuses its layout, so the password is checked only after
     * the email passes. Both values are trimmed before they are sent.
     */
    private void searchChild() {
        if (!inputValidation.isInputEditTextFilled(emailEditTextChild, inputLayoutEmailChild, getString(R.string.error_message_email))) {
            inputLayoutEmailChild.requestFocus();
            return;
        }
        if (!inputValidation.isInputEditTextFilled(editTextPasswordChild, inputLayoutPasswordChild, getString(R.string.error_message_password))) {
            inputLayoutPasswordChild.requestFocus();
            return;
        }
        // The request goes out only when the trimmed email is non-empty, so an email of spaces
        // alone sends nothing.
        if (!emailEditTextChild.getText().toString().trim().equals("")) {
            ApiManager.findStudent(AddNewChild.this, emailEditTextChild.getText().toString().trim(),editTextPasswordChild.getText().toString().trim(), this, this);
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        currentChildImg = (ImageView) findViewById(R.id.currentChildImg);
        currentChildName = (TextView) findViewById(R.id.currentChildName);
        fatherCurrentChild = (TextView) findViewById(R.id.fatherCurrentChild);
        childTeacherName = (TextView) findViewById(R.id.childTeacherName);
        inputLayoutEmailChild = (TextInputLayout) findViewById(R.id.inputLayoutEmailChild);
        emailEditTextChild = (TextInputEditText) findViewById(R.id.emailEditTextChild);
        inputLayoutPasswordChild = findViewById(R.id.inputLayoutPasswordChild);
        editTextPasswordChild = (TextInputEditText) findViewById(R.id.editTextPasswordChild);
        searchChildButton = (TextView) findViewById(R.id.searchChildButton);
        searchChildView = (RelativeLayout) findViewById(R.id.searchChildView);
        searchChildImg = (ImageView) findViewById(R.id.searchChildImg);
        addNewChild = (TextView) findViewById(R.id.addNewChild);
        searchChildName = (TextView) findViewById(R.id.searchChildName);
        searchChildClass = (TextView) findViewById(R.id.searchChildClass);
        searchChildFatherName = (TextView) findViewById(R.id.searchChildFatherName);
        searchChildTeacherName = (TextView) findViewById(R.id.searchChildTeacherName);

    }

    /**
     * Returns true for every item; only the toolbar home arrow acts, and it takes the same path as
     * Back.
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
     * The default Back handling runs first. ParentHome is then started explicitly and this screen
     * finished, so Back leads there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(AddNewChild.this,ParentHome.class);
        startActivity(i);
        finish();

    }

    /**
     * No progress indicator is shown, so this callback does nothing.
     */
    @Override
    public void onResponseInProgress() {

    }

    /**
     * Code 1 makes the preview panel visible and fills it from the fields set by the student
     * callbacks; any other code changes nothing. Class and section join as "Class: 5 - A".
     */
    @Override
    public void onResponseCompleted(int response) {
        if (response == 1){
            searchChildView.setVisibility(View.VISIBLE);
            Picasso.get().load(image)
                    .into(searchChildImg);
            searchChildName.setText(childName);
            searchChildClass.setText("Class: " + childClass + " - " + childSection);
            searchChildFatherName.setText("Father's Name: " + fatherName);
            searchChildTeacherName.setText("Class Teacher: " + classTeacher);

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

    /**
     * Like the other callbacks below, this only stores its value; the preview is drawn later in
     * onResponseCompleted.
     */
    @Override
    public void getFatherName(String fatherN) {
        fatherName = fatherN;
    }

    @Override
    public void getChildName(String childN) {
        childName = childN;
    }

    @Override
    public void getChildClass(String childCl) {
        childClass = childCl;
    }

    @Override
    public void getChildSection(String childSect) {
        childSection = childSect;
    }

    @Override
    public void getClassTeacher(String classTe) {
        classTeacher = classTe;
    }

    @Override
    public void getImage(String img) {
        image = img;
    }

    @Override
    public void getStudentId(String studId) {
        studentId = studId;
    }
}
