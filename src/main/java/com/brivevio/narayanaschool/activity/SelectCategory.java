/*
 * Lets the user pick teacher, parent or student and opens Login for that role. onCreate binds the
 * three tiles, requests storage permissions at once, then makes this activity the click listener
 * for every tile. If storage access is refused, a dialog may offer to ask again, and its Cancel
 * ends the process. Back has to be pressed twice within three seconds to exit, and that exit also
 * ends the process.
 */
package com.brivevio.narayanaschool.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivevio.narayanaschool.R;

public class SelectCategory extends AppCompatActivity implements View.OnClickListener {

    /**
     * Check icons that a tile shows when tapped, just before this screen closes.
     */
    private ImageView buttonRightTeacher, buttonRightParent, buttonRightStudent;
    private RelativeLayout teacherLayout, parentLayout, studentLayout;
    /**
     * Used both for the first request and for the retry from the dialog;
     * onRequestPermissionsResult only acts on this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Set by the first back press and cleared by a delayed task three seconds later; a second
     * press while it is true ends the process.
     */
    private boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        initViews();
        // The request only starts the system prompt; its answer comes later in
        // onRequestPermissionsResult and does not hold back the tile listeners attached next.
        isStoragePermissionGranted();
        initListener();


    }

    private void initViews() {
        teacherLayout = (RelativeLayout) findViewById(R.id.teacherLayout);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        studentLayout = (RelativeLayout) findViewById(R.id.studentLayout);
        buttonRightTeacher = (ImageView) findViewById(R.id.buttonRightTeacher);
        buttonRightParent = (ImageView) findViewById(R.id.buttonRightParent);
        buttonRightStudent = (ImageView) findViewById(R.id.buttonRightStudent);
    }

    private void initListener() {
        teacherLayout.setOnClickListener(this);
        parentLayout.setOnClickListener(this);
        studentLayout.setOnClickListener(this);
    }

    /**
     * Returns nothing: on API 23 and above it checks write and read storage and, if either is
     * missing, asks for write and read storage, audio and camera in one request.
     */
    public void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            int result = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
            // Only the two storage permissions decide whether to ask; audio and camera are not
            // checked here.
            if (result == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {

                Log.v("permissions", "Permission is granted");

            } else {

                Log.v("permissions", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);


            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v("permissions", "Permission is granted");


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array means nothing was answered, so nothing is done.
                if (grantResults.length > 0) {
                    // Indexes 0 and 1 follow the order of the requested array: write storage
                    // first, read storage second.
                    boolean writeToSDCard = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeReadToSDCard = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (writeToSDCard && writeReadToSDCard) {
                        Log.d("", "onRequestPermissionsResult: Permission Granted.");
                    } else {
                        if (Build.VERSION.SDK_INT >= 23) {
                            // The dialog appears only when the system says a rationale should be
                            // shown for write storage; otherwise nothing more happens and the app
                            // goes on without storage access.
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The retry asks for the two storage permissions
                                                // only, under the same request code, so its answer
                                                // comes back to this method.
                                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                                        PERMISSION_REQUEST_CODE);
                                            }
                                        });
                                return;
                            }
                        }

                    }
                }
                break;

        }
    }

    /**
     * OK runs the caller's listener; Cancel ends the whole process rather than just closing the
     * dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(SelectCategory.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Killing its own process and then calling System.exit(1) ends the app at
                        // once instead of finishing activities one by one.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onClick(View view) {
        // Each tile opens Login with its role as "from"; the student's role is "child".
        switch (view.getId()) {
            case R.id.teacherLayout: {
                // The check mark is set just before this activity finishes, so it can only be seen
                // briefly.
                buttonRightTeacher.setImageResource(R.drawable.green_check);
                Intent intent = new Intent(SelectCategory.this, Login.class);
                intent.putExtra("from", "teacher");
                startActivity(intent);
                // This screen is finished as Login opens; Login's back handler starts a new
                // SelectCategory instead of returning to this one.
                finish();
                break;
            }
            case R.id.parentLayout: {
                buttonRightParent.setImageResource(R.drawable.green_check);
                Intent intent1 = new Intent(SelectCategory.this, Login.class);
                intent1.putExtra("from", "parent");
                startActivity(intent1);
                finish();
                break;
            }
            case R.id.studentLayout: {
                buttonRightStudent.setImageResource(R.drawable.green_check);
                Intent intent2 = new Intent(SelectCategory.this, Login.class);
                intent2.putExtra("from", "child");
                startActivity(intent2);
                finish();
                break;
            }
        }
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
        // super is never called, so back never just closes this screen: the first press shows a
        // toast and sets the flag for 3 * 1000 ms, and a second press inside that window ends the
        // process.
        if (exit) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            exit = true;
            // Handler() binds to the looper of the current thread, the main thread here, so the
            // reset runs on the UI thread three seconds later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);
        }
    }
}
