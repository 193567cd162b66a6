package net.galtenex.seldenor.expressbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import net.galtenex.seldenor.expressbus.ui.activity.WaitAnswerActivity;

public class Listenpinche2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
       Log.i("567890","4");
        // Writes straight to a static view on WaitAnswerActivity, so that field must already be
        // set when this broadcast arrives.
        WaitAnswerActivity.searching_tv1.setText("车主暂停寻找乘客");
    }
}
