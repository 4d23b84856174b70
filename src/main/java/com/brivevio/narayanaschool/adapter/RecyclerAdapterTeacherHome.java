/*
 * Fills the teacher home grid with feature tiles. Each tile shows an image loaded by Picasso and a
 * name, and a tap routes to the screen for that tile's id. The context must be the TeacherHome
 * activity. Binding reads its totalMessage field for the badge on tile "4", and each handled tap
 * starts the next activity and then finishes TeacherHome. Tile ids are strings compared exactly.
 * "1" through "6" each map to one screen, and any other id gives a tile with no action.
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
import com.brivevio.narayanaschool.activity.teacher.Announcements;
import com.brivevio.narayanaschool.activity.teacher.Attendance;
import com.brivevio.narayanaschool.activity.teacher.ExamSheets;
import com.brivevio.narayanaschool.activity.teacher.Homework;
import com.brivevio.narayanaschool.activity.teacher.ParentChat;
import com.brivevio.narayanaschool.activity.teacher.TeacherHome;
import com.brivevio.narayanaschool.model.client.techerModel.TeacherModel;

import java.util.List;

public class RecyclerAdapterTeacherHome extends RecyclerView.Adapter<RecyclerAdapterTeacherHome.MyViewHolder> {

    private Context mContext;
    private List<TeacherModel> teacherList;

    public RecyclerAdapterTeacherHome(Context mContext, List<TeacherModel> teacherList) {
        this.mContext = mContext;
        this.teacherList = teacherList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final TeacherModel teacherModel = teacherList.get(position);

        // Picasso loads the image off the main thread and sets it on the ImageView when it is
        // ready.
        Picasso.get().load(teacherModel.getImage()).into(holder.registrationImageId);
        holder.childItemsId.setText(teacherModel.getName());

        // Only tile "4" shows the badge. A reused holder may still show it from that tile, so it is
        // hidden first.
        holder.notification_badge.setVisibility(View.GONE);
        if(teacherModel.getId().equals("4")) {
            // totalMessage is compared as text, so only the exact string "0" hides the badge. Any
            // other value, such as "12", is shown as-is in the badge. The field must be non-null
            // whenever tile "4" is bound.
            if(!((TeacherHome)mContext).totalMessage.equals("0")) {
                holder.notification_badge.setVisibility(View.VISIBLE);
                holder.notification_badge.setText(((TeacherHome)mContext).totalMessage);
            } else {
                holder.notification_badge.setVisibility(View.GONE);
            }
        }

        // The listener is set on the whole tile layout. Rebinding a holder replaces the previous
        // listener, so a reused tile routes by its current item.
        holder.registrationItemId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A String switch uses equals, so the id must be non-null. Ids outside "1" to "6"
                // match no case, so nothing is started and TeacherHome stays open.
                switch (teacherModel.getId()) {
                    case "1":
                        Intent intent1 = new Intent(mContext, Attendance.class);
                        mContext.startActivity(intent1);
                        ((TeacherHome)mContext).finish();
                        break;
                    case "2":
                        Intent intent = new Intent(mContext, Announcements.class);
                        mContext.startActivity(intent);
                        ((TeacherHome)mContext).finish();
                        break;
                    case "3":
                        Intent intent3 = new Intent(mContext, ExamSheets.class);
                        mContext.startActivity(intent3);
                        ((TeacherHome)mContext).finish();
                        break;
                    case "4":
                        Intent intent4 = new Intent(mContext, ParentChat.class);
                        mContext.startActivity(intent4);
                        ((TeacherHome)mContext).finish();
                        break;
                    case "5":
                        Intent intent5 = new Intent(mContext, Homework.class);
                        mContext.startActivity(intent5);
                        ((TeacherHome)mContext).finish();
                        break;
                    case "6":
                        Intent intent6 = new Intent(mContext, VideoCall.class);
                        // Only the video call tile passes an extra, "act" with the value
                        // "teacher". The other five screens are started with bare Intents.
                        intent6.putExtra("act", "teacher");
                        mContext.startActivity(intent6);
                        ((TeacherHome)mContext).finish();
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One tile per TeacherModel in the list held by reference.
        return teacherList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView childItemsId, notification_badge;
        private ImageView registrationImageId;
        private RelativeLayout registrationItemId;

        private MyViewHolder(View itemView) {
            super(itemView);
            childItemsId = itemView.findViewById(R.id.childItemsId);
            notification_badge = itemView.findViewById(R.id.notification_badge);
            registrationImageId = itemView.findViewById(R.id.registrationImageId);
            registrationItemId = itemView.findViewById(R.id.registrationItemId);
        }
    }
}
