/*
 * Handles the server reply to a comment submission, reporting the outcome with a toast and, on
 * success, clearing the input and closing the screen. Only onMessage does any work; the other
 * callbacks are empty.
 */
package com.dorralio.top.httpService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.dorralio.top.bean.ServerSendCommand;
import com.dorralio.top.tools.HanderAction;

public class CommitCard implements HanderAction {
    Context context;
    EditText cardcontent;
    public CommitCard(Context context,EditText cardcontent) {
        this.context=context;
        this.cardcontent=cardcontent;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onMessage(Object obj) {
        ServerSendCommand commandOrder = (ServerSendCommand) obj;
        // A null reply is treated as a network failure. Code 200 is success, 300 means this
        // resource was already commented on, and any other code is a failure.
        if (commandOrder == null) {
            Toast.makeText(context,
                    "网络异常", Toast.LENGTH_SHORT).show();
        } else {
            if (commandOrder.code==200){
                Toast.makeText(context,
                        "评论提交成功", Toast.LENGTH_SHORT).show();
                cardcontent.setText("");
                cardcontent.setHint("说点什么吧~");
                // The broadcast with action change.resource.comments lets listeners refresh their
                // comment lists; the context must be an Activity, since it is cast and finished
                // right after.
                Intent intent=new Intent("change.resource.comments");
                context.sendBroadcast(intent);
                ((Activity)context).finish();
            }else if (commandOrder.code==300){
                Toast.makeText(context,
                        "您已评论过该资源~", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(context,
                        "评论发送失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onError(int status) {

    }

    @Override
    public void onEnd() {

    }
}
