/*
 * Runs a fixed startup order so that initView and initData can already use an attached presenter.
 * The activity itself is passed to attach as V, so a subclass must implement its view type V.
 * showLoading and hideLoading reuse one ProgressDialog, and onDestroy closes it before detaching.
 */
package net.galtenex.seldenor.expressbus.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Activity base for the presenter screens: sets the layout, creates and attaches the presenter,
 * then runs initView and initData. The presenter is detached in onDestroy.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity implements View.OnClickListener, BaseView {

    protected P mPresenter;
    private ProgressDialog mLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mPresenter = initPresenter();
        // initPresenter must not return null, because the same field is used again in onDestroy.
        mPresenter.attach((V) this);
        initView();
        initData();
    }

    protected abstract P initPresenter();

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected void initData() {
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    @Override
    public void showLoading(String title) {
        // One dialog is created lazily and then reused; only its message changes.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(title);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the dialog from outliving its window.
        hideLoading();
        mPresenter.detach();
        super.onDestroy();
    }
}
