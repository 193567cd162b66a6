/*
 * Shows HTML text fetched from the server in a WebView, using the integer "type" extra to choose
 * both the title and the request parameter. The presenter is asked for content with the type as a
 * string. Only a reply whose succeed value is 1 loads the returned HTML into the WebView. The Back
 * key steps through the WebView's history before it closes the screen, and onDestroy destroys the
 * WebView.
 */
package cn.seldenor.yueyun.client.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.InsuranceBean;
import cn.seldenor.yueyun.client.presenter.implement.InsurancePresenter;
import cn.seldenor.yueyun.client.presenter.view.InsuranceView;
import cn.seldenor.yueyun.client.utils.ToastUtil;

/**
 * 安全服务
 * 注册协议
 * 服务协议
 * 关于我们
 * 常见问题
 */
public class SafeServiceActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView mWebView;
    /**
     * Defaults to 0 when the starting intent carries no "type" extra.
     */
    int type = 0;
    InsurancePresenter insurancePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        // Each value from 1 to 5 picks its own title string; any other value sets no title here
        // but is still sent to the server.
        if (type == 1) {
            setTitle(R.string.insurance_service, "", false, 0, null);
        } else if (type == 2) {
            setTitle(R.string.credit_services, "", false, 0, null);
        } else if (type == 3) {
            setTitle(R.string.law_clause, "", false, 0, null);
        } else if (type == 4) {
            setTitle(R.string.about_us, "", false, 0, null);
        } else if (type == 5) {
            setTitle(R.string.common_problem, "", false, 0, null);
        }
        mWebView.requestFocus();

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled so scripts inside the loaded HTML can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        insurancePresenter = new InsurancePresenter(SafeServiceActivity.this, new InsuranceView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(getBaseContext(), "获取信息失败");
            }

            /**
             * 获取协议内容
             * @param call
             */
            @Override
            public void onMyOrderListStart1(@NonNull InsuranceBean call) {
                // Any other succeed value leaves the WebView empty and shows no message.
                if (call.getSucceed() == 1) {
                    String content = call.getData();
                    // Setting a plain WebViewClient makes link clicks load inside this WebView
                    // instead of being handed to another app.
                    mWebView.setWebViewClient(new WebViewClient());
                    // The base URL is null, so the HTML is loaded from the string alone, decoded
                    // as utf-8.
                    mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }

        });
        // The int is turned into text for the request, for example 3 becomes "3".
        insurancePresenter.agreeAsyncTask(type + "");

    }

    /**
     * js alert 弹出
     */
    class MywebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    SafeServiceActivity.this).setTitle(getString(R.string.app_name))
                    .setMessage(message)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            builder.setCancelable(false);
            builder.create();
            builder.show();
            return true;
        }

    }

    /**
     * webview的返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history. Only when there is nothing to go back to
        // does it close the screen. Other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back with no WebView history closes the screen and returns false.
        finish();
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first; the WebView is then destroyed and its field nulled so the
        // activity no longer refers to it.
        mWebView.destroy();
        mWebView = null;
    }
}
