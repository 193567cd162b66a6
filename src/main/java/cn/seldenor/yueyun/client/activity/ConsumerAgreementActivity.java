/*
 * Shows the consumer agreement layout under its title; it binds no views and handles no clicks, so
 * initView and viewClick do nothing.
 */
package cn.seldenor.yueyun.client.activity;

import android.os.Bundle;
import android.view.View;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;

public class ConsumerAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_agreement);
        setTitle(R.string.title_consumeragreement,"",false,0,null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }
}
