/*
 * Shows the message center as two tabs, system messages and chat messages, in one container.
 * mViews and mFragments are parallel lists in which index 0 is the system tab and index 1 is the
 * chat tab. All switching goes through showFragment, which updates tab selection, adds or shows
 * the chosen fragment, hides the previous one, and moves the underline. initFragments must fill
 * mFragments before the first showFragment call. isFirst forces that first call to run even though
 * mLastIndex already equals 0.
 */
package cn.seldenor.yueyun.client.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.transition.Explode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.Fragment.ChatMessageFragment;
import cn.seldenor.yueyun.client.Fragment.SystemMessageFragment;
import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageAty extends BaseActivity {

    @Bind(R.id.tv_systemmessage)
    TextView tvSystemmessage;
    @Bind(R.id.systemmessage_line)
    ImageView systemmessageLine;
    @Bind(R.id.main_systemmessage)
    LinearLayout mainSystemmessage;
    @Bind(R.id.tv_chatmassage)
    TextView tvChatmassage;
    @Bind(R.id.chatmessage_line)
    ImageView chatmessageLine;
    @Bind(R.id.main_chatmassage)
    LinearLayout mainChatmassage;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    /**
     * Parallel lists: position i in mViews is the tab for the fragment at position i in
     * mFragments.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>(2);
    private List<LinearLayout> mViews = new ArrayList<LinearLayout>(2);
    /**
     * Index of the tab currently shown. It starts at 0, which is the tab shown by onCreate.
     */
    private int mLastIndex = 0;
    /**
     * Lets the first showFragment(0) pass the guard, because index 0 already equals mLastIndex.
     */
    private boolean isFirst = true;
    SystemMessageFragment systemMessageFragment;
    ChatMessageFragment chatMessageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // Explode lives in android.transition, which exists only from API 21, so older devices
        // open without the 400 ms transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //创建一个Explode场景
            Explode explode = new Explode();
            //设置时长
            explode.setDuration(400);
            //设置这个场景
            getWindow().setEnterTransition(explode);
        }
        setTitle(R.string.mine_center_messagecenter, "", false, 0, null);
        // The order of these adds fixes the indexes that viewClick passes to showFragment.
        mViews.add(mainSystemmessage);
        mViews.add(mainChatmassage);
        mainSystemmessage.setOnClickListener(this);
        mainChatmassage.setOnClickListener(this);
        // Must run before showFragment(0), which reads mFragments by index.
        initFragments();
        showFragment(0);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initFragments() {
        systemMessageFragment = new SystemMessageFragment();
        chatMessageFragment = new ChatMessageFragment();
        mFragments.add(systemMessageFragment);
        mFragments.add(chatMessageFragment);
    }

    @Override
    public void initView() {
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.main_systemmessage:
                showFragment(0);
                break;

            case R.id.main_chatmassage:
                showFragment(1);
                break;
        }
    }

    private void showFragment(int index) {
        // A repeat tap on the current tab does nothing. For example, while index 1 is shown,
        // tapping the chat tab gives 1 == mLastIndex with isFirst false, so the block is skipped.
        if (index != mLastIndex || isFirst) {
            isFirst = false;
            //------------------控制按钮切换-------------------
            LinearLayout lastTab = mViews.get(mLastIndex);
            // On the first call the last tab and the current tab are the same tab, so it is
            // cleared and then selected again.
            if (lastTab != null && lastTab.isSelected()) {
                lastTab.setSelected(false);
            }
            LinearLayout currentTab = mViews.get(index);
            if (currentTab != null && !currentTab.isSelected()) {
                currentTab.setSelected(true);
            }
            //--------------------控制Fragment----------------
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // 添加当前的，显示出来
            Fragment currentFragment = mFragments.get(index);
            //判断这个fragment是否为空
            if (currentFragment != null) {
                //判断这个fragment是否添加到了管理者当中
                if (!currentFragment.isAdded()) {
                    ft.add(R.id.container, currentFragment);
                } else {
                    ft.show(currentFragment);
                }
            } else {
                ft.show(currentFragment);
            }
            // 隐藏上一个
            Fragment lastFragment = mFragments.get(mLastIndex);
            // On the first call the last fragment is the current one and is not yet added, so
            // nothing is hidden. Later its onPause is called directly before it is hidden.
            if (lastFragment != null && lastFragment.isAdded() && lastFragment.isVisible()) {
                lastFragment.onPause();
                ft.hide(lastFragment);
            }
            // Commits even if the activity's state has already been saved, accepting that this
            // transaction may be lost on restore.
            ft.commitAllowingStateLoss();
            // Updated only after the previous fragment has been hidden, because the hide step
            // reads the old index.
            mLastIndex = index;
            // Shows the underline only under the selected tab.
            switch (index) {
                case 0:
                    systemmessageLine.setVisibility(View.VISIBLE);
                    chatmessageLine.setVisibility(View.GONE);
                    break;
                case 1:
                    systemmessageLine.setVisibility(View.GONE);
                    chatmessageLine.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }
}
