/*
 * Binds a list of per-day attendance records to rows, and each row shows the record's date and one
 * radio button for its status. The list is held by reference and read in onBindViewHolder and
 * getItemCount. A change to it therefore appears only after the host notifies the adapter. Each
 * status code picks which of the three radio buttons stays visible. The other two are set to GONE,
 * so they take no space in the row.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.model.client.parentModel.StudentPerDayAttendanceModel;

import java.util.List;

/**
 * One row per day's attendance. The hosting AttendanceDayWise screen counts the month's totals
 * itself.
 */
public class RecyclerAdapterPerMonthAttendance extends RecyclerView.Adapter<RecyclerAdapterPerMonthAttendance.MyViewHolder> {

    /**
     * Used only for the Toast raised when a day has no attendance; inflation uses the parent's
     * context instead.
     */
    private Context mContext;
    private List<StudentPerDayAttendanceModel> child;


    public RecyclerAdapterPerMonthAttendance(Context mContext, List<StudentPerDayAttendanceModel> child) {
        this.mContext = mContext;
        this.child = child;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.monthly_attendance_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getStatus() must not return null, because each branch below calls equals on it. A day
        // with no attendance is expected to carry the four-letter text "null" instead.
        final StudentPerDayAttendanceModel model = child.get(position);

        holder.dateMonthAttendance.setText(model.getDate());

        // The codes are case-sensitive: "A" shows the absent button, "L" the leave button and "P"
        // the present button. Each branch hides the other two.
        if(model.getStatus().equals("A")) {
            holder.radioClickAttendanceAbsent.setVisibility(View.VISIBLE);
            holder.radioClickAttendanceLeave.setVisibility(View.GONE);
            holder.radioClickAttendancePresent.setVisibility(View.GONE);
        } else if(model.getStatus().equals("L")) {
            holder.radioClickAttendanceLeave.setVisibility(View.VISIBLE);
            holder.radioClickAttendancePresent.setVisibility(View.GONE);
            holder.radioClickAttendanceAbsent.setVisibility(View.GONE);
        } else if(model.getStatus().equals("P")) {
            holder.radioClickAttendancePresent.setVisibility(View.VISIBLE);
            holder.radioClickAttendanceAbsent.setVisibility(View.GONE);
            holder.radioClickAttendanceLeave.setVisibility(View.GONE);
        } else if (model.getStatus().equals("null")) {
            holder.radioClickAttendancePresent.setVisibility(View.GONE);
            holder.radioClickAttendanceAbsent.setVisibility(View.GONE);
            holder.radioClickAttendanceLeave.setVisibility(View.GONE);
            Toast.makeText(mContext, "No attendance found", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        // Row count is the list's current size, so an empty list shows no rows and no Toast.
        return child.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView dateMonthAttendance;
        private RadioButton radioClickAttendancePresent, radioClickAttendanceAbsent, radioClickAttendanceLeave;

        private MyViewHolder(View itemView) {
            super(itemView);
            dateMonthAttendance = itemView.findViewById(R.id.dateMonthAttendance);
            radioClickAttendancePresent = itemView.findViewById(R.id.radioClickAttendancePresent);
            radioClickAttendanceAbsent = itemView.findViewById(R.id.radioClickAttendanceAbsent);
            radioClickAttendanceLeave = itemView.findViewById(R.id.radioClickAttendanceLeave);
        }
    }
}
