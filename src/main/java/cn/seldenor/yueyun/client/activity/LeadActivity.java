/*
 * Shows a three-image introduction on the first run and then never again. On later launches
 * onCreate reads stored flags and jumps straight to the main screen if logged in, otherwise to
 * login. During the introduction a page listener tracks the current page and a touch listener
 * measures each swipe. A long enough left swipe on the last page opens login and records that the
 * introduction has been seen.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.adapter.LeadAdapter;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

public class LeadActivity extends BaseActivity {

    private ViewPager leadViewPager;
    /**
     * Index of the selected page, 0 at start and updated by onPageSelected.
     */
    int currentItem;

    int[] imageBg = {
            R.mipmap.yueyun_start1,
            R.mipmap.yueyun_start2,
            R.mipmap.yueyun_start3,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * 隐藏状态栏
         *
         * */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // 引导页只显示一次：之后直接进入登录页，已登录则进入主页
        if (!PreferenceUtil.getValueB("isFirstRunLead", true, this)) {
            startActivity(new Intent(this, PreferenceUtil.getValueB("isLogin", false, this)
                    ? MainActivity.class : LoginActivity.class));
            finish();
            // Returning here skips setContentView and the pager setup for an activity that is
            // already finishing.
            return;
        }
        setContentView(R.layout.activity_lead);

        leadViewPager = (ViewPager) findViewById(R.id.lead_viewPager);

        leadViewPager.setAdapter(new LeadAdapter(this, imageBg));
        leadViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        leadViewPager.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float endX;

            /**
             * 在最后一页左滑超过屏宽四分之一进入登录页
             */
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();

                        WindowManager windowManager = (WindowManager) getApplicationContext().
                                getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        windowManager.getDefaultDisplay().getSize(point);
                        int width = point.x;

                        // Leaves only from the last page (index 2 of three), and only when the
                        // finger moved left by at least a quarter of the screen width. On a
                        // 1080-pixel screen width / 4 is 270, so a swipe from x=900 to x=600 (300)
                        // qualifies.
                        if (currentItem == (imageBg.length - 1) && (startX - endX) >= (width / 4)) {
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            // The intent is started from the base context rather than the
                            // activity, which requires the new-task flag.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            LeadActivity.this.overridePendingTransition(
                                    R.anim.push_right_in, R.anim.push_right_out);
                            // Clearing the first-run flag here is what makes later launches skip
                            // the introduction.
                            PreferenceUtil.setEditB("isFirstRunLead", false, getBaseContext());
                            finish();
                        }

                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still scrolls
                // normally.
                return false;
            }
        });

    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void finish() {
        super.finish();


    }
}
