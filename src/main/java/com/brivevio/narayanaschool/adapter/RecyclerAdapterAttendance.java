/*
 * Lets a teacher mark each student Present, Leave or Absent through a radio group on each row,
 * then submits the marks. Absent and leave ids are kept in this adapter and present ids in the
 * hosting Attendance activity's presentStudent list, each beside a list of status letters.
 * Changing a row's radio moves the id between these lists and rewrites the activity's three
 * counters. The submit button, wired from onBindViewHolder, joins ids and letters into two
 * comma-separated strings and sends them through ApiManager, and this adapter shows the outcome as
 * ResponseProgressListener. mContext must be an Attendance activity, since it is cast to one
 * throughout.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.teacher.Attendance;
import com.brivevio.narayanaschool.activity.teacher.StudentAbsentLeave;
import com.brivevio.narayanaschool.manageAPI.ApiManager;
import com.brivevio.narayanaschool.manageAPI.FailureCodes;
import com.brivevio.narayanaschool.manageAPI.ResponseProgressListener;
import com.brivevio.narayanaschool.model.client.techerModel.StudentModel;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterAttendance extends RecyclerView.Adapter<RecyclerAdapterAttendance.MyViewHolder> implements ResponseProgressListener {
    private Context mContext;
    private List<StudentModel> student;
    /**
     * Ids marked absent. A radio change adds the id to one of absentStudent, leaveStudent and the
     * activity's presentStudent and removes it from the other two, so an id changed that way sits
     * in just one of them.
     */
    private List<String> absentStudent = new ArrayList<>();
    private List<String> leaveStudent = new ArrayList<>();
    /**
     * These letter lists follow the id lists in length: each holds one "A", "L" or "P" per id, all
     * alike. When they are joined in the same order as the ids, every letter lines up with its id.
     */
    private List<String> chkAbsent = new ArrayList<>();
    private List<String> chkLeave = new ArrayList<>();
    private List<String> chkPresent = new ArrayList<>();
    /**
     * Comma-joined ids and letters, built on submit and read by api().
     */
    private String studentList = "", statusList = "";

    public RecyclerAdapterAttendance(Context mContext, List<StudentModel> student) {
        this.mContext = mContext;
        this.student = student;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_items, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Row i shows the student at index i, and that student's id string is the key used in
        // every status list.
        final StudentModel std = student.get(position);
        holder.idAttendance.setText(std.getId());
        holder.studentNameAttendance.setText(std.getName());

// -- RadioButton Color
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        // States are matched in order, so the unchecked entry gives dark grey and the checked
        // entry this button's colour. Leave and present below repeat this with their own checked
        // colours.
        int[] colors = new int[]{
                Color.DKGRAY,
                Color.parseColor("#ff4144")
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        // CompoundButtonCompat applies the tint on older Android versions as well.
        CompoundButtonCompat.setButtonTintList(holder.absent, colorStateList);

        int[][] states1 = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] colors1 = new int[]{
                Color.DKGRAY,
                Color.parseColor("#2E6AB3")
        };

        ColorStateList colorStateList1 = new ColorStateList(states1, colors1);
        CompoundButtonCompat.setButtonTintList(holder.leave, colorStateList1);

        int[][] states2 = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] colors2 = new int[]{
                Color.DKGRAY,
                Color.parseColor("#2cba00")
        };

        ColorStateList colorStateList2 = new ColorStateList(states2, colors2);
        CompoundButtonCompat.setButtonTintList(holder.present, colorStateList2);

        // A reused holder still carries its previous student's listener, so it is taken off before
        // the row is checked with this student's own mark; Present is the default.
        holder.radioGroupAttendance.setOnCheckedChangeListener(null);
        if (absentStudent.contains(std.getId())) {
            holder.absent.setChecked(true);
        } else if (leaveStudent.contains(std.getId())) {
            holder.leave.setChecked(true);
        } else {
            holder.present.setChecked(true);
        }

        // The listener reads which button is now checked rather than the id i, testing present,
        // then leave, then absent.
        holder.radioGroupAttendance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroupAttendance, int i) {
                Log.d("", "checked ID===========================: " + i);
                if (holder.present.isChecked()){
                    Log.d("", "onCheckedChanged: present");
                    // Moving to present takes the id out of the absent and leave lists, each
                    // removal dropping one letter, and adds it to presentStudent with one "P". The
                    // contains checks keep repeated taps from adding duplicates or removing
                    // letters that belong to other ids.
                    if (absentStudent.contains(std.getId())) {
                        absentStudent.remove(std.getId());
                        chkAbsent.remove("A");
                    }
                    if (leaveStudent.contains(std.getId())) {
                        leaveStudent.remove(std.getId());
                        chkLeave.remove("L");
                    }
                    if (!((Attendance) mContext).presentStudent.contains(std.getId())) {
                        ((Attendance) mContext).presentStudent.add(std.getId());
                        chkPresent.add("P");
                    }
                    ((Attendance) mContext).totalStudentAbsent.setText("Absent: " + absentStudent.size());
                    ((Attendance) mContext).totalStudentLeave.setText("Leave: " + leaveStudent.size());
                    ((Attendance) mContext).totalStudentPresent.setText("Present: " + ((Attendance) mContext).presentStudent.size());
                }else if (holder.leave.isChecked()){
                    Log.d("", "onCheckedChanged: leave");
                    if ( absentStudent.contains(std.getId())) {
                        absentStudent.remove(std.getId());
                        chkAbsent.remove("A");
                    }
                    // Moving to leave works the same way: the id is added once and removed from
                    // absent and present, with one letter each.
                    if (!leaveStudent.contains(std.getId())) {
                        leaveStudent.add(std.getId());
                        chkLeave.add("L");
                    }
                    if (((Attendance) mContext).presentStudent.contains(std.getId())) {
                        ((Attendance) mContext).presentStudent.remove(std.getId());
                        chkPresent.remove("P");
                    }
                    ((Attendance) mContext).totalStudentAbsent.setText("Absent: " + absentStudent.size());
                    ((Attendance) mContext).totalStudentLeave.setText("Leave: " + leaveStudent.size());
                    ((Attendance) mContext).totalStudentPresent.setText("Present: " + ((Attendance) mContext).presentStudent.size());
                } else if (holder.absent.isChecked()){
                    Log.d("", "onCheckedChanged: absent");
                    // Moving to absent works likewise, and the counters are then rewritten from
                    // the three list sizes.
                    if (!absentStudent.contains(std.getId())) {
                        absentStudent.add(std.getId());
                        chkAbsent.add("A");
                    }
                    if ( leaveStudent.contains(std.getId())) {
                        leaveStudent.remove(std.getId());
                        chkLeave.remove("L");
                    }
                    if (((Attendance) mContext).presentStudent.contains(std.getId())) {
                        ((Attendance) mContext).presentStudent.remove(std.getId());
                        chkPresent.remove("P");
                    }
                    ((Attendance) mContext).totalStudentAbsent.setText("Absent: " + absentStudent.size());
                    ((Attendance) mContext).totalStudentLeave.setText("Leave: " + leaveStudent.size());
                    ((Attendance) mContext).totalStudentPresent.setText("Present: " + ((Attendance) mContext).presentStudent.size());
                }
            }
        });

        ((Attendance) mContext).atdSubmitId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnClickListener keeps a single listener, so each bind replaces the last one.
                // The listener that runs belongs to the most recently bound row, and this check
                // reads only that row's three buttons.
                if (!holder.absent.isChecked() && !holder.present.isChecked() && !holder.leave.isChecked()) {
                    Toast.makeText(mContext, "Mark Attendance of all Students", Toast.LENGTH_SHORT).show();
                } else {
                    List<String> getStudentList = new ArrayList<>();
                    List<String> getStatusList = new ArrayList<>();

                    getStudentList.clear();
                    // Ids go in absent, leave, present order and the letters below follow the same
                    // order, so entry k of studentList pairs with entry k of statusList while each
                    // letter list matches its id list in length. Example: absentStudent ["7"] with
                    // chkAbsent ["A"], leaveStudent [] and presentStudent ["3", "9"] with
                    // chkPresent ["P", "P"] give "7,3,9" and "A,P,P".
                    getStudentList.addAll(absentStudent);
                    getStudentList.addAll(leaveStudent);
                    getStudentList.addAll(((Attendance) mContext).presentStudent);
                    studentList = TextUtils.join(",", getStudentList);


                    getStatusList.clear();
                    getStatusList.addAll(chkAbsent);
                    getStatusList.addAll(chkLeave);
                    // Students left at the default Present have no letter yet, so each present
                    // id gets its "P" here.
                    while (chkPresent.size() < ((Attendance) mContext).presentStudent.size()) {
                        chkPresent.add("P");
                    }
                    getStatusList.addAll(chkPresent);
                    statusList = TextUtils.join(",", getStatusList);
                    // api() reads studentList and statusList, so both must be set just before the
                    // call.
                    api();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return student != null ? student.size() : 0;
    }

    /**
     * Holds each row's id and name views, its radio group and the three buttons that the listeners
     * test.
     */
    class MyViewHolder extends RecyclerView.ViewHolder  {

        private TextView idAttendance;
        private TextView studentNameAttendance;
        private RadioGroup radioGroupAttendance;
        private AppCompatRadioButton absent;
        private AppCompatRadioButton leave;
        private AppCompatRadioButton present;


        private MyViewHolder(View itemView) {
            super(itemView);
            idAttendance = itemView.findViewById(R.id.idAttendance);
            studentNameAttendance = itemView.findViewById(R.id.studentNameAttendance);

            radioGroupAttendance = itemView.findViewById(R.id.radioGroupAttendance);
            absent = itemView.findViewById(R.id.absentRadio);
            leave = itemView.findViewById(R.id.leaveRadio);
            present = itemView.findViewById(R.id.presentRadio);
        }

    }

    /**
     * Sends both strings with this adapter as listener, so the outcome comes back through the
     * callbacks below.
     */
    private void api() {
        ApiManager.getSubmitAttendance(mContext, studentList, statusList, this);
    }

    @Override
    public void onResponseCompleted(int code) {
        // Only code 1 is handled, and any other code does nothing. The toast counts every student
        // in the list, and a Handler starts the StudentAbsentLeave screen 2000 ms later without
        // finishing the current one.
        switch (code) {
            case 1:
                Toast.makeText(mContext, "Attendance Submitted of " + student.size() + " Students", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mContext.startActivity(new Intent(mContext, StudentAbsentLeave.class));
                    }
                }, 2000);
                break;
        }

    }

    @Override
    public void onResponseInProgress() {
    }

    @Override
    public void onResponseFailed(FailureCodes result) {
        // Each listed failure gets its own toast, with RESPONSE_NULL reported as today's
        // attendance already submitted. Any other failure value shows nothing.
        switch (result) {
            case SERVER_ERROR:
                Toast.makeText(mContext, "Server Busy, Try Again Later.", Toast.LENGTH_SHORT).show();
                break;
            case NO_INTERNET:
                Toast.makeText(mContext, "No internet ", Toast.LENGTH_SHORT).show();
                break;
            case RESPONSE_NULL:
                Toast.makeText(mContext, "Today's attendance already submitted.", Toast.LENGTH_SHORT).show();
                break;
            case STATUS_0:
                Toast.makeText(mContext, "Kindly Try Again.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
