/*
 * Lets a teacher pick a subject, type a message, attach a picture and submit homework. On start it
 * asks ApiManager.assignHomework for the teacher's name, class, section and subject list. These
 * arrive through the AssignHomeworkListener setters and are shown once onResponseCompleted gets
 * apiCase 1. The picked picture is re-encoded as a JPEG under the public Downloads/homework
 * folder. Its path in mUriString is what sendHomeWork uploads, along with the subject id and
 * message, and apiCase 2 sends the teacher back to TeacherHome.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.listener.teacherListener.AssignHomeworkListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.techerModel.StudentModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Homework extends AppCompatActivity implements ResponseProgressListener, AssignHomeworkListener {

    private Toolbar toolbar;
    private TextView classHomeWork, teacherNameHomeWork, uploadHomeWorkButton, submitHomeWork;
    private AppCompatSpinner subjectHomeWorkSpinner;
    private EditText messageHomeWork;
    private ImageView attachedImage;
    /**
     * The id of the subject picked in the spinner, sent as "subjectId".
     */
    private String subjectId, name, className, sectionName;
    /**
     * Filled by getSubjectList; the spinner adapter and the selection listener both index into
     * whatever list this field holds when apiCase 1 runs.
     */
    private List<StudentModel> subjectList = new ArrayList<>();
    /**
     * Absolute path of the last JPEG written by onActivityResult, set inside getFilename; it stays
     * null until a picture has been saved, which sendHomeWork treats as no image chosen.
     */
    private String mUriString = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        initViews();

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Home Work");
        }

        uploadHomeWorkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 200 is the one onActivityResult checks; a result with any other
                // code is ignored there.
                startActivityForResult(intent, 200);
            }
        });

        submitHomeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHomeWork();
            }
        });

        // The activity is passed as the context and as both listeners, so results come back to
        // onResponseCompleted and to the getter callbacks below.
        ApiManager.assignHomework(this, this, this);
    }

    /**
     * Validates in order: an empty or whitespace-only message sets an error on the field and
     * stops, then a missing picture shows a toast and stops; only after both checks pass is the
     * trimmed message sent with the subject id and the saved file.
     */
    private void sendHomeWork() {
        if (messageHomeWork.getText().toString().trim().isEmpty() && messageHomeWork.getText().toString().trim().equals("")) {
            messageHomeWork.setError("Message is mandatory.");
            messageHomeWork.requestFocus();
            Log.d("tag", "onClick:Title===== " + messageHomeWork.getText().toString());
            return;
        }

        if (mUriString == null) {
            Toast.makeText(Homework.this, "Kindly select Image.", Toast.LENGTH_LONG).show();
            return;
        }

        if (messageHomeWork.getText() != null && mUriString != null) {
            String msg = messageHomeWork.getText().toString().trim();

            Bundle bundle = new Bundle();
            bundle.putString("subjectId", subjectId);
            bundle.putString("msg", msg);
            // The uploaded file comes from the path written in getFilename, not from the picker's
            // content Uri.
            ApiManager.submitHomework(Homework.this, bundle, new File(mUriString), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // A picture that cannot be saved leaves the last saved one chosen.
                String saved = mUriString;
                try {
                    // Decodes the picked content into a bitmap and writes it at JPEG quality 50 to
                    // a new file, so the upload is a local re-encoded copy.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    // Calling getFilename here both picks the target path and makes it the current
                    // selection in mUriString, before anything is written.
                    String path = getFilename();
                    FileOutputStream out = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    out.close();
                    Log.d("tag", "onActivityResult: ==========" + bitmap);
                    attachedImage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    mUriString = saved;
                    Toast.makeText(this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds a path of the form Downloads/homework/<current millis>.jpg and creates the folder on
     * first use. As a side effect it records the path in mUriString, so each accepted picture
     * replaces the previous choice.
     */
    private String getFilename() {
        File homeWorkDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "homework");
        if (!homeWorkDirectory.exists()) {
            homeWorkDirectory.mkdirs();
        }
        mUriString = (homeWorkDirectory.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        Log.e("uri string", mUriString);
        return mUriString;
    }


    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        teacherNameHomeWork = findViewById(R.id.teacherNameHomeWork);
        classHomeWork = findViewById(R.id.classHomeWork);
        subjectHomeWorkSpinner = findViewById(R.id.subjectHomeWorkSpinner);
        messageHomeWork = findViewById(R.id.messageHomeWork);
        uploadHomeWorkButton = findViewById(R.id.uploadHomeWorkButton);
        attachedImage = findViewById(R.id.attachedImage);
        submitHomeWork = findViewById(R.id.submitHomeWork);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled; only the toolbar's up arrow acts, and it takes
        // the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and a new TeacherHome is then started because TeacherHome's
        // own back handler only finishes it.
        super.onBackPressed();
        Intent intent = new Intent(this, TeacherHome.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(int apiCase) {
        // Only apiCase 1 and apiCase 2 are handled; any other value does nothing.
        switch (apiCase) {
            case 1: {
                teacherNameHomeWork.setText(name);
                classHomeWork.setText("Class: " + className + " - " + sectionName);
                // The adapter labels each StudentModel through its toString, as ArrayAdapter does
                // by default.
                ArrayAdapter<StudentModel> adapter = new ArrayAdapter<StudentModel>(this, R.layout.support_simple_spinner_dropdown_item, subjectList);
                adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                subjectHomeWorkSpinner.setAdapter(adapter);

                subjectHomeWorkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Looks up the same list the adapter shows, so a spinner position maps
                        // straight to a subject.
                        StudentModel subject = subjectList.get(position);
                        subjectId = subject.getId();
                        Log.d("from Size List", "onItemSelected: " + subjectId);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            break;

            case 2: {
                Intent intent = new Intent(this, TeacherHome.class);
                startActivity(intent);
                finish();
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
    public void getId(String id) {

    }

    @Override
    public void getSubjectList(List<StudentModel> subjectModels) {
        // Swaps the list reference rather than filling the old list, so this callback has to
        // arrive before apiCase 1 builds the adapter for the spinner to show these subjects.
        subjectList = subjectModels;
    }

    @Override
    public void getName(String name) {
        this.name = name;
    }

    @Override
    public void getImage(String image) {

    }

    @Override
    public void getClassName(String className) {
        this.className = className;
    }

    @Override
    public void getSectionName(String section) {
        this.sectionName = section;
    }
}
