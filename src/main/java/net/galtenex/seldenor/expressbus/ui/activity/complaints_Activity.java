/*
 * Lets the user complain about a driver on an order. Two collapsible radio groups each record the
 * label text of their checked option, and the submit button sends that text with the order id
 * through CancelOrderPresenter. Each header row toggles its group, and the plus icon's selected
 * state records whether the group is open. Submitting needs at least one choice. The request
 * carries uid and sid from preferences. On status 0 the code finishes activities through
 * ActivityController; otherwise it shows the server's error text.
 */
package net.galtenex.seldenor.expressbus.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.transition.Explode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import net.galtenex.seldenor.apublic.ActivityController;
import net.galtenex.seldenor.apublic.util.PreferenceUtil;
import net.galtenex.seldenor.expressbus.R;
import net.galtenex.seldenor.expressbus.common.util.ToastUtil;
import net.galtenex.seldenor.expressbus.model.bean.cancelBean;
import net.galtenex.seldenor.expressbus.presenter.implement.CancelOrderPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ICancelOrderView;

/**
 * 投诉司机界面
 */
public class complaints_Activity extends Activity implements View.OnClickListener {

    private RelativeLayout iv_back;
    private ImageView plus1, plus2;
    private Button complaints_BT;
    private RadioGroup radio_group1, radio_group2;
    private RadioButton item1, item2, item3, item4, item5, item6, item7, item8;
    /**
     * A null value means nothing is chosen in that group; onClick blocks submission only when both
     * are null.
     */
    private String content1 = null;
    private String content2 = null;
    private RelativeLayout rl1, rl2;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints_);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(new Explode().setDuration(400));
            getWindow().setExitTransition(new Explode().setDuration(400));
        }
        initView();
        initIntentData();
        initRadioGroup();
        // Both icons start unselected, the "closed" state that onClick toggles from; the groups'
        // first visibility comes from the layout.
        plus1.setSelected(false);
        plus2.setSelected(false);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        complaints_BT.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    public void initView() {
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        plus1 = (ImageView) findViewById(R.id.plus1);
        plus2 = (ImageView) findViewById(R.id.plus2);
        complaints_BT = (Button) findViewById(R.id.complaints_BT);
        radio_group1 = (RadioGroup) findViewById(R.id.radio_group1);
        radio_group2 = (RadioGroup) findViewById(R.id.radio_group2);
        item1 = (RadioButton) findViewById(R.id.item1);
        item2 = (RadioButton) findViewById(R.id.item2);
        item3 = (RadioButton) findViewById(R.id.item3);
        item4 = (RadioButton) findViewById(R.id.item4);
        item5 = (RadioButton) findViewById(R.id.item5);
        item6 = (RadioButton) findViewById(R.id.item6);
        item7 = (RadioButton) findViewById(R.id.item7);
        item8 = (RadioButton) findViewById(R.id.item8);
        rl1 = (RelativeLayout) findViewById(R.id.RL1);
        rl2 = (RelativeLayout) findViewById(R.id.RL2);
    }

    public void initIntentData() {
        // Kept as given, even if null, and sent unchanged with the request.
        order_id = getIntent().getStringExtra("order_id");
    }

    private void initRadioGroup() {
        radio_group1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is read from the group instead of using checkedId; an id not
                // listed here leaves content1 as it was.
                int id = group.getCheckedRadioButtonId();
                if (id == R.id.item1) {
                    content1 = item1.getText().toString();
                } else if (id == R.id.item2) {
                    content1 = item2.getText().toString();
                }
            }
        });
        radio_group2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Group two maps item3 to item8 onto content2 in the same way; any other id keeps
                // the previous text.
                int id = group.getCheckedRadioButtonId();
                if (id == R.id.item3) {
                    content2 = item3.getText().toString();
                } else if (id == R.id.item4) {
                    content2 = item4.getText().toString();
                } else if (id == R.id.item5) {
                    content2 = item5.getText().toString();
                } else if (id == R.id.item6) {
                    content2 = item6.getText().toString();
                } else if (id == R.id.item7) {
                    content2 = item7.getText().toString();
                } else if (id == R.id.item8) {
                    content2 = item8.getText().toString();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.RL1) {
            // The icon's selected flag doubles as the open state: selected means the group is
            // visible, so each tap flips both together.
            if (plus1.isSelected()) {
                plus1.setSelected(false);
                radio_group1.setVisibility(View.GONE);
            } else {
                plus1.setSelected(true);
                radio_group1.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.RL2) {
            if (plus2.isSelected()) {
                plus2.setSelected(false);
                radio_group2.setVisibility(View.GONE);
            } else {
                plus2.setSelected(true);
                radio_group2.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.complaints_BT) {
            // At least one option must be chosen; with none, only the choose_content message is
            // shown and no request is sent.
            if (content1 == null && content2 == null) {
                ToastUtil.getToast(this, R.string.choose_content);
            } else {
                initCancel();
            }
        }

    }

    /**
     * A new presenter and callback are built on each submit tap, so repeated taps send repeated
     * requests.
     */
    public void initCancel() {
        CancelOrderPresenter cancelOrderPresenter = new CancelOrderPresenter(this, new ICancelOrderView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(getBaseContext(), "取消订单失败，请检查网络！");
            }

            @Override
            public void onCancelStart(@NonNull cancelBean call) {
                if (call.getStatus() == 0) {
                    ToastUtil.getNormalToast(getBaseContext(), "成功取消该订单");
                    // A main-activity class name is passed as the tag that finishIgnoreTag should
                    // ignore.
                    ActivityController.finishIgnoreTag("cn.seldenor.yueyun.client.activity.MainActivity");
                } else {
                    ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                }
            }
        });
        // The reason is whichever choice exists, or both joined by a full-width comma: content1
        // "A" and content2 null give "A", and "A" with "B" gives "A，B".
        cancelOrderPresenter.cancelAsyncTask(PreferenceUtil.getValue("uid", getBaseContext()),
                PreferenceUtil.getValue("sid", getBaseContext()), order_id,
                content1 == null ? content2 : content2 == null ? content1 : content1 + "，" + content2);
    }
}
