/*
 * Shows one of four web pages in a WebView, and the integer "type" intent extra picks both the
 * screen title and the page. The WebView runs JavaScript, has file access turned off and shows
 * zoom controls. Link clicks load inside the same WebView through the nested client. The Back key
 * walks that view's history before it closes the activity.
 */
package cn.seldenor.yueyun.client.activity;

import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;

public class AboutAty extends BaseActivity {
    @Bind(R.id.webview)
    WebView webview;
    /**
     * Only 1 to 4 match a branch below. Any other value, including the default 0 when the extra is
     * absent, leaves the title unset and loads no page.
     */
    int type=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(new Explode().setDuration(400));
            getWindow().setExitTransition(new Explode().setDuration(400));
        }
        type= getIntent().getIntExtra("type",0);
        if(type==1){
            setTitle(R.string.about_us,
                    "",
                    false,
                    0,
                    null);
        }else if(type==2){
            setTitle(R.string.user_guide,
                    "",
                    false,
                    0,
                    null);
        }else if(type==3){
            setTitle(R.string.setting_clause,
                    "",
                    false,
                    0,
                    null);
        }else if(type==4){
            setTitle(R.string.the_driver_recruitment,
                    "",
                    false,
                    0,
                    null);
        }
        WebSettings webSettings = webview.getSettings();
        // JavaScript is switched on before loadUrl below, so the pages loaded here can run their
        // scripts.
        webSettings.setJavaScriptEnabled(true);
    webSettings.setAllowFileAccess(false); //设置不可以访问文件
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        if(type==1){
            webview.loadUrl("http://api.taxi-app.example/article/article-info/4");
        }else if(type==2){
            webview.loadUrl("http://api.taxi-app.example/article/article-info/5");
        }else if(type==3){
            webview.loadUrl("http://api.taxi-app.example/article/article-info/3");
        }else if(type==4){
            webview.loadUrl("http://api.taxi-app.example/article/article-info/2");
        }
        webview.setWebViewClient(new webViewClient());

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View view) {

    }

    private class webViewClient extends WebViewClient {
        /**
         * Loads each requested URL back into the same view and returns true to mark the navigation
         * handled. Followed links therefore stay on this screen and join the history that
         * onKeyDown steps through.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            view.loadUrl(url);
            return true;
        }
    } //设置返回键

    /**
     * Returns true after stepping back and false after finishing; keys other than Back get the
     * superclass result.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the WebView history; once there is no history left, the
        // activity finishes. Other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&
        webview.canGoBack()) {
        webview.goBack();
        //返回上一页面
        return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
        finish();
        } else {
        return super.onKeyDown(keyCode, event);
        }
        //直接退出
        return false;
        }

}
