/*
 * Lists a parent's other children and switches the app to the child the user taps. Each row shows
 * the child's photo, name and class. A tap writes that child's student and parent ids into static
 * ParamUtils fields and into two SharedPreferences files. It then starts ParentHome and finishes
 * the hosting OtherKidsReport, so the adapter must be built with that activity as its context.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.parent.OtherKidsReport;
import com.brivevio.narayanaschool.activity.parent.ParentHome;
import com.brivevio.narayanaschool.model.client.parentModel.OtherKidModel;
import com.brivevio.narayanaschool.utils.ParamUtils;

import java.util.List;

public class RecyclerAdapterOtherKidsReport extends RecyclerView.Adapter<RecyclerAdapterOtherKidsReport.MyViewHolder> {
    private Context mContext ;
    private List<OtherKidModel> childList;

    public RecyclerAdapterOtherKidsReport(Context mContext, List<OtherKidModel> childList) {
        this.mContext = mContext;
        this.childList = childList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.other_kids_report_items, parent, false);
        return new RecyclerAdapterOtherKidsReport.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final OtherKidModel childModel = childList.get(position);

        // The child's image string is loaded into the row's image view.
        Picasso.get().load(childModel.getKidImage()).into(holder.otherKidImage);
        holder.kidsName.setText(childModel.getKidName());
        holder.kidsClassName.setText(childModel.getKidClass());

        holder.otherKidLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The static fields are assigned first because the U_ID value written below is
                // read back from ParamUtils.STUDENT_ID, not from the model.
                ParamUtils.STUDENT_ID = childModel.getStudentId();
                ParamUtils.PARENT_ID = childModel.getParentId();

                // Two separate files are written. PREFS_NAME gets the parent login flag and the
                // selected student id, while PREF_NAME gets the parent id under ID_P.
                SharedPreferences prefs_p = mContext.getSharedPreferences(ParamUtils.PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_p = prefs_p.edit();
                editor_p.putBoolean("hasLoggedInParent", true);
                Log.d("studentId", "onCreate: " + ParamUtils.STUDENT_ID);
                editor_p.putString(ParamUtils.U_ID, ParamUtils.STUDENT_ID);

                final SharedPreferences sharedPreferences_Child = mContext.getSharedPreferences(ParamUtils.PREF_NAME, Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor_child = sharedPreferences_Child.edit();
                editor_child.putString(ParamUtils.ID_P, ParamUtils.PARENT_ID);
                // commit writes synchronously, so both files are stored before the next screen is
                // started a few lines below.
                editor_child.commit();


                editor_p.commit();

                // ParentHome is started without extras. The selected child travels only through
                // the static fields and preferences set above.
                final Intent intent = new Intent(mContext, ParentHome.class);
                mContext.startActivity(intent);
                ((OtherKidsReport)mContext).finish();
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per entry of the list given to the constructor.
        return childList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView kidsName;
        private TextView kidsClassName;
        private ImageView otherKidImage;
        private RelativeLayout otherKidLayout;

        private MyViewHolder(View view) {
            super(view);
            kidsName = view.findViewById(R.id.kidsName);
            kidsClassName = view.findViewById(R.id.kidsClassName);
            otherKidImage = view.findViewById(R.id.otherKidImage);
            otherKidLayout = view.findViewById(R.id.otherKidLayout);
        }
    }
}
