/*
 * Shows one web page in a BrowserView, opened through start() with a title and URL carried as
 * intent extras. initData reads the extras, attaches the page and chrome clients, loads the URL
 * and sets the title bar text. The clients then drive the progress bar, shrink wide images once a
 * page finishes and hide the status layout. A load error posts a NetworkCheckRunnable built from
 * the PageClient, and the back key walks the page history before leaving the screen.
 */
package com.dorrifen.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.base.R;
import com.base.https.Logger;
import app.aop.CheckNet;
import com.dorrifen.app.base.MActivity;
import com.dorrifen.app.base.TitleBarHost;
import app.ui.handlers.NetworkCheckRunnable;
import com.dorrifen.app.widget.BrowserView;
import com.dorrifen.app.widget.StatusLayout;
import com.dorrifen.app.widget.titlbar.TitleBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

public class CommonBrowserActivity extends MActivity implements TitleBarHost {
    /**
     * reload() as ReloadClickListener's network check sees it: the join point is built once, the
     * CheckNet annotation is looked up on the first retry.
     */
    public static final JoinPoint.StaticPart reloadJoinPoint;
    public static Annotation reloadAnnotation;

    static {
        // The factory names the source file and declaring class; makeSJP then describes the
        // execution of the no-argument, void reload() as one shared static part.
        Factory factory = new Factory("CommonBrowserActivity.java", CommonBrowserActivity.class);
        reloadJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "reload", "com.dorrifen.app.ui.activity.CommonBrowserActivity", "", "", "", "void"), 173);
    }

    /**
     * Both come from the intent extras in initData, so either is null when start() was given null.
     */
    private String url, title;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.mBrowserView)
    public BrowserView mBrowserView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.statusLayout)
    StatusLayout statusLayout;
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonBrowserActivity.class);
        intent.putExtra("commonTitle", title);
        intent.putExtra("commonUrl", url);
        // Starting an activity from a non-Activity context such as an Application or Service
        // requires FLAG_ACTIVITY_NEW_TASK, because there is no calling task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("commonTitle");
        url = getIntent().getStringExtra("commonUrl");
        // Without a bound browser view nothing is wired, and the early return also skips the
        // title, so the title bar keeps its layout text.
        if (mBrowserView == null) {
            return;
        }
        getLifecycle().addObserver(mBrowserView);
        mBrowserView.setBrowserViewClient(new PageClient());
        mBrowserView.setBrowserChromeClient(new ChromeClient(mBrowserView));
        // A null or empty URL loads nothing, so the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mBrowserView.loadUrl(url);
        }
        titleBar.titleView.setText(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onTitleClick(View v) {

    }


    private class ChromeClient extends BrowserView.BrowserChromeClient {

        public ChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title is only logged; the title bar keeps the text set in initData.
            Logger.d(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }
    }


    public class PageClient extends BrowserView.BrowserViewClient {

        public final CommonBrowserActivity activity = CommonBrowserActivity.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            // Defines ResizeImages in the page, which caps each image's width at the body's client
            // width: with a body 360 px wide an 800 px image becomes 360, while a 200 px image is
            // left alone. The second loadUrl call then runs it.
            view.loadUrl("javascript:function ResizeImages() {" +
                    "var myimg,oldwidth;" +
                    "var maxwidth = document.body.clientWidth;" +//屏幕宽度
                    "for(i=0;i <document.images.length;i++){" +
                    "myimg = document.images[i];" +
                    "if(myimg.width > maxwidth){" +
                    "oldwidth = myimg.width;" +
                    "myimg.width = maxwidth;" +
                    "}" +
                    "}" +
                    "}");
            view.loadUrl("javascript:ResizeImages();");
            StatusLayout layout = getStatusLayout();
            // A finished load hides the status layout if it is still on screen.
            if (layout != null && layout.isShow()) {
                layout.hide();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The check runs later on the activity's queue rather than inside the WebView
            // callback; the runnable receives this client, whose activity field reaches the
            // activity.
            post(new NetworkCheckRunnable(PageClient.this));
        }
    }

    /**
     * Called through the CheckNet join point prepared in the static block; it reloads the current
     * page.
     */
    @CheckNet
    private void reload(){
        mBrowserView.reload();
    }


    @Override
    public void onDestroy() {
        if (mBrowserView != null) {
            // Passing true clears the WebView's disk cache as well as its memory cache, before the
            // base class tears the activity down.
            mBrowserView.clearCache(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is none does the default
        // key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
