/*
 * Declares an activity that inherits all behaviour from Umeng's WBShareCallBackActivity.
 */
package cn.seldenor.yueyun.client.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
