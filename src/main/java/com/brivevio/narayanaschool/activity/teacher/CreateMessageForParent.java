/*
 * Lets a teacher write a message to a parent: pick a category and a student, type a subject and
 * body, optionally attach a picture, and submit. onCreate wires the two buttons and calls
 * ApiManager.teacherCreateMessage with this activity as both listeners. The callbacks getCategory,
 * getStudents and getName store the form data, and onResponseCompleted with refId 1 then shows the
 * name and binds the spinners. A picked image is re-encoded as a JPEG under Downloads/homework,
 * and its path is kept in mUriString until submitMessage sends it with the form fields. A
 * completion with refId 2 opens TeacherHome.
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
import com.brivevio.narayanaschool.listener.teacherListener.TeacherCreateMessageListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.parentModel.CategoryModel;
import com.brivevio.narayanaschool.model.response.teacherRes.createMsg.StudentListModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreateMessageForParent extends AppCompatActivity implements ResponseProgressListener, TeacherCreateMessageListener {

    private Toolbar toolbar;
    private AppCompatSpinner spinnerCategory, studentSpinnerMessage;
    private EditText subjectCreateMsg, messageCreateDesc;
    private TextView teacherNameMessage, uploadCreateMessageImage, submitCreateMsg;
    private ImageView attachmentPathCreateMsg;
    /**
     * getCategory replaces this reference wholesale, and the adapter built in showSpinnerData
     * keeps whichever list instance was here when it ran, so a later replacement is not shown by
     * the spinner.
     */
    private List<CategoryModel> categoryList = new ArrayList<>();
    private List<StudentListModel> studentList = new ArrayList<>();
    /**
     * The chosen category's and student's ids. They stay null until a spinner reports a
     * selection.
     */
    private String catId, name,studentId;
    /**
     * Absolute path of the last JPEG written through getFilename, or null before any picture;
     * submitMessage turns null into an empty string before building the File.
     */
    private String  mUriString = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_message_for_parent);
        initViews();


        // The action bar is set up only when the layout has a toolbar; the Up arrow it shows
        // arrives in onOptionsItemSelected as android.R.id.home.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Create Message");
        }

        uploadCreateMessageImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 200 is the value onActivityResult checks to recognise this picker's
                // result.
                startActivityForResult(intent, 200);
            }
        });

       submitCreateMsg.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               submitMessage();
           }
       });
        // Passes this activity as context, data listener and progress listener;
        // onResponseCompleted(1) reads what getCategory, getStudents and getName have stored.
        ApiManager.teacherCreateMessage(this, this, this);
    }

    /**
     * Must run after the lists are stored, because each ArrayAdapter wraps the list held at call
     * time; each listener maps the selected position back into that same list to record its id.
     */
    private void showSpinnerData() {
        ArrayAdapter<CategoryModel> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, categoryList);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinnerCategory.setAdapter(adapter);
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position indexes categoryList, which matches the adapter's items only while
                // getCategory has not replaced the list since binding.
                CategoryModel item = categoryList.get(position);
                catId = item.getId();
                Log.d("from Size List", "onItemSelected: " + catId);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<StudentListModel> studentListModelArrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, studentList);
        studentListModelArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        studentSpinnerMessage.setAdapter(studentListModelArrayAdapter);
        studentSpinnerMessage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StudentListModel student = studentList.get(position);
                studentId = student.getId();
                Log.d("from Size List", "onItemSelected: " + studentId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks the subject first, then the body: an empty trimmed field gets an error and focus, and
     * sending stops; e.g. a subject of only spaces fails even when the body is filled.
     */
    private void submitMessage(){
        if (subjectCreateMsg.getText().toString().trim().isEmpty() &&
                subjectCreateMsg.getText().toString().trim().equals("")) {
            subjectCreateMsg.setError("Subject is mandatory.");
            subjectCreateMsg.requestFocus();
            Log.d("tag", "onClick:Title===== " + subjectCreateMsg.getText().toString());
            return;
        }
        if (messageCreateDesc.getText().toString().trim().isEmpty() &&
                messageCreateDesc.getText().toString().trim().equals("")) {
            messageCreateDesc.setError("Message is mandatory.");
            messageCreateDesc.requestFocus();
            Log.d("tag", "onClick:Title===== " + messageCreateDesc.getText().toString());
            return;
        }
        if(messageCreateDesc.getText()!=null){
            // Without a picked image the path becomes empty, so a File can still be built for the
            // upload call.
            if(mUriString==null){
                mUriString = "";
            }

            String title = subjectCreateMsg.getText().toString().trim();
            String msg = messageCreateDesc.getText().toString().trim();
            Bundle submitMessage = new Bundle();
            // The ids go in as they stand, null for a spinner that has reported no selection.
            submitMessage.putString("studentId", studentId);
            submitMessage.putString("category", catId);
            submitMessage.putString("title", title);
            submitMessage.putString("msg", msg);
            // The upload's outcome comes back to this activity through onResponseCompleted or
            // onResponseFailed.
            ApiManager.submitMessageTeacher(this,submitMessage,new File(mUriString),this);
        }
    }

    /**
     * Only a successful result for request 200 is handled; a cancelled picker leaves the current
     * picture and path unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code is RESULT_OK only if the user selects an Image
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            // A picture that cannot be saved leaves the last saved one chosen.
            String saved = mUriString;

            try {
                // A decode failure throws IOException before getFilename runs, so mUriString is
                // not touched on that path.
                Bitmap selectedImageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                // getFilename already stores the new path in mUriString, which is why the earlier
                // value is kept in saved and restored if opening or writing the file fails.
                String filename = getFilename();
                FileOutputStream out = new FileOutputStream(filename);
                // Re-encodes the decoded bitmap as JPEG at quality 50 of 100 into the new file;
                // that file, not the picked original, is what gets uploaded.
                selectedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.close();
                Log.d("tag", "onActivityResult: ==========" + selectedImageBitmap);
                attachmentPathCreateMsg.setImageBitmap(selectedImageBitmap);


            } catch (IOException e) {
                e.printStackTrace();
                mUriString = saved;
                Toast.makeText(this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates Downloads/homework if missing and builds a name from the current time in
     * milliseconds, e.g. a clock reading of 1234 gives .../homework/1234.jpg; it also sets
     * mUriString as a side effect.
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


    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        spinnerCategory = findViewById(R.id.spinnerCategory);
        studentSpinnerMessage = findViewById(R.id.studentSpinnerMessage);
        subjectCreateMsg = findViewById(R.id.subjectCreateMsg);
        messageCreateDesc = findViewById(R.id.messageCreateDesc);
        teacherNameMessage = findViewById(R.id.teacherNameMessage);
        uploadCreateMessageImage = findViewById(R.id.uploadCreateMessageImage);
        attachmentPathCreateMsg = findViewById(R.id.attachmentPathCreateMsg);
        submitCreateMsg = findViewById(R.id.submitCreateMsg);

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
     * After the default back handling, ParentChat is started explicitly and this screen finished,
     * so going back from here opens ParentChat.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(CreateMessageForParent.this, ParentChat.class));
        finish();
    }

    /**
     * Stores the reference rather than copying items; showSpinnerData must run after this for the
     * spinner to show it.
     */
    @Override
    public void getCategory(List<CategoryModel> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public void getStudents(List<StudentListModel> studentList) {
        this.studentList = studentList;
    }

    @Override
    public void getName(String name) {
        this.name = name;
    }

    /**
     * refId 1 fills the teacher name and binds the spinners from the stored data; refId 2 replaces
     * this screen with TeacherHome; other ids do nothing.
     */
    @Override
    public void onResponseCompleted(int refId) {
        switch (refId) {
            case 1:
                teacherNameMessage.setText(name);
                showSpinnerData();
                break;
            case 2:
                startActivity(new Intent(CreateMessageForParent.this, TeacherHome.class));
                finish();
        }
    }

    @Override
    public void onResponseInProgress() {

    }

    /**
     * Each of the four handled codes shows its own toast; any other code shows nothing.
     */
    @Override
    public void onResponseFailed(FailureCodes failureCode) {
        switch (failureCode) {
            case SERVER_ERROR:
                Toast.makeText(CreateMessageForParent.this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;
            case NO_INTERNET:
                Toast.makeText(CreateMessageForParent.this, "No internet ", Toast.LENGTH_SHORT).show();
                break;
            case RESPONSE_NULL:
                Toast.makeText(CreateMessageForParent.this, "No Record Found.", Toast.LENGTH_SHORT).show();
                break;
            case STATUS_0:
                Toast.makeText(CreateMessageForParent.this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
