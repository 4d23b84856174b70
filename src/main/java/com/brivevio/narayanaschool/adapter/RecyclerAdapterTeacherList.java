/*
 * Lists message threads as rows, each showing a sender image, a title, the message text and a by
 * line, coloured by read state. Tapping a row opens the chat for that thread. The context must be
 * the TeacherListing activity, because a tap starts Chat and then finishes the host through that
 * cast. Chat receives the thread id, a fixed "parent" user type and the thread title as its
 * subject.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.brivevio.narayanaschool.activity.Chat;
import com.brivevio.narayanaschool.activity.parent.TeacherListing;
import com.brivevio.narayanaschool.model.client.techerModel.ParentListModel;

import java.util.List;

public class RecyclerAdapterTeacherList extends RecyclerView.Adapter<RecyclerAdapterTeacherList.MyViewHolder> {

    private Context mContext;
    private List<ParentListModel> teacherList;

    public RecyclerAdapterTeacherList(Context mContext, List<ParentListModel> teacherList) {
        this.mContext = mContext;
        this.teacherList = teacherList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_list_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ParentListModel data = teacherList.get(position);

        Picasso.get().load(data.getTeacherImage()).into(holder.messageImg);
        holder.title.setText(data.getTitle());
        holder.msg.setText(data.getMsg());
        holder.by.setText(data.getBy());

        // Read state is a string. "0" marks an unread thread with the orange_shed background and
        // "1" a read one with lighter_gray. readStatus must be non-null, because equals is called
        // on it.
        if(data.getReadStatus().equals("0")) {
            Log.d("unread", "onBindViewHolder: ");
            holder.openChat.setBackgroundResource(R.color.orange_shed);
        } else if(data.getReadStatus().equals("1")) {
            Log.d("read", "onBindViewHolder: ");
            holder.openChat.setBackgroundResource(R.color.lighter_gray);
        }

        // The listener captures this row's data. Rebinding a recycled row replaces it with a
        // listener for the new thread.
        holder.openChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Chat.class);
                // The extras are looked up by these key names, so renaming threadIdM, userType or
                // subject here needs the same change where Chat reads them.
                intent.putExtra("threadIdM", data.getThreadId());
                intent.putExtra("userType", "parent");
                intent.putExtra("subject", data.getTitle());
                mContext.startActivity(intent);
                ((TeacherListing) mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size.
        return teacherList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title, msg, by;
        private ImageView messageImg;
        private RelativeLayout openChat;

        private MyViewHolder(View itemView) {
            super(itemView);
            messageImg = itemView.findViewById(R.id.messageImg);
            title = itemView.findViewById(R.id.textView_title);
            msg = itemView.findViewById(R.id.textView_message);
            by = itemView.findViewById(R.id.textView_by);
            openChat = itemView.findViewById(R.id.rlNotificationChat);
        }
    }
}
