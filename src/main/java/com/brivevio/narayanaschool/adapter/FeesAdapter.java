/*
 * Supplies a RecyclerView with fee rows inflated from student_fees_item, each held by a ViewHolder
 * that finds its month and status text views once when the row is created. The adapter keeps no
 * data list, so the row count comes from getItemCount alone.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevio.narayanaschool.R;

public class FeesAdapter extends RecyclerView.Adapter<FeesAdapter.ViewHolder> {
    private Context context;

    public FeesAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while the RecyclerView itself
        // adds the row.
        View v = LayoutInflater.from(context).inflate(R.layout.student_fees_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView feeMonthItem;
        private TextView feeStatusItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            feeMonthItem = itemView.findViewById(R.id.feeMonthItem);
            feeStatusItem = itemView.findViewById(R.id.feeStatusItem);


        }
    }

    @Override
    public void onBindViewHolder(@NonNull FeesAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at two, so exactly two rows are created and shown.
        return 2;
    }
}
