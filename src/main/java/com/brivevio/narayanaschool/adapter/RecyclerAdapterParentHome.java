/*
 * Builds the parent dashboard tiles, where each tile's string id selects both its badge and the
 * screen it opens. onBindViewHolder reads the badge values from public fields of the hosting
 * ParentHome: one attendance status and four unread counts. For tile 7, the click handler also
 * reads the child's name, image, father, class and section from that activity. Every navigating
 * branch starts its screen and then finishes ParentHome. The adapter therefore needs a ParentHome
 * context, and those fields must be non-null before the list is bound or rebound.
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

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.VideoCall;
import com.brivevio.narayanaschool.activity.parent.AddNewChild;
import com.brivevio.narayanaschool.activity.parent.FeesActivity;
import com.brivevio.narayanaschool.activity.parent.OtherKidsReport;
import com.brivevio.narayanaschool.activity.parent.ParentHome;
import com.brivevio.narayanaschool.activity.parent.TeacherListing;
import com.brivevio.narayanaschool.activity.parent_child_common.ProfileUser;
import com.brivevio.narayanaschool.activity.parent_child_common.acadmic_report.AcademicReport;
import com.brivevio.narayanaschool.activity.parent_child_common.announcement.AnnouncementList;
import com.brivevio.narayanaschool.activity.parent_child_common.attendance.TodayAttendanceMonthWise;
import com.brivevio.narayanaschool.activity.parent_child_common.exam_sheet.ExamSheetListing;
import com.brivevio.narayanaschool.activity.parent_child_common.homework.HomeworkListing;
import com.brivevio.narayanaschool.model.client.techerModel.TeacherModel;

import java.util.List;

public class RecyclerAdapterParentHome extends RecyclerView.Adapter<RecyclerAdapterParentHome.MyViewHolder> {
    private Context mContext ;
    private List<TeacherModel> parentList;

    public RecyclerAdapterParentHome(Context mContext, List<TeacherModel> parentList) {
        this.mContext = mContext;
        this.parentList = parentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.home_items, parent, false);
        return new RecyclerAdapterParentHome.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only ids "1" to "5" ever show the badge. A reused holder may still show another tile's
        // badge, so it is hidden first.
        final TeacherModel parentModel = parentList.get(position);
        holder.notification_badge.setVisibility(View.GONE);

        Picasso.get().load(parentModel.getImage()).into(holder.registrationImageId);
        // The tile label comes from the model's name, and the image string is loaded into the tile
        // icon above.
        holder.childItemsId.setText(parentModel.getName());

        // Tile 1's badge shows the attendance letter itself. "P" gets a green background and "L" a
        // blue one. "A" sets no background, so the view keeps the one it already has. "B" and any
        // other value hide the badge. A null status would throw here, because a switch on a String
        // calls hashCode.
        if(parentModel.getId().equals("1")){
            switch(((ParentHome)mContext).attendanceStatus) {
                case "P":
                    holder.notification_badge.setVisibility(View.VISIBLE);
                    holder.notification_badge.setBackgroundResource(R.drawable.badge_background_green);
                    holder.notification_badge.setText(((ParentHome)mContext).attendanceStatus);
                    break;
                case "A":
                    holder.notification_badge.setVisibility(View.VISIBLE);
                    holder.notification_badge.setText(((ParentHome)mContext).attendanceStatus);
                    break;
                case "L":
                    holder.notification_badge.setVisibility(View.VISIBLE);
                    holder.notification_badge.setBackgroundResource(R.drawable.badge_background_blue);
                    holder.notification_badge.setText(((ParentHome)mContext).attendanceStatus);
                    break;
                case "B":
                    holder.notification_badge.setVisibility(View.GONE);
                    break;
                default:  holder.notification_badge.setVisibility(View.GONE);
                    break;
            }
        }

        // Tiles 2 to 5 share one rule: the count string from ParentHome is shown verbatim unless
        // it equals "0". For example, totalHomeMessage "3" shows a badge reading 3 and "0" hides
        // it, but "00" is not equal to "0", so it would still show.
        if(parentModel.getId().equals("2")){
            if(!((ParentHome)mContext).totalHomeMessage.equals("0")) {
                holder.notification_badge.setVisibility(View.VISIBLE);
                holder.notification_badge.setText(((ParentHome)mContext).totalHomeMessage);
            } else {
                holder.notification_badge.setVisibility(View.GONE);
            }
        }

        // Tile 3 shows totalMessage and, when tapped, opens the teacher listing.
        if(parentModel.getId().equals("3")){
            if(!((ParentHome)mContext).totalMessage.equals("0")) {
                holder.notification_badge.setVisibility(View.VISIBLE);
            holder.notification_badge.setText(((ParentHome) mContext).totalMessage);
        }else{
            holder.notification_badge.setVisibility(View.GONE);
        }
        }

        // Tile 4 shows totalExamSheetMessage and pairs with the exam sheet listing opened on tap.
        if(parentModel.getId().equals("4")){
            if(!((ParentHome)mContext).totalExamSheetMessage.equals("0")) {
                holder.notification_badge.setVisibility(View.VISIBLE);
                holder.notification_badge.setText(((ParentHome) mContext).totalExamSheetMessage);
            }else{
                holder.notification_badge.setVisibility(View.GONE);
            }
        }

        // Tile 5 shows totalAnnouncementMessage and pairs with the announcement list opened on
        // tap.
        if(parentModel.getId().equals("5")){
            if(!((ParentHome)mContext).totalAnnouncementMessage.equals("0")) {
                holder.notification_badge.setVisibility(View.VISIBLE);
                holder.notification_badge.setText(((ParentHome) mContext).totalAnnouncementMessage);
            }else{
                holder.notification_badge.setVisibility(View.GONE);
            }
        }

        // Ids are compared as exact strings. An id such as "01", or one outside "1" to "11",
        // matches no branch, and its tap does nothing.
        holder.registrationItemId.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(parentModel.getId().equals("1")){
                    final Intent intent = new Intent(mContext, TodayAttendanceMonthWise.class);
                    // The screens under parent_child_common are given "from" set to "parent".
                    // TeacherListing and OtherKidsReport are started with no extras.
                    intent.putExtra("from","parent");
                    mContext.startActivity(intent);
                    ((ParentHome)mContext).finish();
                }else  if(parentModel.getId().equals("2")){
                    final Intent intent = new Intent(mContext, HomeworkListing.class);
                    intent.putExtra("from","parent");
                    mContext.startActivity(intent);
                    ((ParentHome)mContext).finish();
                }else if(parentModel.getId().equals("3")){
                    final Intent intent = new Intent(mContext, TeacherListing.class);
                    mContext.startActivity(intent);
                    ((ParentHome)mContext).finish();
                }else  if(parentModel.getId().equals("4")){
                    final Intent intent = new Intent(mContext, ExamSheetListing.class);
                    intent.putExtra("from","parent");
                    mContext.startActivity(intent);
                    ((ParentHome)mContext).finish();
                }  else  if(parentModel.getId().equals("5")){
                    final Intent intent = new Intent(mContext, AnnouncementList.class);
                    intent.putExtra("from","parent");
                    mContext.startActivity(intent);
                    ((ParentHome)mContext).finish();
                } else  if(parentModel.getId().equals("6")){
                    final Intent intent = new Intent(mContext, ProfileUser.class);
                    intent.putExtra("from","parent");
                    mContext.startActivity(intent);
                    ((ParentHome)mContext).finish();
                } else  if(parentModel.getId().equals("7")){
                    // The add-child screen gets the current child's details from ParentHome
                    // fields. The class extra joins class and section, so className "5" with
                    // section "B" becomes "5 - B".
                    final Intent intent = new Intent(mContext, AddNewChild.class);
                    intent.putExtra("child",((ParentHome)mContext).userName);
                    intent.putExtra("childImage",((ParentHome)mContext).userImage);
                    intent.putExtra("father",((ParentHome)mContext).fatherName);
                    intent.putExtra("class",((ParentHome)mContext).className+ " - " + ((ParentHome)mContext).section);
                    mContext.startActivity(intent);
                    ((ParentHome)mContext).finish();
                } else  if(parentModel.getId().equals("8")){
                    final Intent intent = new Intent(mContext, AcademicReport.class);
                    intent.putExtra("from","parent");
                    mContext.startActivity(intent);
                    ((ParentHome)mContext).finish();
                }else  if(parentModel.getId().equals("9")){
                    final Intent intent = new Intent(mContext, OtherKidsReport.class);
                    mContext.startActivity(intent);
                    ((ParentHome)mContext).finish();
                }else  if(parentModel.getId().equals("10")){
                    // VideoCall and FeesActivity take the role under the key "act" rather than
                    // "from".
                    final Intent intent = new Intent(mContext, VideoCall.class);
                    intent.putExtra("act","parent");
                    mContext.startActivity(intent);
                    ((ParentHome)mContext).finish();
                } else  if(parentModel.getId().equals("11")){
                    final Intent intent = new Intent(mContext, FeesActivity.class);
                    intent.putExtra("act","parent");
                    mContext.startActivity(intent);
                    ((ParentHome)mContext).finish();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // One tile per entry of the list passed to the constructor.
        return parentList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView childItemsId;
        private ImageView registrationImageId;
        private RelativeLayout registrationItemId;
        /**
         * Shared badge view. Its visibility is reset to GONE at the start of every bind before the
         * id checks run.
         */
        private TextView notification_badge;

        private MyViewHolder(View view) {
            super(view);
            childItemsId = view.findViewById(R.id.childItemsId);
            notification_badge = view.findViewById(R.id.notification_badge);
            registrationImageId = view.findViewById(R.id.registrationImageId);
            registrationItemId = view.findViewById(R.id.registrationItemId);
        }
    }
}
