/*
 * Lets a parent write a message to a teacher. On create it asks ApiManager for the parent name,
 * father name, teacher name and category list. These arrive through the
 * CreateMessageFromParentListener setters, which only store them, and they reach the screen when
 * onResponseCompleted reports status 1. A picked image is re-encoded as a JPEG under the public
 * Downloads folder, and its path is kept in mUriString. Submitting checks that the subject and
 * message are filled, then sends the student id, the chosen category id, the title, the message
 * and the image file through ApiManager.submitMessageParent; status 2 then returns to
 * TeacherListing.
 */
package com.brivevio.narayanaschool.activity.parent;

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
import com.brivevio.narayanaschool.listener.parentListener.CreateMessageFromParentListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.parentModel.CategoryModel;
import com.brivevio.narayanaschool.utils.ParamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreateMessageForTeacher extends AppCompatActivity implements ResponseProgressListener, CreateMessageFromParentListener {

    private Toolbar toolbar;
    private TextView teacherNameP, fatherNameP, userNameP, submitCreateMsgParent, uploadCreateMessageImg;
    private AppCompatSpinner spinnerCategoryParent;
    /**
     * Filled by the listener setters. catId is assigned only in the spinner's selection callback,
     * so it stays null until a selection is reported.
     */
    private String userName, fatherName, teacherName, catId;
    /**
     * getCategory replaces this reference as a whole. The spinner adapter built on status 1 and
     * the selection lookup both use whichever list is current at that moment.
     */
    private List<CategoryModel> categoryList = new ArrayList<>();
    private EditText subjectCreateMsgParent, messageCreateDescParent;
    private ImageView attachmentPathCreateMsgParent;
    /**
     * Absolute path of the last saved JPEG, or null while no image has been picked.
     */
    private String mUriString = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_message_for_teacher);

        initViews();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Create Message");
        }


        // This activity is passed both as the progress listener and as the data listener. Nothing
        // shown on screen changes until onResponseCompleted(1).
        ApiManager.parentCreateMessage(this, CreateMessageForTeacher.this, CreateMessageForTeacher.this);

        uploadCreateMessageImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 200 must match the check in onActivityResult, which ignores results
                // for any other code.
                startActivityForResult(intent, 200);
            }
        });

        submitCreateMsgParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                submitMessage();
            }
        });
    }

    /**
     * Checks the subject first and then the message, and stops at the first blank field so only
     * one field shows an error and takes focus. Because of trim, text made only of spaces also
     * counts as blank.
     */
    private void submitMessage() {

        if (subjectCreateMsgParent.getText().toString().trim().isEmpty() && subjectCreateMsgParent.getText().toString().trim().equals("")) {
            subjectCreateMsgParent.setError("Subject is mandatory.");
            subjectCreateMsgParent.requestFocus();
            Log.d("tag", "onClick:Title===== " + subjectCreateMsgParent.getText().toString());

        } else if (messageCreateDescParent.getText().toString().trim().isEmpty() && messageCreateDescParent.getText().toString().trim().equals("")) {
            messageCreateDescParent.setError("Message is mandatory.");
            messageCreateDescParent.requestFocus();
            Log.d("tag", "onClick:Title===== " + messageCreateDescParent.getText().toString());
        } else {

            if (subjectCreateMsgParent.getText() != null) {

                // new File(null) would throw NullPointerException, so a missing image becomes an
                // empty path before the File is built.
                if (mUriString == null) {
                    mUriString = "";
                }
                String msg = messageCreateDescParent.getText().toString();
                String title = subjectCreateMsgParent.getText().toString();
                // The keys studentId, category, title and msg go to ApiManager as they are. Title
                // and message are sent untrimmed, even though validation trimmed them to test for
                // blanks.
                Bundle map = new Bundle();
                map.putString("studentId", ParamUtils.STUDENT_ID);
                map.putString("category", catId);
                map.putString("title", title);
                map.putString("msg", msg);
                ApiManager.submitMessageParent(this, map, new File(mUriString), this);

            }
        }
    }

    /**
     * Turns the picked image into a JPEG at quality 50 and shows it as a preview. If the image
     * cannot be read or saved, mUriString keeps its earlier value and the user is asked to try
     * again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null) {

                Uri returnUri = data.getData();
                Bitmap bitmap = null;
                // Keeps the previous attachment path so the catch block can restore it if reading
                // or writing the new image fails.
                String saved = mUriString;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), returnUri);
                    // getFilename also assigns mUriString itself, so the field already points at
                    // the new file before any bytes are written.
                    mUriString = getFilename();

                    FileOutputStream stream = new FileOutputStream(mUriString);
                    // Quality 50 on the 0 to 100 JPEG scale. The preview set below uses the
                    // decoded bitmap, not the re-encoded file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    stream.close();
                    Log.d("tag", "onActivityResult: ==========" + bitmap);
                    attachmentPathCreateMsgParent.setImageBitmap(bitmap);


                } catch (IOException e) {
                    e.printStackTrace();
                    mUriString = saved;
                    Toast.makeText(this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Builds a path named by the current time in milliseconds, such as .../homework/1234567.jpg
     * for a call at 1234567 ms. It creates the homework folder first if absent and also stores the
     * result in mUriString as a side effect.
     */
    private String getFilename() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "homework");
        if (!file.exists()) {
            file.mkdirs();
        }
        mUriString = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        Log.e("uri string", mUriString);
        return mUriString;
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        userNameP = findViewById(R.id.userNameP);
        fatherNameP = findViewById(R.id.fatherNameP);
        teacherNameP = findViewById(R.id.teacherNameP);
        spinnerCategoryParent = findViewById(R.id.spinnerCategoryParent);
        subjectCreateMsgParent = findViewById(R.id.subjectCreateMsgParent);
        messageCreateDescParent = findViewById(R.id.messageCreateDescParent);
        uploadCreateMessageImg = findViewById(R.id.uploadCreateMessageImg);
        attachmentPathCreateMsgParent = findViewById(R.id.attachmentPathCreateMsgParent);
        submitCreateMsgParent = findViewById(R.id.submitCreateMsgParent);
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
        super.onBackPressed();
        Intent i = new Intent(CreateMessageForTeacher.this, TeacherListing.class);
        startActivity(i);
        finish();
    }

    @Override
    public void getName(String name) {

        this.userName = name;
    }

    @Override
    public void getFatherName(String fatherName) {
        this.fatherName = fatherName;

    }

    @Override
    public void getTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    @Override
    public void getCategory(List<CategoryModel> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void onResponseCompleted(int status) {

        // Status 1 fills the header texts and the category spinner from the stored listener
        // values. Status 2 leaves for TeacherListing. Any other status changes nothing.
        switch (status) {
            case 1:
                userNameP.setText(userName);
                fatherNameP.setText("Father Name: " + fatherName);
                teacherNameP.setText("Teacher Name: " + teacherName);
                // ArrayAdapter shows each CategoryModel by its toString. It is built from
                // categoryList, so spinner positions line up with indices in that list for the
                // lookup below.
                ArrayAdapter dataAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, categoryList);
                dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                spinnerCategoryParent.setAdapter(dataAdapter);
                spinnerCategoryParent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        CategoryModel category = categoryList.get(position);
                        catId = category.getId();
                        Log.d("from Size List", "onItemSelected: " + catId);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case 2:

                Intent i1 = new Intent(CreateMessageForTeacher.this, TeacherListing.class);
                startActivity(i1);
                finish();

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
