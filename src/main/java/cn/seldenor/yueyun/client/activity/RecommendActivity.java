/*
 * Shows the user's invitation link and shares it to four platforms. The link is the API root URL,
 * then "web/share-invitation/", then the uid saved in preferences; each share row passes its
 * SHARE_MEDIA constant to UmengUtil.share.
 */
package cn.seldenor.yueyun.client.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.api.ApiDefine;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;
import cn.seldenor.yueyun.client.utils.UmengUtil;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 邀请好友：显示本人的邀请链接，分享到微信好友、朋友圈、新浪微博、QQ
 */
public class RecommendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        // Title only; there is no right-hand button.
        setTitle(R.string.invite_title, "", false, 0, null);
        initView();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.invite_link)).setText(
                ApiDefine.HOST_ROOT_URL + "web/share-invitation/" + PreferenceUtil.getValue("uid", getBaseContext()));
        // Each share row reaches viewClick through BaseActivity.onClick.
        findViewById(R.id.invite_share_wechat).setOnClickListener(this);
        findViewById(R.id.invite_share_circle).setOnClickListener(this);
        findViewById(R.id.invite_share_sina).setOnClickListener(this);
        findViewById(R.id.invite_share_qq).setOnClickListener(this);
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.invite_share_wechat:
                // Only the SHARE_MEDIA value differs between the four cases; UmengUtil.share does
                // the rest.
                UmengUtil.share(this, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.invite_share_circle:
                UmengUtil.share(this, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.invite_share_sina:
                UmengUtil.share(this, SHARE_MEDIA.SINA);
                break;
            case R.id.invite_share_qq:
                UmengUtil.share(this, SHARE_MEDIA.QQ);
                break;
        }
    }
}
