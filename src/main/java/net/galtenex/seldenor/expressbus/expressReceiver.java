/*
 * Receives a broadcast and, whatever the intent holds, logs a marker and passes one fully
 * qualified activity class name to ActivityController.finishIgnoreTag.
 */
package net.galtenex.seldenor.expressbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import net.galtenex.seldenor.apublic.ActivityController;

public class expressReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i("567890","2");

        ActivityController.finishIgnoreTag("cn.seldenor.yueyun.client.activity.MainActivity");

    }
}
