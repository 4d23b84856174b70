/*
 * Lets a teacher upload a photo of an exam sheet for a chosen subject and student. onCreate binds
 * views and click handling, then calls ApiManager.createExam. The CreateExamListener callbacks
 * store the subject and student lists, teacher name, class and section. onResponseCompleted(1)
 * then binds the spinners and fills the header. The upload button opens an image picker;
 * onActivityResult re-encodes the chosen picture as a JPEG under Downloads/homework, and
 * sendExamSheet submits that path with the two selected ids. A completion with refId 2 leads to
 * TeacherHome.
 */
package com.brivevio.narayanaschool.activity.teacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.listener.teacherListener.CreateExamListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.techerModel.StudentModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExamSheets extends AppCompatActivity implements View.OnClickListener, ResponseProgressListener, CreateExamListener {

    private Toolbar toolbar;
    private ImageView attachmentExamSheet;
    private TextView teacherNameExam, classOfExam, uploadExamSheet,submitExamSheet;
    private AppCompatSpinner subjectSpinner, studentSpinner;
    /**
     * Both spinners use StudentModel items; getSubjectList and getStudentList replace these
     * references, and the adapters keep the instances present when getSpinnerValues ran.
     */
    private List<StudentModel> subjectList = new ArrayList<>();
    private List<StudentModel> studentList = new ArrayList<>();
    /**
     * The picked subject's and student's ids; they stay null until a spinner reports a selection.
     */
    private String name, className, sectionName, subjectId, studentId;
    /**
     * Path of the last JPEG saved through getFilename; null means no picture has been picked,
     * which sendExamSheet rejects with a prompt.
     */
    private String  mUriString = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_sheets);
        initViews();
        initListeners();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Exam Sheet");
        }
        // This activity serves as context, CreateExamListener and progress listener;
        // onResponseCompleted(1) relies on the list and name callbacks having stored their values.
        ApiManager.createExam(this, this, this);

    }

    /**
     * Binds both spinners to the stored lists and records the id at each selected position; it
     * must run after the lists arrive, since each adapter wraps the list it is given.
     */
    private void getSpinnerValues() {
        ArrayAdapter<StudentModel> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, subjectList);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        subjectSpinner.setAdapter(adapter);
        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                StudentModel item = subjectList.get(position);
                subjectId = item.getId();
                Log.d("from Size List", "onItemSelected: " + subjectId);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<StudentModel> studentModelArrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, studentList);
        studentModelArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        studentSpinner.setAdapter(studentModelArrayAdapter);
        studentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StudentModel student = studentList.get(position);
                studentId = student.getId();
                Log.d("from Size List", "onItemSelected: " + studentId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        attachmentExamSheet = findViewById(R.id.attachmentExamSheet);
        teacherNameExam = findViewById(R.id.teacherNameExam);
        classOfExam = findViewById(R.id.classOfExam);
        uploadExamSheet = findViewById(R.id.uploadExamSheet);
        submitExamSheet = findViewById(R.id.submitExamSheet);
        subjectSpinner = findViewById(R.id.subjectSpinner);
        studentSpinner = findViewById(R.id.studentSpinner);
    }


    private void initListeners() {
        uploadExamSheet.setOnClickListener(this);
        submitExamSheet.setOnClickListener(this);
    }

    /**
     * One handler serves both buttons, told apart by view id; the picker uses request code 200,
     * which onActivityResult matches.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uploadExamSheet:
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 200);
                break;

            case R.id.submitExamSheet:
                sendExamSheet();
                break;
        }
    }

     /**
      * Sends only when a picture path is present: null shows a prompt, and a non-empty path is
      * uploaded with the subject and student ids, which are still null for a spinner that reported
      * no selection.
      */
     private void sendExamSheet(){
        if(mUriString==null){
            Toast.makeText(this,"Kindly select Image.",Toast.LENGTH_LONG).show();
        }else {
            if(!mUriString.equals("")){
                Bundle examBundle = new Bundle();
                examBundle.putString("studentId",studentId);
                examBundle.putString("subjectId",subjectId);
                  ApiManager.submitExam(this,examBundle,new File(mUriString),this);
            }
        }
     }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code is RESULT_OK only if the user selects an Image
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            // A picture that cannot be saved leaves the last saved one chosen.
            String saved = mUriString;

            try {
                // A decode failure throws before getFilename runs, leaving mUriString as it was.
                Bitmap selectedImageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                // getFilename overwrites mUriString with the new path, so saved is restored in the
                // catch if opening or writing the file fails.
                String filename = getFilename();
                FileOutputStream out = new FileOutputStream(filename);
                // Writes a JPEG at quality 50 of 100; this new file, not the picked original, is
                // what sendExamSheet uploads.
                selectedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.close();
                Log.d("tag", "onActivityResult: ==========" + selectedImageBitmap);
                attachmentExamSheet.setImageBitmap(selectedImageBitmap);


            } catch (IOException e) {
                e.printStackTrace();
                mUriString = saved;
                Toast.makeText(this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds Downloads/homework/<milliseconds>.jpg, creating the folder when absent; e.g. a clock
     * reading of 1234 gives .../homework/1234.jpg. It sets mUriString as well as returning it.
     */
    private String getFilename() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "homework");
        if (!file.exists()) {
            file.mkdirs();
        }
        mUriString = (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        Log.e("uri string", mUriString);
        return mUriString;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return true;
    }

    /**
     * The default handling runs first, then TeacherHome is started explicitly and this screen
     * finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(ExamSheets.this, TeacherHome.class));
        finish();
    }

    /**
     * Stores the reference, not a copy; the spinner shows it only if it arrives before
     * getSpinnerValues runs.
     */
    @Override
    public void getStudentList(List<StudentModel> studentModels) {
        this.studentList = studentModels;
    }

    @Override
    public void getSubjectList(List<StudentModel> subjectModels) {
        this.subjectList = subjectModels;
    }

    @Override
    public void getName(String teacherName) {
        this.name = teacherName;
    }

    @Override
    public void getClassName(String className) {
        this.className = className;
    }

    @Override
    public void getSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * refId 1 binds the spinners and writes the header, e.g. className "5" and sectionName "A"
     * give "Class: 5 - A"; refId 2 opens TeacherHome and closes this screen.
     */
    @Override
    public void onResponseCompleted(int refId) {
        switch (refId) {
            case 1:
                getSpinnerValues();
                teacherNameExam.setText(name);
                classOfExam.setText("Class: " + className + " - " + sectionName);
                break;
            case 2:
                startActivity(new Intent(ExamSheets.this,TeacherHome.class));
                finish();
        }
    }

    @Override
    public void onResponseInProgress() {

    }

    /**
     * The four handled codes each show a toast; any other code shows nothing.
     */
    @Override
    public void onResponseFailed(FailureCodes failureCode) {
        switch (failureCode) {
            case SERVER_ERROR:
                Toast.makeText(ExamSheets.this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;
            case NO_INTERNET:
                Toast.makeText(ExamSheets.this, "No internet ", Toast.LENGTH_SHORT).show();
                break;
            case RESPONSE_NULL:
                Toast.makeText(ExamSheets.this, "No Record Found.", Toast.LENGTH_SHORT).show();
                break;
            case STATUS_0:
                Toast.makeText(ExamSheets.this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void getImage(String image) {

    }

    @Override
    public void getTeacherId(String id) {

    }
}
