/*
 * Lists announcements and opens one when its row is tapped. Each row shows type, title, message,
 * sender, time and attachment image, with a background colour that marks it read or unread. A tap
 * starts AnnouncementFromTeacher with that announcement's fields and the activity string as
 * extras. It then finishes the hosting context, which is cast to AnnouncementList.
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

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.brivevio.narayanaschool.R;
import com.brivevio.narayanaschool.activity.parent_child_common.announcement.AnnouncementFromTeacher;
import com.brivevio.narayanaschool.activity.parent_child_common.announcement.AnnouncementList;
import com.brivevio.narayanaschool.model.client.parentModel.AnnouncementListModel;

import java.util.List;

public class RecyclerAdapterAnnouncementList extends RecyclerView.Adapter<RecyclerAdapterAnnouncementList.MyViewHolder> {

    private Context mContext;
    private List<AnnouncementListModel> announcementList;
    /**
     * Passed on unchanged as the "from" extra of every announcement opened from this list.
     */
    private String activity;


    public RecyclerAdapterAnnouncementList(Context mContext, List<AnnouncementListModel> announcementList, String activity) {
        this.mContext = mContext;
        this.announcementList = announcementList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so mContext is needed only for starting activities
        // and for the cast on tap.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.announcement_list_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AnnouncementListModel announcement = announcementList.get(position);
        holder.type.setText("Type: " + announcement.getType());
        holder.title.setText( announcement.getTitle());
        holder.msg.setText( announcement.getMsg());
        holder.by.setText("By: " + announcement.getBy());
        holder.timeAnnounceNote.setText(announcement.getAddTime());
        // Picasso loads the attachment in the background into the row's icon.
        Picasso.get().load(announcement.getAttachment()).into(holder.icon);
        // A readStatus of "0" sets an orange background and "1" a light grey one. Any other value
        // leaves the background as it last was, and a null value throws.
        if (announcement.getReadStatus().equals("0")) {
            Log.d("unread", "onBindViewHolder: ");
            holder.openAnnouncementLayout.setBackgroundResource(R.color.orange_shed);
        } else if (announcement.getReadStatus().equals("1")) {
            Log.d("read", "onBindViewHolder: ");
            holder.openAnnouncementLayout.setBackgroundResource(R.color.lighter_gray);
        }

        // The listener keeps the position captured at bind time and reads the list again at that
        // index on tap, so the extras come from whatever item sits there at that moment.
        holder.openAnnouncementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AnnouncementFromTeacher.class);
                intent.putExtra("from", activity);
                intent.putExtra("id", announcementList.get(position).getId());
                intent.putExtra("type", announcementList.get(position).getType());
                intent.putExtra("title", announcementList.get(position).getTitle());
                intent.putExtra("msg", announcementList.get(position).getMsg());
                intent.putExtra("by", announcementList.get(position).getBy());
                intent.putExtra("attachment", announcementList.get(position).getAttachment());

                // The new screen is started first and then this one is finished, so going back
                // does not return to the list. The cast throws ClassCastException on tap if the
                // adapter is hosted by any other Context.
                mContext.startActivity(intent);

                ((AnnouncementList) mContext).finish();
            }
        });


    }

    @Override
    public int getItemCount() {
        return announcementList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout openAnnouncementLayout;
        private ImageView icon;
        private TextView type;
        private TextView title;
        private TextView msg;
        private TextView by;
        private TextView timeAnnounceNote;

        private MyViewHolder(View itemView) {
            super(itemView);
            openAnnouncementLayout = itemView.findViewById(R.id.openAnnouncementLayout);
            icon = itemView.findViewById(R.id.imageView_notificationIcon);
            type =itemView.findViewById(R.id.tv_announcementType);
            title =itemView.findViewById(R.id.tv_title);
            msg =itemView.findViewById(R.id.tv_msg);
            by =itemView.findViewById(R.id.tv_fromName);
            timeAnnounceNote = itemView.findViewById(R.id.timeAnnounceNote);
        }
    }

}
