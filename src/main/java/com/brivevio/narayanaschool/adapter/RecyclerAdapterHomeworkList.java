/*
 * Shows homework items as rows of the announcement row layout and opens a detail screen when a row
 * is tapped. RecyclerView calls onCreateViewHolder to inflate a row and cache its child views in
 * MyViewHolder. It then calls onBindViewHolder to fill that cached row from the list item at a
 * position. The tap handler copies the item's fields and the caller label given to the constructor
 * into an Intent for HomeWorkDetail. It then finishes the hosting screen, so the context passed in
 * must be a HomeworkListing.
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
import com.brivevio.narayanaschool.activity.parent_child_common.homework.HomeWorkDetail;
import com.brivevio.narayanaschool.activity.parent_child_common.homework.HomeworkListing;
import com.brivevio.narayanaschool.model.client.parentModel.HomeWorkListModel;

import java.util.List;

public class RecyclerAdapterHomeworkList extends RecyclerView.Adapter<RecyclerAdapterHomeworkList.MyViewHolder> {
    private Context mContext ;
    private List<HomeWorkListModel> homeWorkList;
    /**
     * Caller label that this adapter never reads itself; it is only forwarded to the detail screen
     * as the "from" extra.
     */
    private String activity;

    public RecyclerAdapterHomeworkList(Context mContext, List<HomeWorkListModel> homeWorkList, String activity) {
        this.mContext = mContext;
        this.homeWorkList = homeWorkList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false lets RecyclerView attach the inflated row to the parent itself, while the
        // parent still supplies the layout params.
        View view = inflater.inflate(R.layout.announcement_list_items, parent, false);
        return new RecyclerAdapterHomeworkList.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final HomeWorkListModel data = homeWorkList.get(position);
        // The row layout is shared with announcements, and its divider and type label have no
        // meaning for homework, so both are hidden on every bind.
        holder.viewR.setVisibility(View.GONE);
        holder.type.setVisibility(View.GONE);
        holder.title.setText("Subject: "+data.getTitle());
        holder.msg.setText(data.getMsg());
        holder.by.setText("By: "+data.getBy());
        holder.timeAnnounceNote.setText(data.getAddTime());

        // The attachment string is loaded as the row icon.
        Picasso.get().load(data.getAttachment()).into(holder.icon);

        // Read status "0" tints the row as unread and "1" as read. Any other value sets no
        // background, so a recycled row keeps the tint it had for its previous item.
        if (data.getReadStatus().equals("0")) {
            Log.d("unread", "onBindViewHolder: ");
            holder.openAnnouncementLayout.setBackgroundResource(R.color.orange_shed);
        } else if (data.getReadStatus().equals("1")) {
            Log.d("read", "onBindViewHolder: ");
            holder.openAnnouncementLayout.setBackgroundResource(R.color.lighter_gray);
        }

        holder.openAnnouncementLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The detail screen receives the id, title, message, author and attachment as
                // string extras under the keys below, plus the caller label as "from".
                final Intent intent = new Intent(mContext, HomeWorkDetail.class);
                intent.putExtra("from",activity);
                intent.putExtra("id",data.getId());
                intent.putExtra("title",data.getTitle());
                intent.putExtra("msg",data.getMsg());
                intent.putExtra("by",data.getBy());
                intent.putExtra("image",data.getAttachment());
                // The listing is finished right after the start, so going back from the detail
                // screen does not return to this listing instance.
                mContext.startActivity(intent);
                ((HomeworkListing)mContext).finish();
            }
        });

    }


    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor. Items added to it later appear
        // only after the adapter is notified of the change.
        return homeWorkList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout openAnnouncementLayout;
        private TextView title;
        private TextView msg;
        private TextView by;
        private ImageView icon;
        private TextView timeAnnounceNote;
        private TextView type;
        private View viewR;

        /**
         * Each child view is looked up once per holder, so binding a recycled row does not repeat
         * findViewById.
         */
        private MyViewHolder(View view) {
            super(view);
            openAnnouncementLayout = view.findViewById(R.id.openAnnouncementLayout);
            icon = view.findViewById(R.id.imageView_notificationIcon);
            type= view.findViewById(R.id.tv_announcementType);
            title= view.findViewById(R.id.tv_title);
            msg = view.findViewById(R.id.tv_msg);
            by = view.findViewById(R.id.tv_fromName);
            viewR = view.findViewById(R.id.viewR);
            timeAnnounceNote = view.findViewById(R.id.timeAnnounceNote);
        }
    }
}
