/*
 * Lists message threads on the teacher side and opens the chosen thread in Chat. Each row shows
 * the item's title, message, sender and image, tinted by read status. A tap passes the thread id,
 * the role "teacher" and the title to Chat. It then finishes the hosting ParentChat, so the
 * adapter's context must be that activity.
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
import com.brivevio.narayanaschool.activity.teacher.ParentChat;
import com.brivevio.narayanaschool.model.response.teacherRes.msgList.ParentMsgModel;

import java.util.List;

public class RecyclerAdapterParentList extends RecyclerView.Adapter<RecyclerAdapterParentList.MyViewHolder> {
    private Context mContext ;
    private List<ParentMsgModel> teacherMsgList;

    public RecyclerAdapterParentList(Context mContext, List<ParentMsgModel> teacherMsgList) {
        this.mContext = mContext;
        this.teacherMsgList = teacherMsgList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.parent_list_items, parent, false);
        // Passing false lets RecyclerView attach the row itself when it is shown.
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final ParentMsgModel data = teacherMsgList.get(position);

        holder.title.setText(data.getTitle());
        holder.msg.setText(data.getMsg());
        holder.by.setText(data.getBy());
        // The item's image string is loaded into the row's image view.
        Picasso.get().load(data.getImage()).into(holder.messageImg);

        // "0" tints the row orange as unread and "1" grey as read. Any other value sets no
        // background, so a recycled row keeps its earlier tint.
        if (data.getReadStatus().equals("0")) {
            Log.d("unread", "onBindViewHolder: ");
            holder.openChat.setBackgroundResource(R.color.orange_shed);
        } else if (data.getReadStatus().equals("1")) {
            Log.d("read", "onBindViewHolder: ");
            holder.openChat.setBackgroundResource(R.color.lighter_gray);
        }

        holder.openChat.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Chat receives the thread id under "threadIdM", userType fixed to "teacher", and
                // the title as "subject".
                final Intent intent = new Intent(mContext, Chat.class);
                intent.putExtra("threadIdM",data.getThreadId());
                intent.putExtra("userType","teacher");
                intent.putExtra("subject",data.getTitle());
                // Finishing the listing after the start means back from Chat does not return to
                // this listing instance.
                mContext.startActivity(intent);
                ((ParentChat)mContext).finish();
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor.
        return teacherMsgList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView messageImg;
        private TextView title;
        private TextView msg;
        private TextView by;
        private RelativeLayout openChat;

        private MyViewHolder(View view) {
            super(view);
            messageImg = view.findViewById(R.id.messageImg);
            title = view.findViewById(R.id.textView_title);
            msg = view.findViewById(R.id.textView_message);
            by = view.findViewById(R.id.textView_by);
            // The row container is both the click target and the view that carries the read-status
            // tint.
            openChat=view.findViewById(R.id.rlNotificationChat);
        }
    }
}
