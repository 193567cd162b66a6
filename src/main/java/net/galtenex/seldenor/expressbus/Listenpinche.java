package net.galtenex.seldenor.expressbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import net.galtenex.seldenor.expressbus.ui.activity.WaitAnswerActivity;

public class Listenpinche extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("567890","3");
        // Registered by WaitAnswerActivity only while it is open, so its static view is set.
        WaitAnswerActivity.searching_tv1.setText("车主正在寻找乘客中");
    }
}
