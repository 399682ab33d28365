/*
 * Lists the app's messages vertically and opens one in MsgActivity when tapped. loadMessages
 * fetches the list from MessageManager, updates the badges and attaches a new MessageAdapter. Each
 * row shows title, time and summary, plus a "more" hint when the summary differs from the full
 * text and a new badge while unread. Tapping a row marks it read, redraws the list and updates the
 * badges again.
 */
package com.dorrator.xzkd;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import campus.app.common.AppMessage;
import campus.app.common.MessageManager;

import android.support.v4.app.Fragment;

public class MessageFragment extends Fragment {
    public RecyclerView messageRecycler;
    public MessageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_message, container, false);
        messageRecycler = view.findViewById(R.id.msg_recycler_view);
        messageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadMessages();
        return view;
    }

    /**
     * bind must run before a click, since onClick uses the message stored by bind.
     */
    private class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public AppMessage message;
        public ImageView newBadge;
        public TextView titleText,timeText,msgText,moreText;

        public MessageViewHolder(LayoutInflater inflater,ViewGroup parent){
            super(inflater.inflate(R.layout.msg_list_item,parent,false));
            itemView.setOnClickListener(this);

            titleText = itemView.findViewById(R.id.msg_title);
            timeText = itemView.findViewById(R.id.msg_time);
            msgText = itemView.findViewById(R.id.msg_message);
            moreText = itemView.findViewById(R.id.msg_more);
            newBadge = itemView.findViewById(R.id.msg_new);
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(),MsgActivity.class);
            // Only the id is passed, under the msg_id key.
            intent.putExtra("msg_id",message.getId());
            startActivity(intent);
            // Marked read after the activity is launched; the following notifyDataSetChanged
            // rebinds every row so this row's new badge disappears.
            message.markRead(getActivity());
            adapter.notifyDataSetChanged();
            MainActivity.updateBadges(getActivity());
        }
        public void bind(AppMessage message){
            this.message = message;
            titleText.setText(this.message.getTitle());
            timeText.setText(this.message.getTime());
            msgText.setText(this.message.getSummary());
            // Equal summary and full text means nothing is cut off, so the hint is hidden but,
            // being INVISIBLE rather than GONE, still keeps its space in the row.
            if(this.message.getSummary().equals(this.message.getMessage())){
                moreText.setVisibility(View.INVISIBLE);
            }else{
                moreText.setVisibility(View.VISIBLE);
            }
            // GONE removes the badge from the layout once the message is read.
            if(this.message.isRead(getContext())){
                newBadge.setVisibility(View.GONE);
            }else{
                newBadge.setVisibility(View.VISIBLE);
            }
        }

    }
    private class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder>{
        public List<AppMessage> messages;

        public MessageAdapter(List<AppMessage> messages){
            this.messages = messages;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public void onBindViewHolder(MessageViewHolder holder, int position) {
            AppMessage message = messages.get(position);
            holder.bind(message);
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            return new MessageViewHolder(inflater,parent);
        }
    }

    /**
     * Called from onCreateView; each call replaces the adapter with a fresh one over
     * MessageManager's current list and refreshes the badges.
     */
    public final void loadMessages(){
        List<AppMessage> messages = MessageManager.get(getActivity()).getMessages();
        MainActivity.updateBadges(getActivity());
        adapter = new MessageAdapter(messages);
        messageRecycler.setAdapter(adapter);

    }
}
