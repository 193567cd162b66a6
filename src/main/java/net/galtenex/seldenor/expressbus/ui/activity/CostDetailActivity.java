/*
 * Shows the fare breakdown for one order. It takes order_id and reduce_price from the intent, asks
 * CostDetailPresenter for the order's cost with the stored uid and sid, and fills the labels from
 * the callback. Status 0 fills the total, a pooling label, the base price, the discount, and the
 * price left after the discount is subtracted. Any other status shows the server's error text in a
 * toast, and the error callback shows a network-failure toast.
 */
package net.galtenex.seldenor.expressbus.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.transition.Explode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.galtenex.seldenor.apublic.util.PreferenceUtil;
import net.galtenex.seldenor.expressbus.R;
import net.galtenex.seldenor.expressbus.common.util.ToastUtil;
import net.galtenex.seldenor.expressbus.model.bean.costDetailBean;
import net.galtenex.seldenor.expressbus.presenter.implement.CostDetailPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ICostDetailView;

public class CostDetailActivity extends AppCompatActivity {

    private String order_id;
    private String reduce_price;
    private ImageView back;
    private TextView total_price;
    private TextView detail1;
    private TextView detail1_tv;
    private TextView detail3;
    private TextView detail4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_detail);

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(new Explode().setDuration(400));// 设置当前activity进入时使用动画
            getWindow().setExitTransition(new Explode().setDuration(400));// 设置当前activity退出时使用动画
        }
        // Either extra may be null; reduce_price is shown as text and also parsed as a number in
        // the success callback.
        order_id=getIntent().getStringExtra("order_id");
        reduce_price=getIntent().getStringExtra("reduce_price");
        back = (ImageView) findViewById(R.id.back);
        total_price = (TextView) findViewById(R.id.total_price);
        detail1_tv = (TextView) findViewById(R.id.detail1_tv);
        detail1 = (TextView) findViewById(R.id.detail1);
        detail3 = (TextView) findViewById(R.id.detail3);
        detail4 = (TextView) findViewById(R.id.detail4);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The anonymous view reads the label fields and reduce_price, so they are all assigned
        // above before the request starts below.
        CostDetailPresenter costDetailPresenter = new CostDetailPresenter(CostDetailActivity.this, new ICostDetailView() {
            @Override
            public void onAccessTokenError(Throwable error) {
                ToastUtil.getNormalToast(CostDetailActivity.this, "获取详情失败,请检查网络");
            }

            @Override
            public void onCostDetailStart(@NonNull costDetailBean call) {
                if (call.getStatus() == 0) {

                    total_price.setText(call.getData().getTransaction_price() + "元");
                    // Value 0 shows the non-pooled text, and 1 shows the pooled fixed price with
                    // the seat count; any other value leaves the label as the layout set it.
                    if (call.getData().getCar_pooling() == 0){
                        detail1_tv.setText("快车不拼座");
                    }else if (call.getData().getCar_pooling() == 1){
                        detail1_tv.setText("拼车一口价("+call.getData().getSeat_num()+"座)");
                    }
                    detail1.setText(call.getData().getTransaction_price() + "元");
                    detail3.setText(reduce_price + "元");
                    // Subtracts the discount from the transaction price as doubles, so a price of
                    // 30 and a reduce_price of "5" show "25.0元"; if reduce_price is not a number
                    // string, Double.valueOf throws here.
                    detail4.setText((Double.valueOf(call.getData().getTransaction_price())-Double.valueOf(reduce_price)) + "元");
                } else {
                    ToastUtil.getNormalToast(CostDetailActivity.this, call.getError_desc());

                }
            }

        });
        // Uses uid and sid from preferences plus the order_id extra; the result arrives through
        // the callback built above.
        costDetailPresenter.costdetailAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()),
                PreferenceUtil.getValue("sid", getBaseContext()), order_id);

    }

}
