/*
 * Handles a push broadcast by reopening MainActivity with the broadcast extras plus type "jpush",
 * then parsing the JPush extra JSON into JPushEntity. jpushTo then decides whether a second screen
 * opens: only type "graphic" launches PublicWebActivity with the entity's URL.
 */
package com.syvovan.haojinhuo.wdl.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.wdl.bean.JPushEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;

public class NotificationReceiver extends BroadcastReceiver {
    private Gson gson;
    
    @Override
    public void onReceive(android.content.Context context, Intent intent) {
        Intent i = new Intent(context, MainActivity.class);
        Bundle bundle = intent.getExtras();
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        i.putExtras(bundle);
        i.putExtra("type", "jpush");
        // NEW_TASK is required to start an activity from a receiver's non-activity context;
        // CLEAR_TOP drops activities stacked above an existing MainActivity.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        if (gson == null) {
            gson = new Gson();
        }
        // Gson returns null for a null JSON string, which jpushTo treats as nothing to do.
        JPushEntity jPushEntity = gson.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), JPushEntity.class);
        jpushTo(context, jPushEntity);
    }
    
    private void jpushTo(Context context, JPushEntity jPushEntity) {
        if (jPushEntity == null || jPushEntity.getType() == null) {
            return;
        }
        // Only "graphic" acts; "allUser", "appealCheck" and unknown types leave MainActivity as
        // the only screen opened.
        switch (jPushEntity.getType()) {
            case "allUser":
                
                break;
            case "graphic":
                Intent intent = new Intent(context, PublicWebActivity.class);
                intent.putExtra("type", jPushEntity.getType());
                intent.putExtra("url", jPushEntity.getInfo_url());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "appealCheck":
                
                break;
        }
    }
}
