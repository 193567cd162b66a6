/*
 * Handles JPush broadcasts: every action is logged, and only a received notification goes on to be
 * parsed. Its extras JSON decides which app broadcasts are sent. event_type 11 asks for a
 * force-offline, and service_type with event_type picks order-detail, continue or stop broadcasts.
 * Each of those carries the event type as the extra "type".
 */
package cn.seldenor.yueyun.client.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Looked up on the first onReceive and kept for later calls on the same receiver instance.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.i("TAG", "JPush用户注册成功"); // JPush注册ID
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.i("TAG", "接受到推送下来的自定义消息"); // 自定义消息
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.i("TAG", "接受到推送下来的通知"); // 通知
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.i("TAG", "用户点击打开了通知");// 用户点击通知
        } else {
            Log.i("TAG", "Unhandled intent - " + intent.getAction()); // 其他
        }
    }


    /**
     * 接收通知
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Log.i("TAG", "title : " + title); // 推送标题
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.i("TAG", "message : " + message); // 推送内容
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.i("TAG", "extras : " + extras); // 额外数据

        Log.i("TAG_Hitch_", "推送标题-->" + title + "," + "推送内容--->" + message + "," + "额外数据--->" + extras);

        Log.i("567890", "前");

        try {
            JSONObject jsonObject = new JSONObject(extras);
            // getInt throws JSONException when a key is missing or not a number; the catch below
            // then skips every later broadcast for this push.
            int event_type = jsonObject.getInt("event_type");

            if (event_type == 11) {
                // Sent before service_type is read, so it still goes out if service_type is
                // missing. The action text is used exactly as written, so a receiver must register
                // this same string.
                context.sendBroadcast(new Intent("${applicationId}.FORCE_OFFLINE"));
            }

            int service_type = jsonObject.getInt("service_type");
            if (service_type == 10) {
                // For example, extras {"event_type":6,"service_type":10,"is_orders":1} send
                // EXPRESSNUS_CONTINUE with type 6; other event types under service 10 send
                // nothing.
                switch (event_type) {
                    case 4:
                        Intent i = new Intent("${applicationId}.EXPRESSNUS_ORDER_DETAIL");
                        i.putExtra("type", event_type);
                        context.sendBroadcast(i);
                        break;

                    case 6:// 快运
                        // Only 1 and 0 send a broadcast; any other value sends nothing, and a
                        // missing key ends in the catch.
                        int is_orders = jsonObject.getInt("is_orders");
                        if (is_orders == 1) {// 继续运行
                            Intent continueIntent = new Intent("${applicationId}.EXPRESSNUS_CONTINUE");
                            continueIntent.putExtra("type", event_type);
                            context.sendBroadcast(continueIntent);
                        } else if (is_orders == 0) {// 停止运营
                            Intent stopIntent = new Intent("${applicationId}.EXPRESSNUS_STOP");
                            stopIntent.putExtra("type", event_type);
                            context.sendBroadcast(stopIntent);
                        }
                        break;
                }
            } else if (service_type == 12) {
                // Under service 12, only event 4 is handled, with the same order-detail broadcast
                // as service 10.
                switch (event_type) {
                    case 4:// 快运
                        Intent i = new Intent("${applicationId}.EXPRESSNUS_ORDER_DETAIL");
                        i.putExtra("type", event_type);
                        context.sendBroadcast(i);
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
