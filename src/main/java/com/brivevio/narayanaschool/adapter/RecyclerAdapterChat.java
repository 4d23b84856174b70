/*
 * Shows a conversation as a list of chat_screen_items rows. Each row can show a date header and a
 * user-info line, and each is hidden when its text is null or empty. When the user type is
 * "teacher" or "parent", the message goes into the sent-message layout with its time. The receive
 * layout is hidden, and the content type picks whether the text view or the image view shows, with
 * images loaded by Picasso.
 */
package com.brivevio.narayanaschool.adapter;

import android.content.Context;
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
import com.brivevio.narayanaschool.model.client.ChatModel;

import java.util.List;

public class RecyclerAdapterChat extends RecyclerView.Adapter<RecyclerAdapterChat.MyViewHolder> {

    private Context mContext;
    private List<ChatModel> chatItems;
    /**
     * Compared with "teacher" and "parent" on every bind, so it must not be null. For any other
     * value only the date and user-info views are set.
     */
    private String userType;

    public RecyclerAdapterChat(Context mContext, List<ChatModel> chatItems, String userType) {
        this.mContext = mContext;
        this.chatItems = chatItems;
        this.userType = userType;
    }

    @NonNull
    @Override
    public RecyclerAdapterChat.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one chat row with the RecyclerView's layout params and without attaching it, as
        // RecyclerView requires.
        View itemsList = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_screen_items,parent,false);
        return new RecyclerAdapterChat.MyViewHolder(itemsList);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterChat.MyViewHolder holder, int position) {
        // Chat rows are picked purely by position, and there is one view type for every row.
        ChatModel chatModel = chatItems.get(position);

        // Checking for both null and empty means a missing date hides the header. The GONE branch
        // also clears a header left on a recycled row by an earlier message.
        if (chatModel.getDateText() != null && !chatModel.getDateText().isEmpty()) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(chatModel.getDateText());
        } else {
            holder.dateText.setVisibility(View.GONE);
        }

        // Uses the same rule as the date header: for example, a null or "" user-info text sets the
        // view to GONE, and "Class 5" shows it.
        if (chatModel.getUserInfoText() != null && !chatModel.getUserInfoText().isEmpty()) {
            holder.userInfoText.setVisibility(View.VISIBLE);
            holder.userInfoText.setText(chatModel.getUserInfoText());
        } else {
            holder.userInfoText.setVisibility(View.GONE);
        }



        // For the teacher the message is shown in the sent layout with its time, and the receive
        // layout is hidden.
        if(userType.equals("teacher")) {
            holder.sentMsgLayout.setVisibility(View.VISIBLE);
            holder.timeSent.setText(chatModel.getTime());

            holder.receiveMsgLayout.setVisibility(View.GONE);

            // getContentType() must not be null. "text" shows the text and hides the image, and
            // "image" does the reverse; for any other type neither view's visibility is changed
            // here.
            if (chatModel.getContentType().equals("text")){
                holder.sentImg.setVisibility(View.GONE);
                holder.sentText.setVisibility(View.VISIBLE);

                holder.sentText.setText(chatModel.getTextMessage());
            }

            else if (chatModel.getContentType().equals("image")){
                holder.sentText.setVisibility(View.GONE);
                holder.sentImg.setVisibility(View.VISIBLE);

                // Picasso loads the attachment off the main thread and sets it into sentImg once
                // it arrives, so the image can appear after the row is already on screen.
                Picasso.get()
                        .load(chatModel.getAttachment())
                        .into(holder.sentImg);
            }

        }

        // The parent branch sets the same views in the same way as the teacher branch: sent layout
        // visible, receive layout gone, content chosen by type.
        if(userType.equals("parent")) {
            holder.sentMsgLayout.setVisibility(View.VISIBLE);
            holder.timeSent.setText(chatModel.getTime());

            holder.receiveMsgLayout.setVisibility(View.GONE);

            if (chatModel.getContentType().equals("text")){
                holder.sentImg.setVisibility(View.GONE);
                holder.sentText.setVisibility(View.VISIBLE);

                holder.sentText.setText(chatModel.getTextMessage());
            }

            else if (chatModel.getContentType().equals("image")){
                holder.sentText.setVisibility(View.GONE);
                holder.sentImg.setVisibility(View.VISIBLE);

                Picasso.get()
                        .load(chatModel.getAttachment())
                        .into(holder.sentImg);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is taken from the list held by reference, so changes to that list need a
        // notify call before they are drawn.
        return chatItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Holds the views of both the receive and the sent layouts. Each is looked up once in the
         * constructor below.
         */
        private TextView dateText,userInfoText,textReceive,timeReceive,sentText,timeSent;
        private RelativeLayout receiveMsgLayout,sentMsgLayout;
        private ImageView receiveImg,sentImg;

        private MyViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.dateText);
            userInfoText = itemView.findViewById(R.id.userInfoText);
            receiveImg = itemView.findViewById(R.id.receiveImg);
            sentImg = itemView.findViewById(R.id.sentImg);
            textReceive = itemView.findViewById(R.id.textReceive);
            timeReceive = itemView.findViewById(R.id.timeReceive);
            sentText = itemView.findViewById(R.id.sentText);
            timeSent = itemView.findViewById(R.id.timeSent);

            receiveMsgLayout = itemView.findViewById(R.id.receiveMsgLayout);
            sentMsgLayout = itemView.findViewById(R.id.sentMsgLayout);

        }
    }
}
