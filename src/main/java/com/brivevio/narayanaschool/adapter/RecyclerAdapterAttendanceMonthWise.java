/*
 * Turns a list of per-month attendance summaries into rows that show the month name, the day count
 * and the present, leave and absent counts. RecyclerView calls onCreateViewHolder to inflate a row
 * and its holder, then onBindViewHolder to fill it from the month at that position. Tapping a row
 * opens the day-wise attendance screen for that month and closes the hosting screen. The adapter
 * therefore needs a TodayAttendanceMonthWise as its context, and it forwards the caller tag it was
 * given unchanged.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.parent_child_common.attendance.AttendanceDayWise;
import com.brivevio.narayanaschool.activity.parent_child_common.attendance.TodayAttendanceMonthWise;
import com.brivevio.narayanaschool.model.client.parentModel.StudentAttendanceMonthModel;

import java.util.List;

public class RecyclerAdapterAttendanceMonthWise extends RecyclerView.Adapter<RecyclerAdapterAttendanceMonthWise.MyViewHolder> {

    /**
     * Used for two things: to start the day-wise screen and, after a cast to
     * TodayAttendanceMonthWise, to finish the host. Any other context type fails with a
     * ClassCastException on the first row click.
     */
    private Context mContext;
    private List<StudentAttendanceMonthModel> yearAttendance;
    /**
     * Caller tag that is passed unchanged as the "from" extra on every row click; the adapter
     * never reads it.
     */
    private String activity;

    /**
     * Stores the list by reference, so later changes to it reach the screen only after the owner
     * calls a notify method.
     */
    public RecyclerAdapterAttendanceMonthWise(Context mContext, List<StudentAttendanceMonthModel> yearAttendance, String activity) {
        this.mContext = mContext;
        this.yearAttendance = yearAttendance;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerAdapterAttendanceMonthWise.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params, and leaves adding the row to the RecyclerView itself.
        View itemsList = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_history_item,parent,false);
        return new RecyclerAdapterAttendanceMonthWise.MyViewHolder(itemsList);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterAttendanceMonthWise.MyViewHolder holder, int position) {
        // Declared final so the click listener created below can capture this position's month.
        final StudentAttendanceMonthModel monthItem = yearAttendance.get(position);

        // (position & 1)==0 holds for positions 0, 2, 4 and so on, so the first, third and fifth
        // rows the user sees get the orange shade; a reused row at an odd position loses it.
        if ((position & 1)==0){
            holder.layoutHistoryAttendance.setBackgroundResource(R.color.orange_shed);
        } else {
            holder.layoutHistoryAttendance.setBackground(null);
        }

        // Each of the five text fields is overwritten on every bind, so a recycled row carries no
        // values over from the month it showed before.
        holder.monthName.setText(monthItem.getMonthName());
        holder.monthDays.setText(monthItem.getDays());
        holder.presentMonth.setText(monthItem.getPresent());
        holder.leaveMonth.setText(monthItem.getLeave());
        holder.absentMonth.setText(monthItem.getAbsent());

        // A new listener is set on every bind, replacing the one a recycled row held, so a tap
        // always opens the month the row currently shows.
        holder.layoutHistoryAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent attendanceDetail = new Intent(mContext, AttendanceDayWise.class);
                attendanceDetail.putExtra("from",activity);
                attendanceDetail.putExtra("monthName",monthItem.getMonthName());
                // Two extras describe the month: "monthName" carries the display name and
                // "monthId" carries getMonth().
                attendanceDetail.putExtra("monthId",monthItem.getMonth());
                // The day-wise screen is started before the host is finished, which removes the
                // month list from the back stack.
                mContext.startActivity(attendanceDetail);
                ((TodayAttendanceMonthWise)mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is read from the live list on every call.
        return yearAttendance.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView monthName,monthDays,presentMonth,leaveMonth,absentMonth;
        private LinearLayout layoutHistoryAttendance;

        /**
         * Looks up each row view once per inflated row, so that binding only sets values and
         * listeners.
         */
        private MyViewHolder(View itemView) {
            super(itemView);

            monthName = itemView.findViewById(R.id.monthName);
            monthDays = itemView.findViewById(R.id.monthDays);
            presentMonth = itemView.findViewById(R.id.presentMonth);
            leaveMonth = itemView.findViewById(R.id.leaveMonth);
            absentMonth = itemView.findViewById(R.id.absentMonth);
            layoutHistoryAttendance = itemView.findViewById(R.id.layoutHistoryAttendance);
        }
    }
}
