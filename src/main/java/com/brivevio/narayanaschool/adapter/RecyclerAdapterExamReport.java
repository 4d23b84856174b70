/*
 * Shows an exam report card as display-only rows of exam_result_sheet, one per subject, each with
 * the subject, the total marks and the marks obtained.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.model.client.parentModel.ExamReportCard;

import java.util.List;

public class RecyclerAdapterExamReport extends RecyclerView.Adapter<RecyclerAdapterExamReport.MyViewHolder>{

    private Context mContext;
    private List<ExamReportCard> examReportCardList;

    public RecyclerAdapterExamReport(Context mContext, List<ExamReportCard> examReportCardList) {
        this.mContext = mContext;
        this.examReportCardList = examReportCardList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated from mContext rather than the parent's context. The parent is still
        // passed, with attachToRoot false, so that the row gets the RecyclerView's layout params.
        View itemList = LayoutInflater.from(mContext).inflate(R.layout.exam_result_sheet, parent, false);
        return new MyViewHolder(itemList);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each row is filled only from the report entry at its position, with no click handling.
        final ExamReportCard examReportCard = examReportCardList.get(position);

        holder.subject.setText(examReportCard.getSubject());
        holder.totalMarks.setText(examReportCard.getTotalMarks());
        holder.marksObtained.setText(examReportCard.getMarksObtained());

    }

    @Override
    public int getItemCount() {
        return examReportCardList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView subject,totalMarks,marksObtained;

        /**
         * Each row view is looked up once, so that binding only sets the three texts.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            subject = (TextView) itemView.findViewById(R.id.tv_subject);
            totalMarks = (TextView) itemView.findViewById(R.id.tv_marksTotal);
            marksObtained = (TextView) itemView.findViewById(R.id.tv_marksObtained);




        }
    }
}
