/*
 * Lists exam sheets, reusing the announcement row layout with its type label and viewR view
 * hidden. Each row shows the title, subject and author with text prefixes, the add time, and the
 * attachment loaded by Picasso into the icon. The row background marks the read status, and a tap
 * opens StudentExamSheet with the row's fields as extras. It then finishes the hosting
 * ExamSheetListing, so the adapter must be created with that activity as its context.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.parent_child_common.exam_sheet.ExamSheetListing;
import com.brivevio.narayanaschool.activity.parent_child_common.exam_sheet.StudentExamSheet;
import com.brivevio.narayanaschool.model.client.parentModel.ExamListModel;

import java.util.List;

public class RecyclerAdapterExamListing extends RecyclerView.Adapter<RecyclerAdapterExamListing.MyViewHolder>{
    /**
     * Cast to ExamSheetListing on click in order to finish the host, so it must be that activity.
     */
    private Context mContext;
    private List<ExamListModel> examList;
    /**
     * Caller tag forwarded unchanged as the "from" extra to StudentExamSheet.
     */
    private String activity;


    public RecyclerAdapterExamListing(Context mContext, List<ExamListModel> examList, String activity) {
        this.mContext = mContext;
        this.examList = examList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerAdapterExamListing.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Exam rows use the announcement list layout, which is why some of its views are hidden on
        // each bind.
        View itemsList = LayoutInflater.from(parent.getContext()).inflate(R.layout.announcement_list_items,parent,false);
        return new RecyclerAdapterExamListing.MyViewHolder(itemsList);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterExamListing.MyViewHolder holder, int position) {
        final ExamListModel examListModel = examList.get(position);

        // The type label and viewR view are hidden on every bind, since exam rows do not use them.
        holder.viewR.setVisibility(View.GONE);
        holder.type.setVisibility(View.GONE);

        // The labels are added by string concatenation; for example, a title "Unit 2" shows
        // "Title: Unit 2", and a null title shows "Title: null".
        holder.title.setText( "Title: "+examListModel.getTitle());
        holder.msg.setText("Subject: "+ examListModel.getSubject());
        holder.by.setText("By: "+examListModel.getBy());
        holder.timeAnnounceNote.setText(examListModel.getAddTime());

        // The same attachment value is loaded here as the row icon and is also sent as the "image"
        // extra when the row is tapped.
        Picasso.get()
                .load(examListModel.getAttachment())
                .into(holder.icon);

        // getReadStatus() must not be null. "0" gives the orange shade and "1" gives lighter gray.
        if (examListModel.getReadStatus().equals("0")){

            Log.d("unread", "onBindViewHolder: ");
            holder.openAnnouncementLayout.setBackgroundResource(R.color.orange_shed);
        }

        else if (examListModel.getReadStatus().equals("1")){

            Log.d("read", "onBindViewHolder: ");
            holder.openAnnouncementLayout.setBackgroundResource(R.color.lighter_gray);
        }

        holder.openAnnouncementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the row's id, title, subject, author and attachment, together
                // with the caller tag.
                Intent openAnnouncement = new Intent(mContext, StudentExamSheet.class);
                openAnnouncement.putExtra("from",activity);
                openAnnouncement.putExtra("id", examListModel.getId());
                openAnnouncement.putExtra("title", examListModel.getTitle());
                openAnnouncement.putExtra("subject", examListModel.getSubject());
                openAnnouncement.putExtra("by", examListModel.getBy());
                openAnnouncement.putExtra("image", examListModel.getAttachment());


                // The sheet screen is started before the host is finished, which removes the
                // listing from the back stack.
                mContext.startActivity(openAnnouncement);
                ((ExamSheetListing)mContext).finish();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the list passed to the constructor.
        return examList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{


        private ImageView icon;
        private TextView type,title,msg,by,timeAnnounceNote;
        private View viewR;

        private LinearLayout openAnnouncementLayout;

        /**
         * Looks up each row view once per inflated row; the ids come from the announcement layout.
         */
        private MyViewHolder(View itemView) {
            super(itemView);

            openAnnouncementLayout = itemView.findViewById(R.id.openAnnouncementLayout);
            icon = itemView.findViewById(R.id.imageView_notificationIcon);
            type = itemView.findViewById(R.id.tv_announcementType);
            title = itemView.findViewById(R.id.tv_title);
            msg = itemView.findViewById(R.id.tv_msg);
            by = itemView.findViewById(R.id.tv_fromName);
            viewR = itemView.findViewById(R.id.viewR);
            timeAnnounceNote = itemView.findViewById(R.id.timeAnnounceNote);


        }
    }
}
