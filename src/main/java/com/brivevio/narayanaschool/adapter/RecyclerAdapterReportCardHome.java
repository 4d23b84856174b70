/*
 * Shows one button per exam in a report-card list. Tapping a button opens that exam's result
 * screen and closes the current one. The exam name fills the button label. It is also passed on as
 * an Intent extra, along with the exam id and the caller tag given to the constructor.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.parent_child_common.acadmic_report.AcademicReport;
import com.brivevio.narayanaschool.activity.parent_child_common.acadmic_report.ExamResult;
import com.brivevio.narayanaschool.model.client.parentModel.ReportCardHome;

import java.util.List;

public class RecyclerAdapterReportCardHome extends RecyclerView.Adapter<RecyclerAdapterReportCardHome.MyViewHolder> {

    private Context mContext;
    private List<ReportCardHome> reportCardHomeList;
    /**
     * Caller tag passed on unchanged as the "from" extra to ExamResult, the same for every row.
     */
    private String activityFrom;

    public RecyclerAdapterReportCardHome(Context mContext, List<ReportCardHome> reportCardHomeList, String activityFrom) {
        this.mContext = mContext;
        this.reportCardHomeList = reportCardHomeList;
        this.activityFrom = activityFrom;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the stored context rather than the parent's. attachToRoot is false because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.report_card_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ReportCardHome reportCardHome = reportCardHomeList.get(position);
        holder.btnExam.setText(reportCardHome.getExam());

        holder.btnExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reportCardHome is final, so this listener captures the item bound at this
                // position and sends that exam's id and name.
                Intent intent = new Intent(mContext, ExamResult.class);
                intent.putExtra("from", activityFrom);
                intent.putExtra("examId", reportCardHome.getId());
                intent.putExtra("examName", reportCardHome.getExam());
                // After ExamResult is started the host is finished. The context must therefore be
                // an AcademicReport activity, or the cast throws ClassCastException on tap.
                mContext.startActivity(intent);
                ((AcademicReport)mContext).finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        return reportCardHomeList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView btnExam;

        private MyViewHolder(View itemView) {
            super(itemView);
            btnExam = itemView.findViewById(R.id.tv_btnExam);
        }
    }
}
