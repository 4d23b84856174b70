/*
 * Shows one row per AbsentStudentModel in the given list, with photo, name, class and section,
 * father's name and a coloured attendance badge. onCreateViewHolder inflates absent_student_item
 * and MyViewHolder finds its views once. onBindViewHolder fills them from the item at the row's
 * position. getItemCount reads the same list, so both see any change the caller makes to it.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.model.client.AbsentStudentModel;

import java.util.List;

public class RecyclerAdapterAbsentDaysStudent extends RecyclerView.Adapter<RecyclerAdapterAbsentDaysStudent.MyViewHolder> {
    private Context mContext;
    private List<AbsentStudentModel> students;

    public RecyclerAdapterAbsentDaysStudent(Context mContext, List<AbsentStudentModel> students) {
        this.mContext = mContext;
        // The caller's list is kept by reference, so rows show whatever that list holds when they
        // are next bound.
        this.students = students;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.absent_student_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AbsentStudentModel student = students.get(position);
        // Picasso fetches the image in the background and sets it into the ImageView once loaded.
        Picasso.get().load(student.getImage()).into(holder.absentImageId);
        holder.absentKidName.setText(student.getName());
        // Example: class "5" and section "B" give "Class: 5 - B".
        holder.absentClassName.setText("Class: " + student.getClassName() + " - " + student.getSection());
        holder.absentKidFatherName.setText("Father's Name: "+student.getFather_name());
        holder.InformId.setText("Inform");
        // The status letter picks the badge: "P" shows Present in green, "A" shows Absent and "L"
        // shows Leave in blue. Any other letter leaves the badge's text and background as they
        // last were, and a null status throws a NullPointerException.
        if (student.getStatus().equals("P")) {
            holder.absentItemPresent.setText("Present");
            holder.absentItemPresent.setBackgroundResource(R.color.green);
        } else if (student.getStatus().equals("A")) {
            holder.absentItemPresent.setText("Absent");
            holder.absentItemPresent.setBackgroundResource(R.color.colorLoader);
        } else if (student.getStatus().equals("L")) {
            holder.absentItemPresent.setText("Leave");
            holder.absentItemPresent.setBackgroundResource(R.color.blue);
        }
        holder.absentItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    /**
     * Holds each row's views so that binding needs no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView absentItemPresent;
        private TextView absentKidName;
        private TextView absentClassName;
        private TextView absentKidDate;
        private TextView absentKidFatherName;
        private TextView InformId;
        private ImageView absentImageId;
        private RelativeLayout absentItemLayout;

        MyViewHolder(View v) {
            super(v);
            absentItemPresent = v.findViewById(R.id.absentItemPresent);
            absentKidName = v.findViewById(R.id.absentKidName);
            absentClassName = v.findViewById(R.id.absentClassName);
            absentKidDate = v.findViewById(R.id.absentKidDate);
            absentKidFatherName = v.findViewById(R.id.absentKidFatherName);
            InformId = v.findViewById(R.id.InformId);
            absentImageId = v.findViewById(R.id.absentImageId);
            absentItemLayout = v.findViewById(R.id.absentItemLayout);
        }
    }
}
