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
import com.brivevio.narayanaschool.listener.teacherListener.CreateAnnouncementListner;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.techerModel.AnnounceType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for sending an announcement with a type, title, message and an optional image. The
 * teacher name, class, section and type list come back through the CreateAnnouncementListner
 * callbacks before onResponseCompleted(1).
 */
public class Announcements extends AppCompatActivity implements ResponseProgressListener, CreateAnnouncementListner {

    private Toolbar toolbar;
    private TextView teacherNameAnnouncement, classAnnouncement, uploadAnnouncementImage, submitAnnouncement;
    private AppCompatSpinner announceTypeSpinner;
    private EditText titleAnnouncement, messageAnnouncement;
    private ImageView attachedAnnouncementImage;
    private List<AnnounceType> typeList = new ArrayList<>();
    /**
     * typeId holds the id of the type picked in the spinner, not its label. It is sent as "type"
     * and stays null until the spinner reports a selection.
     */
    private String typeId, name, className, sectionName;
    /**
     * Absolute path of the compressed JPEG. It stays null until an image is picked.
     */
    private String mUriString = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcements);
        initViews();

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Announcements");
        }

        uploadAnnouncementImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 200 must match the check in onActivityResult.
                startActivityForResult(intent, 200);
            }
        });

        submitAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAnnouncement();
            }
        });

        // Loads the teacher's details and the announcement types. The results arrive through the
        // listener callbacks below before case 1 of onResponseCompleted.
        ApiManager.createAnnouncement(this, this, this);
    }

    private void showSpinnerData() {
        // ArrayAdapter labels each row with AnnounceType.toString(), which is its name.
        ArrayAdapter<AnnounceType> adapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, typeList);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        announceTypeSpinner.setAdapter(adapter);
        announceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes typeList, the same list the adapter was built on.
                AnnounceType item = typeList.get(position);
                typeId = item.getId();
                Log.d("from Size List", "onItemSelected: " + typeId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks the title first, then the message, and stops at the first blank one. Text that is
     * only spaces counts as blank, and the trimmed text is what gets sent. The image is optional.
     */
    private void sendAnnouncement() {
        if (titleAnnouncement.getText().toString().trim().isEmpty() &&
                titleAnnouncement.getText().toString().trim().equals("")) {
            titleAnnouncement.setError("Title is mandatory.");
            titleAnnouncement.requestFocus();
            Log.d("tag", "onClick:Title===== " + titleAnnouncement.getText().toString());
            return;
        }
        if (messageAnnouncement.getText().toString().trim().isEmpty() &&
                messageAnnouncement.getText().toString().trim().equals("")) {
            messageAnnouncement.setError("Message is mandatory.");
            messageAnnouncement.requestFocus();
            Log.d("tag", "onClick:Title===== " + messageAnnouncement.getText().toString());
            return;
        }
        if (messageAnnouncement.getText() != null) {
            // With nothing picked, the path becomes an empty string so that a File can still be
            // built; ApiManager then leaves the attachment out.
            if (mUriString == null) {
                mUriString = "";
            }

            String title = titleAnnouncement.getText().toString().trim();
            String msg = messageAnnouncement.getText().toString().trim();
            Bundle bundle = new Bundle();
            bundle.putString("type", typeId);
            bundle.putString("title", title);
            bundle.putString("msg", msg);
            ApiManager.submitAnnouncement(this, bundle, new File(mUriString), this);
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
                // Decodes the picked image, then re-encodes it as JPEG at quality 50 into a new
                // file. The preview shows the decoded bitmap.
                Bitmap selectedImageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                // getFilename() stores the new path in mUriString, which sendAnnouncement reads.
                String filename = getFilename();
                FileOutputStream out = new FileOutputStream(filename);
                selectedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                out.close();
                Log.d("tag", "onActivityResult: ==========" + selectedImageBitmap);
                attachedAnnouncementImage.setImageBitmap(selectedImageBitmap);

            } catch (IOException e) {
                e.printStackTrace();
                mUriString = saved;
                Toast.makeText(this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates Downloads/homework if it is missing and returns a new path named by the current time
     * in milliseconds. It sets mUriString as a side effect.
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
        teacherNameAnnouncement = findViewById(R.id.teacherNameAnnouncement);
        classAnnouncement = findViewById(R.id.classAnnouncement);
        announceTypeSpinner = findViewById(R.id.announceTypeSpinner);
        titleAnnouncement = findViewById(R.id.titleAnnouncement);
        messageAnnouncement = findViewById(R.id.messageAnnouncement);
        uploadAnnouncementImage = findViewById(R.id.uploadAnnouncementImage);
        attachedAnnouncementImage = findViewById(R.id.attachedAnnouncementImage);
        submitAnnouncement = findViewById(R.id.submitAnnouncement);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Always starts a fresh TeacherHome and finishes, whatever is on the back stack.
     */
    @Override
    public void onBackPressed() {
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
        switch (apiCase) {
            case 1:
                teacherNameAnnouncement.setText(name);
                classAnnouncement.setText("Class: " + className + " - " + sectionName);
                showSpinnerData();
                break;
            case 2:
                startActivity(new Intent(this, TeacherHome.class));
                finish();
                break;
        }
    }

    @Override
    public void onResponseFailed(FailureCodes cause) {
        switch (cause) {
            case SERVER_ERROR:
                Toast.makeText(Announcements.this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;
            case NO_INTERNET:
                Toast.makeText(Announcements.this, "No internet ", Toast.LENGTH_SHORT).show();
                break;
            case RESPONSE_NULL:
                Toast.makeText(Announcements.this, "No Record Found.", Toast.LENGTH_SHORT).show();
                break;
            case STATUS_0:
                Toast.makeText(Announcements.this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void getName(String name) {
        this.name = name;
    }

    @Override
    public void getImage(String image) {

    }

    @Override
    public void getTeacherId(String id) {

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
    public void getTypeList(List<AnnounceType> announceTypeList) {
        this.typeList = announceTypeList;
    }
}
