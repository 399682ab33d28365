/*
 * Looks the message up by its position in MessageManager's list. A missing "msg_id" extra defaults
 * to 0, the first message, and a position past the end throws IndexOutOfBoundsException.
 */
package com.dorrator.xzkd;

import android.os.Bundle;
import android.widget.TextView;

import campus.app.common.AppMessage;
import campus.app.common.MessageManager;

/**
 * Shows the whole message of extra "msg_id".
 */
public class MsgActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        AppMessage message = MessageManager.get(this).getMessages().get(getIntent().getIntExtra("msg_id", 0));
        ((TextView) findViewById(R.id.msg_view_title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.msg_view_text)).setText(message.getMessage());
    }
}
