/*
 * Screen that only sets activity_order_pay as its content; apart from that it keeps the
 * AppCompatActivity defaults.
 */
package net.galtenex.seldenor.expressbus.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import net.galtenex.seldenor.expressbus.R;

public class OrderPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
    }
}
