/*
 * When a force-offline broadcast arrives, calls MyApplication.reLogin, launches LoginActivity, and
 * then passes the tag "LoginActivity" to ActivityController.finishIgnoreTag.
 */
package cn.seldenor.yueyun.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.seldenor.yueyun.client.activity.LoginActivity;
import cn.seldenor.yueyun.client.base.MyApplication;

import net.galtenex.seldenor.apublic.ActivityController;

public class ForceOfflineReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MyApplication.reLogin();
        Intent loginIntent = new Intent(context, LoginActivity.class);
        // A receiver's context is not an Activity, so Android needs a new task to start an
        // Activity from it.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
        ActivityController.finishIgnoreTag("LoginActivity");
    }
}
