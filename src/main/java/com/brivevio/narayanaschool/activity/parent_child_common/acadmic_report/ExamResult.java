/*
 * Shows one exam's marks for a student and can save the screen as a PDF. onCreate takes examId and
 * examName from the intent, attaches an adapter over examReportCardList and asks ApiManager for
 * the report, with this activity as both the progress listener and the ExamReportCardListener. The
 * ExamReportCardListener callbacks only store header values in fields, and onResponseCompleted
 * with code 1 writes them into the header views and refreshes the marks list, so those callbacks
 * must arrive before completion. The print button draws the current screen into a bitmap and
 * writes it as one image into a PDF under the public Downloads folder.
 */
package com.brivevio.narayanaschool.activity.parent_child_common.acadmic_report;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.adapter.RecyclerAdapterExamReport;
import com.brivevio.narayanaschool.listener.parentListener.ExamReportCardListener;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.parentModel.ExamReportCard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ExamResult extends AppCompatActivity implements ResponseProgressListener, ExamReportCardListener {

    private Toolbar toolbar;
    private TextView studentExamName, studentName, studentClass, totalExamMarks, totalObtainedMarks, totalPercentage, remarksText, print;
    private TextView  msgReport;
    private ProgressDialog progressDialog;
    RecyclerView recycle_examReport;
    /**
     * The same list instance is given to the adapter and to ApiManager.getExamReportStudent; the
     * adapter is notified only on a code 1 completion.
     */
    private List<ExamReportCard> examReportCardList = new ArrayList<>();
    private RecyclerAdapterExamReport recyclerAdapterExamReport;
    /**
     * Filled by the ExamReportCardListener callbacks and read in onResponseCompleted; any value
     * that never arrives stays null and is concatenated as the text "null".
     */
    private String nameStudent, classStudent, sectionStudent, examName, totalMarks, marksObtained, percentageMarks, remarks;
    private String activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);


        initViews();
        activity = getIntent().getStringExtra("from");
        String examId = getIntent().getStringExtra("examId");
        // Sets the toolbar title now; getStudentExamName may later replace the field for the "Exam
        // Type" line, but the title keeps this intent value.
        examName = getIntent().getStringExtra("examName");

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(examName);
        }

        /*Recycler*/
        recyclerAdapterExamReport = new RecyclerAdapterExamReport(this, examReportCardList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycle_examReport.setLayoutManager(mLayoutManager);
        recycle_examReport.setItemAnimator(new DefaultItemAnimator());
        recycle_examReport.setAdapter(recyclerAdapterExamReport);

        ApiManager.getExamReportStudent(this, this, examId, this, examReportCardList);

        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printResult();
            }
        });
    }

    private void printResult() {

        try {


            // mkdirs is called only for its effect; if the folder cannot be made, the
            // FileOutputStream below throws and the catch handles it.
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "NarayanaSchool/Exam Result");
            folder.mkdirs();
            Document doc = new Document();
            // The file is named by the current millisecond count, such as 12345.pdf, so each print
            // makes a new file. PdfWriter is bound before doc.open so the document has an output.
            PdfWriter.getInstance(doc, new FileOutputStream(new File(folder, System.currentTimeMillis() + ".pdf")));
            doc.open();

            // The result is printed as the screen shows it.
            View screen = findViewById(android.R.id.content);
            // The bitmap takes the content view's current size; if the view has not been laid out,
            // a zero width or height makes createBitmap throw into the catch below.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect; iText decodes these
            // bytes again in addImage.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bds = stream.toByteArray();

            addImage(doc, bds);

            // Runs after addImage returns, whether or not the image was added, because addImage
            // catches its own exceptions.
            doc.close();

        } catch (Exception ex) {
            // Reached when the folder, file, writer, bitmap or close step fails; the dialog is
            // dismissed and msgReport is left unchanged.
            progressDialog.dismiss();
            ex.printStackTrace();
            Log.e("tag", "printResult: " + ex);
        }
    }

    private void addImage(Document doc, byte[] bytes) {
        try {
            Image image = Image.getInstance(bytes);
            // Keeps the aspect ratio inside the page minus margins. With iText's default A4 page
            // (595 by 842 points) and 36-point margins the box is 523 by 770, so a 1080 by 1920
            // screenshot scales by min(0.484, 0.401) = 0.401 to about 433 by 770.
            image.scaleToFit(doc.getPageSize().getWidth() - doc.leftMargin() - doc.rightMargin(),
                    doc.getPageSize().getHeight() - doc.topMargin() - doc.bottomMargin());
            doc.add(image);

            // The folder named in the message below must match the one built in printResult;
            // changing only one of them would send the user to the wrong place.
            progressDialog.dismiss();
            msgReport.setTextColor(getResources().getColor(R.color.green));
            msgReport.setText(Html.fromHtml("Result SuccessFully Downloaded.<br/> Kindly check your <strong>downloads/NarayanaSchool/Exam Result</strong> folder."));

        } catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.dismiss();
            Log.e("tag", "addImage: " + ex);
            // Covers a failure to decode or add the image; by this point the PDF file has already
            // been created.
            msgReport.setTextColor(getResources().getColor(R.color.colorLoader));
            msgReport.setText("Kindly try again.");
        }
    }


    private void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        remarksText = (TextView) findViewById(R.id.remarksText);
        msgReport = (TextView) findViewById(R.id.msgReport);
        studentName = (TextView) findViewById(R.id.text_studentName);
        studentClass = (TextView) findViewById(R.id.text_studentClassName);
        studentExamName = (TextView) findViewById(R.id.text_studentExamName);
        totalExamMarks = (TextView) findViewById(R.id.totalExamMarks);
        totalObtainedMarks = (TextView) findViewById(R.id.totalObtainedMarks);
        totalPercentage = (TextView) findViewById(R.id.totalPercentage);
        print = (TextView) findViewById(R.id.printButton);
        recycle_examReport = (RecyclerView) findViewById(R.id.recyclerView_examReport);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * Back always reopens AcademicReport. "from"="parent" or "child" is passed on when this screen
     * received it, so that the list returns to ParentHome for a parent and hands "child" on to
     * its next result. "from" must be non-null here, because equals is called on it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(ExamResult.this, AcademicReport.class);
        if (activity.equals("parent")) {
            intent.putExtra("from", "parent");
        } else if (activity.equals("child")) {
            intent.putExtra("from", "child");
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onResponseInProgress() {

    }

    @Override
    public void getStudentName(String name) {
        nameStudent = name;
    }

    @Override
    public void getStudentClass(String className) {
        classStudent = className;
    }

    @Override
    public void getStudentSection(String section) {
        sectionStudent = section;
    }

    @Override
    public void getStudentExamName(String examNameStudent) {
        // Replaces the intent's examName, so the "Exam Type" line shows the response's name when
        // this arrives before completion.
        examName = examNameStudent;
    }

    @Override
    public void getGrandTotalMarks(String grandMarks) {
        totalMarks = grandMarks;
    }

    @Override
    public void getTotalObtainedMarks(String obtainedMarks) {
        marksObtained = obtainedMarks;
    }

    @Override
    public void getPercentage(String percentage) {
        percentageMarks = percentage;
    }

    @Override
    public void getRemarks(String remarksStudent) {
        remarks = remarksStudent;
    }

    @Override
    public void onResponseCompleted(int code) {
        if (code == 1) {
            studentExamName.setText("Exam Type: " + examName);
            studentName.setText("Name: " + nameStudent);
            // Class and section are joined with a dash, so "10" and "A" give "Class: 10-A".
            studentClass.setText("Class: " + classStudent + "-" + sectionStudent);
            totalExamMarks.setText("Grand Total\n" + totalMarks);
            totalObtainedMarks.setText("Marks Obtained\n" + marksObtained);
            // The percent sign is appended here, so "85.5" shows as "Percentage" with "85.5%" on
            // the next line.
            totalPercentage.setText("Percentage\n" + percentageMarks + "%");
            // The remarks row appears only for non-empty remarks; otherwise it keeps its layout
            // visibility.
            if (!remarks.equals("") && !remarks.isEmpty()) {
                remarksText.setVisibility(View.VISIBLE);
                remarksText.setText("Remarks: " + remarks);
            }
            recyclerAdapterExamReport.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponseFailed(FailureCodes failureCodes) {

        switch (failureCodes) {
            case NO_INTERNET:
                Toast.makeText(this, "No internet ", Toast.LENGTH_SHORT).show();
                break;
            case SERVER_ERROR:
                Toast.makeText(this, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;
            case RESPONSE_NULL:
                Toast.makeText(this, "Unable to Connect; please Try Again.", Toast.LENGTH_SHORT).show();
                break;
            case STATUS_0:
                Toast.makeText(this, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
