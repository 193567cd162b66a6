/*
 * Shows a single message passed by intent extras: the "content" text and a "time" value. An
 * Explode enter and exit transition is added on API 21 and above.
 */
package cn.seldenor.yueyun.client.activity;

import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;

import net.galtenex.seldenor.apublic.util.TimeUtil;

public class MessageDetailedAty extends BaseActivity {


    @Bind(R.id.item_home_message_tv_message)
    TextView itemHomeMessageTvMessage;
    @Bind(R.id.item_home_message_tv_time_close)
    TextView itemHomeMessageTvTimeClose;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detailed);
        ButterKnife.bind(this);
        // Explode requires API 21, so older devices skip the 400 ms enter and exit transitions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //创建一个Explode场景
            Explode explode = new Explode();
            //设置时长
            explode.setDuration(400);
            //设置这个场景
            getWindow().setEnterTransition(explode);
            getWindow().setExitTransition(new Explode().setDuration(400));
        }
        setTitle(R.string.message_detailed, "", false, 0, null);
        // A missing "content" extra gives null, which the text view shows as empty.
        String mesage = getIntent().getStringExtra("content");
        int messgeID = getIntent().getIntExtra("id", 0);
        int timeClose = getIntent().getIntExtra("time", 0);
        itemHomeMessageTvMessage.setText(mesage);
        // A missing or zero "time" extra leaves the field blank. Any other value is formatted by
        // TimeUtil.formatDate.
        itemHomeMessageTvTimeClose.setText(timeClose == 0 ? "" : TimeUtil.formatDate(timeClose));
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

}
