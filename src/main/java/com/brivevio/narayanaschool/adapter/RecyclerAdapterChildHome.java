/*
 * Builds the child user's home grid from a list of TeacherModel tiles, each with an image, a label
 * and an id from "1" to "6". The id decides both the tile's badge and the screen a tap opens.
 * Badge values are read during binding from public fields of the hosting ChildHome, so those
 * fields must be set and non-null before the list is bound or refreshed. A tap starts the chosen
 * screen with "from" set to "child" and then finishes ChildHome.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.brivevio.narayanaschool.activity.child.ChildHome;
import com.brivevio.narayanaschool.activity.parent_child_common.ProfileUser;
import com.brivevio.narayanaschool.activity.parent_child_common.acadmic_report.AcademicReport;
import com.brivevio.narayanaschool.activity.parent_child_common.announcement.AnnouncementList;
import com.brivevio.narayanaschool.activity.parent_child_common.attendance.TodayAttendanceMonthWise;
import com.brivevio.narayanaschool.activity.parent_child_common.exam_sheet.ExamSheetListing;
import com.brivevio.narayanaschool.activity.parent_child_common.homework.HomeworkListing;
import com.brivevio.narayanaschool.model.client.techerModel.TeacherModel;

import java.util.List;

public class RecyclerAdapterChildHome extends RecyclerView.Adapter<RecyclerAdapterChildHome.MyViewHolder> {

    /**
     * Must be a ChildHome: binding casts it to read the badge fields, and a click casts it to
     * finish the host.
     */
    private Context mContext;
    /**
     * Each item's id, compared as a string, selects the badge logic in onBindViewHolder and the
     * destination in the click listener.
     */
    private List<TeacherModel> childList;

    public RecyclerAdapterChildHome(Context mContext, List<TeacherModel> childList) {
        this.mContext = mContext;
        this.childList = childList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one home_items tile, parented to the RecyclerView for layout params but not
        // attached to it.
        View itemsList = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_items,parent,false);
        return new MyViewHolder(itemsList);

    }

    @Override
    public void onBindViewHolder(RecyclerAdapterChildHome.MyViewHolder holder, int position) {
        // Declared final so the click listener below can capture it; getId() must not be null,
        // because every tile test calls equals on it.
        final TeacherModel childModel = childList.get(position);

        // Picasso fills the tile image asynchronously from getImage().
        Picasso.get()
                .load(childModel.getImage())
                .into(holder.registrationImageId);

        // The label always comes from getName(), whatever the tile id is.
        holder.childItemsId.setText(childModel.getName());

        // A reused holder may still show another tile's badge, so it is hidden first.
        holder.notification_badge.setVisibility(View.GONE);

        // Tile "1" shows today's attendance status letter as its badge. "B" hides the badge, "P"
        // shows it on green and "L" on blue. "A" keeps the layout's background. Any other status
        // leaves the badge hidden.
        if (childModel.getId().equals("1")){
            // A switch on a String throws NullPointerException when the value is null, so
            // ChildHome must set attendanceStatus before tile "1" is bound.
            switch (((ChildHome)mContext).attendanceStatus){
                case "B":
                    holder.notification_badge.setVisibility(View.GONE);
                    break;
                    
                case "P":
                    holder.notification_badge.setVisibility(View.VISIBLE);
                    holder.notification_badge.setBackgroundResource(R.drawable.badge_background_green);
                    // The badge text is the status letter itself, so "P" shows a green badge
                    // reading "P".
                    holder.notification_badge.setText(((ChildHome)mContext).attendanceStatus);
                    break;
                    
                case "A":
                    holder.notification_badge.setVisibility(View.VISIBLE);
                    holder.notification_badge.setText(((ChildHome)mContext).attendanceStatus);
                    break;
                    
                case "L":
                    holder.notification_badge.setVisibility(View.VISIBLE);
                    holder.notification_badge.setBackgroundResource(R.drawable.badge_background_blue);
                    holder.notification_badge.setText(((ChildHome)mContext).attendanceStatus);
                    break;
                    
            }
        }

        // Tiles "2" to "4" show a count badge: the string "0" hides it and anything else is shown
        // as written. For example, totalHomeMessage "3" shows a badge reading "3".
        if (childModel.getId().equals("2")){
            // The comparison is on strings, so the count field must not be null, and only the
            // exact text "0" counts as none.
            if (!((ChildHome)mContext).totalHomeMessage.equals("0")){
                holder.notification_badge.setVisibility(View.VISIBLE);
                holder.notification_badge.setText(((ChildHome)mContext).totalHomeMessage);
            }
            else {
                holder.notification_badge.setVisibility(View.GONE);
            }
        }

        if (childModel.getId().equals("3")){
            if (!((ChildHome)mContext).totalExamSheetMessage.equals("0")){
                holder.notification_badge.setVisibility(View.VISIBLE);
                holder.notification_badge.setText(((ChildHome)mContext).totalExamSheetMessage);
            }
            else {
                holder.notification_badge.setVisibility(View.GONE);
            }
        }

        if (childModel.getId().equals("4")){
            if (!((ChildHome)mContext).totalAnnouncementMessage.equals("0")){
                holder.notification_badge.setVisibility(View.VISIBLE);
                holder.notification_badge.setText(((ChildHome)mContext).totalAnnouncementMessage);
            }
            else {
                holder.notification_badge.setVisibility(View.GONE);
            }
        }


        // The listener goes on the whole tile layout, and a new one is set on every bind, so a
        // recycled tile opens the destination of its current id.
        holder.registrationItemId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids "1" to "6" each map to one screen. Any other id falls to default and does
                // nothing, and ChildHome stays open.
                switch (childModel.getId()) {
                    case "1":
                        Intent childAttendance = new Intent(mContext, TodayAttendanceMonthWise.class);
                        childAttendance.putExtra("from","child");
                        // Each case starts its screen and then finishes ChildHome, so the home
                        // grid is not left on the back stack.
                        mContext.startActivity(childAttendance);
                        ((ChildHome) mContext).finish();
                        break;

                    case "2":
                        Intent childHomework = new Intent(mContext, HomeworkListing.class);
                        childHomework.putExtra("from","child");
                        mContext.startActivity(childHomework);
                        ((ChildHome) mContext).finish();
                        break;

                    case "3":
                        Intent childExamSheet = new Intent(mContext, ExamSheetListing.class);
                        childExamSheet.putExtra("from","child");
                        mContext.startActivity(childExamSheet);
                        ((ChildHome) mContext).finish();
                        break;

                    case "4":
                        Intent childAnnouncement = new Intent(mContext, AnnouncementList.class);
                        childAnnouncement.putExtra("from","child");
                        mContext.startActivity(childAnnouncement);
                        ((ChildHome) mContext).finish();
                        break;

                    // Tiles "5" and "6" have no badge logic, so the reset at the start of binding
                    // keeps their badge hidden.
                    case "5":
                        Intent childProfile = new Intent(mContext, ProfileUser.class);
                        childProfile.putExtra("from","child");
                        mContext.startActivity(childProfile);
                        ((ChildHome) mContext).finish();
                        break;

                    case "6":
                        Intent childReportCard = new Intent(mContext, AcademicReport.class);
                        childReportCard.putExtra("from","child");
                        mContext.startActivity(childReportCard);
                        ((ChildHome) mContext).finish();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The number of tiles is the size of the list passed to the constructor.
        return childList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView registrationImageId;
        private TextView childItemsId,notification_badge;
        private RelativeLayout registrationItemId;

        /**
         * Resolves the tile image, label, badge and clickable layout once per inflated tile.
         */
        private MyViewHolder(View itemView) {
            super(itemView);

            childItemsId = itemView.findViewById(R.id.childItemsId);
            notification_badge = itemView.findViewById(R.id.notification_badge);
            registrationImageId = itemView.findViewById(R.id.registrationImageId);
            registrationItemId = itemView.findViewById(R.id.registrationItemId);
        }
    }
}
