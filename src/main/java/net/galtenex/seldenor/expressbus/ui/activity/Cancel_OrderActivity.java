/*
 * Screen that reads an order_id extra and closes itself when no_cancel is tapped. Its cancel
 * handler starts complaints_Activity and passes the same order_id along. On API 21 and above it
 * uses explode transitions and starts the next screen with a scene transition.
 */
package net.galtenex.seldenor.expressbus.ui.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.Explode;
import android.view.View;
import android.widget.TextView;

import net.galtenex.seldenor.expressbus.R;

public class Cancel_OrderActivity extends AppCompatActivity {
    private TextView no_cancel;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel__order);

        no_cancel = (TextView) findViewById(R.id.no_cancel);

        // Window transitions exist only from API 21, so older devices skip this block and get the
        // default animation.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(new Explode().setDuration(400));// 设置当前activity进入时使用动画
            getWindow().setExitTransition(new Explode().setDuration(400));// 设置当前activity退出时使用动画
        }
        // Null if the starting intent has no such extra; it is forwarded to the next screen
        // unchanged.
        order_id=getIntent().getStringExtra("order_id");
        no_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * The single View parameter is the signature a layout android:onClick binding needs; the API
     * check mirrors the one in onCreate.
     */
    public void cancel(View v){
        Intent toComplaints = new Intent(this, complaints_Activity.class);
        toComplaints.putExtra("order_id",order_id);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            startActivity(toComplaints,
                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(toComplaints);// 页面跳转需要执行的代码
        }
    }
}
